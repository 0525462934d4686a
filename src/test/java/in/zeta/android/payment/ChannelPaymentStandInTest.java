package in.zeta.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import in.zeta.android.client.BharatQrCounterClient;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.ledger.LedgerTransaction;
import in.zeta.android.ledger.TransactionHistoryFetcher;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zms.MerchantCurationService;
import in.zeta.android.zms.ZmsDoorClient;
import in.zeta.android.zms.model.CurateMerchantRequest;
import in.zeta.apollo.door.DoorServiceException;
import in.zeta.apollo.wallet.WalletAuth;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Channel and merchant payments through the app graph's clients against the stand-in server. */
@RunWith(in.zeta.android.testing.AppTestRunner.class)
public class ChannelPaymentStandInTest {

    private static final String CORNER_CAFE_QR = "0002010102115204581253033565802IN5911Corner Cafe6009Bengaluru";

    private static List<LedgerTransaction> cashLedger(AppComponent app, String userId) throws Exception {
        TransactionHistoryFetcher ledger = Graph.provided(app, "provideUserLedgerServiceProvider");
        return ledger.getTransactions("ledger-cp-cash-" + userId, null).get(20, TimeUnit.SECONDS);
    }

    /**
     * Door auth sets up auto-authorization and keeps its secret in the PIN store (a corp user's store opens
     * with the static PIN once the profile is fetched); the QR's counter;
     * doBharatQRPayment signed with that secret's HMAC; the ledger then lists the debit. An unknown QR
     * names no counter; a payment over the balance is refused with both amounts in rupees, as the app shows them.
     */
    @Test
    public void paysABharatQrCounterWithTheAutoAuthorizationSecret() throws Exception {
        AppComponent app = SignedIn.as("+919800000003");
        WalletAuth auth = Graph.provided(app, "provideWalletAuthServiceProvider");
        assertTrue("auto-authorization secret", Graph.await(auth::hasSecret));

        BharatQrCounterClient counters = Graph.provided(app, "businessClientProvider");
        MerchantLocation counter = counters.getCounter(new QrPaymentRequest.QrPaymentRequestBuilder().setIfi("140793")
                .setQr(CORNER_CAFE_QR).build()).get(10, TimeUnit.SECONDS);
        assertEquals("5001:s1:c1", counter.toString());
        try {
            counters.getCounter(new QrPaymentRequest.QrPaymentRequestBuilder().setIfi("140793").setQr("000201-unknown").build())
                    .get(10, TimeUnit.SECONDS);
            throw new AssertionError("an unknown QR named a counter");
        } catch (ExecutionException e) {
            assertEquals("MerchantNotFoundException", ((DoorServiceException) e.getCause()).getErrorResponse().getError().type);
        }

        StatusResponse paid = app.getPaymentFactory().initiateJsonChannelPayment(CORNER_CAFE_QR, new Money("INR", 12000), 140793L,
                new JsonObject(), new JsonObject(), null, System.currentTimeMillis() + 120_000L, counter.toString(), null)
                .get(20, TimeUnit.SECONDS);
        assertEquals("SUCCESS", paid.getStatus());
        LedgerTransaction last = cashLedger(app, "100003").get(0);
        assertEquals("DEBIT", last.getRecordType());
        assertEquals(12000L, last.getAmountInPaise());
        assertEquals(68000L, last.getNewBalance());
        try {
            app.getPaymentFactory().initiateJsonChannelPayment(CORNER_CAFE_QR, new Money("INR", 99999900), 140793L, new JsonObject(),
                    new JsonObject(), null, System.currentTimeMillis() + 120_000L, counter.toString(), null).get(20, TimeUnit.SECONDS);
            throw new AssertionError("a payment over the balance went through");
        } catch (ExecutionException e) {
            assertEquals("Your balance \u20b9 680.00 is less than \u20b9 9,99,999.00",
                    ((DoorServiceException) e.getCause()).getErrorResponse().getError().message);
        }
    }

