/*
 * Keeps a log of send-money payments and reads it back as recent-payee and suggestion lists.
 * insertTransaction and the DDL helpers run on the caller's thread. updateBankDetails and the two
 * getters run on the thread pool, and the getters return futures completed with PaymentIntent
 * objects from readTransaction. Kinds of payment are told apart by which columns are NULL: phone
 * payees have no bank name, shop id or credit address, while shop and QR rows carry a shop id or
 * credit address. insertTransaction never writes the timestamp, so it comes from the column
 * default and orders both lists.
 */
package in.zeta.android.sendmoney.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.ad.merchant.BankPayee;
import in.zeta.android.ad.merchant.PaymentIntent;

import java.util.List;

public class RecentTransactionTable {

    private static final String TABLE_NAME = "RECENT_SEND_MONEY_TRANSACTIONS";

    private static final String COLUMN_PREFIX = "RECENT_TRANSACTION_";
    private static final String COLUMN_RECENT_TXN_ID = COLUMN_PREFIX + "ID";
    private static final String COLUMN_RECENT_TXN_AVATAR_URI = COLUMN_PREFIX + "AVATAR_URI";
    private static final String COLUMN_RECENT_TXN_TIMESTAMP = COLUMN_PREFIX + "TIMESTAMP";
    private static final String COLUMN_RECENT_TXN_CONTACT_ID = COLUMN_PREFIX + "CONTACT_ID";
    private static final String COLUMN_RECENT_TXN_CONTACT_NAME = COLUMN_PREFIX + "CONTACT_NAME";
    private static final String COLUMN_RECENT_TXN_BANK_NAME = COLUMN_PREFIX + "BANK_NAME";
    private static final String COLUMN_RECENT_TXN_BANK_ACCOUNT_NUMBER =
            COLUMN_PREFIX + "BANK_ACCOUNT_NUMBER";
    private static final String COLUMN_RECENT_TXN_BANK_DISPLAY_NAME =
            COLUMN_PREFIX + "BANK_DISPLAY_NAME";
    private static final String COLUMN_RECENT_TXN_PHONE_NUMBER = COLUMN_PREFIX + "PHONE_NUMBER";
    private static final String COLUMN_BANK_TABLE_ID = COLUMN_PREFIX + "BANK_TABLE_ID";
    private static final String COLUMN_RECENT_TXN_IFSC_CODE = COLUMN_PREFIX + "IFSC_CODE";
    private static final String COLUMN_SHOP_ID = COLUMN_PREFIX + "SHOP_ID";
    private static final String COLUMN_CREDIT_ADDRESS = COLUMN_PREFIX + "CREDIT_ADDRESS";
    private static final String COLUMN_LAUNCHED_VIA_QR_CODE = COLUMN_PREFIX + "LAUNCHED_VIA_QR_CODE";
    private static final String COLUMN_VENDING_MACHINE_PAYMENT = COLUMN_PREFIX + "VENDING_MACHINE_PAYMENT";
    private static final String COLUMN_LAUNCHED_VIA_SHORTCUT = COLUMN_PREFIX + "LAUNCHED_VIA_SHORTCUT";
    /**
     * With the prefix, the stored column name is RECENT_TRANSACTION_COLUMN_SCANNED_URI.
     * createTable and addScannedUriColumn both use this constant, so they stay in step.
     */
    private static final String COLUMN_SCANNED_URI = COLUMN_PREFIX + "COLUMN_SCANNED_URI";

    private final SQLiteDatabase database;
    private final ThreadPoolService threadPoolService;

    public RecentTransactionTable(SQLiteDatabase database, ThreadPoolService threadPoolService) {
        this.database = database;
        this.threadPoolService = threadPoolService;
    }

