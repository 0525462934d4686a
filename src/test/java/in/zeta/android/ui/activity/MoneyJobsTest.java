package in.zeta.android.ui.activity;

import static in.zeta.android.testing.AppTestRunner.open;
import static in.zeta.android.testing.AppTestRunner.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import in.apollo.android.FinderApplication;
import in.zeta.android.R;
import in.zeta.android.ad.merchant.AdapterItem;
import in.zeta.android.contacts.model.Contact;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.PostingWebView;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.ui.dialogs.PayUsingZetaIDDialog;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Money in and out with a signed-in user against the stand-in server's state. */
@RunWith(AppTestRunner.class)
public class MoneyJobsTest {

    /** Signs the SDK's session in too, whose door fetches the gatekeepers, and waits for them. */
    private static void withGatekeepers() throws Exception {
        SignedIn.intoSdk("+919800000001");
        for (int i = 0; i < 50 && !FinderApplication.getInstance().getAppComponent().getGatekeeperManager()
                .getGkValue("android_allow_power_add_for_shadow_card_v1", false); i++) AppTestRunner.settle(200);
    }

    private static long cash(AppComponent app) throws Exception {
        app.getWalletRepository().fetchWallet().get(10, TimeUnit.SECONDS);
        return app.getWalletRepository().getCashBalance();
    }

