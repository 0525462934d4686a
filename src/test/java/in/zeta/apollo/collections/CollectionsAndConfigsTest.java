package in.zeta.apollo.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import in.apollo.android.ApolloApplication;
import in.apollo.android.FinderApplication;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.w.JsBridgeApi;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.model.TemplateKey;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SdkSignedIn;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.testing.StandInServer;
import in.zeta.android.templates.TemplateCachingService;
import in.zeta.android.ui.activity.ZetletWebViewActivity;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The collections engine's live diffs, the configs it feeds and the remote config, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class CollectionsAndConfigsTest {

    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) AppTestRunner.settle(250);
    }

    private static String diff(String item, String previous, String current) {
        return "{\"collectionID\":\"notes.order\",\"previousVersion\":\"" + previous + "\",\"currentVersion\":\"" + current
                + "\",\"change\":{\"isDeleted\":false,\"itemID\":\"" + item + "\",\"data\":\"{}\",\"updatedAt\":\"" + current + "\"}}";
    }

    /** Live diffs apply in version order: one whose base is ahead waits for the one before it; a stale one is dropped. */
    @Test
    public void liveDiffsApplyInVersionOrder() throws Exception {
        CollectionManager collections = SignedIn.as("+919800000001").getCollectionsService();
        List<String> got = new CopyOnWriteArrayList<>();
        collections.registerCollection("notes.order", new CollectionSyncConfig.CollectionSyncConfigBuilder().build(),
                new CollectionManager.CollectionListener() {
                    @Override public void onItemChanged(String id, JsonElement item, CollectionChange change) {
                        got.add(change.getItemID());
                    }

                    @Override public void onFragmentFetched(String id, int count) {
                    }
                });
        String v0 = "19700101000000_000000", v1 = "20261217000001_000000", v2 = "20261217000002_000000";
        assertTrue(AppTestRunner.push("100001", "CollectionItemDiff", diff("b", v1, v2)) > 0);
        AppTestRunner.settle(500);
        assertEquals(List.of(), got);
        AppTestRunner.push("100001", "CollectionItemDiff", diff("a", v0, v1));
        waitFor(() -> got.size() == 2);
        assertEquals(List.of("a", "b"), got);
        AppTestRunner.push("100001", "CollectionItemDiff", diff("a", v0, v1));
        AppTestRunner.settle(500);
        assertEquals(List.of("a", "b"), got);
    }

    /** After sign-in the app config item comes from the server, and its collection versions bring the theme. */
    @Test
    public void appConfigFromTheServerBringsItsThemeCollection() throws Exception {
        in.apollo.android.di.AppComponent sdk = SdkSignedIn.asUser100001();
        waitFor(() -> sdk.getAppConfigManager().getBillUploadProcessingText() != null);
        assertEquals("Bills are checked within a day", sdk.getAppConfigManager().getBillUploadProcessingText());
        assertEquals(9, sdk.getAppConfigManager().getSupportStartTimeInHrs(-1));
        waitFor(() -> "#1B2A49".equals(sdk.getThemeConfigManager().getPrimaryTopColor("night")));
        assertEquals("#1B2A49", sdk.getThemeConfigManager().getPrimaryTopColor("night"));
        assertEquals("#633EA5", sdk.getThemeConfigManager().getPrimaryTopColor("default"));
    }

    /**
     * The `translations` collection lands in Room, and a zapp's Localisation plugin answers from it; an id
     * with no translation fails the call.
     */
    @Test
    public void localisationPluginAnswersFromTheTranslationsCollection() throws Exception {
        SdkSignedIn.asUser100001();
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = FinderApplication.getInstance().getAppComponent().getDeeplinkRouter()
                .resolveUrlIntent(app, "https://pages.example/offer", true);
        ZetletWebViewActivity page = Robolectric.buildActivity(ZetletWebViewActivity.class, intent).setup().get();
        WebView web = ((ZetaWebViewLayout) page.findViewById(R.id.zeta_web_view_layout)).getZetaWebView();
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageFinished(web, "https://pages.example/offer");
        JsBridgeApi bridge = (JsBridgeApi) shadow.getJavascriptInterface("_zetaNative");
        bridge.exec("Localisation", "getTranslation", "{\"id\":\"pay\",\"language\":\"en-IN\"}", "t1");
        waitFor(() -> shadow.getLastEvaluatedJavascript().contains("\"t1\""));
        assertEquals("window.zetaBridge.callbacksFromNative([{\"callbackId\":\"t1\",\"isSuccess\":true,\"arg\":\"Pay\"}]);",
                shadow.getLastEvaluatedJavascript());
        bridge.exec("Localisation", "getTranslation", "{\"id\":\"farewell\",\"language\":\"en\"}", "t2");
        waitFor(() -> shadow.getLastEvaluatedJavascript().contains("\"t2\""));
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"callbackId\":\"t2\",\"isSuccess\":false"));
    }

    /** On coming to the foreground the app fetches its remote config and reads the fetched values over the defaults. */
    @Test
    public void remoteConfigIsFetchedWhenTheAppComesToTheForeground() {
        AppTestRunner.started();
        Robolectric.buildActivity(in.apollo.android.ui.activity.SplashScreenActivity.class).setup();
        in.zeta.apollo.gatekeeper.RemoteConfigManager config =
                ApolloApplication.getInstance().getApplicationComponent().getRemoteConfigManager();
        waitFor(() -> !config.getConfigString("app_bharat_qr_validator").isEmpty());
        assertTrue(config.getConfigString("app_bharat_qr_validator").startsWith("<%"));
        assertEquals("", config.getConfigString("app_workflow_function"));
        assertTrue(config.getAllConfigsAsJson().has("app_bharat_qr_validator"));
    }

    /**
     * After sign-in the currencies collection reaches the CurrencyManager the app's pay screens inject: the
     * current currency (INR) formats with its symbol in front, and a currency only the server holds arrives too.
     */
    @Test
    public void currenciesCollectionFormatsAmounts() throws Exception {
        StandInServer.putItem("currencies.currencies", "USD", "{\"currencyCode\":\"USD\",\"displayName\":\"US Dollar\","
                + "\"displaySymbol\":\"$\",\"divisionsInUnit\":100,\"displaySymbolPosition\":\"POSTFIX\"}");
        // A plain first screen: the splash's root check takes the host for rooted and clears the app's data.
        CurrencyManager currencies = Graph.provided(SignedIn.as("+919800000001", Activity.class), "currencyServiceProvider");
        assertTrue(Graph.await(() -> currencies.getCurrencyUtil("USD") != null));
        assertEquals("12.50 $", currencies.getCurrencyUtil("USD").formatWithSymbol(1250));
        assertEquals("INR", currencies.getCurrentCurrencyCode());
        assertEquals("Indian Rupee", currencies.getCurrentCurrencyValue());
        assertEquals("\u20b9 1234567.89", currencies.getCurrentCurrencyUtil().formatWithSymbol(123456789L));
    }

    /**
     * The home's template cache compiles a cached template's data again when the app data changes, and when the
     * template itself changes (its collection's copy replaced), with the new template.
     */
    @Test
    public void templateCacheFollowsAppDataAndTemplateChanges() throws Exception {
        // a plain first screen: the splash's root check clears the app's data (the templates' database) meanwhile
        in.zeta.android.di.components.AppComponent app = SignedIn.as("+919800000001", Activity.class);
        TemplateService templates = ApolloApplication.getInstance().getApplicationComponent().getTemplateService();
        TemplateCachingService cache = Graph.provided(app, "templateCachingServiceProvider");
        List<TemplateKey> updates = new CopyOnWriteArrayList<>();
        cache.getCacheUpdateObservable().subscribe(updates::add);
        String probe = "{\"presentation\":\"{}\",\"dataTemplate\":\"{\\\"v\\\":%d}\"}";
        templates.addTemplateToCollection("probe_EN_UIVIEW", JsonParser.parseString(String.format(probe, 1)), "zetlets.android_templates");
        cache.cacheTemplate(new TemplateKey("probe", null), new JsonObject());
        assertTrue(Graph.await(() -> !updates.isEmpty()));
        int compiled = updates.size();
        AppDataStore appData = Graph.provided(app, "appDataProvider");
        appData.replaceValue("probe", new JsonPrimitive(System.nanoTime()));
        assertTrue(Graph.await(() -> updates.size() > compiled));
        templates.addTemplateToCollection("probe_EN_UIVIEW", JsonParser.parseString(String.format(probe, 2)), "zetlets.android_templates");
        JsonKVStore stored = new JsonKVStore(RuntimeEnvironment.getApplication(), "templateCache");
        assertTrue(Graph.await(() -> stored.getJson("probe_EN_UIVIEW", JsonObject.class).toString().contains("\"v\":2")));
    }
}
