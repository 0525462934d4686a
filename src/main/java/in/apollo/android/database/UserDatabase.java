/*
 * Opens the per-user SQLite database through UserDatabaseHelper, which is created with a fixed
 * file name and schema version 46.
 */
package in.apollo.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import javax.inject.Inject;

/**
 * DB to store user specific data
 */
public class UserDatabase {

    private static final String USER_DATABASE_NAME = "apollo.user.db";
    private UserDatabaseHelper userDatabaseHelper;

    @Inject public UserDatabase(Context context) {
        userDatabaseHelper = new UserDatabaseHelper(context, USER_DATABASE_NAME,
                46);
    }

    public SQLiteDatabase openDatabase() {
        final SQLiteDatabase db = userDatabaseHelper.getWritableDatabase();
        db.enableWriteAheadLogging();
        String attachDbSql = "PRAGMA synchronous=OFF";
        db.execSQL(attachDbSql);
        return db;
    }
}
