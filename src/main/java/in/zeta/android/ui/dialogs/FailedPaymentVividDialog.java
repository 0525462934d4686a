/*
 * Full-screen dialog that inflates the failed-payment layout and binds its buttons with
 * ButterKnife. The cancel button and the add-funds button both just dismiss it, so this class
 * starts no funding flow and returns no result.
 */
package in.zeta.android.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;

public class FailedPaymentVividDialog extends FullScreenBindingDialog {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_failed_payment_vivid, container, false);
        // The Unbinder that bind returns is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.cancel_button)
    protected void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.add_funds_btn)
    protected void onAddFundsClick() {
        dismiss();
    }
}