    public static String createTable() {
        // readTransaction relies on these defaults. CONTACT_ID -1 marks no contact and is what
        // gets parsed back when insertTransaction skips it, and the three flags default to 0,
        // meaning false. TIMESTAMP gets CURRENT_TIMESTAMP, which SQLite writes as UTC text
        // "YYYY-MM-DD HH:MM:SS", so sorting it as text sorts it by time.
        return "CREATE TABLE " + TABLE_NAME + " ( " +
                COLUMN_RECENT_TXN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_RECENT_TXN_AVATAR_URI + " TEXT DEFAULT NULL, " +
                COLUMN_RECENT_TXN_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                COLUMN_RECENT_TXN_CONTACT_ID + " INTEGER DEFAULT -1, " +
                COLUMN_RECENT_TXN_CONTACT_NAME + " TEXT DEFAULT NULL, " +
                COLUMN_RECENT_TXN_BANK_NAME + " TEXT DEFAULT NULL, " +
                COLUMN_RECENT_TXN_BANK_DISPLAY_NAME + " TEXT," +
                COLUMN_RECENT_TXN_BANK_ACCOUNT_NUMBER + " TEXT DEFAULT NULL, " +
                COLUMN_RECENT_TXN_PHONE_NUMBER + " TEXT, " +
                COLUMN_BANK_TABLE_ID + " INTEGER " + ", " +
                COLUMN_RECENT_TXN_IFSC_CODE + " TEXT DEFAULT NULL, " +
                COLUMN_SHOP_ID + " TEXT DEFAULT NULL, " +
                COLUMN_CREDIT_ADDRESS + " TEXT DEFAULT NULL, " +
                COLUMN_LAUNCHED_VIA_QR_CODE + " INTEGER DEFAULT 0, " +
                COLUMN_VENDING_MACHINE_PAYMENT + " INTEGER DEFAULT 0, " +
                COLUMN_LAUNCHED_VIA_SHORTCUT + " INTEGER DEFAULT 0, " +
                COLUMN_SCANNED_URI + " TEXT DEFAULT NULL" +
                " );";
    }

