/*
 * Reports that a cash card could not be issued, in a dialog with no title that closes on an
 * outside touch and offers contact-support and retry buttons. Contact support sends a silent error
 * report, opens an in-app support screen through a view intent, dismisses the dialog and finishes
 * the host activity. Retry dismisses the dialog and then calls the listener supplied by
 * newInstance or setListener.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.R;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.databinding.ErrorStateBinding;

import org.acra.ACRA;

public class CashCardIssuanceFailedDialog extends BaseBindingDialog<ErrorStateBinding> {

    /**
     * Held only in memory, so a dialog recreated by the system has no listener unless setListener
     * is called again; retry then just closes the dialog.
     */
    private ActionListener listener;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = bindView(inflater, R.layout.cash_card_issuance_failed_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        //noinspection ConstantConditions
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @OnClick(R.id.contact_support_btn)
    protected void onContactSupportClicked() {
        ACRA.getErrorReporter().handleSilentException(null);

        // Builds a URI on the app's own scheme with two fixed query parameters.
        final Uri zappUri = Uri.parse("zeta://zapp").buildUpon()
                .appendQueryParameter("paramsType", "query")
                .appendQueryParameter("zappID", "zendeskNewTicket")
                .build();
        final Intent zappIntent = new Intent(Intent.ACTION_VIEW, zappUri);
        startActivity(zappIntent);
        FragmentUtils.dismissFragment(getActivity(), this);
        // The host activity is finished after the support screen is started, and this step is
        // skipped when the activity is gone or already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.retry_btn)
    protected void onRetryClicked() {
        // The dialog is dismissed before onRetry runs.
        FragmentUtils.dismissFragment(getActivity(), this);
        if (listener != null) {
            listener.onRetry();
        }
    }

    public static CashCardIssuanceFailedDialog newInstance(final ActionListener listener) {
        final CashCardIssuanceFailedDialog fragment = new CashCardIssuanceFailedDialog();
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(final ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onRetry();
    }
}
