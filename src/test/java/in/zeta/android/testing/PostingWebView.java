package in.zeta.android.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** A WebView that keeps what the screen posts (Robolectric's WebView loads nothing), for the browser of {@link AppTestRunner#submitForm}. */
@Implements(android.webkit.WebView.class)
public class PostingWebView extends ShadowWebView {
    public String postedUrl;
    public byte[] postedBody;

    @Implementation
    protected void postUrl(String url, byte[] body) {
        postedUrl = url;
        postedBody = body;
    }

    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        postedUrl = null;
    }
}