    /**
     * Adds the scanned-URI column to a table created without it. Running it on a table built by
     * the current createTable fails in SQLite because the column already exists.
     */
    public static String addScannedUriColumn() {
        return String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT NULL",
                TABLE_NAME,
                COLUMN_SCANNED_URI);
    }

    /**
     * Only non-empty values are put, so skipped fields fall back to the column defaults. For
     * example, a payment with a phone number but no bank name, shop id or credit address leaves
     * those three NULL and is later picked up by getRecentPayees. Returns the new row id, or -1 on
     * error.
     */
    public long insertTransaction(PaymentIntent paymentIntent) {
        ContentValues values = new ContentValues();
        // This is always written, even when the intent has no bank; updateBankDetails matches rows
        // on this column.
        values.put(COLUMN_BANK_TABLE_ID, paymentIntent.getBankId());
        if (!Strings.isNullOrEmpty(paymentIntent.getPhoneNumber())) {
            values.put(COLUMN_RECENT_TXN_PHONE_NUMBER, paymentIntent.getPhoneNumber());
        }
        if (!Strings.isNullOrEmpty(paymentIntent.getAvatarUri())) {
            values.put(COLUMN_RECENT_TXN_AVATAR_URI, paymentIntent.getAvatarUri());
        }
        // -1 is the same value as the column default, so skipping it stores the same thing and
        // readTransaction still parses -1 back.
        if (paymentIntent.getContactId() != -1) {
            values.put(COLUMN_RECENT_TXN_CONTACT_ID, paymentIntent.getContactId());
        }
        // This checks only for null, not for empty, so an empty bank name is stored as "" and the
        // row then fails the BANK_NAME IS NULL test in both getters.
        if (paymentIntent.getBankName() != null) {
            values.put(COLUMN_RECENT_TXN_BANK_NAME, paymentIntent.getBankName());
        }
        if (!Strings.isNullOrEmpty(paymentIntent.getBankDisplayName())) {
            values.put(COLUMN_RECENT_TXN_BANK_DISPLAY_NAME, paymentIntent.getBankDisplayName());
        }
        if (!Strings.isNullOrEmpty(paymentIntent.getContactName())) {
            values.put(COLUMN_RECENT_TXN_CONTACT_NAME, paymentIntent.getContactName());
        }
        if (!Strings.isNullOrEmpty(paymentIntent.getBankAccountNumber())) {
            values.put(COLUMN_RECENT_TXN_BANK_ACCOUNT_NUMBER, paymentIntent.getBankAccountNumber());
        }
        if (!Strings.isNullOrEmpty(paymentIntent.getBankName())
                && !Strings.isNullOrEmpty(paymentIntent.getPhoneNumber())) {
            values.put(COLUMN_RECENT_TXN_PHONE_NUMBER, paymentIntent.getPhoneNumber());
        }
        if (!Strings.isNullOrEmpty(paymentIntent.getIfscCode())) {
            values.put(COLUMN_RECENT_TXN_IFSC_CODE, paymentIntent.getIfscCode());
        }
        if (!Strings.isNullOrEmpty(paymentIntent.getShopId())) {
            values.put(COLUMN_SHOP_ID, paymentIntent.getShopId());
        }
        if (!Strings.isNullOrEmpty(paymentIntent.getCreditAddress())) {
            values.put(COLUMN_CREDIT_ADDRESS, paymentIntent.getCreditAddress());
        }
        if (!Strings.isNullOrEmpty(paymentIntent.getScannedUri())) {
            values.put(COLUMN_SCANNED_URI, paymentIntent.getScannedUri());
        }
        // The flags are stored as 1 or 0 and read back in readTransaction by comparing with 1.
        values.put(COLUMN_LAUNCHED_VIA_QR_CODE, paymentIntent.isLaunchedFromQRCode() ? 1 : 0);
        values.put(COLUMN_VENDING_MACHINE_PAYMENT, paymentIntent.isVendingMachinePayment() ? 1 : 0);
        values.put(COLUMN_LAUNCHED_VIA_SHORTCUT, paymentIntent.isLaunchedFromShortcut() ? 1 : 0);
        return database.insert(TABLE_NAME, null, values);
    }

    /**
     * Queued on the pool like BankAccountTable.updateBankAccount, with no result returned. It
     * overwrites the name, display name and avatar on every logged payment whose BANK_TABLE_ID
     * equals the payee's bank id. A null display name or avatar in the payee is written as NULL.
     */
    public void updateBankDetails(final BankPayee bankPayee) {
        final String[] whereArgs = {String.valueOf(bankPayee.getBankId())};
        final ContentValues cv = new ContentValues();
        cv.put(COLUMN_RECENT_TXN_BANK_NAME, bankPayee.getBankName());
        cv.put(COLUMN_RECENT_TXN_BANK_DISPLAY_NAME, bankPayee.getDisplayName());
        cv.put(COLUMN_RECENT_TXN_AVATAR_URI, bankPayee.getAvatarUri());
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                database.update(TABLE_NAME,
                        cv,
                        COLUMN_BANK_TABLE_ID + " = ?",
                        whereArgs);
            }
        });
    }

    /**
     * Grouping by contact name and phone number gives one row per pair, so paying the same person
     * three times yields one entry. Groups are ordered by TIMESTAMP descending and capped at
     * limit.
     */
    public ListenableFuture<List<PaymentIntent>> getRecentPayees(final int limit) {
        final List<PaymentIntent> recentTxns = Lists.newArrayList();
        final SettableFuture<List<PaymentIntent>> future = SettableFuture.create();
        threadPoolService.submit(new Runnable() {
            @Override
            public void run() {
                // Phone payees without bank, shop or credit address, grouped by contact
                Cursor cursor = database.query(TABLE_NAME,
                        null,
                        COLUMN_RECENT_TXN_BANK_NAME + " IS NULL AND " +
                                COLUMN_SHOP_ID + " IS NULL AND " +
                                COLUMN_RECENT_TXN_PHONE_NUMBER + " IS NOT NULL AND " +
                                COLUMN_CREDIT_ADDRESS + " IS NULL ",
                        null,
                        COLUMN_RECENT_TXN_CONTACT_NAME + ", " + COLUMN_RECENT_TXN_PHONE_NUMBER,
                        null,
                        COLUMN_RECENT_TXN_TIMESTAMP + " DESC",
                        String.valueOf(limit));
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        recentTxns.add(readTransaction(cursor));
                    }
                    future.set(recentTxns);
                    cursor.close();
                }
            }
        });
        return future;
    }

    /**
     * AND binds tighter than OR, so the condition is (no bank name AND a shop id AND (a credit
     * address OR a phone number)) OR (launched via QR AND a credit address). The second branch
     * does not test the bank name, so a QR row with a credit address qualifies even if it has a
     * bank name. Grouping by phone number and credit address collapses repeat payments to the same
     * target into one row, newest TIMESTAMP first, capped at limit.
     */
    public ListenableFuture<List<PaymentIntent>> getRecentSuggestions(final int limit) {
        final List<PaymentIntent> recentTxns = Lists.newArrayList();
        final SettableFuture<List<PaymentIntent>> future = SettableFuture.create();
        threadPoolService.submit(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = database.query(TABLE_NAME,
                        null,
                        COLUMN_RECENT_TXN_BANK_NAME + " IS NULL AND " +
                                "( " + COLUMN_SHOP_ID + " IS NOT NULL AND " +
                                "( " + COLUMN_CREDIT_ADDRESS + " IS NOT NULL " +
                                "OR " + COLUMN_RECENT_TXN_PHONE_NUMBER + " IS NOT NULL" +
                                " ) " +
                                " ) " +
                                "OR ( " +
                                    COLUMN_LAUNCHED_VIA_QR_CODE + " = 1 AND " +
                                    COLUMN_CREDIT_ADDRESS + " IS NOT NULL " +
                                ") ",
                        null,
                        COLUMN_RECENT_TXN_PHONE_NUMBER + ", " + COLUMN_CREDIT_ADDRESS,
                        null,
                        COLUMN_RECENT_TXN_TIMESTAMP + " DESC",
                        String.valueOf(limit));
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        recentTxns.add(readTransaction(cursor));
                    }
                    future.set(recentTxns);
                    cursor.close();
                }
            }
        });
        return future;
    }

    /**
     * Maps each column back into a PaymentIntent through its builder, so every column written by
     * insertTransaction has a matching setter call here.
     */
    private PaymentIntent readTransaction(Cursor cursor) {
        int bankTableId = cursor.getInt(
                cursor.getColumnIndexOrThrow(COLUMN_BANK_TABLE_ID));

        String avatarUri = readString(cursor, COLUMN_RECENT_TXN_AVATAR_URI);

        // The timestamp is passed on as the stored text and is not parsed into a date.
        String timestamp = readString(cursor, COLUMN_RECENT_TXN_TIMESTAMP);

        // The contact id is read as text and parsed. Rows inserted without a contact hold the
        // default -1, which parses to -1.
        long contactId = Long.parseLong(readString(cursor, COLUMN_RECENT_TXN_CONTACT_ID));
        String recipientName = readString(cursor, COLUMN_RECENT_TXN_CONTACT_NAME);

        String bankName = readString(cursor, COLUMN_RECENT_TXN_BANK_NAME);
        String bankDisplayName = readString(cursor, COLUMN_RECENT_TXN_BANK_DISPLAY_NAME);
        String bankAccountNumber = readString(cursor, COLUMN_RECENT_TXN_BANK_ACCOUNT_NUMBER);

        String phoneNumber = readString(cursor, COLUMN_RECENT_TXN_PHONE_NUMBER);
        String ifscCode = readString(cursor, COLUMN_RECENT_TXN_IFSC_CODE);
        String shopId = readString(cursor, COLUMN_SHOP_ID);
        String creditAddress = readString(cursor, COLUMN_CREDIT_ADDRESS);
        String scannedUri = readString(cursor, COLUMN_SCANNED_URI);

        // Each flag is true only when the stored value is exactly 1.
        boolean isLaunchedViaQrCode =
                readInteger(cursor, COLUMN_LAUNCHED_VIA_QR_CODE) == 1;
        boolean isVendingMachinePayment =
                readInteger(cursor, COLUMN_VENDING_MACHINE_PAYMENT) == 1;
        boolean isLaunchedViaShortcut =
                readInteger(cursor, COLUMN_LAUNCHED_VIA_SHORTCUT) == 1;

        return new PaymentIntent.Builder().setBankId(bankTableId)
                .setPhoneNumber(phoneNumber)
                .setAvatarUri(avatarUri)
                .setTimestamp(timestamp)
                .setContactId(contactId)
                .setContactName(recipientName)
                .setBankName(bankName)
                .setBankDisplayName(bankDisplayName)
                .setBankAccountNumber(bankAccountNumber)
                .setIfscCode(ifscCode)
                .setShopId(shopId)
                .setCreditAddress(creditAddress)
                .setLaunchedFromQRCode(isLaunchedViaQrCode)
                .setVendingMachinePayment(isVendingMachinePayment)
                .setLaunchedFromShortcut(isLaunchedViaShortcut)
                .setScannedUri(scannedUri)
                .build();
    }

    private String readString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Returns a boxed Integer from getInt. The == 1 comparisons in readTransaction unbox it, so
     * they compare values, not references.
     */
    private Integer readInteger(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }
}
