package in.zeta.android.zetabridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.webkit.WebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import in.apollo.android.FinderApplication;
import in.apollo.android.ui.webview.ZappWebViewLayout;
import in.apollo.android.w.JsBridgeApi;
import in.zeta.android.R;
import in.zeta.android.ocr.OcrCaptureActivity;
import in.zeta.android.onboarding.OnboardingStore;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.ui.activity.AppZappWebViewActivity;
import in.zeta.apollo.permissions.scenario.ui.PermissionsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The web zapp host (AppZappWebViewActivity): a zapp link opens its screen, the shophook (from the stand-in's
 * zapps.shop_hooks collection) names the plugins, and the page calls them through window._zetaNative.
 */
@RunWith(AppTestRunner.class)
public class ZappHostPluginsTest {

    private Application app;
    private AppZappWebViewActivity zapp;
    private ActivityController<AppZappWebViewActivity> zappScreen;
    private WebView web;
    private JsBridgeApi bridge;
    private int calls;

    private void openZapp() throws Exception {
        openZapp("pluginTour");
    }

    /** Signs Asha in and opens a seeded zapp from its link, as the zapp host sets its page up. */
    private void openZapp(String zappId) throws Exception {
        // A plain first screen: the splash's root check would clear the app's data on a host with su.
        SignedIn.as("+919800000001", Activity.class);
        app = AppTestRunner.started();
        Intent intent = FinderApplication.getInstance().getAppComponent().getDeeplinkRouter()
                .resolveIntent(app, "zeta://zapp?zappID=" + zappId);
        zappScreen = Robolectric.buildActivity(AppZappWebViewActivity.class, intent);
        zapp = zappScreen.setup().get();
        web = ((ZappWebViewLayout) zapp.findViewById(R.id.zapp_web_view_layout)).getZetaWebView();
        for (int i = 0; i < 50 && shadowOf(web).getJavascriptInterface("_zetaNative") == null; i++) {
            AppTestRunner.settle(200);
        }
        bridge = (JsBridgeApi) shadowOf(web).getJavascriptInterface("_zetaNative");
        assertNotNull("the zapp's bridge", bridge);
    }

    private String send(String service, String action, String args) {
        String id = "c" + (++calls);
        bridge.exec(service, action, args, id);
        return id;
    }

    /** The page's answer to call id: its arg (JsonNull when it has none), {"failed": message}, or null when none came. */
    private JsonElement answer(String id) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        if (js == null || !js.startsWith("window.zetaBridge.callbacksFromNative(")) return null;
        JsonObject a = JsonParser.parseString(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')))
                .getAsJsonArray().get(0).getAsJsonObject();
        if (!id.equals(a.get("callbackId").getAsString())) return null;
        if (!a.get("isSuccess").getAsBoolean()) {
            JsonObject failed = new JsonObject();
            failed.add("failed", a.get("arg"));
            return failed;
        }
        return a.has("arg") ? a.get("arg") : JsonNull.INSTANCE;
    }

    private JsonElement call(String service, String action, String args) {
        String id = send(service, action, args);
        Graph.await(() -> answer(id) != null); // plugins that ask the server answer from its reply
        return answer(id);
    }

