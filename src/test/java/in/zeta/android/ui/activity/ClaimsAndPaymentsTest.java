package in.zeta.android.ui.activity;

import static in.zeta.android.testing.AppTestRunner.open;
import static in.zeta.android.testing.AppTestRunner.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import in.apollo.android.FinderApplication;
import in.zeta.android.R;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.SignedIn;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Claims, card tokens and payments with a signed-in user against the stand-in server's state,
 * each screen opened as the app opens it: its link through the app's router, or the intent the screen before it starts.
 */
@RunWith(AppTestRunner.class)
public class ClaimsAndPaymentsTest {

    private static AppComponent signIn(String phone) throws Exception {
        SignedIn.firstScreen = Activity.class;
        AppComponent app = SignedIn.as(phone);
        app.getWalletRepository().fetchWallet().get(10, TimeUnit.SECONDS);
        app.getUiEventBus().fetchInstruments().get(10, TimeUnit.SECONDS);
        AppTestRunner.settle(500);
        return app;
    }

    /** The cash balance as the wallet fetched now has it. */
    private static long cash(AppComponent app) {
        try {
            app.getWalletRepository().fetchWallet().get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return app.getWalletRepository().getCashBalance();
    }

    /** The screen the given one started last (its startActivity intent), opened. */
    private static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        return open(intent);
    }

    private static void waitFor(String what, BooleanSupplier done) {
        for (int i = 0; i < 75 && !done.getAsBoolean(); i++) AppTestRunner.settle(200);
        assertTrue(what, done.getAsBoolean());
    }

