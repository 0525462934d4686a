package in.zeta.android.ui.activity;

import static in.zeta.android.testing.AppTestRunner.open;
import static in.zeta.android.testing.AppTestRunner.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import in.apollo.android.FinderApplication;
import in.zeta.android.R;
import in.zeta.android.testing.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Payment screens opened by their links as the app routes them (DeeplinkRouter -> DeepLinkIntentResolver). */
@RunWith(AppTestRunner.class)
public class PaymentScreensTest {

    /** Another app's zetapay://payAuth request that can't be checked is declined with DeclineDetails. */
    @Test
    public void appToAppPaymentDeclinesAnUncheckableRequest() throws Exception {
        Application app = AppTestRunner.started();
        Intent intent = route(app, "zetapay://payAuth?data=%7B%7D");
        assertEquals(AppToAppPaymentActivity.class.getName(), intent.getComponent().getClassName());
        AppToAppPaymentActivity screen = open(intent);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        JsonObject decline = JsonParser.parseString(
                shadowOf(screen).getResultIntent().getStringExtra("data")).getAsJsonObject();
        assertEquals("1.0", decline.get("version").getAsString());
        assertNotNull(decline.get("errorCode"));

        // From another app: the manifest's zetapay entry refuses while nobody is signed in.
        Intent fromApp = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("zetapay://payAuth"))
                .addCategory(Intent.CATEGORY_BROWSABLE).putExtra("data", "{}");
        android.content.pm.ResolveInfo entry = app.getPackageManager().resolveActivity(fromApp, 0);
        assertEquals(PaySplashScreenActivity.class.getName(), entry.activityInfo.name);
        PaySplashScreenActivity splash = open(fromApp.setClassName(app, entry.activityInfo.name));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
        assertEquals("8", JsonParser.parseString(shadowOf(splash).getResultIntent().getStringExtra("data"))
                .getAsJsonObject().get("errorCode").getAsString());

