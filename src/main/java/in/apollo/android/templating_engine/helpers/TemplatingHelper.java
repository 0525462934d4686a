/*
 * Supplies JavaScript source text; V8DedicatedThread runs the V2 underscore, key-value store and
 * console scripts during runtime setup.
 */
package in.apollo.android.templating_engine.helpers;

import android.webkit.JavascriptInterface;

public interface TemplatingHelper {

    @JavascriptInterface
    String getUnderScoreMin();

    @JavascriptInterface
    String getKvStore();

    @JavascriptInterface
    String getConsole();

    String getUnderScoreMinV2();
}
