package in.zeta.android.util;

import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Strings;

import in.zeta.android.onboarding.model.Email;

import java.util.List;

public class EmailDeepLinkHelper {

  private static final String DEEPLINKING_AUTHORITY = "emailUs";
  private static final String ARG_EMAIL_ID = "emailID";
  private static final String ARG_SUBJECT = "subject";

  /**
   * Compares after passing both sides through Strings.a, trimming and ignoring case. Returns the first
   * match, or null for an empty list or no match.
   */
  public static Email findContactByEmail(List<Email> emailContacts, String emailFromURI) {
    for (Email contact : emailContacts) {
      if (Strings.nullToEmpty(contact.email).trim().equalsIgnoreCase(Strings.nullToEmpty(emailFromURI).trim())) {
        return contact;
      }
    }
    return null;
  }

  /**
   * Callers must pass a URI that has an authority.
   */
  public static boolean isEmailUsDeepLink(Uri uri) {
    return uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
  }

  /**
   * emailTo, subject and body are encoded before going into the mailto URI; a missing value is
   * treated as empty.
   */
  public static Intent createEmailIntent(Uri deepLinkUri) {
    String emailTo = deepLinkUri.getQueryParameter(ARG_EMAIL_ID);
    String subject = deepLinkUri.getQueryParameter(ARG_SUBJECT);
    String body = "";
    //Creating URI
    String uriString = "mailto:" + Uri.encode(Strings.nullToEmpty(emailTo), "@") + "?subject="
        + Uri.encode(Strings.nullToEmpty(subject)) + "&body=" + Uri.encode(body);

    // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
    Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
    emailSelectorIntent.setData(Uri.parse(uriString));
    return Intent.createChooser(emailSelectorIntent, "Send email");
  }
}