    /**
     * The Bharat QR screen's template, read from remote config (fetched from the stand-in on the foreground) and
     * run by the template engine over the scanned code, as the screen runs it: the QR's merchant and an amount field;
     * with the amount entered, the payment's value.
     */
    @Test
    public void bharatQrTemplateFromRemoteConfigReadsTheCode() throws Exception {
        SignedIn.as("+919800000001");
        in.apollo.android.di.AppComponent sdk = in.apollo.android.ApolloApplication.getInstance().getApplicationComponent();
        // the remote config comes in the background once the app is in the foreground
        Graph.await(() -> !sdk.getRemoteConfigManager().getConfigString("app_bharat_qr_validator").isEmpty());
        String template = sdk.getRemoteConfigManager().getConfigString("app_bharat_qr_validator");
        JsonObject data = new JsonObject();
        data.addProperty("bharatQrCode", CORNER_CAFE_QR);
        JsonObject fields = com.google.gson.JsonParser.parseString(
                sdk.getZetletService().evaluateTemplate(template, data).get(10, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("Corner Cafe", fields.get("merchantName").getAsString());
        assertEquals("amount", fields.getAsJsonArray("dynamicFields").get(0).getAsJsonObject().get("injectionKey").getAsString());
        fields.addProperty("amount", "120.50");
        JsonObject payment = com.google.gson.JsonParser.parseString(
                sdk.getZetletService().evaluateTemplate(template, fields).get(10, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("120.50", payment.get("value").getAsString());
    }

    /**
     * A swipe payment to a merchant through zetamerchant's userRequestPayment, then the merchant's
     * store name curated (curateMerchant) as the next scan resolves it (getShopIDMapping).
     */
    @Test
    public void paysAMerchantByRequestAndCuratesItsName() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        PushPaymentRequest request = app.getPaymentFactory().createPaymentRequest(UUID.randomUUID().toString(),
                "5001_s1_c1@business.service.example", null, 140793L, null, System.currentTimeMillis() + 120_000L, null,
                new Money("INR", 4500)).get(10, TimeUnit.SECONDS);
        ZmsDoorClient zms = Graph.provided(app, "provideZmsDoorClientProvider");
        PaymentReceipt receipt = zms.requestPushPayment(request).get(20, TimeUnit.SECONDS);
        assertNotNull(receipt.getReceiptID());
        assertEquals(4500L, cashLedger(app, "100001").get(0).getAmountInPaise());

        MerchantCurationService curation = Graph.provided(app, "zmsServiceProvider");
        curation.curateMerchant(new CurateMerchantRequest.CurateMerchantRequestBuilder().withMId("5001").withTId("c1")
                .withEditedStoreDisplayName("Corner Cafe & Bakes").withTransactionTime(System.currentTimeMillis()).build())
                .get(10, TimeUnit.SECONDS);
        in.zeta.android.businessdetails.ShopAddressResolver shops = Graph.provided(app, "provideAddressResolutionClientProvider");
        assertEquals("Corner Cafe & Bakes", shops.fetchShopIdMapping("5001_s1_c1@business.service.example", 12.97, 77.59)
                .get(10, TimeUnit.SECONDS).getDisplayName());
    }

    /** After a merchant payment the server's wallet refresh reaches the app: the cash balance the screens read moves. */
    @Test
    public void aPaymentRefreshesTheCashBalance() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        WalletManager wallets = app.getWalletRepository();
        Graph.await(() -> wallets.getCashBalance() > 0); // the cash card shows once the super card's instruments are in
        long before = wallets.getCashBalance();
        PushPaymentRequest request = app.getPaymentFactory().createPaymentRequest(UUID.randomUUID().toString(),
                "5001_s1_c1@business.service.example", null, 140793L, null, System.currentTimeMillis() + 120_000L, null,
                new Money("INR", 2500)).get(10, TimeUnit.SECONDS);
        ZmsDoorClient zms = Graph.provided(app, "provideZmsDoorClientProvider");
        zms.requestPushPayment(request).get(20, TimeUnit.SECONDS);
        Graph.await(() -> wallets.getCashBalance() == before - 2500);
        assertEquals(before - 2500, wallets.getCashBalance());
    }
}
