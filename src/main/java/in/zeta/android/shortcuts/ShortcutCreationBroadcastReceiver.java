/*
 * Receives the broadcast sent after the launcher pins a shortcut, reads the shortcut id from the
 * intent extra, shows a success toast, and passes the id to the shortcut manager to finish the
 * pending request.
 */
package in.zeta.android.shortcuts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.UiUtils;

import javax.inject.Inject;

public class ShortcutCreationBroadcastReceiver extends BroadcastReceiver {
    public static final String ARG_SHORTCUT_ID = "ARG_SHORTCUT_ID";

    @Inject
    ZetaShortcutManager zetaShortcutManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Receivers are created per broadcast, so injection runs on every call before the manager
        // field is used.
        ZetaApplication.getComponent(context).inject(this);
        String shortcutId = intent.getStringExtra(ARG_SHORTCUT_ID);
        UiUtils.showShortToast(context, context.getString(R.string.shortcut_created_successfully));
        zetaShortcutManager.onShortcutCreated(shortcutId);
    }
}
