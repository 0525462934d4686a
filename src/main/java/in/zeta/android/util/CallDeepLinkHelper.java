/*
 * Recognizes deep links whose authority is exactly "call" and turns them into a dialer intent,
 * falling back to a built-in default number when none is given.
 */
package in.zeta.android.util;

import android.content.Intent;
import android.net.Uri;

public class CallDeepLinkHelper {
  private static final String DEEPLINKING_AUTHORITY = "call";
  private static final String ARG_PHONE_NUMBER = "number";
  private static final String ZETA_PHONE_NUMBER_PREFIX = "tel:";
  private static final String ZETA_DEFAULT_PHONE_NUMBER = "+910000000000";

  public static boolean isCallDeepLink(Uri uri) {
    return uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
  }

  public static Intent createCallIntent(Uri uri) {
    String number = uri.getQueryParameter(ARG_PHONE_NUMBER);
    if (number == null) {
      timber.log.Timber.w("Missing phone number information: %s", "Calling the default number");
      number = ZETA_DEFAULT_PHONE_NUMBER;
    }
    // ACTION_DIAL opens the dialer with the number filled in instead of placing the call.
    return new Intent(Intent.ACTION_DIAL, Uri.parse(ZETA_PHONE_NUMBER_PREFIX + number));
  }
}
