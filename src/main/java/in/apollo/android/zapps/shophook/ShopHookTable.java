/*
 * Persists shop hooks in one SQLite table keyed by shop hook ID, with the sort order as an integer
 * and the attributes and raw payload as JSON text. Every read and write is handed to the given
 * thread pool; saves return nothing, while deletes and reads hand back futures that the pool
 * completes. readShopHook turns a cursor row back into a ShopHook for both read paths, and the
 * table from getCreateTableStatements must exist before any of these calls run.
 */
package in.apollo.android.zapps.shophook;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.zeta.android.commons.executor.ThreadPoolService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Clients should use this class for all operations involving persistence of
 * shop hooks. {@link ShopHookTable} internally uses a background
 * threadpool to run all IO. Whenever required results will be provided via a
 * {@link SettableFuture}. There is no guarantees with regards to which future
 * gets completed first.
 */
public class ShopHookTable {
    private static final String TABLE_NAME = "SHOP_HOOKS_TABLE";

    private static final String COLUMN_SHOP_HOOK_ID = "SHOP_HOOK_ID";
    private static final String COLUMN_DISPLAY_NAME = "DISPLAY_NAME";
    private static final String COLUMN_LAUNCH_URL = "LAUNCH_URL";
    private static final String COLUMN_ICON_URL = "ICON_URL";
    private static final String COLUMN_URL_PATTERN = "URL_PATTERN";
    private static final String COLUMN_SCRIPT_BUNDLE_URL = "SCRIPT_BUNDLE_URL";
    private static final String COLUMN_SORT_ORDER = "SORT_ORDER";
    private static final String COLUMN_ATTRS = "ATTRS";
    private static final String COLUMN_ORIGINAL_PAYLOAD = "ORIGINAL_PAYLOAD";

    /**
     * Shared by all instances to serialise attributes and payload on save and parse them back on
     * read.
     */
    private final static com.google.gson.Gson gson = new Gson();
    private final SQLiteDatabase database;
    private final ThreadPoolService threadPoolService;
    /**
     * Held only by getAllShopHooks while it queries and walks its cursor; saves, deletes and
     * single reads run without it.
     */
    private final Object lock = new Object();

    ShopHookTable(SQLiteDatabase database, ThreadPoolService threadPoolService) {
        this.database = database;
        this.threadPoolService = threadPoolService;
    }

