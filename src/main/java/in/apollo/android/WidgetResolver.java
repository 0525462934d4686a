/*
 * Maps a deeplink to a fragment factory when ZappWebViewFragment2 recognises it as its own URI,
 * and returns null for any other link, so callers must handle null.
 */
package in.apollo.android;

import android.net.Uri;

import in.apollo.android.ui.webview.ZappWebViewFragment2;
import in.zeta.apollo.widgets.fragment.FragmentFactory;

public class WidgetResolver {

  public static FragmentFactory resolveWidget(Uri deepLink) {
    if (ZappWebViewFragment2.isZappUri(deepLink)) {
      return ZappWebViewFragment2.createFragmentFactory(deepLink);
    }

    return null;
  }
}