        // Signed in, with the server's gatekeepers: a good request reaches the swipe, one in another currency is declined.
        in.zeta.android.testing.SignedIn.as("+919800000003", Activity.class);
        in.zeta.android.testing.SignedIn.intoSdk("+919800000003");
        in.zeta.android.testing.Graph.await(() -> FinderApplication.getInstance().getAppComponent().getGatekeeperManager()
                .getGkValue("android_enable_app_to_app_payments_v3", false));
        String good = "{\"request\":{\"version\":\"1.0\",\"requestId\":\"r-1\",\"amount\":{\"currency\":\"INR\",\"value\":\"50\"}},"
                + "\"certificate\":{\"validTill\":" + (System.currentTimeMillis() + 3_600_000L) + ",\"certificateAttributes\":{\"name\":"
                + "\"Corner Cafe\",\"environment\":\"production\",\"paymentTo\":\"5001_s1_c1@business.service.example\"}}}";
        AppToAppPaymentActivity swipe = open(route(app, "zetapay://payAuth?data=" + android.net.Uri.encode(good)));
        assertTrue(!swipe.isFinishing() && swipe.findViewById(R.id.swipe2pay_layout).getVisibility() == android.view.View.VISIBLE);
        // a merchant named in fewer than three letters reaches the swipe too
        AppToAppPaymentActivity shortName = open(route(app, "zetapay://payAuth?data=" + android.net.Uri.encode(good.replace("Corner Cafe", "Bo"))));
        assertTrue(!shortName.isFinishing() && shortName.findViewById(R.id.swipe2pay_layout).getVisibility() == android.view.View.VISIBLE);
        AppToAppPaymentActivity usd = open(route(app, "zetapay://payAuth?data=" + android.net.Uri.encode(good.replace("INR", "USD"))));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(usd).getResultCode());
    }

    /** The curation screen shows the store's display name from the link. */
    @Test
    public void merchantCurationLinkOpensTheStoreForEditing() throws Exception {
        Application app = AppTestRunner.started();
        MerchantCurationActivity screen = open(route(app,
                "zeta://merchantCuration?mID=m1&tID=t1&storeLegalName=Acme%20Foods&storeDisplayName=Acme"));
        assertEquals("Acme", ((EditText) screen.findViewById(R.id.et_store_name)).getText().toString());
        assertNull(route(app, "zeta://merchantCuration?mID=m1&tID=t1"));
    }

    /** Add funds with an amount in paise prefills the whole units and goes on to the instruments. */
    @Test
    public void addFundsPrefillsTheAmountAndOpensTheInstruments() throws Exception {
        Application app = AppTestRunner.started();
        AddFundEnterAmountActivity screen = open(
                AddFundEnterAmountActivity.createIntent(app, android.net.Uri.parse("zeta://addFunds?amount=50000")));
        assertEquals("500", ((EditText) screen.findViewById(R.id.et_amount)).getText().toString());
        screen.proceedWithAmount();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddCashInstrumentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(50000L, next.getLongExtra("ARG_AMOUNT_IN_PS", 0));
    }

    /** Add funds: a typed amount with paise reaches the instruments to the paisa (19.99 is 1999 Ps, not 1998). */
    @Test
    public void addFundsKeepsThePaiseOfATypedAmount() throws Exception {
        Application app = AppTestRunner.started();
        AddFundEnterAmountActivity screen = open(
                AddFundEnterAmountActivity.createIntent(app, android.net.Uri.parse("zeta://addFunds")));
        ((EditText) screen.findViewById(R.id.et_amount)).setText("19.99");
        screen.proceedWithAmount();
        assertEquals(1999L, shadowOf(screen).getNextStartedActivity().getLongExtra("ARG_AMOUNT_IN_PS", 0));
    }

    /** payHome opens the send screen with its tabs. */
    @Test
    public void payHomeShowsTheSendTabs() throws Exception {
        Application app = AppTestRunner.started();
        SendActivityV3 screen = open(route(app, "zeta://payHome"));
        ViewPager pager = screen.findViewById(R.id.send_money_view_pager);
        assertTrue(pager.getAdapter().getCount() > 0);
    }

    /** pay?to&na opens the amount screen for the named payee; without a name nothing opens. */
    @Test
    public void payLinkOpensTheAmountScreenForThePayee() throws Exception {
        Application app = AppTestRunner.started();
        PayUsingZetaIDEnterAmountActivity screen = open(route(app, "zeta://pay?to=shop1%40acme&na=Corner%20Shop"));
        assertEquals("Corner Shop", ((TextView) screen.findViewById(R.id.merchant_name_tv)).getText().toString());
        assertNull(route(app, "zeta://pay?to=shop1"));
    }

    /** scanQRCode and zetaCode open the standalone screen with the QR scanner and the offline pay code, and its tour shows the code. */
    @Test
    public void scanAndPayCodeLinksHostTheirFragments() throws Exception {
        Application app = AppTestRunner.started();
        GenericStandaloneFragmentActivity scan = open(route(app, "zeta://scanQRCode"));
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.generic_fragment_container)
                instanceof in.zeta.android.ui.fragments.SendMoneyQrCodeFragment);
        GenericStandaloneFragmentActivity code = open(route(app, "zeta://zetaCode"));
        assertTrue(code.getSupportFragmentManager().findFragmentById(R.id.generic_fragment_container)
                instanceof SendMoneyFragmentPayPageV4);
        // The first reveal shows the code in the pay tour's first page.
        in.zeta.android.ui.dialogs.PaymentTourDialog.show(code.getSupportFragmentManager(), "123456", null);
        AppTestRunner.settle(500);
        android.support.v4.app.Fragment tour = code.getSupportFragmentManager().findFragmentByTag("PaymentTourDialog");
        assertNotNull(((android.widget.ImageView) tour.getView().findViewById(R.id.otp_tv)).getDrawable());
    }

    /** A scanned pay code's amount goes with its own payment only: a later code without one opens the amount screen empty. */
    @Test
    public void scannedAmountIsNotCarriedToTheNextCode() throws Exception {
        Application app = AppTestRunner.started();
        GenericStandaloneFragmentActivity scan = open(route(app, "zeta://scanQRCode"));
        in.zeta.android.ui.fragments.SendMoneyQrCodeFragment qr = (in.zeta.android.ui.fragments.SendMoneyQrCodeFragment)
                scan.getSupportFragmentManager().findFragmentById(R.id.generic_fragment_container);
        String code = "zeta://pay?to=5001_s1_c1%40business.service.example&na=Corner%20Cafe";
        for (String text : new String[] {code + "&cu=INR&am=4000", code}) {
            shadowOf(app).clearNextStartedActivities();
            qr.handleZxingResult(new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE));
            android.os.Parcelable money = shadowOf(app).getNextStartedActivity().getParcelableExtra(PayUsingZetaIDEnterAmountActivity.ARG_MONEY);
            assertEquals(text, text.equals(code), money == null);
        }
    }

    /** The camera refused for good, then allowed in the app's settings: back on the scanner, its camera runs again. */
    @Test
    public void scannerCameraRunsAgainOnceAllowedInSettings() throws Exception {
        Application app = AppTestRunner.started();
        in.zeta.android.testing.SignedIn.as("+919800000003", Activity.class);
        in.zeta.android.testing.SignedIn.intoSdk("+919800000003");
        in.zeta.android.testing.Graph.await(() -> FinderApplication.getInstance().getAppComponent().getGatekeeperManager()
                .getGkValue("app.enable_pay_screen_on_zetlets", false));
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.android.controller.ActivityController<GenericStandaloneFragmentActivity> scan =
                Robolectric.buildActivity(GenericStandaloneFragmentActivity.class, route(app, "zeta://scanQRCode")).setup();
        AppTestRunner.settle(500);
        Intent ask = shadowOf(app).getNextStartedActivity();
        while (!ask.getComponent().getClassName().endsWith(".PermissionsActivity")) ask = shadowOf(app).getNextStartedActivity();
        // the system's dialog, refused with "don't ask again": the app explains why it needs the camera
        Activity asking = Robolectric.buildActivity(in.zeta.apollo.permissions.scenario.ui.PermissionsActivity.class, ask).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        AppTestRunner.settle(500);
        com.journeyapps.barcodescanner.BarcodeView camera = ((com.journeyapps.barcodescanner.DecoratedBarcodeView)
                scan.get().findViewById(R.id.qr_code_scanner)).getBarcodeView();
        assertNull(camera.getCameraInstance());
        int[] opened = {0};
        camera.addStateListener(new com.journeyapps.barcodescanner.CameraPreview.StateListener() {
            public void previewSized() { }
            public void previewStarted() { opened[0]++; }
            public void previewStopped() { }
            public void cameraError(Exception e) { opened[0]++; } // the host has no camera to open
            public void cameraClosed() { }
        });
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        scan.pause().resume();
        AppTestRunner.settle(500);
        assertTrue("the scanner opens its camera", opened[0] > 0);
    }

    /** P2PTransfer opens the contact search. */
    @Test
    public void p2pTransferOpensTheContactSearch() throws Exception {
        Application app = AppTestRunner.started();
        SendMoneySearchContactsActivity screen = open(route(app, "zeta://P2PTransfer"));
        assertTrue(!screen.isFinishing());
    }

    /** The RBL transfer takes the amount in paise as rupees and refuses more than the balance. */
    @Test
    public void rblTransferRefusesMoreThanTheBalance() throws Exception {
        Application app = AppTestRunner.started();
        RBLTransferAmountActivity screen = open(route(app,
                "zeta://rblTransfer?cardID=c1&businessID=b1&cardProgramID=p1&balanceInRs=100&amountInPaise=15000"));
        assertEquals("150", ((EditText) screen.findViewById(R.id.et_amount)).getText().toString());
        screen.submitTransfer();
        TextView error = screen.findViewById(R.id.error_msg);
        assertEquals(android.view.View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString().contains("100"));
    }

    /** Card-network OTP and pay-with-wallet approvals show the merchant and the amount to swipe for. */
    @Test
    public void swipeApprovalsShowMerchantAndAmount() throws Exception {
        Application app = AppTestRunner.started();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        SwipeToPayOtpActivity otp = open(SwipeToPayOtpActivity.createAcsIntent(app, gson.fromJson(
                "{transactionId:'t1',maskedPan:'4111XXXX1111',value:{currency:'INR',amount:5000},merchantName:'Acme Cafe',"
                        + "cardNetwork:'MASTERCARD'}", in.zeta.android.acs.AcsRequestOtp.class)));
        assertEquals("Acme Cafe", ((TextView) otp.findViewById(R.id.tv_merchant_name)).getText().toString());
        assertTrue(((TextView) otp.findViewById(R.id.tv_amount_to_pay)).getText().toString().contains("50"));
        PwzSwipeToPayActivity pwz = open(PwzSwipeToPayActivity.createIntent(app, gson.fromJson(
                "{paymentRequestID:'p1',value:{currency:'INR',amount:5000},merchantName:'Acme Cafe',merchantID:'m1'}",
                in.zeta.android.pwz.PwzPayload.class)));
        assertEquals("Acme Cafe", ((TextView) pwz.findViewById(R.id.tv_merchant_name)).getText().toString());
    }

    /** The instruments screen confirms the amount to add. */
    @Test
    public void addCashInstrumentsConfirmsTheAmount() throws Exception {
        Application app = AppTestRunner.started();
        AddCashInstrumentsActivity screen = open(AddCashInstrumentsActivity.newIntent(app, 50000, false));
        assertTrue(((TextView) screen.findViewById(R.id.tv_amount_to_add)).getText().toString().contains("500"));
    }

    /** A payment request pushed to the app opens the swipe-and-pay dialog over a payment screen; a cancelled one does not. */
    @Test
    public void incomingPaymentRequestOpensSwipeAndPay() throws Exception {
        Application app = AppTestRunner.started();
        SendActivityV3 screen = open(route(app, "zeta://payHome"));
        in.zeta.android.PaymentService payments = in.zeta.android.ZetaApplication.getComponent(app).getPaymentFactory();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String request = "{paymentRequestId:'pr1',requestFrom:'Acme Cafe',payeeName:'Acme Cafe',"
                + "paymentValueList:[{currency:'INR',amount:12000}],attributes:{}}";
        payments.handlePaymentNotification(gson.fromJson("{actionType:'wallet.PaymentNotification',payload:{attributes:"
                + "{state:'CANCELED'},suggestions:[],paymentRequest:" + request + "}}", in.zeta.android.payment.PaymentNotification.class));
        AppTestRunner.settle(300);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(
                in.zeta.android.ui.dialogs.SwipeAndPayDialog.class.getSimpleName()));
        payments.handlePaymentNotification(gson.fromJson("{actionType:'wallet.PaymentNotification',payload:{attributes:{},"
                + "suggestions:[],paymentRequest:" + request + "}}", in.zeta.android.payment.PaymentNotification.class));
        AppTestRunner.settle(500);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(in.zeta.android.ui.dialogs.SwipeAndPayDialog.class.getSimpleName());
        // Close denies the request and closes the dialog.
        dialog.getView().findViewById(R.id.cancel_button).performClick();
        AppTestRunner.settle(300);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(
                in.zeta.android.ui.dialogs.SwipeAndPayDialog.class.getSimpleName()));
        // A swipe to the right sends the payment.
        payments.handlePaymentNotification(gson.fromJson("{actionType:'wallet.PaymentNotification',payload:{attributes:{},"
                + "suggestions:[],paymentRequest:" + request + "}}", in.zeta.android.payment.PaymentNotification.class));
        AppTestRunner.settle(500);
        android.view.View swipe = ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(in.zeta.android.ui.dialogs.SwipeAndPayDialog.class.getSimpleName())).getView().findViewById(R.id.swipe_to_pay_btn);
        long t = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 400, 10, 0));
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 400, 10, 0));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
    }
}