    /** The user's swipe on a slide button: dragged past 70% and let go. */
    private static void swipe(View slideButton) {
        in.zeta.apollo.widgets.ui.widgets.SlideButton b = (in.zeta.apollo.widgets.ui.widgets.SlideButton) slideButton;
        b.setProgress(90);
        b.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static File billPhoto() throws Exception {
        File f = File.createTempFile("bill", ".jpg");
        Files.write(f.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    /** Row i of the token list as the list's adapter binds it (its click is the row's tap). */
    @SuppressWarnings("unchecked")
    private static View tokenRow(TokensActivity screen, int i) {
        android.support.v7.widget.RecyclerView list = screen.getRecyclerView();
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> adapter = list.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * The tokens link lists the super card's tokens (getTokensForCardId); disabling one and deleting another
     * change them on the server (updateTokenStatus) and the list shows its new state; a token changed in the last
     * 15 minutes offers no actions, only when it can be changed again.
     */
    @Test
    public void tokensScreenDisablesAndDeletesTokens() throws Exception {
        signIn("+919800000003");
        TokensActivity screen = open(route(RuntimeEnvironment.getApplication(), "zeta://tokens"));
        waitFor("tokens listed", () -> screen.getRecyclerView().getAdapter().getItemCount() == 2);
        tokenRow(screen, 0).performClick();
        assertEquals(View.VISIBLE, screen.getTokenActionLayout().getVisibility());
        assertEquals("ShopKart", screen.getMerchantName().getText().toString());
        assertEquals("Disable", screen.getEnableDisableBtn().getText().toString());
        screen.getEnableDisableBtn().performClick();
        waitFor("ShopKart disabled", () -> tokenRow(screen, 0).findViewById(R.id.status).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.getBottomSheetLayout().getVisibility());

        tokenRow(screen, 1).performClick();
        screen.getDeleteBtn().performClick();
        assertEquals(View.VISIBLE, screen.getDeleteActionLayout().getVisibility());
        screen.getDeletePositiveBtn().performClick();
        waitFor("FoodDash deleted", () -> screen.getRecyclerView().getAdapter().getItemCount() == 1);

        tokenRow(screen, 0).performClick();
        assertEquals(View.VISIBLE, screen.getTimerAlertLayout().getVisibility());
        assertEquals(View.GONE, screen.getTokenActionLayout().getVisibility());
    }

    /**
     * On a phone set to Hindi, a tap on a token still reads its change time (the server writes it with English
     * month and AM/PM names) and opens the sheet.
     */
    @Test
    public void tokenTapOpensTheSheetOnAHindiPhone() throws Exception {
        signIn("+919800000003");
        TokensActivity screen = open(route(RuntimeEnvironment.getApplication(), "zeta://tokens"));
        waitFor("tokens listed", () -> screen.getRecyclerView().getAdapter().getItemCount() == 2);
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("hi", "IN"));
        try {
            tokenRow(screen, 0).performClick();
        } finally {
            java.util.Locale.setDefault(before);
        }
        assertEquals(View.VISIBLE, screen.getTokenActionLayout().getVisibility());
    }

    /**
     * The upload link offers the user's reimbursable card (Meera's meal card); photo uploaded, amount entered,
     * uploadBillV2 accepts the claim; an empty amount is refused.
     */
    @Test
    public void billClaimUploadsPhotoAndAmount() throws Exception {
        signIn("+919800000003");
        Application app = RuntimeEnvironment.getApplication();
        PayAndClaimActivity choose = open(route(app, "zeta://uploadBill"));
        waitFor("her meal card offered", () -> texts(choose.findViewById(R.id.select_card_view)).contains("Meal"));
        cardView(choose.findViewById(R.id.select_card_view)).performClick();
        assertEquals("card-meal-100003", shadowOf(choose).getNextStartedActivity().getStringExtra(PayAndClaimActivity.ARG_CARD_ID));
        BillImagesAndAmountActivity amount = photoThenNext("card-meal-100003");
        amount.findViewById(R.id.proceed_to_submit_bill).performClick();
        AppTestRunner.settle(300);
        assertEquals(app.getString(R.string.submit_bill_empty_amount), ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.enter_amount_et)).setText("450");
        amount.findViewById(R.id.proceed_to_submit_bill).performClick();
        waitFor("claim accepted", () -> amount.getSupportFragmentManager().findFragmentByTag("BillUploadSuccessDialog") != null);
    }

    /**
     * The bill photo page (BillImagesConfirmationActivity) after it uploaded its photo (the SDK's locker on the SDK's
     * door: getAssetUploadEndpoint, then the S3 post), and the screen its Next starts.
     */
    private static <T extends Activity> T photoThenNext(String cardId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BillImagesConfirmationActivity photos = open(BillImagesConfirmationActivity.createIntent(app, billPhoto().getPath(), cardId, null, null, false, "CAMERA"));
        waitFor("photo uploaded", () -> ((android.view.ViewGroup) photos.findViewById(R.id.bill_image_list)).getChildCount() == 1);
        assertTrue(photos.billerService.getBillUrls().values().iterator().next().url.contains("/s3/"));
        assertEquals(View.GONE, photos.findViewById(R.id.bill_upload_error_layout).getVisibility());
        waitFor("card program of " + cardId, () -> photos.walletService.getCardWithProgram(cardId) != null);
        photos.findViewById(R.id.bill_next_click).performClick();
        return next(photos);
    }

    private static View cardView(View v) {
        if (v instanceof in.zeta.android.ui.widgets.CardBriefView) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = cardView(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * A medical bill without a transaction opens the transactions page; the transaction it leads back to
     * (uploadBill/?transactionID&amount) opens the amount screen, a MEDICAL card goes on to the medical claim,
     * which needs a dependent and then uploads the claim.
     */
    @Test
    public void medicalClaimChoosesTransactionAndDependent() throws Exception {
        signIn("+919800000002");
        ChooseMedicalTransactionWebViewActivity page = photoThenNext("card-med-100002");
        android.webkit.WebView web = webView(page.getWindow().getDecorView());
        waitFor("transactions page loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("cardProgramID=cp-med-100002"));
        String text = AppTestRunner.pageText(web);
        assertTrue(text, text.contains("Ravi Kumar Medical: INR"));
        // the page's pick of her seeded medicine purchase leads back to the app's uploadBill/?transactionID&amount
        java.util.regex.Matcher picked = java.util.regex.Pattern.compile("Medicines 450.00 \\((txn-\\d+)\\)").matcher(text);
        assertTrue(text, picked.find());
        AppTestRunner.submitForm(web, "transactionID=" + picked.group(1));
        BillImagesAndAmountActivity amount = next(page);
        assertEquals("450", ((android.widget.TextView) amount.findViewById(R.id.total_amount_value_tv)).getText().toString());
        ((EditText) amount.findViewById(R.id.enter_amount_et)).setText("250");
        amount.findViewById(R.id.proceed_to_submit_bill).performClick();
        SubmitMedicalBilActivity claim = next(amount);
        assertEquals(View.VISIBLE, claim.findViewById(R.id.change_dependent_and_remarks_layout).getVisibility());
        assertTrue(!claim.findViewById(R.id.bill_submit_for_review).isEnabled());
        android.widget.ListView dependents = claim.findViewById(R.id.dependents_list);
        dependents.performItemClick(null, 0, 0);
        assertTrue(claim.findViewById(R.id.bill_submit_for_review).isEnabled());
        claim.findViewById(R.id.bill_submit_for_review).performClick();
        waitFor("claim accepted", () -> claim.getSupportFragmentManager().findFragmentByTag("BillUploadSuccessDialog") != null);
    }

    /**
     * A phone bill on a COMMUNICATION card: the amount from the keypad, the numbers registered for the card
     * (getUserConfig), then the claim is uploaded.
     */
    @Test
    public void phoneBillClaimTakesAmountAndRegisteredNumber() throws Exception {
        signIn("+919800000002");
        SubmitCommunicationBillActivity claim = photoThenNext("card-comm-100002");
        android.widget.ListView numbers = claim.findViewById(R.id.numbers_list);
        waitFor("registered numbers", () -> numbers.getAdapter().getCount() == 2);
        ((EditText) claim.findViewById(R.id.et_amount)).setText("499");
        claim.findViewById(R.id.next_button).performClick();
        AppTestRunner.settle(100);
        assertEquals(View.VISIBLE, claim.findViewById(R.id.choose_number_layout).getVisibility());
        claim.findViewById(R.id.bill_submit_for_review).performClick();
        waitFor("claim accepted", () -> claim.getSupportFragmentManager().findFragmentByTag("BillUploadSuccessDialog") != null);
    }

    /**
     * A vending machine's QR (as the QR screen hands it on, with its amount) opens the amount screen, which
     * starts the vending screen for that machine and amount; the swipe signs the authorization with the wallet's
     * secret from the secure store (Meera, a corp user, whose store opens with the static PIN) and charges it
     * (chargeWithAuth): the cash balance drops by the amount.
     */
    @Test
    public void vendingMachineSwipeChargesTheWallet() throws Exception {
        AppComponent app = signIn("+919800000003");
        AppTestRunner.settle(1500);
        long before = app.getWalletRepository().getCashBalance();
        Activity scan = open(route(RuntimeEnvironment.getApplication(), "zeta://scanQRCode"));
        PayUsingZetaIDEnterAmountActivity.launchWithDetails(scan, "5002:7:2", "Snack Machine", null, null,
                true, false, true, null, new in.zeta.android.commons.util.money.Money("INR", 2500));
        PayUsingZetaIDEnterAmountActivity amount = next(scan);
        PayToVendingMachineActivity vending = next(amount);
        assertEquals("Snack Machine", ((TextView) vending.findViewById(R.id.title)).getText().toString());
        assertEquals("INR25.0", ((TextView) vending.findViewById(R.id.amount)).getText().toString());
        swipe(vending.findViewById(R.id.slide_btn));
        waitFor("charged", () -> cash(app) == before - 2500);
    }

    /**
     * A web page asks the Payment plugin for an auth credential; the swipe-to-pay dialog shows the
     * merchant and amount, and the user's swipe sends the signed credential back to the page; a cancel refuses it.
     */
    @Test
    public void webPagePaymentApprovedBySwipe() throws Exception {
        signIn("+919800000001");
        Intent intent = FinderApplication.getInstance().getAppComponent().getDeeplinkRouter()
                .resolveUrlIntent(RuntimeEnvironment.getApplication(), "https://pages.example/pay", true);
        ZetletWebViewActivity page = open(intent);
        android.webkit.WebView web = webView(page.getWindow().getDecorView());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://pages.example/pay");
        in.apollo.android.w.JsBridgeApi bridge = (in.apollo.android.w.JsBridgeApi) shadowOf(web).getJavascriptInterface("_zetaNative");
        String ask = "{\"paymentTo\":\"5001_s1_c1@business.service.example\",\"merchantName\":\"Corner Cafe\","
                + "\"value\":{\"currency\":\"INR\",\"amount\":5000}}";
        bridge.exec("Payment", "generateAuthCredential", ask, "c1");
        waitFor("swipe dialog", () -> page.getSupportFragmentManager().findFragmentByTag("SwipeToPayDialog") != null);
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SwipeToPayDialog");
        View view = dialog.getView();
        assertEquals("Corner Cafe", ((TextView) view.findViewById(R.id.subtitle)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.tv_amount_to_pay)).getText().toString().contains("50"));
        swipe(view.findViewById(R.id.slide_button));
        waitFor("credential sent", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\"callbackId\":\"c1\""));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"isSuccess\":true") && answer.contains("userAuth"));

        bridge.exec("Payment", "generateAuthCredential", ask, "c2");
        waitFor("swipe dialog again", () -> page.getSupportFragmentManager().findFragmentByTag("SwipeToPayDialog") != null);
        ((android.support.v4.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SwipeToPayDialog"))
                .getView().findViewById(R.id.cancel_btn).performClick();
        waitFor("refusal sent", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\"callbackId\":\"c2\""));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"isSuccess\":false"));
    }

