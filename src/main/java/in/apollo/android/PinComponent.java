/*
 * Dagger subcomponent that injects dependencies into the PIN check and PIN set activities, the PIN
 * dialogs, the PIN circles view and the device-lock authentication activity. Each of these calls
 * inject on itself.
 */
package in.apollo.android;

import dagger.Subcomponent;

import in.apollo.android.ui.activity.BackupPinPromptDialog;
import in.apollo.android.ui.activity.DummyAuthenticationActivityForDeviceLock;
import in.apollo.android.ui.activity.PinCheckActivity;
import in.apollo.android.ui.activity.PinCheckDialogActivity;
import in.apollo.android.ui.activity.PinSetActivity;
import in.apollo.android.ui.widgets.PinCirclesView;

@Subcomponent
public interface PinComponent {

    void inject(PinCheckActivity activity);

    void inject(PinSetActivity activity);

    void inject(PinCheckDialogActivity activity);

    void inject(PinCirclesView view);

    void inject(BackupPinPromptDialog backupPinPromptDialog);

    void inject(DummyAuthenticationActivityForDeviceLock activity);
}
