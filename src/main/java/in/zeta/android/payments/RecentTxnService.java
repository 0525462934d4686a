/*
 * Records payments in the recent-transactions table and reads them back. Each add method builds a
 * PaymentIntent from its arguments on the caller's thread, then queues the insert on the
 * background pool. It therefore returns before the row is written and never reports an insert
 * failure. addTxn and addSimpleTxn are presets over addFullTxn, while the account, bank and
 * bank-account paths fill different fields. Reads return the table's futures, and the static
 * helpers turn stored PaymentIntents into Contact or ShopPayee views.
 */
package in.zeta.android.payments;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.sendmoney.storage.RecentTransactionTable;
import in.zeta.android.ad.merchant.BankAccountPayee;
import in.zeta.android.ad.merchant.BankPayee;
import in.zeta.android.ad.merchant.PaymentIntent;
import in.zeta.android.ad.merchant.ShopPayee;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.contacts.model.Contact;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Maintains recent transactions made by a user.
 */
public class RecentTxnService {

    private final RecentTransactionTable recentTxnTable;
    /**
     * Pool named bgpool, on which every insert in this class runs; reads and addRecentBank do not
     * use it.
     */
    private final ThreadPoolService threadPoolService;

    @Inject
    RecentTxnService(RecentTransactionTable recentTxnTable,
                     @Named("bgpool") ThreadPoolService threadPoolService) {
        this.recentTxnTable = recentTxnTable;
        this.threadPoolService = threadPoolService;
    }

