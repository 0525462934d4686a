/*
 * Keeps zapp categories in one SQLite table keyed by item ID. Saves and reads run on the thread
 * pool given at construction, and reads hand back their rows through a future. Deletes run on the
 * calling thread. The table must already exist, created from the statement that
 * createTableStatement returns.
 */
package in.apollo.android.w;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.zeta.android.commons.executor.ThreadPoolService;

import java.util.ArrayList;
import java.util.List;

public class ZappsCategoryStore {

    private static final String TABLE_NAME = "ZAPPS_CATEGORY_TABLE";
    private static final String COLUMN_ITEM_ID = "ITEM_ID";
    private static final String COLUMN_CATEGORY = "CATEGORY";
    private static final String COLUMN_DISPLAY_NAME = "DISPLAY_NAME";
    private static final String COLUMN_SORT_ORDER = "SORT_ORDER";

    private final SQLiteDatabase database;

    private final ThreadPoolService threadPoolService;

    public ZappsCategoryStore(SQLiteDatabase database, ThreadPoolService threadPoolService) {
        this.database = database;
        this.threadPoolService = threadPoolService;
    }

    /**
     * Returns at once; the write happens later on a pool thread, so a getCategories call made
     * right after may not see it yet.
     */
    public void saveCategory(final String itemID, final ZappsCategory zappsCategory) {
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                ContentValues contentValues = new ContentValues();
                contentValues.put(COLUMN_ITEM_ID, itemID);
                // Categories are stored lowercased with the default locale, so "Food" and "food"
                // end up as the same value.
                contentValues.put(COLUMN_CATEGORY, zappsCategory.getCategory().toLowerCase());
                contentValues.put(COLUMN_DISPLAY_NAME, zappsCategory.getDisplayName());
                contentValues.put(COLUMN_SORT_ORDER, zappsCategory.getSortOrder());

                // ITEM_ID is the primary key, so replace overwrites an earlier row for the same
                // item instead of adding a second one.
                database.replace(TABLE_NAME, null, contentValues);
            }
        });
    }

    /**
     * The lock covers only creating the future and scheduling the task; the query itself runs
     * later on a pool thread without it.
     */
    public synchronized ListenableFuture<List<ZappsCategory>> getCategories() {
        final SettableFuture<List<ZappsCategory>> future = SettableFuture.create();
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                List<ZappsCategory> zappsCategoryList = new ArrayList<>();
                // Reads every row with no selection or ordering, so rows come back in SQLite's
                // order and sorting by sortOrder is left to callers.
                Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null, null);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        zappsCategoryList.add(readCategory(cursor));
                    }
                    // The cursor is closed before the future completes, so listeners never see an
                    // open cursor.
                    cursor.close();
                    future.set(zappsCategoryList);
                } else {
                    // A null cursor becomes a failed future rather than an empty list, so callers
                    // must handle the failure path.
                    future.setException(new NullPointerException("ZappsCategory list not found."));
                }
            }
        });
        return future;
    }

    /**
     * Looks columns up by name, so the query's column order does not matter; ITEM_ID is not read
     * back into the record.
     */
    private ZappsCategory readCategory(Cursor cursor) {
        String category = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CATEGORY));
        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DISPLAY_NAME));
        long sortOrder = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_SORT_ORDER));
        return new ZappsCategory(category, displayName, sortOrder);
    }

    /**
     * Runs on the calling thread, unlike save and read; it returns true only when a row for this
     * item existed and was removed.
     */
    public boolean deleteCategory(String itemId) {
        return database.delete(TABLE_NAME, COLUMN_ITEM_ID + " = ?", new String[]{itemId}) > 0;
    }

    /**
     * Produces CREATE TABLE IF NOT EXISTS ZAPPS_CATEGORY_TABLE(ITEM_ID TEXT PRIMARY KEY, CATEGORY
     * TEXT, DISPLAY_NAME TEXT, SORT_ORDER INTEGER), which is safe to run again on an existing
     * database.
     */
    public static String createTableStatement() {
        return String.format("CREATE TABLE IF NOT EXISTS %s(%s TEXT PRIMARY KEY, %s TEXT, %s TEXT, %s INTEGER)"
                , TABLE_NAME, COLUMN_ITEM_ID, COLUMN_CATEGORY, COLUMN_DISPLAY_NAME, COLUMN_SORT_ORDER);
    }
}
