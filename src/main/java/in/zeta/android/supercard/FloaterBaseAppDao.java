/*
 * Stores floater configurations in a SQLite table keyed by item id and reads them back. saveApp
 * and deleteApp run on the calling thread against the injected database. loadAllApps moves its
 * query onto the thread pool and returns the rows through a future. The table and its package-name
 * index come from createStatements, and those statements must have run on the same database before
 * any other method is used.
 */
package in.zeta.android.supercard;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.floaters.FloaterConfig;

public class FloaterBaseAppDao {

    private static final String TABLE_NAME = "FLOATER_BASE_APP_TABLE";
    private static final String COLUMN_ITEM_ID = "ITEM_ID";
    private static final String COLUMN_PACKAGE_NAME = "PACKAGE_NAME";
    private static final String COLUMN_DISPLAY_NAME = "DISPLAY_NAME";
    private static final String COLUMN_INITIAL_DELAY = "INITIAL_DELAY";
    private static final String COLUMN_RESPAWN_WINDOW = "RESPAWN_WINDOW";
    private static final String COLUMN_WAKING_TIME = "WAKING_TIME";
    /**
     * Evaluates to "PACKAGE_NAME_IDX", the name used by the index statement in createStatements.
     */
    private static final String INDEX_NAME = COLUMN_PACKAGE_NAME + "_IDX";
    private final SQLiteDatabase database;
    private final ThreadPoolService threadPoolService;

    public FloaterBaseAppDao(final SQLiteDatabase database,
                             final ThreadPoolService threadPoolService) {
        this.database = database;
        this.threadPoolService = threadPoolService;
    }

    /**
     * Maps one config to a row under the given item id.
     */
    public void saveApp(final String itemId, final FloaterConfig value) {

        final ContentValues values = new ContentValues();
        values.put(COLUMN_ITEM_ID, itemId);
        values.put(COLUMN_PACKAGE_NAME, value.getPackageName());
        values.put(COLUMN_DISPLAY_NAME, value.getDisplayName());
        values.put(COLUMN_INITIAL_DELAY, Long.valueOf(value.getInitialDelay()));
        values.put(COLUMN_RESPAWN_WINDOW, Long.valueOf(value.getRespawnWindow()));
        // Every save resets WAKING_TIME to Long.MIN_VALUE, and readApp never reads this column, so
        // it never reaches the returned FloaterConfig.
        values.put(COLUMN_WAKING_TIME, Long.MIN_VALUE);
        // ITEM_ID is the primary key, so replace removes any existing row with the same id before
        // inserting; saving an id twice keeps only the latest values.
        database.replace(TABLE_NAME, null, values);

    }

    /**
     * Returns at once with a future that completes on a pool thread. The list follows the query's
     * row order and is empty when the table has no rows.
     */
    public ListenableFuture<List<FloaterConfig>> loadAllApps() {
        final SettableFuture<List<FloaterConfig>> future = SettableFuture.create();
        threadPoolService.execute(() -> {
            List<FloaterConfig> list = new ArrayList<>();
            Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, null, null);
            // A null cursor is treated like an empty table, so the future still completes with an
            // empty list.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(readApp(cursor));
                }
                // The cursor is closed only after every row has been read.
                cursor.close();
            }
            future.set(list);
        });
        return future;
    }

    /**
     * Builds a config from the cursor's current row, leaving the item id out.
     * getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
     */
    private FloaterConfig readApp(Cursor cursor) {

        final String packageName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PACKAGE_NAME));
        final String displayName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DISPLAY_NAME));
        long initialDelay = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_INITIAL_DELAY));
        long respawnWindow = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_RESPAWN_WINDOW));

        return new FloaterConfig(
                packageName,
                displayName,
                initialDelay,
                respawnWindow);
    }

    /**
     * Runs synchronously and returns true only when at least one row with this id was removed; an
     * unknown id gives false.
     */
    public boolean deleteApp(String itemId) {
        return database.delete(TABLE_NAME, COLUMN_ITEM_ID + " = ?", new String[]{itemId}) > 0;
    }

    /**
     * The table statement comes first because the index refers to the table. The index statement
     * has no IF NOT EXISTS clause, so running it again on a database that already has the index
     * fails.
     */
    public static List<String> createStatements() {
        String createTableStatement = String.format("CREATE TABLE IF NOT EXISTS %s(%s TEXT PRIMARY KEY, %s TEXT , %s TEXT , %s INTEGER , %s INTEGER , %s INTEGER)",
                TABLE_NAME, COLUMN_ITEM_ID, COLUMN_PACKAGE_NAME, COLUMN_DISPLAY_NAME, COLUMN_INITIAL_DELAY, COLUMN_RESPAWN_WINDOW, COLUMN_WAKING_TIME);

        String createIndexStatement = String.format("CREATE INDEX %s ON %s(%s);", INDEX_NAME, TABLE_NAME, COLUMN_PACKAGE_NAME);

        final List<String> statements = new ArrayList<>();
        statements.add(createTableStatement);
        statements.add(createIndexStatement);
        return statements;
    }

}
