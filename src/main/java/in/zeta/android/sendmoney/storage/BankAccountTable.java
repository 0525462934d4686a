/*
 * Builds the schema for saved bank accounts and refreshes their bank-level details in the
 * background. createTable only returns DDL text for the caller to execute. updateBankAccount
 * queues its write on the thread pool and returns at once, so the caller gets no result and cannot
 * tell when the row changes.
 */
package in.zeta.android.sendmoney.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.ad.merchant.BankPayee;

public class BankAccountTable {

    private static final String TABLE_NAME = "BANK_ACCOUNTS_TABLE";

    private static final String COLUMN_BANK_ACCOUNT_ID = "BANK_ID";
    private static final String COLUMN_BANK_NAME = "BANK_NAME";
    private static final String COLUMN_BANK_DISPLAY_NAME = "BANK_DISPLAY_NAME";
    private static final String COLUMN_ACCOUNT_NUMBER = "ACCOUNT_NUMBER";
    private static final String COLUMN_IFSC_CODE = "IFSC_CODE";
    private static final String COLUMN_BANK_AVATAR_URI = "BANK_AVATAR_URI";
    private static final String COLUMN_RECIPIENT_NAME = "CONTACT_NAME";
    private static final String COLUMN_BANK_TABLE_ID = "BANK_TABLE_ID";

    private final SQLiteDatabase database;
    private final ThreadPoolService threadPoolService;

    public BankAccountTable(SQLiteDatabase database, ThreadPoolService threadPoolService) {
        this.database = database;
        this.threadPoolService = threadPoolService;
    }

    public static String createTable() {
        // The UNIQUE pair with ON CONFLICT REPLACE means saving a second row with the same IFSC
        // code and account number deletes the earlier row and inserts the new one, which then gets
        // a fresh autoincremented BANK_ID.
        return "CREATE TABLE " + TABLE_NAME + " ( " +
                COLUMN_BANK_ACCOUNT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_BANK_NAME + " TEXT NOT NULL, " +
                COLUMN_BANK_DISPLAY_NAME + " TEXT, " +
                COLUMN_ACCOUNT_NUMBER + " TEXT NOT NULL, " +
                COLUMN_IFSC_CODE + " TEXT NOT NULL, " +
                COLUMN_BANK_AVATAR_URI + " TEXT, " +
                COLUMN_RECIPIENT_NAME + " TEXT DEFAULT NULL, " +
                COLUMN_BANK_TABLE_ID + " INTEGER " + ", " +
                "UNIQUE(" + COLUMN_IFSC_CODE + "," + COLUMN_ACCOUNT_NUMBER + ") " +
                "ON CONFLICT REPLACE)";
    }

    /**
     * Copies the bank name, display name and avatar from the payee onto every account row whose
     * BANK_TABLE_ID equals the payee's bank id; all other columns keep their values.
     */
    public void updateBankAccount(final BankPayee bankPayee) {
        // The where argument and values are built before the task is queued, so the runnable
        // writes what the payee held at call time.
        final String[] whereArgs = {String.valueOf(bankPayee.getBankId())};
        final ContentValues cv = new ContentValues();
        cv.put(COLUMN_BANK_NAME, bankPayee.getBankName());
        cv.put(COLUMN_BANK_DISPLAY_NAME, bankPayee.getDisplayName());
        cv.put(COLUMN_BANK_AVATAR_URI, bankPayee.getAvatarUri());
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                database.update(TABLE_NAME, cv, COLUMN_BANK_TABLE_ID + " = ?", whereArgs);
            }
        });
    }
}
