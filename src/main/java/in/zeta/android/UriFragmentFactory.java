/*
 * Maps a deeplink Uri to the fragment factory of the first screen whose check accepts it. The
 * checks run in a fixed order: QR scan, then web view, then pay page.
 */
package in.zeta.android;

import android.net.Uri;

import in.zeta.android.ui.activity.SendMoneyFragmentPayPageV4;
import in.zeta.android.ui.fragments.SendMoneyQrCodeFragment;
import in.zeta.android.ui.fragments.ZappWebViewFragment;
import in.zeta.apollo.widgets.fragment.FragmentFactory;

public class UriFragmentFactory {

  public static FragmentFactory createForUri(final Uri uri) {
    if (SendMoneyQrCodeFragment.isScanQrCodeDeepLink(uri)) {
      return SendMoneyQrCodeFragment.createFragmentFactory(uri);
    } else if (ZappWebViewFragment.isZappDeepLink(uri)) {
      return ZappWebViewFragment.createFragmentFactory(uri);
    } else if (SendMoneyFragmentPayPageV4.isZetaCodeDeepLink(uri)) {
      return SendMoneyFragmentPayPageV4.createDeepLinkFragmentFactory(uri);
    } else {
      // No screen matched, so callers must handle a null factory.
      return null;
    }
  }
}
