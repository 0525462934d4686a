/*
 * Builds a chooser for a feedback email from a deep-link URI and checks whether a URI is that mail
 * deep link by its authority.
 */
package in.apollo.android.util;

import android.content.Intent;
import android.net.Uri;

public class MailIntents {
    private static final String TEXT_SUBJECT = "Feedback";
    private static final String QUERY_MAIL_TO = "mailto";
    private static final String DEEPLINKING_AUTHORITY = "sendMail";

    public static Intent createFeedbackIntent(Uri uri) {

        // Without a "mailto" query parameter the recipient array holds a single null.
        String mailTo = uri.getQueryParameter(QUERY_MAIL_TO);

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
        intent.putExtra(Intent.EXTRA_SUBJECT, TEXT_SUBJECT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The chooser wraps the send intent, and the user picks the mail app.
        return Intent.createChooser(intent, "Send using");
    }

    public static boolean isMailDeepLink(Uri uri) {
        // The URI must have an authority; the match is exact and case-sensitive.
        return uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
    }
}
