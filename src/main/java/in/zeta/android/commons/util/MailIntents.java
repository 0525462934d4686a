/*
 * Builds a mailto URI with an encoded subject and body and wraps it in an ACTION_SENDTO intent so
 * that a mail app can open it.
 */
package in.zeta.android.commons.util;

import android.content.Intent;
import android.net.Uri;

public class MailIntents {
  public static Intent buildMailIntent(String email, String subject, String body) {
    Uri mail = buildMailUri(email, subject, body);
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(mail);
    return intent;
  }

  public static Uri buildMailUri(String email, String subject, String body) {
    // Only subject and body pass through Uri.encode, so a subject of "Hi there" becomes
    // subject=Hi%20there.
    return Uri.parse("mailto:" + email + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
  }
}