    private static int contactRow(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AdapterItem && ((AdapterItem) item).getObject() instanceof Contact
                    && ((Contact) ((AdapterItem) item).getObject()).getContactNumber().contains("9800000002")) return i;
        }
        return -1;
    }

    /** A user's tap; the next frame comes before the next tap (ButterKnife takes one click a frame). */
    private static void tap(View v) {
        v.performClick();
        AppTestRunner.settle(100);
    }

    private static TextView findText(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * From the contact search the user picks a number, types an amount and taps next: the payment is signed,
     * pushed and initiated, the summary dialog shows and the stand-in moves the money; over the limit nothing is sent.
     */
    @Test
    public void sendsMoneyToAContact() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_CALL_LOG);
        long before = cash(app);
        SendMoneySearchContactsActivity search = open(route(context, "zeta://P2PTransfer"));
        ((EditText) search.findViewById(R.id.et_search)).setText("Ravi");
        ListView list = search.findViewById(R.id.suggestions_list);
        AppTestRunner.settle(1000);
        Graph.await(() -> contactRow(list) >= 0); // the search runs in the background
        int row = contactRow(list);
        assertTrue("typed number offered", row >= 0);
        list.performItemClick(null, row, row);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SendMoneyEnterAmountActivity.class.getName(), next.getComponent().getClassName());
        SendMoneyEnterAmountActivity amount = open(next);

        ((EditText) amount.findViewById(R.id.enter_amount)).setText("99999");
        tap(amount.findViewById(R.id.next_button));
        AppTestRunner.settle(1000);
        assertNull(amount.getSupportFragmentManager().findFragmentByTag(SendMoneyEnterAmountActivity.class.getSimpleName()));

        ((EditText) amount.findViewById(R.id.enter_amount)).setText("30");
        tap(amount.findViewById(R.id.next_button));
        Graph.await(() -> amount.getSupportFragmentManager().findFragmentByTag(SendMoneyEnterAmountActivity.class.getSimpleName()) != null);
        assertNotNull(amount.getSupportFragmentManager().findFragmentByTag(SendMoneyEnterAmountActivity.class.getSimpleName()));
        assertEquals(before - 3000, cash(app));
    }

    /**
     * The pay link's amount screen opens the push-payment dialog; a full swipe pays the merchant,
     * the wallet is refetched and the receipt opens; the receipt link fetches the payment info into
     * the receipt template, and a receipt link with a url opens the receipt page with the session token.
     */
    @Test
    public void swipePaysTheMerchantAndTheReceiptOpens() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        long before = cash(app);
        PayUsingZetaIDEnterAmountActivity pay = open(route(context,
                "zeta://pay?to=5001_s1_c1%40business.service.example&na=Corner%20Cafe"));
        ((EditText) pay.findViewById(R.id.decimal_amount_shadow)).append("50");
        tap(pay.findViewById(R.id.pay_amount_btn));
        AppTestRunner.settle(1500);
        Graph.await(() -> pay.getSupportFragmentManager().findFragmentByTag(PayUsingZetaIDDialog.class.getSimpleName()) != null);
        Fragment dialog = pay.getSupportFragmentManager().findFragmentByTag(PayUsingZetaIDDialog.class.getSimpleName());
        assertNotNull(dialog);
        SlideButton slide = dialog.getView().findViewById(R.id.slide_button);
        slide.setProgress(slide.getMax());
        slide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent receiptIntent = null;
        for (int i = 0; i < 40 && receiptIntent == null; i++) {
            AppTestRunner.settle(200);
            receiptIntent = shadowOf(context).getNextStartedActivity();
        }
        assertNotNull(receiptIntent);
        assertEquals(TemplatedPaymentReceiptActivity.class.getName(), receiptIntent.getComponent().getClassName());
        PaymentReceipt receipt = receiptIntent.getParcelableExtra(TemplatedPaymentReceiptActivity.ARG_PAYMENT_RECEIPT);
        assertEquals(before - 5000, cash(app));

        // the server's receipt template, synced once the SDK's collection syncer runs (home's cards start it)
        SignedIn.intoSdk("+919800000001");
        in.apollo.android.di.AppComponent sdk = FinderApplication.getInstance().getAppComponent();
        sdk.getCollectionsSyncer();
        Graph.await(() -> sdk.getTemplateService().findTemplate("detailedPushPaymentReceipt") != null);
        TemplatedPaymentReceiptActivity shown = open(route(context, "zeta://paymentReceipt?receiptID=" + receipt.getReceiptID()));
        Graph.await(() -> findText(shown.getWindow().getDecorView(), "Paid INR 50.00 to Corner Cafe") != null);
        assertFalse(shown.isFinishing());
        assertNotNull(findText(shown.getWindow().getDecorView(), "Paid INR 50.00 to Corner Cafe"));

        String page = System.getProperty(standin.StandIn.HTTP_BASE_PROPERTY) + "web/receipt";
        Intent web = route(context, "zeta://paymentReceipt?receiptID=" + receipt.getReceiptID() + "&url=" + android.net.Uri.encode(page));
        assertEquals(PaymentReceiptWebViewActivity.class.getName(), web.getComponent().getClassName());
        PaymentReceiptWebViewActivity webScreen = open(web);
        android.webkit.WebView view = ((in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout)
                webScreen.findViewById(R.id.zeta_web_view_layout)).getZetaWebView();
        Graph.await(() -> shadowOf(view).getLastLoadedUrl() != null); // after the session token
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?"));
        try (java.io.InputStream in = new java.net.URL(loaded).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("to Corner Cafe"));
        }
    }

    /**
     * What the user does on the stand-in bank's page: reads the OTP it shows (or types a wrong one until the bank gives
     * up), confirms it, and the page's redirect goes to the WebView's client.
     */
    private static void payOnTheBankPage(android.webkit.WebView view, boolean rightOtp) throws Exception {
        String page = AppTestRunner.pageText(view);
        java.util.regex.Matcher otp = java.util.regex.Pattern.compile("it is (\\d+)").matcher(page);
        assertTrue(page, otp.find());
        String next = null;
        for (int i = 0; i < 3 && next == null; i++) next = AppTestRunner.submitForm(view, "otp=" + (rightOtp ? otp.group(1) : "000000"));
        assertNotNull(next);
    }

    /** The page the add-cash screen posted, as its WebView keeps it. */
    private static PostingWebView posted(AddCashWebViewActivity web) {
        return org.robolectric.shadow.api.Shadow.extract(((in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout)
                web.findViewById(R.id.web_view_layout_payment_using_shadow_card)).getZetaWebView());
    }

    private static <T> T find(android.support.v4.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.getHost() == null ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * More than the balance on the send screen offers to add money; yes opens the add-money chooser,
     * whose net banking, UPI and IMPS rows open their screens; the IMPS screen shows the account number (the user's
     * phone) and the IFSC; the UPI screen takes a VPA and an amount in range and starts the add-cash web view for it,
     * and refuses one out of range.
     */
    @Test
    public void addMoneyChooserOpensEachWay() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        withGatekeepers();
        cash(app);
        SendMoneySearchContactsActivity search = open(route(context, "zeta://P2PTransfer"));
        SendMoneyEnterAmountActivity.startWithContact(search, new Contact(7L, "Ravi Kumar", "+919800000002"));
        SendMoneyEnterAmountActivity send = open(shadowOf(search).getNextStartedActivity());
        ((EditText) send.findViewById(R.id.enter_amount)).setText("2000");
        tap(send.findViewById(R.id.next_button));
        Graph.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(offer.findViewById(R.id.btn_positive));
        AppTestRunner.settle(1000);
        Graph.await(() -> find(send.getSupportFragmentManager(), in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragment.class) != null);
        in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragment chooser = find(send.getSupportFragmentManager(),
                in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragment.class);
        assertNotNull(chooser);
        View rows = chooser.getView();
        for (int row : new int[] {R.id.net_banking_hook_layout, R.id.imps_hook_layout, R.id.upi_layout}) {
            assertEquals(View.VISIBLE, rows.findViewById(row).getVisibility());
        }
        tap(rows.findViewById(R.id.net_banking_hook_layout));
        assertEquals(NetBankingSelectBankActivityV3.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
        tap(rows.findViewById(R.id.imps_hook_layout));
        Intent imps = shadowOf(context).getNextStartedActivity();
        assertEquals(ImpsAccountInfoActivity.class.getName(), imps.getComponent().getClassName());
        tap(rows.findViewById(R.id.upi_layout));
        Intent upi = shadowOf(send).getNextStartedActivity();
        assertEquals(UpiSelectIDAndAddMoneyActivity.class.getName(), upi.getComponent().getClassName());

        ImpsAccountInfoActivity info = open(imps);
        assertEquals("RATN0123456", ((TextView) info.findViewById(R.id.imps_ifsc_code)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.imps_account_number)).getText().toString().contains("9800000001"));

        UpiSelectIDAndAddMoneyActivity vpa = open(upi);
        ((EditText) vpa.findViewById(R.id.upi_id)).setText("asha@acme");
        tap(vpa.findViewById(R.id.enter_id_btn));
        while (shadowOf(context).getNextStartedActivity() != null) {
            // what the screens started before (permission prompts) is not this step's
        }
        ((EditText) vpa.findViewById(R.id.money_to_be_added)).setText("200000");
        tap(vpa.findViewById(R.id.enter_money_btn));
        assertEquals(View.VISIBLE, vpa.findViewById(R.id.wrong_money_entered).getVisibility());
        assertNull(shadowOf(vpa).getNextStartedActivity());
        ((EditText) vpa.findViewById(R.id.money_to_be_added)).setText("200");
        tap(vpa.findViewById(R.id.enter_money_btn));
        Intent web = shadowOf(vpa).getNextStartedActivity();
        assertEquals(AddCashWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(20000L, web.getLongExtra("ARG_AMOUNT_IN_PAISA", 0));
        assertEquals("asha@acme", web.getStringExtra("ARG_UPI_ID"));
    }

    /** On the UPI screen a decimal point typed first (as for "0.50") shows the amount warning. */
    @Test
    public void upiAmountTakesADecimalPointFirst() throws Exception {
        Application context = AppTestRunner.started();
        UpiSelectIDAndAddMoneyActivity vpa = open(UpiSelectIDAndAddMoneyActivity.createIntent(context, false));
        ((EditText) vpa.findViewById(R.id.money_to_be_added)).setText(".");
        assertEquals(View.VISIBLE, vpa.findViewById(R.id.wrong_money_entered).getVisibility());
    }

    /**
     * Net banking lists the banks of the bank_details collection; the chosen bank's amount screen
     * refuses an amount under the minimum or above the maximum and starts the add-cash web view for a good one; that
     * screen posts the signed request to the card gateway, and the bank page's success redirect ends it with the
     * receipt while the stand-in credits the wallet.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = PostingWebView.class)
    public void netBankingAddsMoneyThroughTheGateway() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        long before = cash(app);
        NetBankingSelectBankActivityV3 banks = open(NetBankingSelectBankActivityV3.createIntent(context, false, null));
        ListView list = banks.findViewById(R.id.all_banks_list);
        Graph.await(() -> list.getAdapter().getCount() != 0);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount() && row < 0; i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof in.zeta.android.ui.adapters.ObjectWrapper
                    && ((in.zeta.android.ui.adapters.ObjectWrapper) item).getObject() instanceof in.zeta.android.ad.merchant.BankPayee) row = i;
        }
        assertTrue("a bank listed", row >= 0);
        list.performItemClick(null, row, row);
        Intent amountIntent = shadowOf(banks).getNextStartedActivity();
        assertEquals(AddMoneyEnterAmountActivityV3.class.getName(), amountIntent.getComponent().getClassName());
        AddMoneyEnterAmountActivityV3 amount = open(amountIntent);
        ((EditText) amount.findViewById(R.id.et_amount)).setText("0");
        tap(amount.findViewById(R.id.next_button));
        assertNull(shadowOf(amount).getNextStartedActivity());
        // the IFI's maximum is 10000: fifty paise more is refused as well
        ((EditText) amount.findViewById(R.id.et_amount)).setText("10000.50");
        tap(amount.findViewById(R.id.next_button));
        assertNull(shadowOf(amount).getNextStartedActivity());
        ((EditText) amount.findViewById(R.id.et_amount)).setText("100");
        tap(amount.findViewById(R.id.next_button));
        Intent webIntent = shadowOf(amount).getNextStartedActivity();
        assertEquals(AddCashWebViewActivity.class.getName(), webIntent.getComponent().getClassName());

        AddCashWebViewActivity web = open(webIntent);
        Graph.await(() -> posted(web).postedUrl != null);
        assertNotNull(posted(web).postedUrl);
        android.webkit.WebView view = ((in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout)
                web.findViewById(R.id.web_view_layout_payment_using_shadow_card)).getZetaWebView();
        payOnTheBankPage(view, true);
        Graph.await(() -> web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertNotNull(shadowOf(web).getResultIntent().getStringExtra("ARG_RECEIPT_ID"));
        assertEquals(before + 10000, cash(app));
    }

    /**
     * receiveFunds opens the ways to be paid (mobile phone, and bank account where the IFI takes IMPS in); with
     * the device's location the user's tap on generate gets a store ID (assignShopID) shown to share.
     */
    @Test
    public void receiveFundsGivesAStoreIdForTheLocation() throws Exception {
        SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        FinderApplication.getInstance().getAppComponent().getLocationServiceManager().startMockProvider(here);
        AcceptMoneyActivity screen = open(route(context, "zeta://receiveFunds"));
        assertEquals(2, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
        Fragment phone = find(screen.getSupportFragmentManager(), in.zeta.android.ui.fragments.AcceptMoneyFromMobilePhoneFragment.class);
        tap(phone.getView().findViewById(R.id.generate_store_id_btn));
        TextView storeId = phone.getView().findViewById(R.id.store_id);
        Graph.await(() -> storeId.getText().length() != 0);
        assertTrue(storeId.getText().length() > 0);
    }

    /**
     * openZsaAccount opens the account web app with the session token and the user's mobile; the page's
     * addSelfie and addCardPic links open the camera picker and the photo taken goes back to the page
     * (window.app.dashboard.addSelfie / addCardPic); its addFunds link opens the top-up of the account.
     */
    @Test
    public void zsaWebAppGetsTheSessionAndThePhotos() throws Exception {
        SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        OpenZSAWebViewActivity screen = open(route(context, "zeta://openZsaAccount"));
        android.webkit.WebView view = screen.findViewById(R.id.zapp_web_view);
        Graph.await(() -> shadowOf(view).getLastLoadedUrl() != null);
        String page = shadowOf(view).getLastLoadedUrl();
        assertTrue(page, page.startsWith(System.getProperty("zeta.http.base") + "index.html?") && page.contains("sessionToken=")
                && page.contains("mobileNumber="));
        String text = AppTestRunner.pageText(view);
        assertTrue(text, text.contains("Asha Rao Cash: INR"));
        AppTestRunner.submitForm(view, "to=addFunds"); // the page's way back to the app
        Intent topUp = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddCashInstrumentsActivity.class.getName(), topUp.getComponent().getClassName());

        String zsa = "zeta://zsa/"; // the app's own endpoint
        java.io.File photo = java.io.File.createTempFile("selfie", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        String[][] steps = {{"addSelfie", "addSelfie"}, {"addCardPic", "addCardPic"}};
        for (String[] step : steps) {
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, zsa + step[0]));
            Intent picker = shadowOf(screen).getNextStartedActivity();
            assertEquals(in.apollo.android.ui.activity.FilePickerActivity.class.getName(), picker.getComponent().getClassName());
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected_file_path", photo.getPath()));
            assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:window.app.dashboard." + step[1] + "(\"AQID"));
        }
    }

    /**
     * The ZSA top-up's new card: the add-card dialog it opens saves the card into the amount screen with the ₹1 the
     * top-up holds, and that screen starts the card payment for it.
     */
    @Test
    public void zsaTopUpSavesANewCardWithItsAmount() throws Exception {
        SignedIn.as("+919800000001", Activity.class);
        Activity zsaPage = Robolectric.buildActivity(Activity.class).setup().get();
        AddCashInstrumentsActivity.launch(zsaPage, 100L, true); // as the ZSA page's addFunds link does
        AddCashInstrumentsActivity topUp = open(shadowOf(zsaPage).getNextStartedActivity());
        View addCard = topUp.findViewById(R.id.add_shadow_card_hook_layout);
        assertNotNull(AppTestRunner.findText(addCard, "Add a debit or credit card")); // the option the user taps
        tap(addCard);
        View dialog = ((android.support.v4.app.DialogFragment) topUp.getSupportFragmentManager()
                .findFragmentByTag(in.zeta.android.ui.dialogs.AddCreditCardDialog.class.getSimpleName())).getView();
        ((EditText) dialog.findViewById(R.id.card_number_et)).setText("4111111111111111");
        ((EditText) dialog.findViewById(R.id.expiry_et)).setText("12/30");
        ((EditText) dialog.findViewById(R.id.cvv_et)).setText("123");
        tap(dialog.findViewById(R.id.save_credit_card_btn));
        Intent amountIntent = shadowOf(topUp).getNextStartedActivity();
        assertEquals("1", amountIntent.getStringExtra("ARG_AMOUNT_TO_ADD"));
        AddMoneyEnterAmountActivityV3 amount = open(amountIntent);
        tap(amount.findViewById(R.id.next_button));
        Intent web = shadowOf(amount).getNextStartedActivity();
        assertEquals(AddCashWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(100L, web.getLongExtra("ARG_AMOUNT_IN_PAISA", 0));
    }

    /**
     * A new card's top-up of an amount with paise: the card's web payment posts that amount to the bank page as a form,
     * and the stand-in credits the wallet with it, paise and all.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = PostingWebView.class)
    public void cardTopUpChargesTheAmountWithItsPaise() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        long before = cash(app);
        AddMoneyEnterAmountActivityV3 amount = open(AddMoneyEnterAmountActivityV3.createCardPanIntent(context, false,
                "4111111111111111", "123", "12/30", "123.45"));
        tap(amount.findViewById(R.id.next_button));
        AddCashWebViewActivity web = open(shadowOf(amount).getNextStartedActivity());
        Graph.await(() -> posted(web).postedUrl != null);
        assertEquals("123.45", android.net.Uri.parse("?" + new String(posted(web).postedBody, "UTF-8")).getQueryParameter("amount"));
        assertNull(android.net.Uri.parse(posted(web).postedUrl).getQuery()); // the card's details go in the body, not the address
        payOnTheBankPage(((in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout)
                web.findViewById(R.id.web_view_layout_payment_using_shadow_card)).getZetaWebView(), true);
        assertEquals(before + 12345, cash(app));
    }

    /**
     * The phone-bill connection page's host gives the page its two plugins: Signatory signs a payload with the
     * user's key and session, WindowClose closes the screen.
     */
    @Test
    public void connectionPageSignsAndClosesThroughItsBridge() throws Exception {
        SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        AddNewCommunicationConnectionWebViewActivity screen = open(route(context,
                "zeta://configureCommunicationConnection?cardID=card-meal-100001&walletID=700001"));
        android.webkit.WebView view = ((in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout)
                screen.findViewById(R.id.zeta_web_view_layout)).getZetaWebView();
        Graph.await(() -> shadowOf(view).getLastLoadedUrl() != null);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("authToken="));
        String text = AppTestRunner.pageText(view);
        assertTrue(text, text.contains("Phone number Operator Save"));
        in.apollo.android.w.JsBridgeApi bridge = (in.apollo.android.w.JsBridgeApi) shadowOf(view).getJavascriptInterface("_zetaNative");
        bridge.exec("Signatory", "signPayload", "{\"cardID\":\"card-meal-100001\"}", "s1");
        String answer = null;
        for (int i = 0; i < 50 && (answer == null || !answer.contains("s1")); i++) {
            AppTestRunner.settle(200);
            answer = shadowOf(view).getLastEvaluatedJavascript();
        }
        assertTrue(answer, answer.contains("\"callbackId\":\"s1\",\"isSuccess\":true") && answer.contains("signature"));
        bridge.exec("WindowClose", "closeWindow", null, "s2");
        AppTestRunner.settle(300);
        assertTrue(screen.isFinishing());
    }

    /**
     * On a bank page that the poweradd collections know, the add-cash web view runs the bank's init script when
     * the page has loaded, and the page's PowerAdd interface drives the native sheet: enterOtp shows the wait for the
     * OTP, enterPin hides the sheet.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = PostingWebView.class)
    public void bankPageDrivesThePowerAddSheet() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        withGatekeepers();
        in.zeta.android.poweradd.AcsDetailsManager acs = app.getAccountService();
        acs.perform(); // as at the app's start, now that the server has the bank's scripts
        Graph.await(() -> acs.matchPage("https://sc.gw.gateway.example/sc/v1/pay") != null);
        AddCashWebViewActivity web = open(AddCashWebViewActivity.createIntent(context, null, false, 10000L, 32, false, "NB_ACME", 1));
        android.webkit.WebView view = ((in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout)
                web.findViewById(R.id.web_view_layout_payment_using_shadow_card)).getZetaWebView();
        Graph.await(() -> posted(web).postedUrl != null);
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, posted(web).postedUrl, null);
        AppTestRunner.settle(1000);
        client.onPageStarted(view, posted(web).postedUrl, null);
        client.onPageFinished(view, posted(web).postedUrl);
        Graph.await(() -> "standinBank.init()".equals(shadowOf(view).getLastEvaluatedJavascript()));
        assertEquals("standinBank.init()", shadowOf(view).getLastEvaluatedJavascript());
        Object powerAdd = shadowOf(view).getJavascriptInterface("PowerAdd");
        java.lang.reflect.Method enterOtp = powerAdd.getClass().getMethod("enterOtp", String.class);
        enterOtp.setAccessible(true); // the page calls it through the WebView
        enterOtp.invoke(powerAdd, "{}");
        Graph.await(() -> web.findViewById(R.id.power_add_frame) != null && ((ViewGroup) web.findViewById(R.id.power_add_frame)).getChildCount() > 0);
        assertNotNull(web.findViewById(R.id.power_add_frame));
        assertTrue(((ViewGroup) web.findViewById(R.id.power_add_frame)).getChildCount() > 0);
        java.lang.reflect.Method enterPin = powerAdd.getClass().getMethod("enterPin");
        enterPin.setAccessible(true);
        enterPin.invoke(powerAdd);
        Graph.await(() -> web.findViewById(R.id.power_add_container).getVisibility() == View.GONE);
        assertEquals(View.GONE, web.findViewById(R.id.power_add_container).getVisibility());
    }

    /** A receipt link for a payment the server does not know says so and closes. */
    @Test
    public void unknownReceiptCloses() throws Exception {
        SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        TemplatedPaymentReceiptActivity shown = open(route(context, "zeta://paymentReceipt?receiptID=rcpt-nobody"));
        Graph.await(() -> shown.isFinishing());
        assertTrue(shown.isFinishing());
    }

    /** Wrong OTPs on the bank page fail the payment: the add-cash screen shows the failure and no money moves. */
    @Test
    @org.robolectric.annotation.Config(shadows = PostingWebView.class)
    public void bankPageFailureAddsNothing() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        long before = cash(app);
        AddCashWebViewActivity web = open(AddCashWebViewActivity.createIntent(context, null, false, 10000L, 32, false, "NB_ACME", 1));
        Graph.await(() -> posted(web).postedUrl != null);
        payOnTheBankPage(((in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout)
                web.findViewById(R.id.web_view_layout_payment_using_shadow_card)).getZetaWebView(), false);
        Graph.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "100") != null);
        android.app.Dialog failed = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(failed != null && failed.isShowing());
        assertNotNull(findText(failed.getWindow().getDecorView(), "100"));
        assertTrue(shadowOf(web).getResultCode() != Activity.RESULT_OK);
        assertEquals(before, cash(app));
    }

    /** A swipe for more than the wallet holds is refused by the server: the dialog says so and no receipt opens. */
    @Test
    public void swipeOverTheBalanceIsRefused() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        long before = cash(app);
        PayUsingZetaIDEnterAmountActivity pay = open(route(context,
                "zeta://pay?to=5001_s1_c1%40business.service.example&na=Corner%20Cafe"));
        ((EditText) pay.findViewById(R.id.decimal_amount_shadow)).append("5000");
        tap(pay.findViewById(R.id.pay_amount_btn));
        AppTestRunner.settle(1500);
        Graph.await(() -> pay.getSupportFragmentManager().findFragmentByTag(PayUsingZetaIDDialog.class.getSimpleName()) != null);
        SlideButton slide = pay.getSupportFragmentManager().findFragmentByTag(PayUsingZetaIDDialog.class.getSimpleName())
                .getView().findViewById(R.id.slide_button);
        slide.setProgress(slide.getMax());
        slide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        TextView refused = null;
        for (int i = 0; i < 40 && refused == null; i++) {
            AppTestRunner.settle(200);
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            refused = latest == null ? null : findText(latest.getWindow().getDecorView(), "Insufficient balance");
        }
        assertNotNull(refused);
        for (Intent next = shadowOf(context).getNextStartedActivity(); next != null; next = shadowOf(context).getNextStartedActivity()) {
            assertFalse(TemplatedPaymentReceiptActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        assertEquals(before, cash(app));
    }

    /**
     * A scanned Bharat QR, as the QR screen hands it on, is read by the remote template; an amount the template
     * refuses is told and nothing is paid; with a good amount, pay looks up the counter and the partner card,
     * the swipe screen confirms and doBharatQRPayment moves the money on the server; the receipt opens. Meera: a
     * corp user's PIN store opens with the static PIN, so her super cards are kept for the card checks.
     */
    @Test
    public void paysABharatQr() throws Exception {
        AppComponent app = SignedIn.as("+919800000003", Activity.class);
        Application context = AppTestRunner.started();
        app.getUiEventBus().fetchInstruments().get(10, TimeUnit.SECONDS);
        assertTrue(Graph.await(() -> app.getUiEventBus().getCurrentSuperCard() != null));
        long before = cash(app);
        PayWithBharatQrActivity qr = open(PayWithBharatQrActivity.IntentFactory.buildIntent(context,
                "0002010102115204581253033565802IN5911Corner Cafe6009Bengaluru"));
        ViewGroup fields = qr.findViewById(R.id.dynamic_fields_container);
        assertTrue(Graph.await(() -> fields.getChildCount() == 1));
        EditText amount = fields.findViewById(R.id.et_field);
        amount.setText("0");
        tap(qr.findViewById(R.id.pay_btn));
        assertTrue(Graph.await(() -> "Enter an amount".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(qr).getNextStartedActivity());

        amount.setText("120");
        tap(qr.findViewById(R.id.pay_btn));
        assertTrue(Graph.await(() -> shadowOf(qr).peekNextStartedActivity() != null));
        Intent swipe = shadowOf(qr).getNextStartedActivity();
        assertEquals(SwipeToPayActivity.class.getName(), swipe.getComponent().getClassName());
        SwipeToPayActivity confirm = open(swipe);
        SlideButton slide = confirm.findViewById(R.id.slide_button_seekbar);
        slide.setProgress(slide.getMax());
        slide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(confirm.isFinishing());
        shadowOf(qr).receiveResult(swipe, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        // the receipt's push follows the payment on the server
        assertTrue(Graph.await(() -> shadowOf(qr).peekNextStartedActivity() != null));
        assertEquals(TemplatedPaymentReceiptActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before - 12000, cash(app));

        // her meal Super Card pays too: its partner CRN names the card, which the screen finds among the products
        app.getUiEventBus().fetchInstruments().get(10, TimeUnit.SECONDS); // the payment's refresh restores the selection
        app.getUiEventBus().setCurrentInstrument("sc-meal-100003");
        assertTrue(Graph.await(() -> "sc-meal-100003".equals(app.getUiEventBus().getCurrentPaymentInstrument().getId())));
        PayWithBharatQrActivity meal = open(PayWithBharatQrActivity.IntentFactory.buildIntent(context,
                "0002010102115204581253033565802IN5911Corner Cafe6009Bengaluru"));
        ViewGroup mealFields = meal.findViewById(R.id.dynamic_fields_container);
        assertTrue(Graph.await(() -> mealFields.getChildCount() == 1));
        ((EditText) mealFields.findViewById(R.id.et_field)).setText("50");
        tap(meal.findViewById(R.id.pay_btn));
        assertTrue(Graph.await(() -> shadowOf(meal).peekNextStartedActivity() != null));
        assertNotNull(findText(open(shadowOf(meal).getNextStartedActivity()).getWindow().getDecorView(), "XXXX XXXX 3456"));
    }
}
