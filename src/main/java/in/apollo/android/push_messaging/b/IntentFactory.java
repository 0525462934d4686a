/*
 * Builds an Android Intent for a given context and deep-link URL string.
 */
package in.apollo.android.push_messaging.b;

import android.content.Context;
import android.content.Intent;

public interface IntentFactory {
    Intent createIntent(Context context, String deepLinkUrl);
}
