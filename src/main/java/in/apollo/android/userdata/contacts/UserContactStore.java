package in.apollo.android.userdata.contacts;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.apollo.android.userdata.database.DatabaseManager;
import in.zeta.android.commons.executor.ThreadPoolService;

import java.util.HashMap;
import java.util.Map;

/**
 * The contacts (number to name) already reported for this user, so only new or renamed ones are
 * sent again. Writes run on the given pool.
 */
public class UserContactStore {
    private final SQLiteDatabase database;
    private final ThreadPoolService threadPoolService;

    public UserContactStore(SQLiteDatabase database, ThreadPoolService threadPoolService) {
        this.database = database;
        this.threadPoolService = threadPoolService;
    }

    public Map<String, String> getContacts() {
        Map<String, String> contacts = new HashMap<>();
        try (Cursor cursor = database.query(DatabaseManager.TABLE_USER_CONTACTS,
                new String[]{DatabaseManager.COLUMN_NUMBER, DatabaseManager.COLUMN_NAME}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                contacts.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return contacts;
    }

    public void saveContacts(final Map<String, String> contacts) {
        threadPoolService.execute(() -> {
            database.beginTransaction();
            try {
                for (Map.Entry<String, String> contact : contacts.entrySet()) {
                    ContentValues values = new ContentValues();
                    values.put(DatabaseManager.COLUMN_NUMBER, contact.getKey());
                    values.put(DatabaseManager.COLUMN_NAME, contact.getValue());
                    database.insertWithOnConflict(DatabaseManager.TABLE_USER_CONTACTS, null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        });
    }
}
