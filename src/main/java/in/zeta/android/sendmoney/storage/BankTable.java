/*
 * Stores the bank catalogue and answers lookups over it. saveBank and deleteBank run on the
 * caller's thread. searchNetBankingBanks and getSuggestedBanks queue their query on the thread
 * pool and return a future that the worker completes with BankPayee objects built by readBank.
 * Flags are kept as INTEGER 1 or 0 and turned back into booleans by comparing with 1. Both read
 * paths share readBank, so its column names must match createTable.
 */
package in.zeta.android.sendmoney.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.ad.merchant.BankPayee;

import java.util.ArrayList;
import java.util.List;

public class BankTable {

    private static final String TABLE_NAME = "BANK_TABLE";

    private static final String COLUMN_BANK_ID = "BANK_ID";
    private static final String COLUMN_BANK_NAME = "BANK_NAME";
    private static final String COLUMN_BANK_DISPLAY_NAME = "BANK_DISPLAY_NAME";
    private static final String COLUMN_DEFAULT_IFSC_CODE = "DEFAULT_IFSC_CODE";
    private static final String COLUMN_BANK_AVATAR_URI = "BANK_AVATAR_URI";
    private static final String COLUMN_DISPLAY_AS_SUGGESTION = "DISPLAY_AS_SUGGESTION";
    private static final String COLUMN_IS_IMPS_ENABLED = "IS_IMPS_ENABLED";
    private static final String COLUMN_IS_NET_BANKING_ENABLED = "IS_NET_BANKING_ENABLED";
    private static final String COLUMN_DISPLAY_AS_NET_BANKING_SUGGESTION = "DISPLAY_AS_NB_SUGGESTION";
    private static final String COLUMN_INSTRUMENT_TYPE = "INSTRUMENT_TYPE";

    private final SQLiteDatabase database;
    private final ThreadPoolService threadPoolService;

    public BankTable(SQLiteDatabase database, ThreadPoolService threadPoolService) {
        this.database = database;
        this.threadPoolService = threadPoolService;
    }

    public static String createTable() {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // failing. BANK_ID is a plain primary key without autoincrement, so ids are whatever
        // saveBank is given.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                COLUMN_BANK_ID + " INTEGER PRIMARY KEY, " +
                COLUMN_BANK_NAME + " TEXT, " +
                COLUMN_BANK_DISPLAY_NAME + " TEXT, " +
                COLUMN_DEFAULT_IFSC_CODE + " TEXT, " +
                COLUMN_BANK_AVATAR_URI + " TEXT, " +
                COLUMN_DISPLAY_AS_SUGGESTION + " INTEGER, " +
                COLUMN_IS_IMPS_ENABLED + " INTEGER, " +
                COLUMN_IS_NET_BANKING_ENABLED + " INTEGER, " +
                COLUMN_DISPLAY_AS_NET_BANKING_SUGGESTION + " INTEGER, " +
                COLUMN_INSTRUMENT_TYPE + " TEXT" +
                ");";
    }

