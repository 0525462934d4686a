package in.zeta.android.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * A WebView that loads what the screen loads or posts once, as a browser does (Robolectric's WebView loads nothing),
 * and keeps the page's HTML for {@link AppTestRunner#pageText} and {@link AppTestRunner#submitForm}. A page that
 * can't be loaded shows the WebView's error page; an error answer shows the server's page.
 */
@Implements(android.webkit.WebView.class)
public class PostingWebView extends ShadowWebView {
    public String postedUrl;
    public byte[] postedBody;
    /** The address of the page shown and its HTML (null: no page from the web). */
    String pageUrl;
    String html;

    @Implementation
    protected void postUrl(String url, byte[] body) {
        postedUrl = url;
        postedBody = body;
        load(url, body);
    }

    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:")) return; // the page's script runs on the page shown
        postedUrl = null;
        load(url, null);
    }

    /** The page that a form's answer shows (already fetched by the browser of {@link AppTestRunner#submitForm}). */
    void show(String url, String page) {
        super.loadUrl(url);
        postedUrl = null;
        pageUrl = url;
        html = page;
    }

    private void load(String url, byte[] body) {
        pageUrl = url;
        html = null;
        if (!url.startsWith("http")) return;
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body);
            }
            java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            html = in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (in != null) in.close();
        } catch (java.io.IOException e) {
            html = "<h2>Webpage not available</h2><p>The webpage at " + url + " could not be loaded because:</p><p>net::"
                    + (e instanceof java.net.UnknownHostException ? "ERR_NAME_NOT_RESOLVED" : "ERR_FAILED") + "</p>";
        }
    }
}
