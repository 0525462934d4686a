package in.apollo.android.zetabridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import in.apollo.android.FinderApplication;
import in.apollo.android.w.JsBridgeAdapter;
import in.apollo.android.zapps.shophook.HttpsOnlyBridge;
import in.zeta.android.R;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.ui.activity.ZetletWebViewActivity;
import in.zeta.android.zetabridge.AdditionalPluginProvider;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The zapp hosts' plugin registry (SDK defaults, then the app's extras, which replace a default of the same name),
 * the plugins a zapp names answering through the bridge, and the bridge's rules.
 */
@RunWith(AppTestRunner.class)
public class ZappPluginRegistryTest {

    private WebView web;
    private int calls;

    /** The page's call; the answer the bridge sends back to this call (its arg, or {"failed":true}), else null. */
    private JsonElement call(JsBridgeAdapter bridge, String service, String action, String args) {
        String id = "c" + (++calls);
        bridge.exec(service, action, args, id);
        AppTestRunner.settle(150);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        if (js == null || !js.startsWith("window.zetaBridge.callbacksFromNative(")) return null;
        JsonObject answer = new JsonParser().parse(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')))
                .getAsJsonArray().get(0).getAsJsonObject();
        if (!id.equals(answer.get("callbackId").getAsString())) return null;
        return answer.get("isSuccess").getAsBoolean() ? answer.get("arg") : new JsonParser().parse("{\"failed\":true}");
    }

    @Test
    public void zappRegistryBuildsTheNamedPluginsAndTheyAnswerThePage() {
        Application app = AppTestRunner.started();
        ZetletWebViewActivity host = Robolectric.buildActivity(ZetletWebViewActivity.class,
                ZetletWebViewActivity.createIntent(app, "https://zapp.example/", false)).setup().get();
        web = ((ZetaWebViewLayout) host.findViewById(R.id.zeta_web_view_layout)).getZetaWebView();

        PluginRegistry registry = new PluginRegistry(host, AdditionalPluginProvider.getExtraPlugins());
        assertSame(in.zeta.apollo.migration.plugins.GatekeeperPlugin.class,
                registry.createPluginByName("Gatekeeper", "s1").getClass());
        assertNull(registry.createPluginByName("NoSuchPlugin", "s1"));
        List<PluginManager.Plugin> plugins = new ArrayList<>(registry.createBasicPlugins("s1"));
        for (String name : Arrays.asList("KVStore", "Analytics", "Security", "Shortcuts", "Echo")) {
            plugins.add(registry.createPluginByName(name, "s1"));
        }
        JsBridgeAdapter page = new JsBridgeAdapter(new ZetaBridge(web, new PluginManager(plugins)));

        assertEquals("test-device-0001", call(page, "UAInfo", "getUAInfo", null)
                .getAsJsonObject().getAsJsonObject("uaInfo").get("device-id").getAsString());
        assertEquals(new JsonObject(), call(page, "ScreenAttributes", "setScreenAttributes", "{\"brightness\":0.25}"));
        assertEquals(0.25, call(page, "ScreenAttributes", "getScreenAttributes", null)
                .getAsJsonObject().get("brightness").getAsDouble(), 1e-6);
        assertTrue(call(page, "Analytics", "reportEvent", "{\"eventName\":\"zapp_open\",\"eventAttributes\":{}}").getAsBoolean());
        assertEquals(true, call(page, "Security", "isDeviceLockSupported", null).getAsBoolean()); // the device has a screen lock
        assertEquals(0, call(page, "Shortcuts", "getAllShortcuts", null)
                .getAsJsonObject().getAsJsonArray("shortcutList").size());
        assertEquals("ping", call(page, "Echo", "echo", "\"ping\"").getAsString());

        // KVStore scopes: Zapp is the plugin instance's own, Application is shared, Persistence survives in the store.
        assertTrue(call(page, "KVStore", "setValue", "{\"key\":\"a\",\"value\":\"zapp\"}").getAsBoolean());
        assertTrue(call(page, "KVStore", "setValue", "{\"key\":\"b\",\"value\":\"app\",\"scope\":\"Application\"}").getAsBoolean());
        assertTrue(call(page, "KVStore", "setValue", "{\"key\":\"c\",\"value\":\"disk\",\"scope\":\"Persistence\"}").getAsBoolean());
        assertEquals("zapp", call(page, "KVStore", "getValue", "{\"key\":\"a\"}").getAsString());
        JsBridgeAdapter other = new JsBridgeAdapter(new ZetaBridge(web,
                new PluginManager(Arrays.asList(registry.createPluginByName("KVStore", "s2")))));
        assertTrue(call(other, "KVStore", "getValue", "{\"key\":\"a\"}").getAsJsonObject().has("failed"));
        assertEquals("app", call(other, "KVStore", "getValue", "{\"key\":\"b\",\"scope\":\"Application\"}").getAsString());
        assertEquals("disk", call(other, "KVStore", "getValue", "{\"key\":\"c\",\"scope\":\"Persistence\"}").getAsString());
        assertTrue(call(page, "KVStore", "removeKey", "{\"key\":\"b\",\"scope\":\"Application\"}").getAsBoolean());
        assertTrue(call(other, "KVStore", "getValue", "{\"key\":\"b\",\"scope\":\"Application\"}").getAsJsonObject().has("failed"));
        assertTrue(call(page, "KVStore", "frobnicate", "{}").getAsJsonObject().has("failed"));

        // A zapp's bridge answers only pages that match its shophook's pattern and are served over https.
        JsBridgeAdapter zapp = new JsBridgeAdapter(new HttpsOnlyBridge(web, new PluginManager(plugins),
                Pattern.compile("zapp\\.example")));
        web.loadUrl("http://zapp.example/home");
        assertNull(call(zapp, "Echo", "echo", "\"x\""));
        web.loadUrl("https://zapp.example/home");
        assertEquals("y", call(zapp, "Echo", "echo", "\"y\"").getAsString());
    }
}
