package in.apollo.android.userdata.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device-data database: the user's contacts as last reported.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "apollo.userdata.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_USER_CONTACTS = "USER_CONTACTS";
    public static final String COLUMN_NUMBER = "NUMBER";
    public static final String COLUMN_NAME = "NAME";

    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER_CONTACTS + " (" + COLUMN_NUMBER + " TEXT PRIMARY KEY, "
                + COLUMN_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }
}
