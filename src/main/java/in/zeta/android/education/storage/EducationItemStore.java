package in.zeta.android.education.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.zeta.android.commons.executor.ThreadPoolService;

import lombok.RequiredArgsConstructor;

/**
 * Object store for education items.
 */
@RequiredArgsConstructor
public class EducationItemStore {

    private static final String TABLE_NAME = "EDUCATION_ITEMS_TABLE";

    private static final String COLUMN_ITEM_ID = "ITEM_ID"; // Type : TEXT
    private static final String COLUMN_ITEM_DATA = "ITEM_DATA"; // Type : TEXT

    /**
     * SQL query supplied by this class for creating its table.
     */
    public static String createTableStatement() {
        // ITEM_ID is the primary key, so each id has at most one row. saveItem relies on this to
        // overwrite an existing item rather than add a second one.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
            + COLUMN_ITEM_ID + " TEXT PRIMARY KEY, "
            + COLUMN_ITEM_DATA + " TEXT NOT NULL )";
    }

    private final SQLiteDatabase database;
    private final ThreadPoolService threadPoolService;

    /**
     * Saves the data for the provided item id.
     *
     * @param itemId Unique item identifier.
     * @param data String representation of the item.
     * @return {@code true} if the item was saved, {@code false} otherwise.
     */
    public boolean saveItem(String itemId, String data) {
        ContentValues itemValues = new ContentValues();
        itemValues.put(COLUMN_ITEM_ID, itemId);
        itemValues.put(COLUMN_ITEM_DATA, data);
        // replace() removes any row with the same ITEM_ID before inserting, so saving an existing
        // id overwrites it. It returns -1 on failure. Because ITEM_DATA is NOT NULL, a null data
        // value fails the insert and gives false.
        return database.replace(TABLE_NAME, null, itemValues) != -1;
    }

    /**
     * Loads item data for the provided item id. Operation performed on a background thread.
     *
     * @param itemId Unique item identifier.
     * @return A future which holds the data for the provided identifier when resolved or {@code null}
     * if no data found for the identifier.
     */
    public ListenableFuture<String> loadItem(String itemId) {
        final SettableFuture<String> future = SettableFuture.create();
        final String[] selectionArgs = {itemId};

        // The query runs on the thread pool, not on the caller's thread. The result is only
        // available through the returned object.
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {

                final Cursor cursor = database.query(TABLE_NAME, null, COLUMN_ITEM_ID + "=?", selectionArgs, null, null, null);

                if (cursor != null) {

                    // Only the first row is read; the primary key means there is at most one. An
                    // id with no row passes null to the same call.
                    if (cursor.moveToNext()) {
                        final int columnIndex = cursor.getColumnIndexOrThrow(COLUMN_ITEM_DATA);
                        future.set(cursor.getString(columnIndex));
                    } else {
                        future.set(null);
                    }

                    cursor.close();
                }
            }
        });

        return future;
    }

    /**
     * Deletes the item which is identified by the supplied item id.
     *
     * @param itemId Unique identifier for item.
     * @return {@code true} if the item was deleted, {@code false} if item was not deleted or itemId
     * was not present.
     */
    public boolean deleteItem(String itemId) {
        final String selection = COLUMN_ITEM_ID + " = ?";
        final String[] selectionArgs = {itemId};
        // delete() returns the number of rows removed, so an absent id gives 0 and therefore
        // false.
        return database.delete(TABLE_NAME, selection, selectionArgs) > 0;
    }
}