    /**
     * Saves a single shop hook to the persistent store on the background
     * thread pool
     */
    void saveShopHook(final ShopHook shopHook, final JsonElement originalPayload) {
        // Returns at once; callers get no signal when the row is written or if the write fails.
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put(COLUMN_SHOP_HOOK_ID, shopHook.getShopHookId());
                values.put(COLUMN_DISPLAY_NAME, shopHook.getDisplayName());
                values.put(COLUMN_LAUNCH_URL, shopHook.getLaunchUrl());
                values.put(COLUMN_ICON_URL, shopHook.getIconUrl());
                values.put(COLUMN_URL_PATTERN, shopHook.getUrlPattern());
                values.put(COLUMN_SCRIPT_BUNDLE_URL, shopHook.getScriptBundleUrl());
                values.put(COLUMN_SORT_ORDER, shopHook.getSortOrder());
                values.put(COLUMN_ATTRS, gson.toJson(shopHook.getAttributes()));
                values.put(COLUMN_ORIGINAL_PAYLOAD, gson.toJson(originalPayload));

                // replace inserts or overwrites: because SHOP_HOOK_ID is the primary key, saving
                // an ID that already exists swaps in the new row instead of adding a second one.
                database.replace(TABLE_NAME, null, values);
            }
        });
    }

    /**
     * Deletes the shop hook with given id on the background thread pool
     */
    ListenableFuture<Boolean> deleteShopHook(final String shopHookId) {
        final SettableFuture<Boolean> shopHookSettableFuture = SettableFuture.create();

        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                // The ID is bound as a parameter. Because it is the primary key, at most one row
                // goes, so the future is true for one deleted row and false when the ID was
                // absent.
                int deleted = database.delete(TABLE_NAME, COLUMN_SHOP_HOOK_ID + " = ?", new String[] {shopHookId});
                shopHookSettableFuture.set(deleted > 0);
            }
        });

        return shopHookSettableFuture;
    }

    /**
     * Get all shopHooks, read on the background thread pool.
     *
     * @return future with shop hooks ordered by sort order
     */
    ListenableFuture<List<ShopHook>> getAllShopHooks() {
        final SettableFuture<List<ShopHook>> response = SettableFuture.create();
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    Cursor cursor;

                    // Rows come back ordered by SORT_ORDER ascending: hooks stored with sort
                    // orders 3, 1, 2 are returned as 1, 2, 3.
                    cursor = database.query(TABLE_NAME, null, null, null, null, null,
                            String.format("%s ASC", COLUMN_SORT_ORDER),null);
                    List<ShopHook> shopHooks = new ArrayList<>();
                    ShopHook shopHook;
                    // A null cursor and an empty table both complete the future with an empty list
                    // rather than an exception.
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            shopHook = readShopHook(cursor);
                            shopHooks.add(shopHook);
                        }

                        cursor.close();
                    }

                    response.set(shopHooks);
                }
            }
        });

        return response;
    }

    public ListenableFuture<ShopHook> getShopHook(final String shophookId) {
        final SettableFuture<ShopHook> response = SettableFuture.create();
        final String[] selectionArgs = {shophookId};
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                // Matches the ID exactly under SQLite's default comparison, so an ID differing
                // only in letter case finds no row.
                Cursor cursor = database.query(TABLE_NAME, null, COLUMN_SHOP_HOOK_ID + "=?",
                        selectionArgs, null, null,null);

                if (cursor != null) {
                    // Only the first matching row is read; with the ID as primary key there is at
                    // most one.
                    if (cursor.moveToNext()) {
                        ShopHook shopHook = readShopHook(cursor);
                        response.set(shopHook);
                    }
                    cursor.close();
                }
                // A future already set with a row is left unchanged by this setException, so the
                // exception only reaches callers when no row was found or the cursor was null.
                NullPointerException e = new NullPointerException("Shophook with shopHookId " + shophookId + " is not found.");
                response.setException(e);
            }
        });

        return response;
    }

    /**
     * Read a shophook from db into Shop Hook object.
     * @param cursor A cursor positioned on a shop hook row.
     * @return ShopHook
     */
    private static ShopHook readShopHook(Cursor cursor) {
        // getColumnIndexOrThrow throws when a column is missing from the cursor, so a table built
        // with a different column set fails here.
        String shopHookId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SHOP_HOOK_ID));
        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DISPLAY_NAME));
        String iconUrl = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ICON_URL));
        String launchUrl = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LAUNCH_URL));
        String urlPattern = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URL_PATTERN));
        String scriptBundleUrl = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SCRIPT_BUNDLE_URL));
        // Sort order was stored as INTEGER and comes back as a long.
        long sortOrder = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_SORT_ORDER));
        String attributes = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ATTRS));
        String originalPayload = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ORIGINAL_PAYLOAD));

        // A NULL attributes or payload column yields a null string, which Gson parses to null
        // rather than throwing.
        ShopHook shopHook =  new ShopHook.ShopHookBuilder()
                .setShopHookId(shopHookId)
                .setDisplayName(displayName)
                .setIconUrl(iconUrl)
                .setUrlPattern(urlPattern)
                .setLaunchUrl(launchUrl)
                .setScriptBundleUrl(scriptBundleUrl)
                .setSortOrder(sortOrder)
                .setAttributes(gson.fromJson(attributes, JsonElement.class))
                .setOriginalPayload(gson.fromJson(originalPayload, JsonElement.class)).build();

        return shopHook;
    }

    public static List<String> getCreateTableStatements() {
        // A single CREATE TABLE statement wrapped as a list, for whatever sets up the database
        // schema.
        return Collections.singletonList(buildCreateTableSql());
    }

    private static String buildCreateTableSql() {
        // Ten placeholders: the table name, then nine columns in order. The first column is TEXT
        // PRIMARY KEY, the seventh (sort order) is INTEGER and the rest are TEXT. IF NOT EXISTS
        // lets the statement run again on an existing database without error.
        final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS %s ( "
                + "%s TEXT PRIMARY KEY, "
                + " %s TEXT, "
                + " %s TEXT, "
                + " %s TEXT, "
                + " %s TEXT, "
                + " %s TEXT, "
                + " %s INTEGER, "
                + " %s TEXT, "
                + " %s TEXT); ";

        return  String.format(CREATE_TABLE,
                TABLE_NAME,
                COLUMN_SHOP_HOOK_ID,
                COLUMN_DISPLAY_NAME,
                COLUMN_LAUNCH_URL,
                COLUMN_ICON_URL,
                COLUMN_URL_PATTERN,
                COLUMN_SCRIPT_BUNDLE_URL,
                COLUMN_SORT_ORDER,
                COLUMN_ATTRS,
                COLUMN_ORIGINAL_PAYLOAD);
    }
}
