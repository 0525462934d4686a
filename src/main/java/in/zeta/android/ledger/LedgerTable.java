/*
 * Caches ledger transactions in a SQLite table keyed by ledger ID plus transaction ID. insert
 * writes one transaction with replace, so storing the same pair again overwrites the row, and the
 * two JSON fields are kept as Gson text. queryTransactions reads rows back, newest timestamp
 * first, optionally limited to transaction IDs below a given one and to timestamps at or after an
 * epoch. The statement from createTableSql must be run on the database before any other method is
 * called, and deleteByLedger clears one ledger's rows.
 */
package in.zeta.android.ledger;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class LedgerTable {

    private final static String TABLE_NAME = "LEDGER_TABLE";
    private static final String COLUMN_LEDGER_ID = "LEDGER_ID";
    private static final String COLUMN_POSTING_ID = "POSTING_ID";
    private static final String COLUMN_TRANSACTION_ID = "TRANSACTION_ID";
    private static final String COLUMN_PREVIOUS_BALANCE = "PREVIOUS_BALANCE";
    private static final String COLUMN_TIMESTAMP = "TIMESTAMP";
    private static final String COLUMN_AMOUNT = "AMOUNT";
    private static final String COLUMN_RECORD_TYPE = "RECORD_TYPE";
    private static final String COLUMN_REMARKS = "REMARKS";
    private static final String COLUMN_OTHER_LEG_INFO = "OTHER_LEG_INFO";
    private static final String COLUMN_ATTRIBUTES = "ATTRIBUTES";

    /**
     * One Gson instance serves both directions: toJson in insert and fromJson in
     * queryTransactions.
     */
    private static final Gson gson = new Gson();
    private final SQLiteDatabase database;

    public LedgerTable(SQLiteDatabase database) {
        this.database = database;
    }

    public void insert(String ledgerID, LedgerTransaction txn) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_LEDGER_ID, ledgerID);
        values.put(COLUMN_POSTING_ID, txn.getPostingID());
        values.put(COLUMN_TRANSACTION_ID, txn.getTransactionID());
        values.put(COLUMN_PREVIOUS_BALANCE, txn.getPreviousBalance());
        values.put(COLUMN_TIMESTAMP, txn.getTimestamp());
        values.put(COLUMN_AMOUNT, txn.getAmountInPaise());
        values.put(COLUMN_RECORD_TYPE, txn.getRecordType());
        values.put(COLUMN_REMARKS, txn.getRemarks());
        // Gson writes a null JsonObject as the text "null", and fromJson reads that text back as
        // null, so a missing other-leg or attributes object comes back as null.
        values.put(COLUMN_OTHER_LEG_INFO, gson.toJson(txn.getOtherLegInfo()));
        values.put(COLUMN_ATTRIBUTES, gson.toJson(txn.getAttributes()));

        // replace deletes any row with the same ledger ID and transaction ID before inserting this
        // one; SQLiteDatabase.replace reports a failed insert, such as a null record type against
        // a NOT NULL column, by returning -1, which is ignored here.
        database.replace(TABLE_NAME, null, values);
    }

    /**
     * Rows are written one at a time in list order, so a later duplicate transaction ID in the
     * list overwrites an earlier one.
     */
    public void insertAll(String ledgerID, List<LedgerTransaction> transactions) {
        for (LedgerTransaction txn : transactions) {
            insert(ledgerID, txn);
        }
    }

    /**
     * Counts rows that match the full primary key; a null cursor is treated as not stored.
     */
    public boolean isTransactionStored(String ledgerID, String transactionID) {
        final String[] params = new String[]{ledgerID, transactionID};
        Cursor c = database.query(TABLE_NAME, null, COLUMN_LEDGER_ID + " = ? AND " + COLUMN_TRANSACTION_ID + " = ?",
                params, null, null, null);

        if (c != null) {
            int count = c.getCount();
            c.close();
            return count > 0;
        }
        return false;
    }

    public List<LedgerTransaction> getTransactions(String ledgerID, String beforeTransactionID) {
        // A fixed page of at most 100 rows older than the given ID, with no lower bound on time.
        return queryTransactions(ledgerID, beforeTransactionID, null, 100);
    }

    public List<LedgerTransaction> queryTransactions(String ledgerID, String beforeTransactionID, Long afterEpoch, int limit) {
        String where = COLUMN_LEDGER_ID + " = ?";
        ArrayList<String> whereArgs = Lists.newArrayList(ledgerID);

        if (beforeTransactionID != null) {
            where += " AND " + COLUMN_TRANSACTION_ID + " < ?";
            whereArgs.add(beforeTransactionID);
        }

        if (afterEpoch != null) {
            where += " AND " + COLUMN_TIMESTAMP + " >= ?";
            // The epoch is bound as text, but the INTEGER affinity of TIMESTAMP makes SQLite
            // compare it as a number.
            whereArgs.add(String.valueOf(afterEpoch));
        }

        Timber.d("where %s", where);
        Timber.d("whereArgs %s", whereArgs);

        // Newest first, by TIMESTAMP; the limit is passed to SQLite as text.
        Cursor cursor = database.query(TABLE_NAME, null, where,
                whereArgs.toArray(new String[whereArgs.size()]),
                null, null, COLUMN_TIMESTAMP + " DESC", String.valueOf(limit));

        List<LedgerTransaction> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The table keeps no new balance; the previous balance fills both
                list.add(new LedgerTransaction(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LEDGER_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_POSTING_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TRANSACTION_ID)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_PREVIOUS_BALANCE)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_PREVIOUS_BALANCE)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_AMOUNT)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RECORD_TYPE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_REMARKS)),
                        gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_OTHER_LEG_INFO)), JsonObject.class),
                        gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ATTRIBUTES)), JsonObject.class)));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * The composite primary key is what lets replace in insert overwrite an existing row. AMOUNT
     * and RECORD_TYPE are NOT NULL, and so are both key columns.
     */
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                COLUMN_LEDGER_ID + " TEXT NOT NULL, " +
                COLUMN_POSTING_ID + " TEXT, " +
                COLUMN_TRANSACTION_ID + " TEXT NOT NULL, " +
                COLUMN_PREVIOUS_BALANCE + " INTEGER, " +
                COLUMN_TIMESTAMP + " INTEGER, " +
                COLUMN_AMOUNT + " INTEGER NOT NULL, " +
                COLUMN_RECORD_TYPE + " TEXT NOT NULL, " +
                COLUMN_REMARKS + " TEXT, " +
                COLUMN_OTHER_LEG_INFO + " TEXT, " +
                COLUMN_ATTRIBUTES + " TEXT," +
                " PRIMARY KEY ( " + COLUMN_LEDGER_ID + ", " + COLUMN_TRANSACTION_ID + ")" +
                " )";
    }

    public void deleteByLedger(String ledgerID) {
        String[] args = {ledgerID};

        // The number of deleted rows is returned by delete and ignored here.
        database.delete(TABLE_NAME,
                COLUMN_LEDGER_ID + "=?", args);
    }
}