    private void awaitStartedForResult() {
        AppTestRunner.settle(500);
        Graph.await(() -> shadowOf(zapp).peekNextStartedActivityForResult() != null);
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    /** The zapp link opens the zapp screen with its shophook's plugins; the page reads them. */
    @Test
    public void zappLinkOpensItsScreenWhosePageReachesTheShophooksPlugins() throws Exception {
        openZapp();
        String page = shadowOf(web).getLastLoadedUrl(); // the stand-in's page over https; the token goes through the plugin
        assertTrue(page, page.startsWith("https://") && page.endsWith("/web/zapps/pluginTour") && AppTestRunner.pageText(web).startsWith("pluginTour"));
        assertTrue(web.getSettings().getUserAgentString().endsWith(" shophook/pluginTour"));

        assertEquals(page,
                str(call("Shophook", "getShophookConfig", "{\"shophookId\":\"pluginTour\"}"), "launchUrl"));
        assertFalse(str(call("Authorization", "getAuthToken", null), "authToken").isEmpty());
        assertTrue(call("Gatekeeper", "getGatekeeperValue", "{\"gatekeeperName\":\"android_home_v4\"}").getAsBoolean());
        assertFalse(call("Gatekeeper", "getGatekeeperValue", "{\"gatekeeperName\":\"no_such_gate\"}").getAsBoolean());
        assertEquals("Invalid payload", call("Gatekeeper", "getGatekeeperValue", "{}").getAsJsonObject()
                .get("failed").getAsString().replaceAll(".*: ", ""));
        // A plugin the shophook does not name is not reachable.
        assertTrue(call("Echo", "echo", "\"x\"").getAsJsonObject().has("failed"));
        assertEquals(JsonNull.INSTANCE, call("Clipboard", "copyToClipboard", "\"HELP-7\""));
        send("WindowClose", "closeWindow", null);
        Graph.await(zapp::isFinishing);
        assertTrue(zapp.isFinishing());
    }

    /**
     * The host's rules: a zapp gets only the plugins its shophook names, the session token only when it asks for it (and then
     * through the Authorization plugin, not the URL), and an unknown zapp closes its screen.
     */
    @Test
    public void zappGetsOnlyWhatItsShophookAsksFor() throws Exception {
        openZapp("offers");
        assertEquals("https://offers.example/", shadowOf(web).getLastLoadedUrl());
        assertEquals("ping", call("Echo", "echo", "\"ping\"").getAsString());
        assertTrue(call("Authorization", "getAuthToken", null).getAsJsonObject().get("failed").getAsString().endsWith("unknown_service"));
        assertTrue(call("Wallet", "getWallet", null).getAsJsonObject().get("failed").getAsString().endsWith("unknown_service"));

        AppZappWebViewActivity unknown = Robolectric.buildActivity(AppZappWebViewActivity.class, FinderApplication.getInstance()
                .getAppComponent().getDeeplinkRouter().resolveIntent(app, "zeta://zapp?zappID=noSuchZapp")).setup().get();
        Graph.await(unknown::isFinishing);
        assertTrue(unknown.isFinishing());
    }

    /** The page reads the app's settings (theme, locale, currency) from the app config. */
    @Test
    public void appConfigPluginAnswersTheAppSettings() throws Exception {
        openZapp();
        JsonElement config = call("AppConfigCollectionItem", "getAppConfig", null);
        assertTrue(String.valueOf(config), config.isJsonObject() && !config.getAsJsonObject().has("failed"));
        assertEquals("EN-IN", str(config, "currentLocale"));
    }

    /** The page has a payload signed by the user's session key. */
    @Test
    public void signatoryPluginSignsThePayload() throws Exception {
        openZapp();
        JsonElement signed = call("Signatory", "signPayload", "{\"payload\":\"hello\"}");
        assertEquals("hello", str(signed, "payload"));
        JsonObject headers = signed.getAsJsonObject().getAsJsonObject("headers");
        assertTrue(headers.get("signatoryJID").getAsString().startsWith("100001@"));
        assertTrue(headers.get("signature").getAsString().length() > 40);
    }

    /** The user's profile, wallet, KYC and a card program, as the stand-in holds them. */
    @Test
    public void userWalletKycAndCardProgramPluginsAnswerFromTheServer() throws Exception {
        openZapp();
        JsonElement profile = call("UserService", "getUserProfile", null);
        assertEquals("+919800000001", str(profile, "mobileNumber"));
        assertEquals("Asha", profile.getAsJsonObject().getAsJsonObject("name").get("firstName").getAsString());
        JsonElement wallet = call("Wallet", "getWallet", null);
        assertEquals(700001, wallet.getAsJsonObject().get("id").getAsInt());
        assertEquals(150000, wallet.getAsJsonObject().getAsJsonArray("cardPrograms").get(0).getAsJsonObject().get("amount").getAsInt());
        assertEquals("140793", str(call("Wallet", "getIfi", null), "ifi"));
        assertEquals("AADHAAR_OTP", call("Kyc", "getKyc", null).getAsJsonObject().getAsJsonObject("ifiKycMap")
                .get("140793").getAsString());
        assertEquals("Cash", str(call("CardProgram", "getCardProgramInfo", "{\"cardProgramId\":\"cp-cash-100001\"}"), "cardName"));
    }

    /** The page opens an app link; the answer comes when the screen it opened returns. */
    @Test
    public void deeplinkResolverOpensTheLinkedScreen() throws Exception {
        openZapp();
        String id = send("DeeplinkResolver", "invokeDeeplink", "{\"path\":\"shadowCards\"}");
        awaitStartedForResult();
        ShadowActivity.IntentForResult opened = shadowOf(zapp).getNextStartedActivityForResult();
        assertEquals("in.zeta.android.ui.activity.SavedShadowCardsActivity", opened.intent.getComponent().getClassName());
        shadowOf(zapp).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        Graph.await(() -> answer(id) != null);
        assertEquals(new JsonObject(), answer(id));
        assertEquals("Failed to resolve deeplink", call("DeeplinkResolver", "invokeDeeplink", "{\"path\":\"noSuchScreen\"}")
                .getAsJsonObject().get("failed").getAsString().replaceAll(".*: ", ""));
        // A call without a path is refused as such, not sent to the app's address alone.
        assertTrue(call("DeeplinkResolver", "invokeDeeplink", "{}").getAsJsonObject().get("failed").getAsString().endsWith("Empty Path"));
        assertTrue(call("DeeplinkResolver", "invokeDeeplink", null).getAsJsonObject().get("failed").getAsString().endsWith("Empty Path"));
    }

    /** Logout asks first; on confirm the session ends and the page hears true. */
    @Test
    public void logoutPluginConfirmsThenLogsOut() throws Exception {
        openZapp();
        String id = send("Logout", "logoutUser", null);
        AppTestRunner.settle(500);
        Graph.await(() -> zapp.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog") != null);
        DialogFragment confirm = (DialogFragment) zapp.getSupportFragmentManager().findFragmentByTag("LogoutConfirmationDialog");
        assertTrue(confirm.getDialog().isShowing());
        confirm.getDialog().findViewById(R.id.log_out_btn).performClick();
        Graph.await(() -> answer(id) != null);
        assertTrue(answer(id).getAsBoolean());
    }

    /** With the SMS permission granted, the page gets the next OTP the app hears of. */
    @Test
    public void smsReaderHandsTheNextOtpToThePage() throws Exception {
        openZapp();
        shadowOf(app).grantPermissions("android.permission.RECEIVE_SMS", "android.permission.READ_SMS");
        String id = send("SMSReader", "getSms", "{\"smsType\":\"otp\"}");
        AppTestRunner.settle(500);
        OnboardingStore.verificationCodeReceivedEvent.dispatch("482913");
        Graph.await(() -> answer(id) != null);
        assertEquals("482913", answer(id).getAsString());
    }

    /** A request that names no SMS type, or has no arguments, lets the user leave the zapp screen. */
    @Test
    public void smsReaderRequestWithoutATypeLetsTheUserLeaveTheZapp() throws Exception {
        openZapp();
        shadowOf(app).grantPermissions("android.permission.RECEIVE_SMS", "android.permission.READ_SMS");
        assertTrue(call("SMSReader", "getSms", null).getAsJsonObject().get("failed").getAsString().endsWith("Unknown args"));
        send("SMSReader", "getSms", "{}");
        AppTestRunner.settle(500);
        zappScreen.pause().stop().destroy();
    }

    /** The user refuses the SMS permission: the page's request fails as denied, and the page may ask again. */
    @Test
    public void smsReaderRequestFailsAsDeniedWhenTheUserRefusesTheSmsPermission() throws Exception {
        openZapp();
        String id = send("SMSReader", "getSms", "{\"smsType\":\"otp\"}");
        AppTestRunner.settle(500);
        Activity ask = Robolectric.buildActivity(PermissionsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        for (String permission : request.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Graph.await(() -> answer(id) != null);
        JsonObject failed = answer(id).getAsJsonObject().getAsJsonObject("failed");
        assertEquals("PERMISSION_DENIED", failed.get("ERROR_CODE").getAsString());
        assertEquals("Permission denied by the user", failed.get("ERROR_MSG").getAsString());
        String again = send("SMSReader", "getSms", "{\"smsType\":\"otp\"}");
        AppTestRunner.settle(500);
        assertEquals(null, answer(again));
    }

    /** The contact picker opens the contact search; the picked contact reaches the page. */
    @Test
    public void contactPickerReturnsThePickedContact() throws Exception {
        openZapp();
        String id = send("ContactPicker", "pickContact", null);
        awaitStartedForResult();
        ShadowActivity.IntentForResult search = shadowOf(zapp).getNextStartedActivityForResult();
        assertEquals("in.zeta.android.ui.activity.SendMoneySearchContactsActivity", search.intent.getComponent().getClassName());
        shadowOf(zapp).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_ARG_CONTACT",
                "{\"contactName\":\"Ravi\",\"contactNumber\":\"+919800000002\"}"));
        Graph.await(() -> answer(id) != null);
        JsonElement contact = answer(id);
        assertEquals("Ravi", str(contact, "name"));
        assertEquals("+919800000002", contact.getAsJsonObject().getAsJsonArray("phoneNumbers").get(0).getAsString());
    }

    /** The card settings open for the page's card; closing them tells the page the data may have changed. */
    @Test
    public void superCardSettingsOpenTheCardsSettings() throws Exception {
        openZapp();
        String id = send("SuperCardSettings", "openSettings", "{\"cardID\":\"sc-100001\"}");
        awaitStartedForResult();
        ShadowActivity.IntentForResult settings = shadowOf(zapp).getNextStartedActivityForResult();
        assertEquals("in.zeta.android.ui.activity.ManageSuperCardActivityV3", settings.intent.getComponent().getClassName());
        assertTrue(String.valueOf(settings.intent.getExtras()), settings.intent.getExtras().toString().contains("sc-100001"));
        shadowOf(zapp).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Graph.await(() -> answer(id) != null);
        assertTrue(answer(id).getAsJsonObject().get("isDataUpdated").getAsBoolean());
    }

    /** OCR opens the capture screen with the page's params; the detected strings reach the page. */
    @Test
    public void ocrHandsTheDetectedTextToThePage() throws Exception {
        openZapp();
        String id = send("OCR", "getTextFromImage", "{}");
        awaitStartedForResult();
        ShadowActivity.IntentForResult capture = shadowOf(zapp).getNextStartedActivityForResult();
        assertEquals("in.zeta.android.ocr.OcrCaptureActivity", capture.intent.getComponent().getClassName());
        shadowOf(zapp).receiveResult(capture.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("detectionResults", new ArrayList<>(Arrays.asList("5123 4500 0000 1234"))));
        Graph.await(() -> answer(id) != null);
        assertEquals("5123 4500 0000 1234", answer(id).getAsJsonArray().get(0).getAsString());
    }

    /** Text params without a pattern or colour, or with an empty colour, close the capture screen; the page's request fails. */
    @Test
    public void ocrCaptureClosesOnMissingOrEmptyTextParams() throws Exception {
        openZapp();
        for (String text : Arrays.asList("{}", "{\"pattern\":\"[0-9]+\"}", "{\"pattern\":\"[0-9]+\",\"highlightColor\":\"\"}")) {
            String id = send("OCR", "getTextFromImage", "{\"text\":" + text + "}");
            awaitStartedForResult();
            ShadowActivity.IntentForResult capture = shadowOf(zapp).getNextStartedActivityForResult();
            assertTrue(text, Robolectric.buildActivity(OcrCaptureActivity.class, capture.intent).setup().get().isFinishing());
            shadowOf(zapp).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
            Graph.await(() -> answer(id) != null);
        }
    }

    /**
     * The screen recreated (a rotation) during a capture: the OCR step restored with it has no page to answer, so it
     * starts no capture and leaves, and the new page's request is served.
     */
    @Test
    public void ocrServesTheNewPageAfterTheScreenIsRecreated() throws Exception {
        openZapp();
        send("OCR", "getTextFromImage", "{}");
        awaitStartedForResult();
        shadowOf(zapp).getNextStartedActivityForResult();
        zapp = zappScreen.recreate().get();
        AppTestRunner.settle(500);
        assertEquals(null, shadowOf(zapp).getNextStartedActivityForResult());
        web = ((ZappWebViewLayout) zapp.findViewById(R.id.zapp_web_view_layout)).getZetaWebView();
        Graph.await(() -> shadowOf(web).getJavascriptInterface("_zetaNative") != null);
        bridge = (JsBridgeApi) shadowOf(web).getJavascriptInterface("_zetaNative");
        String id = send("OCR", "getTextFromImage", "{}");
        awaitStartedForResult();
        assertEquals(null, answer(id));
        assertEquals("in.zeta.android.ocr.OcrCaptureActivity",
                shadowOf(zapp).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A payment asks the user to swipe; the swipe signs the request for the page. */
    @Test
    public void paymentPluginSignsAfterTheSwipe() throws Exception {
        openZapp();
        String id = send("Payment", "generateAuthCredential", "{\"paymentTo\":\"5001_s1_c1@business.service.example\","
                + "\"merchantName\":\"Corner Cafe\",\"value\":{\"amount\":2500,\"currency\":\"INR\"}}");
        AppTestRunner.settle(1500);
        Graph.await(() -> zapp.getSupportFragmentManager().findFragmentByTag("SwipeToPayDialog") != null);
        DialogFragment swipe = (DialogFragment) zapp.getSupportFragmentManager().findFragmentByTag("SwipeToPayDialog");
        assertNotNull(answer(id) + " " + zapp.getSupportFragmentManager().getFragments(), swipe);
        android.widget.SeekBar slide = swipe.getDialog().findViewById(R.id.slide_button);
        slide.setProgress(slide.getMax());
        slide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Graph.await(() -> answer(id) != null);
        JsonElement auth = answer(id);
        assertTrue(String.valueOf(auth), auth.getAsJsonObject().has("userAuth"));
        assertTrue(new String(android.util.Base64.decode(str(auth, "userAuth"), 0)).contains("5001_s1_c1@business.service.example"));
    }

    /** Adding funds opens the add-money chooser; closed without adding, the page hears so and may ask again. */
    @Test
    public void fundsAdderOpensTheAddMoneyChooser() throws Exception {
        openZapp();
        String id = send("FundsAdder", "addFunds", "{\"value\":{\"amount\":50000,\"currency\":\"INR\"}}");
        AppTestRunner.settle(1500);
        Graph.await(() -> zapp.getSupportFragmentManager().findFragmentByTag("SelectCashInstrumentDialogV3") != null);
        in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3 chooser = (in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3)
                zapp.getSupportFragmentManager().findFragmentByTag("SelectCashInstrumentDialogV3");
        assertNotNull(String.valueOf(zapp.getSupportFragmentManager().getFragments()), chooser);
        // Closed without adding money: the page hears so, and may ask again.
        chooser.animateAndDismiss();
        Graph.await(() -> answer(id) != null);
        assertEquals("Could not add funds", answer(id).getAsJsonObject().get("failed").getAsString().replaceAll(".*: ", ""));
        assertTrue(call("FundsAdder", "addFunds", "{}").getAsJsonObject().get("failed").getAsString().endsWith("Invalid args"));
    }

    /**
     * The SuperCard plugin's bot asks for the overlay permission its floater needs; the card's details wait
     * for the secure store (the app PIN), so without one the page hears that the instrument holds no card.
     */
    @Test
    public void superCardPluginShowsTheBotAndNeedsAStoredCard() throws Exception {
        openZapp();
        assertEquals(JsonNull.INSTANCE, call("SuperCard", "showBot", null));
        Graph.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("in.apollo.android.ui.activity.PermissionShadowActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(call("SuperCard", "getCardDetails", null).getAsJsonObject().get("failed").getAsString()
                .endsWith("Current payment instrument is not a super card"));
        assertTrue(call("SuperCard", "noSuchAction", null).getAsJsonObject().get("failed").getAsString().endsWith("Unknown action"));
    }

    /** Turning the device lock off without a backup PIN prompts for one: "later" refuses, "set now" opens the PIN screen. */
    @Test
    public void backupPinPromptOffersThePinScreenOrRefuses() throws Exception {
        openZapp();
        String later = send("Security", "disableDeviceLock", null);
        AppTestRunner.settle(500);
        Graph.await(() -> zapp.getSupportFragmentManager().findFragmentByTag("BackupPinPromptDialog") != null);
        DialogFragment prompt = (DialogFragment) zapp.getSupportFragmentManager().findFragmentByTag("BackupPinPromptDialog");
        prompt.getDialog().findViewById(R.id.btn_backuppin_secondaryAction).performClick();
        Graph.await(() -> answer(later) != null);
        assertTrue(String.valueOf(answer(later)), answer(later).getAsJsonObject().get("failed").getAsString().contains("back up pin is not set up"));

        DialogFragment first = prompt;
        send("Security", "disableDeviceLock", null);
        AppTestRunner.settle(500);
        Graph.await(() -> zapp.getSupportFragmentManager().findFragmentByTag("BackupPinPromptDialog") != first
                && zapp.getSupportFragmentManager().findFragmentByTag("BackupPinPromptDialog") != null);
        prompt = (DialogFragment) zapp.getSupportFragmentManager().findFragmentByTag("BackupPinPromptDialog");
        prompt.getDialog().findViewById(R.id.btn_backuppin_primaryAction).performClick();
        awaitStartedForResult();
        assertEquals("in.apollo.android.ui.activity.PinSetActivity",
                shadowOf(zapp).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** With the permission granted, the page gets the location the user set (the device has no fix here). */
    @Test
    public void locationPluginAnswersTheUsersLocation() throws Exception {
        openZapp();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        android.location.Location fix = new android.location.Location("user");
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        FinderApplication.getInstance().getAppComponent().getLocationServiceManager()
                .setLocation(new in.apollo.android.location.NamedLocation("Office", fix));
        JsonElement location = call("Location", "getLocation", null);
        assertEquals(String.valueOf(location), 12.9716, location.getAsJsonObject().get("latitude").getAsDouble(), 1e-6);
        assertEquals(77.5946, location.getAsJsonObject().get("longitude").getAsDouble(), 1e-6);
    }
}