    /**
     * Case-insensitive search for banks where the query starts the name or display name, or starts
     * a later word in it, limited to banks with the net-banking flag set to 1; the results are not
     * sorted.
     */
    public ListenableFuture<List<BankPayee>> searchNetBankingBanks(final String query) {
        final ArrayList<BankPayee> matchingBanks = new ArrayList<>();
        final SettableFuture<List<BankPayee>> future = SettableFuture.create();
        // Each pattern pair is used once for BANK_NAME and once for BANK_DISPLAY_NAME. For query
        // "sta", "sta%" matches "State Bank" and "% sta%" matches "First State Bank", where the
        // match follows a space, while "Bankstate" matches neither.
        final String[] whereArgs = {
                query + "%", "% " + query + "%",
                query + "%", "% " + query + "%"
        };
        threadPoolService.submit(new Runnable() {
            @Override
            public void run() {
                // Query banks where bank name / display name starts with query or ( has a space
                // followed by query )
                Cursor cursor = database.query(TABLE_NAME,
                        null,
                        "( " + COLUMN_BANK_NAME + " LIKE ? COLLATE NOCASE OR " +
                                COLUMN_BANK_NAME + " LIKE ? COLLATE NOCASE OR " +
                                COLUMN_BANK_DISPLAY_NAME + " LIKE ? COLLATE NOCASE OR " +
                                COLUMN_BANK_DISPLAY_NAME + " LIKE ? COLLATE NOCASE ) AND " +
                                COLUMN_IS_NET_BANKING_ENABLED + " = 1",
                        whereArgs,
                        null,
                        null,
                        null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        matchingBanks.add(readBank(cursor));
                    }
                    future.set(matchingBanks);
                    cursor.close();
                }
            }
        });
        return future;
    }

    /**
     * Shared runner for the suggestion queries. where is raw SQL with no bind arguments, so it
     * must be a complete condition. Results are sorted by name ignoring case and capped at limit;
     * for example, limit 3 yields at most the first three names alphabetically.
     */
    private ListenableFuture<List<BankPayee>> queryBanksWhere(final int limit, final String where) {
        final ArrayList<BankPayee> matchingBanks = new ArrayList<>();
        final SettableFuture<List<BankPayee>> future = SettableFuture.create();
        threadPoolService.submit(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = database.query(TABLE_NAME,
                        null,
                        where,
                        null,
                        null,
                        null,
                        COLUMN_BANK_NAME + " COLLATE NOCASE ASC",
                        String.valueOf(limit));
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        matchingBanks.add(readBank(cursor));
                    }
                    cursor.close();
                }
                // This is set outside the null check, so the future is completed even when no
                // cursor is returned, with an empty list in that case.
                future.set(matchingBanks);
            }
        });
        return future;
    }

    /**
     * Runs on the caller's thread and returns the number of rows removed, which is 0 when no bank
     * has that id.
     */
    public long deleteBank(int bankId) {
        final String[] whereArgs = {String.valueOf(bankId)};
        return database.delete(TABLE_NAME, COLUMN_BANK_ID + " = ?", whereArgs);
    }

    /**
     * Runs synchronously through replace, which deletes any row with the same BANK_ID before
     * inserting. A column left out here, such as a null display name or an empty IFSC code, avatar
     * or instrument type, therefore ends up NULL instead of keeping its earlier value. Returns the
     * row id, or -1 on error.
     */
    public long saveBank(BankPayee bankPayee) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BANK_ID, bankPayee.getBankId());
        values.put(COLUMN_BANK_NAME, bankPayee.getBankName());
        if (bankPayee.getDisplayName() != null) {
            values.put(COLUMN_BANK_DISPLAY_NAME, bankPayee.getDisplayName());
        }
        if (!Strings.isNullOrEmpty(bankPayee.getDefaultIfscCode())) {
            values.put(COLUMN_DEFAULT_IFSC_CODE, bankPayee.getDefaultIfscCode());
        }
        if (!Strings.isNullOrEmpty(bankPayee.getAvatarUri())) {
            values.put(COLUMN_BANK_AVATAR_URI, bankPayee.getAvatarUri());
        }
        // The flags are stored as 1 or 0 to match the == 1 checks in readBank.
        values.put(COLUMN_DISPLAY_AS_SUGGESTION, bankPayee.isSuggestion() ? 1 : 0);
        values.put(COLUMN_IS_IMPS_ENABLED, bankPayee.isImpsSendEnabled() ? 1 : 0);
        values.put(COLUMN_IS_NET_BANKING_ENABLED, bankPayee.isNetBankingEnabled() ? 1 : 0);
        values.put(COLUMN_DISPLAY_AS_NET_BANKING_SUGGESTION, bankPayee.isNetBankingSuggestion() ? 1 : 0);
        if (!Strings.isNullOrEmpty(bankPayee.getInstrumentTypeCode())) {
            values.put(COLUMN_INSTRUMENT_TYPE, bankPayee.getInstrumentTypeCode());
        }
        return database.replace(TABLE_NAME, null, values);
    }

    /**
     * Columns are looked up by name through getColumnIndexOrThrow, so a renamed column throws
     * instead of reading the wrong field. The constructor arguments follow BankPayee's order,
     * which puts the display name after the IMPS flag, not the table's column order.
     */
    private BankPayee readBank(Cursor cursor) {
        int bankId = readInt(cursor, COLUMN_BANK_ID);
        String bankName = readString(cursor, COLUMN_BANK_NAME);
        String bankDisplayName = readString(cursor, COLUMN_BANK_DISPLAY_NAME);
        String defaultIfscCode = readString(cursor, COLUMN_DEFAULT_IFSC_CODE);
        String bankAvatarUri = readString(cursor, COLUMN_BANK_AVATAR_URI);
        boolean displayAsSuggestion = cursor.getInt(
                cursor.getColumnIndexOrThrow(COLUMN_DISPLAY_AS_SUGGESTION)) == 1;
        boolean isImpEnabled = cursor.getInt(
                cursor.getColumnIndexOrThrow(COLUMN_IS_IMPS_ENABLED)) == 1;
        boolean isNetBankingEnabled = cursor.getInt(
                cursor.getColumnIndexOrThrow(COLUMN_IS_NET_BANKING_ENABLED)) == 1;
        boolean displayAsNetBankingSuggestion = cursor.getInt(
                cursor.getColumnIndexOrThrow(COLUMN_DISPLAY_AS_NET_BANKING_SUGGESTION)) == 1;
        String instrumentType = cursor.getString(
                cursor.getColumnIndexOrThrow(COLUMN_INSTRUMENT_TYPE));
        return new BankPayee(bankId, bankName, defaultIfscCode, bankAvatarUri, displayAsSuggestion,
                isImpEnabled, bankDisplayName, isNetBankingEnabled, displayAsNetBankingSuggestion,
                instrumentType);
    }

    private String readString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    private int readInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * The flag widens the filter. When it is true, any bank with DISPLAY_AS_SUGGESTION = 1
     * qualifies regardless of its IMPS flag. In both cases the ordering and limit come from
     * queryBanksWhere.
     */
    public ListenableFuture<List<BankPayee>> getSuggestedBanks(final int limit,
                                                               final boolean includePayUAccounts) {
        if (!includePayUAccounts) {
            // Only IMPS-enabled banks are suggested without the flag
            return queryBanksWhere(limit, COLUMN_IS_IMPS_ENABLED + " = 1 AND " +
                    COLUMN_DISPLAY_AS_SUGGESTION + " = 1");
        } else {
            return queryBanksWhere(limit, COLUMN_DISPLAY_AS_SUGGESTION + " = 1");
        }
    }
}
