/*
 * Shows a non-cancellable prompt asking the user to set an app PIN now or later, and reports the
 * choice to a listener supplied by the host. The listener must be set through setListener before
 * the view is created; otherwise the dialog dismisses itself and returns no view. Once the view is
 * bound, its texts set and the dialog injected, the auth flow host is told the prompt was shown.
 * Each button click calls the listener and then dismisses the dialog.
 */
package in.apollo.android.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.PinComponentProvider;
import in.apollo.android.pin.BR;
import in.apollo.android.pin.R;
import in.apollo.android.ui.databinding.BackupPinBinding;
import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.apollo.auth.AuthFlowHost;

import javax.inject.Inject;

/**
 * Dialog for prompting the user to back up a PIN
 */
public class BackupPinPromptDialog extends BaseBindingDialog<BackupPinBinding> {

    @Inject
    AuthFlowHost authenticationPreferenceManager;
    @BindView(R.id.backupPinContainer)
    RelativeLayout container;
    @BindView(R.id.btn_backuppin_primaryAction)
    Button primaryAction;
    @BindView(R.id.btn_backuppin_secondaryAction)
    Button secondaryAction;
    @BindView(R.id.tv_backup_pin_description) TextView description;

    private int userState;
    private PinPromptListener listener;

    public static final String ARG_USER_STATE = "ARG_USER_STATE";

    public interface PinPromptListener {
        void onSetNowClicked();
        void onSetLaterClicked();
    }

    @Override
    protected int getBindingVariable() {
        // Tells the binding base class which generated binding variable to set on
        // BackupPinBinding.
        return BR.config;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // getArguments() must be non-null here, so the dialog has to be created with an arguments
        // bundle.
        userState = getArguments().getInt(ARG_USER_STATE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The listener is held only in a plain field and is not put in saved state, so after
        // recreation it is null and the dialog closes instead of showing buttons that would call a
        // null listener.
        if (null == listener) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = bindView(inflater,R.layout.dialog_backup_pin_prompt,container,false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because it writes to the bound buttons and text view.
        setTexts();
        ((PinComponentProvider) DependencyHolder.getDependencyComponent()).pinComponent().inject(this);
        // Injection on the line above is what makes this field non-null, so the call cannot move
        // earlier; the host is notified each time the view is created.
        authenticationPreferenceManager.onBackupPinPromptShown();
        return view;
    }

    private void setTexts() {
        primaryAction.setText(R.string.backup_pin_action_set_app_pin);
        secondaryAction.setText(R.string.backup_pin_action_cancel);
        description.setText(R.string.back_up_pin_description_existing);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(false);
        return dialog;
    }

    @OnClick
    protected void onPinSetNowClicked() {
        // The listener is called before dismissing, so the host reacts to the choice while the
        // dialog is still attached.
        listener.onSetNowClicked();
        dismissAllowingStateLoss();
    }

    @OnClick
    protected void onPinSetLaterClicked() {
        listener.onSetLaterClicked();
        dismissAllowingStateLoss();
    }

    /**
     * Must be called before the dialog's view is created; otherwise onCreateView dismisses the
     * dialog.
     */
    public void setListener(PinPromptListener listener) {
        this.listener = listener;
    }
}
