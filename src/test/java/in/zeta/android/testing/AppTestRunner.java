package in.zeta.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import java.time.Duration;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs a test against the app as it starts on a device: the stand-in server is up (its address in the system
 * properties the app reads) before Robolectric creates the manifest's application. In the test, {@link #started()}
 * gives the device its ANDROID_ID and lets the application's background start-up run, as the moment before the
 * first screen does on a device.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static standin.StandIn server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (server == null) {
                try {
                    server = standin.StandIn.start(0, 0);
                } catch (Exception e) {
                    throw new InitializationError(e);
                }
            }
        }
    }

    /**
     * Each test creates the application again in the same sandbox; TrustKit (a library) keeps its one instance in a
     * static fields and refuses a second start, so those fields are cleared first, as a new process would have them.
     */
    @Override
    protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, org.junit.runners.model.FrameworkMethod method,
            java.lang.reflect.Method bootstrappedMethod) throws Throwable {
        String[][] statics = {{"com.datatheorem.android.trustkit.TrustKit", "trustKitInstance"},
                {"com.datatheorem.android.trustkit.pinning.TrustManagerBuilder", "baselineTrustManager"}};
        for (String[] s : statics) {
            java.lang.reflect.Field f = sandbox.getRobolectricClassLoader().loadClass(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * The sandbox keeps statics from one test to the next, and the application sets up TrustKit and the SDK's
     * singleton once per process, as on a device: each test starts a new application, so they (and the process-wide
     * application-scope store) are reset after each (and clicks enabled again, as in a new process).
     */
    @Override
    protected void afterTest(org.junit.runners.model.FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        ClassLoader sandbox = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            for (String[] c : new String[][] {{"in.apollo.android.ApolloApplication", "INSTANCE"}}) {
                java.lang.reflect.Field f = Class.forName(c[0], false, sandbox).getDeclaredField(c[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
            // the zapps' and the workflow's application-scope store lives as long as the process
            java.lang.reflect.Field store = Class.forName("in.apollo.android.zetlet.ScopedKeyValueStore", false, sandbox)
                    .getDeclaredField("PUBLIC_STORE");
            store.setAccessible(true);
            ((java.util.Map<?, ?>) store.get(null)).clear();
            // ButterKnife's click debouncer re-enables clicks from a post that dies with the test's looper
            java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener", false, sandbox)
                    .getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in server the app talks to (outside the sandbox; see {@link #push}). */
    public static standin.StandIn server() {
        return server;
    }

    /**
     * Has the stand-in send a door push {payloads:{key: json}} to the user's authenticated connections; returns
     * how many. Callable from a test: the server lives in the runner's class loader, not the sandbox's.
     */
    public static int push(String userId, String key, String json) throws ReflectiveOperationException {
        Object s = ClassLoader.getSystemClassLoader().loadClass(AppTestRunner.class.getName()).getMethod("server").invoke(null);
        ClassLoader outer = s.getClass().getClassLoader();
        Object payload = outer.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
        return (Integer) s.getClass().getMethod("push", String.class, String.class, outer.loadClass("com.google.gson.JsonElement"))
                .invoke(s, userId, key, payload);
    }

    /** The application, once its start-up work has had about a second, on a device with a screen lock. */
    public static Application started() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-0001");
        DeviceContacts.install();
        device(true);
        settle(1000);
        return app;
    }

    /**
     * The device's key store (the stand-in provider "AndroidKeyStore") and its screen lock: with one, the keyguard is
     * secure and asks the user to confirm the screen lock when the app wants it (the start answers as the user does).
     * As a phone, it has a SIM card (Meera's number, +919800000003, on "Acme Mobile") and an SMS app for smsto: links.
     */
    public static void device(boolean screenLock) {
        device.AndroidKeyStore.install();
        Application app = RuntimeEnvironment.getApplication();
        android.app.KeyguardManager keyguard = (android.app.KeyguardManager) app.getSystemService(android.content.Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(screenLock);
        shadowOf(keyguard).setIsDeviceSecure(screenLock);
        shadowOf(app.getSystemService(android.telephony.SubscriptionManager.class)).setActiveSubscriptionInfos(
                org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                        .setCarrierName("Acme Mobile").setIccId("8991000000000000001").setNumber("+919800000003").buildSubscriptionInfo());
        android.telephony.TelephonyManager phone = app.getSystemService(android.telephony.TelephonyManager.class);
        shadowOf(phone).setLine1Number("+919800000003");
        shadowOf(phone).setSimOperatorName("Acme Mobile");
        shadowOf(phone).setNetworkOperatorName("Acme Mobile");
        android.content.ComponentName sms = new android.content.ComponentName("com.example.sms", "com.example.sms.Compose");
        android.content.IntentFilter smsto = new android.content.IntentFilter(android.content.Intent.ACTION_SENDTO);
        smsto.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        smsto.addDataScheme("smsto");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sms);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sms, smsto);
    }

    /**
     * Does what a browser does with a plain page of the stand-in server (a WebView loads nothing under Robolectric):
     * takes the page the WebView last loaded or was posted to, fills its form's fields ("phone=98...&name=Asha")
     * beside the hidden ones, submits it (GET) and hands the redirect to the page's WebViewClient, as a link the page
     * leads to (returned); a page in answer is shown instead (null).
     */
    public static String submitForm(android.webkit.WebView webView, String fields) throws Exception {
        String page = pageUrl(webView);
        String html = page(webView);
        java.util.regex.Matcher action = java.util.regex.Pattern.compile("<form action=\"([^\"]*)\"").matcher(html == null ? "" : html);
        if (!action.find()) throw new IllegalStateException("no form on " + page);
        StringBuilder query = new StringBuilder(fields);
        java.util.regex.Matcher hidden = java.util.regex.Pattern.compile(
                "<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(html);
        while (hidden.find()) {
            query.append('&').append(hidden.group(1)).append('=').append(java.net.URLEncoder.encode(unescape(hidden.group(2)), "UTF-8"));
        }
        String submitted = java.net.URI.create(page).resolve(action.group(1) + "?" + query).toString();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(submitted).openConnection();
        c.setInstanceFollowRedirects(false);
        String next = c.getResponseCode() / 100 == 3 ? c.getHeaderField("Location") : null;
        if (next == null) {
            String answer;
            try (java.io.InputStream in = c.getInputStream()) {
                answer = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            Object shadow = org.robolectric.shadow.api.Shadow.extract(webView);
            if (shadow instanceof PostingWebView) {
                ((PostingWebView) shadow).show(submitted, answer);
            } else {
                pages.put(webView, new String[] {submitted, answer});
                webView.loadUrl(submitted);
            }
            return null;
        }
        c.disconnect();
        pages.remove(webView);
        if (!shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next)) webView.loadUrl(next);
        return next;
    }

    /**
     * The visible text of the page the WebView shows, or null for none: as it loaded it (a {@link PostingWebView}), or
     * fetched once.
     */
    public static String pageText(android.webkit.WebView webView) throws Exception {
        String url = pageUrl(webView);
        if (url == null || !url.startsWith("http")) return null;
        String html = page(webView);
        if (html == null) return null;
        String body = html.replaceAll("(?s)<(script|style)[^>]*>.*?</\\1>", " ");
        return unescape(body.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
    }

    private static final java.util.Map<android.webkit.WebView, String[]> pages = new java.util.WeakHashMap<>();

    private static String pageUrl(android.webkit.WebView webView) {
        Object shadow = org.robolectric.shadow.api.Shadow.extract(webView);
        return shadow instanceof PostingWebView ? ((PostingWebView) shadow).pageUrl : shadowOf(webView).getLastLoadedUrl();
    }

    /** The page's HTML: as the WebView loaded it, or else a GET of the URL it loaded, kept per page. */
    private static String page(android.webkit.WebView webView) throws Exception {
        Object shadow = org.robolectric.shadow.api.Shadow.extract(webView);
        if (shadow instanceof PostingWebView) return ((PostingWebView) shadow).html;
        String url = pageUrl(webView);
        String[] kept = pages.get(webView);
        if (kept != null && kept[0].equals(url)) return kept[1];
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        String html;
        try (java.io.InputStream in = c.getInputStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        pages.put(webView, new String[] {url, html});
        return html;
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** The first view under v (v included) that shows exactly this text, or null. */
    public static android.widget.TextView findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return (android.widget.TextView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.TextView found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The intent the app's link router (DeeplinkRouter -> DeepLinkIntentResolver) makes of a link. */
    public static android.content.Intent route(android.content.Context context, String link) {
        return in.apollo.android.FinderApplication.getInstance().getAppComponent().getDeeplinkRouter()
                .resolveIntent(context, link);
    }

    /** The screen an intent names, set up with that intent, after about half a second of its work. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Activity> T open(android.content.Intent intent) throws Exception {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = org.robolectric.Robolectric.buildActivity(c, intent).setup().get();
        settle(500);
        return activity;
    }

    /** Runs the main looper while background threads work, for about ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
