/*
 * Detects deep links with the exact authority "sendLogs" and reports a silent ACRA error, passing
 * null as the exception.
 */
package in.zeta.android.util;

import android.net.Uri;

import org.acra.ACRA;

public class SendLogsDeepLinkHelper {

  private static final String DEEPLINKING_AUTHORITY = "sendLogs";

  public static void reportSilentException() {
    ACRA.getErrorReporter().handleSilentException(null);
  }

  public static boolean isSendLogsDeepLink(Uri uri) {
    return uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
  }
}
