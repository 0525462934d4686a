/*
 * Shows a full-screen notice that cashback was received, closed by its okay button, which is bound
 * through the binding class.
 */
package in.zeta.android.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.databinding.CashbackBinding;

public class CashbackDialog extends FullScreenBindingDialog<CashbackBinding> {

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = bindView(inflater, R.layout.dialog_cashback_received, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.okay_btn)
    protected void onOkayClick() {
        // Only closes the dialog; no listener or navigation follows.
        dismiss();
    }
}
