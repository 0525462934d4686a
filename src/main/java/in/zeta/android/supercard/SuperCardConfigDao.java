/*
 * Stores per-item card configurations as JSON text in a two-column SQLite table and parses them
 * back into SuperCardConfig objects with Gson. deleteItem, saveItem and loadAllItems each run
 * their database work on the thread pool. They report through a SettableFuture, so callers receive
 * a ListenableFuture immediately. The statement from createTableSql must have been executed on the
 * database before these methods are used.
 */
package in.zeta.android.supercard;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import in.zeta.android.commons.executor.ThreadPoolService;

public class SuperCardConfigDao {

    private static final String TABLE_NAME = "SUPERCARD_CONFIG_TABLE";
    private static final String COLUMN_DATA = "DATA";
    private static final String COLUMN_ITEM_ID = "ITEM_ID";
    private final SQLiteDatabase database;
    private final ThreadPoolService threadPoolService;
    /**
     * One Gson instance, created in the constructor, parses every row read by loadAllItems.
     */
    private Gson gson;

    public SuperCardConfigDao(final SQLiteDatabase database,
                              final ThreadPoolService threadPoolService) {
        gson = new Gson();
        this.database = database;
        this.threadPoolService = threadPoolService;
    }


    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + COLUMN_ITEM_ID + " TEXT PRIMARY KEY, "
                + COLUMN_DATA + " TEXT" + ");";
    }


    /**
     * Completes with true only if a row with this id existed and was removed.
     */
    ListenableFuture<Boolean> deleteItem(final String itemId) {
        final SettableFuture<Boolean> future = SettableFuture.create();
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                future.set(database.delete(TABLE_NAME, COLUMN_ITEM_ID + " = ?", new String[]{itemId}) > 0);
            }
        });
        return future;
    }

    /**
     * replace overwrites any row with the same ITEM_ID and stores the JSON form of data as text.
     * The future is true for any returned row id above -1, the value replace gives on failure.
     */
    ListenableFuture<Boolean> saveItem(final String itemId, final JsonElement data) {
        final SettableFuture<Boolean> future = SettableFuture.create();
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put(COLUMN_ITEM_ID, itemId);
                values.put(COLUMN_DATA, data.toString());
                future.set(database.replace(TABLE_NAME, null, values) > -1);
            }
        });
        return future;
    }

    /**
     * Builds a map from item id to parsed config. Because the map is keyed by the primary key,
     * each id appears once.
     */
    ListenableFuture<Map<String, SuperCardConfig>> loadAllItems() {
        final SettableFuture<Map<String, SuperCardConfig>> future = SettableFuture.create();
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, SuperCardConfig> itemMap = new HashMap<>();
                Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null, null);
                if (cursor != null) {
                    // A RuntimeException while iterating or parsing, such as a Gson syntax error
                    // on bad JSON, fails the future instead of leaving it pending; finally closes
                    // the cursor on both paths.
                    try {
                        while (cursor.moveToNext()) {
                            itemMap.put(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ITEM_ID)),
                                    readItem(cursor));
                        }
                        future.set(itemMap);
                    } catch (RuntimeException e) {
                        future.setException(e);
                    } finally {
                        cursor.close();
                    }
                } else {
                    // A null cursor fails the future, unlike an empty table, which completes with
                    // an empty map.
                    future.setException(new NullPointerException("SuperCardConfig list not found."));
                }
            }
        });
        return future;
    }


    /**
     * Parses the DATA text of the current row. A null column makes Gson return null, so the map
     * can hold a null value for that id.
     */
    private SuperCardConfig readItem(Cursor cursor) {
        String data = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATA));
        return gson.fromJson(data, SuperCardConfig.class);
    }

}