    /**
     * Save a transaction for the given contact.
     */
    public void addTxnFromAccount(final String creditAddress, final String avatarUri,
                                  final Contact contact, final String shopId) {

        // Built before execute, so the contact is read now and the task captures only the finished
        // intent.
        final PaymentIntent recentTxn = buildTxnFromAccount(
                creditAddress, avatarUri, contact, shopId);
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                recentTxnTable.insertTransaction(recentTxn);
            }
        });
    }

    public void addTxnFromData(final BankAccountPayee bankAccountPayee) {

        final PaymentIntent recentTxn = buildTxnFromData(bankAccountPayee);
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                recentTxnTable.insertTransaction(recentTxn);
            }
        });
    }

    /**
     * Save a transaction for the given contact and shop.
     */
    public void addTxn(String contactName, String shopId, String avatarUri, String creditAddress,
                       boolean launchedFromQRCode) {

        // Fixes vendingMachinePayment and launchedFromShortcut to false.
        addFullTxn(contactName, shopId, avatarUri, creditAddress, launchedFromQRCode,
                false, false);
    }

    public void addSimpleTxn(String contactName, String avatarUri, String creditAddress,
                             boolean launchedFromShortcut) {

        // Passes a null shopId and marks the payment as coming from neither a QR code nor a
        // vending machine.
        addFullTxn(contactName, null, avatarUri, creditAddress, false, false,
                launchedFromShortcut);
    }

    public void addBankTxn(String contactName, String scannedUri, String creditAddress,
                           boolean launchedFromShortcut) {

        // Always flagged as launched from a QR code, with the scanned URI kept for later use by
        // toTxnDetail.
        final PaymentIntent recentTxn = buildBankTxn(contactName, scannedUri, creditAddress,
                launchedFromShortcut);
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                recentTxnTable.insertTransaction(recentTxn);
            }
        });
    }

    /**
     * Most general writer; the two presets above route through it, so changes here affect them
     * too.
     */
    public void addFullTxn(String contactName, String shopId, String avatarUri, String creditAddress,
                           boolean launchedFromQRCode, boolean vendingMachinePayment,
                           boolean launchedFromShortcut) {

        final PaymentIntent recentTxn = buildFullTxn(contactName, shopId, avatarUri,
                creditAddress, launchedFromQRCode, vendingMachinePayment, launchedFromShortcut);
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                recentTxnTable.insertTransaction(recentTxn);
            }
        });
    }

    /**
     * Returns the table's future directly and passes the limit through unchecked.
     */
    public ListenableFuture<List<PaymentIntent>> getRecentTxns(int limit) {
        return recentTxnTable.getRecentPayees(limit);
    }

    public ListenableFuture<List<PaymentIntent>> getRecentTxnsByStatus(int limit) {
        // Returns the table's recent suggestions rather than getRecentPayees.
        return recentTxnTable.getRecentSuggestions(limit);
    }

    /**
     * Updates the stored recent transactions with the given bank's details.
     */
    public void addRecentBank(BankPayee bankPayee) {
        // Runs synchronously on the caller's thread, unlike the inserts; BankSyncService calls it
        // for each saved bank.
        recentTxnTable.updateBankDetails(bankPayee);
    }

    /**
     * Builds and returns the payment intent for the given contact.
     */
    private PaymentIntent buildTxnFromAccount(
            String creditAddress, String avatarUri, Contact contact, String shopId) {
        // A contact without an id only keeps its number
        if (contact.getContactId() == -1L) {
            // Every other argument, including creditAddress and shopId, is dropped in this case.
            return new PaymentIntent.Builder()
                    .setPhoneNumber(contact.getContactNumber())
                    .build();
        } else {
            // Only this branch stores the contact id, name, avatar, credit address and shop id
            // alongside the number.
            return new PaymentIntent.Builder()
                    .setPhoneNumber(contact.getContactNumber())
                    .setContactId(contact.getContactId())
                    .setCreditAddress(creditAddress)
                    .setAvatarUri(avatarUri)
                    .setContactName(contact.getContactName())
                    .setShopId(shopId)
                    .build();
        }
    }

    private PaymentIntent buildBankTxn(String contactName, String scannedUri, String creditAddress,
                                       boolean launchedFromShortcut){
        return new PaymentIntent.Builder()
                .setScannedUri(scannedUri)
                .setContactName(contactName)
                .setCreditAddress(creditAddress)
                .setLaunchedFromQRCode(true)
                .setLaunchedFromShortcut(launchedFromShortcut)
                .build();
    }

    /**
     * Builds and returns the transaction with all the given details.
     */
    private PaymentIntent buildFullTxn(
            String contactName, String shopId, String avatarUri, String creditAddress,
            boolean launchedFromQRCode, boolean vendingMachinePayment, boolean launchedFromShortcut) {
        // Sets no phone number or contact id; in this class only buildTxnFromAccount sets those.
        return new PaymentIntent.Builder()
                .setShopId(shopId)
                .setContactName(contactName)
                .setAvatarUri(avatarUri)
                .setCreditAddress(creditAddress)
                .setLaunchedFromQRCode(launchedFromQRCode)
                .setVendingMachinePayment(vendingMachinePayment)
                .setLaunchedFromShortcut(launchedFromShortcut)
                .build();
    }

    private PaymentIntent buildTxnFromData(BankAccountPayee bankAccountPayee) {
        // Fills only bank fields plus the recipient name and bank avatar; no phone number, contact
        // id or credit address is set.
        return new PaymentIntent.Builder()
                .setBankId(bankAccountPayee.getBankId())
                .setBankName(bankAccountPayee.getBankName())
                .setBankDisplayName(bankAccountPayee.getDisplayName())
                .setBankAccountNumber(bankAccountPayee.getAccountNumber())
                .setAvatarUri(bankAccountPayee.getBankAvatarUri())
                .setContactName(bankAccountPayee.getRecipientName())
                .setIfscCode(bankAccountPayee.getIfscCode())
                .build();
    }

    /**
     * Transforms the list of transactions into light user summaries.
     */
    public static List<Contact> toSummaries(
            List<PaymentIntent> transactions) {
        // Produces one Contact per transaction, in input order; an empty list gives an empty list.
        List<Contact> summaries = new ArrayList<Contact>();
        for (PaymentIntent transaction : transactions) {
            summaries.add(toSummary(transaction));
        }
        return summaries;
    }

    /**
     * Transforms the transaction into a light summary.
     */
    public static Contact toSummary(PaymentIntent transaction) {
        // Keeps only the id, name and phone number; shop, bank and flag fields are dropped.
        return new Contact(transaction.getContactId(), transaction.getContactName(),
                transaction.getPhoneNumber());
    }

    public static ShopPayee toTxnDetail(PaymentIntent transaction) {
        // Shop-oriented view: the bank fields and launchedFromShortcut are not carried over.
        return new ShopPayee(transaction.getContactName(),
                transaction.getShopId(),
                transaction.getPhoneNumber(), transaction.getAvatarUri(),
                transaction.getCreditAddress(),
                transaction.getScannedUri(),
                transaction.isLaunchedFromQRCode(),
                transaction.isVendingMachinePayment());
    }

    public static List<ShopPayee> toTxnDetails(List<PaymentIntent> transactions) {
        // Keeps the same order and size as the input list.
        List<ShopPayee> txnDetails = new ArrayList<>();
        for (PaymentIntent transaction : transactions) {
            txnDetails.add(toTxnDetail(transaction));
        }
        return txnDetails;
    }
}
