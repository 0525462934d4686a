/*
 * Dialog asking the user to turn on location, with a close action and an action that opens the
 * system location-source settings screen. Its view is inflated through bindView and bound with
 * ButterKnife. onViewCreated then centres the dialog window and asks for no title.
 */
package in.zeta.android.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.databinding.LaunchSettingsBinding;

public class LocationNavigationDialog extends FullScreenBindingDialog<LaunchSettingsBinding> {

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.turn_on_location_dialog, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        // The window's current attributes are changed and then set again, because changing the
        // params object alone does not update the window.
        WindowManager.LayoutParams params = window.getAttributes();
        window.requestFeature(STYLE_NO_TITLE);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @OnClick
    protected void onClose() {
        getDialog().dismiss();
    }

    /**
     * The dialog is asked to close, then the settings screen is started through the fragment's own
     * startActivity.
     */
    @OnClick
    protected void launchSettings() {
            getDialog().dismiss();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
