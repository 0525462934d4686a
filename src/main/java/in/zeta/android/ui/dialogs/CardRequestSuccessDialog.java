/*
 * Confirms a card request in a dialog whose window is shrunk to its content height and centred,
 * with a delivery message that names the card brand from IfiConfigManager. onCreateView inflates
 * the layout directly, injects, binds and fills the message. onViewCreated then wires the done
 * button and adjusts the window. Every dismissal, whether by the done button or an outside touch,
 * tells the optional listener before the dialog closes.
 */
package in.zeta.android.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;

import javax.inject.Inject;

public class CardRequestSuccessDialog extends FullScreenBindingDialog {
    @BindView(R.id.delivery_msg_view)
    TextView deliveryMsgView;

    @Inject
    WalletManager walletService;

    @Inject
    IfiConfigManager ifiService;

    private ActionListener listener;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_super_card_request_confirmaton, container, false);
        // Must come before the lines below, which read ifiService.
        ZetaApplication.getComponent(getContext()).inject(this);

        ButterKnife.bind(this, view);

        deliveryMsgView.setText(getString(R.string.super_card_dialog_delivery_msg, ifiService.getCurrentSuperCardBrandName()));
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    private void setupDoneButton(final View view) {
        // Wired by hand and not through the binding class, so the binding holds no reference to
        // this button.
        final Button button = (Button) view.findViewById(R.id.done_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Goes through onDismiss, so the listener also hears about this close.
                dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDoneButton(view);
        setupWindow();
    }

    private void setupWindow() {
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Only height and gravity change; the width keeps whatever the window already had.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setListener(final ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // A dialog with no listener simply closes.
        if (listener != null) {
            listener.onReset();
        }
        super.onDismiss(dialog);
    }

    public interface ActionListener {
        void onReset();
    }
}