    /**
     * A UPI QR (as the QR screen hands it on) opens the UPI payment screen for its payee; pay stays off until an
     * amount is typed, then opens the swipe sheet with the payee and amount; after the swipe (location allowed) the
     * channel payment goes out from the user's UPI id in her profile, signed with the wallet secret (the server
     * answers it pending at the bank), and her cash balance drops by the amount.
     */
    @Test
    public void upiPaymentTakesAmountAndSwipe() throws Exception {
        AppComponent app = signIn("+919800000003");
        AppTestRunner.settle(1500);
        long before = app.getWalletRepository().getCashBalance();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // no Play services here: the location is the one the app's change-location screen sets (its mock provider)
        android.location.Location here = new android.location.Location("mock");
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        in.apollo.android.ApolloApplication.getInstance().getApplicationComponent().getLocationServiceManager().startMockProvider(here);
        Activity scan = open(route(RuntimeEnvironment.getApplication(), "zeta://scanQRCode"));
        UpiPaymentActivity.launch(scan, "upi://pay?pa=snacks@acme&pn=Snack%20Machine&mc=5411", "");
        UpiPaymentActivity upi = next(scan);
        assertEquals("Snack Machine", ((TextView) upi.findViewById(R.id.tvMerchantName)).getText().toString());
        assertEquals("snacks@acme", ((TextView) upi.findViewById(R.id.tvMerchantUpi)).getText().toString());
        assertTrue(!upi.findViewById(R.id.pay_btn).isEnabled());
        ((EditText) upi.findViewById(R.id.etEnteredAMount)).setText("120");
        upi.findViewById(R.id.pay_btn).performClick();
        AppTestRunner.settle(300);
        waitFor("swipe sheet", () -> upi.getSupportFragmentManager().findFragmentById(R.id.flSwipe2PayHolder) != null
                && upi.getSupportFragmentManager().findFragmentById(R.id.flSwipe2PayHolder).getView() != null);
        View sheet = upi.getSupportFragmentManager().findFragmentById(R.id.flSwipe2PayHolder).getView();
        assertEquals("Snack Machine", ((TextView) sheet.findViewById(R.id.tv_merchant_name)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.tv_amount_to_pay)).getText().toString().contains("120"));
        swipe(sheet.findViewById(R.id.slide_button_seekbar));
        waitFor("paid", () -> cash(app) == before - 12000);
    }
}
