/*
 * Tells the user that a card activation failed and offers two ways out. The later button dismisses
 * the dialog and notifies an optional listener. The login-again button asks the user to confirm a
 * logout, then logs out through the injected auth manager. The dialog can be cancelled with back
 * or a tap outside, and its window has no title bar.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.apollo.android.ui.dialogs.MessageDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.databinding.LoginAgainBinding;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Inject;
import javax.inject.Named;

public class SodexoCardActivationFailedDialog extends BaseBindingDialog<LoginAgainBinding> {

    private ActivationListener listener;

    private static final int DIALOG_CONFIRM_LOGOUT = 1;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;

    public interface ActivationListener {
        void onLater();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.sodexo_activation_failed_dialog, container, false);
        ButterKnife.bind(this, view);
        // Injection comes after binding; userAuthManager is read only later, inside the confirm
        // callback.
        ZetaApplication.getComponent(getContext()).inject(this);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Tapping outside and pressing back both cancel the dialog.
        d.setCanceledOnTouchOutside(true);
        setCancelable(true);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @OnClick(R.id.later_btn)
    protected void onLaterClicked() {
        // The dialog is dismissed before the listener runs. If no listener is set, only the
        // dismissal happens.
        FragmentUtils.dismissDialog(getActivity(), this);
        if(listener != null) {
            listener.onLater();
        }
    }

    @OnClick(R.id.login_again_btn)
    protected void onLoginAgainClicked() {
        // The confirmation appears in a separate message dialog. Logout runs only on confirm, and
        // cancelling does nothing and leaves this dialog showing.
        MessageDialog messageDialog = MessageDialog.newInstance(
                getString(R.string.confirm_logout),
                DIALOG_CONFIRM_LOGOUT,
                new MessageDialog.MessageDialogListener() {

                    @Override
                    public void onConfirmed(int id) {
                        timber.log.Timber.d("Logging user out");
                        userAuthManager.logout();
                    }

                    @Override
                    public void onCancelled(int id) {

                    }
                });
        // Added while allowing state loss, so the confirmation is still added after the activity's
        // state was saved. It is tagged with this class's simple name.
        FragmentTransactions.addFragmentWithTagAllowingStateLoss(getActivity().getSupportFragmentManager(), messageDialog, SodexoCardActivationFailedDialog.class.getSimpleName());
    }
}
