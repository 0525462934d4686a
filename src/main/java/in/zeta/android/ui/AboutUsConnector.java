/*
 * Supplies the about config and turns a URL into an intent for AboutUsFragment.
 */
package in.zeta.android.ui;

import android.content.Context;
import android.content.Intent;

import in.zeta.android.ui.about.AboutInfo;

public interface AboutUsConnector {
    Intent createIntent(Context context, String stringExtra);

    AboutInfo getAboutUsConfig();
}
