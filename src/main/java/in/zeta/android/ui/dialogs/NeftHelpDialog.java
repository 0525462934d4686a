/*
 * Full-screen help dialog for NEFT that notifies an OnHelpDismissListener each time it is
 * dismissed. onAttach takes the listener from the parent fragment, or else from the host context,
 * and onDetach clears it. onCreateView sets the title view from ARG_TITLE when arguments exist.
 * The OK button closes the dialog through FragmentUtils.dismissDialog, and onDismiss forwards that
 * dismissal, or any other, to the listener.
 */
package in.zeta.android.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.databinding.PaymentMessageBinding;

/**
 * Show help message for neft.
 * Use {@link NeftHelpDialog#ARG_TITLE} to pass the title.
 */
public class NeftHelpDialog extends FullScreenBindingDialog<PaymentMessageBinding> {

    public static final String ARG_TITLE = "ARG_TITLE";

    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Holds the last title read from the arguments; it stays null when no arguments were supplied.
     */
    private String title;
    private OnHelpDismissListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OnHelpDismissListener) {
            listener = (OnHelpDismissListener) getParentFragment();
        } else if (context instanceof OnHelpDismissListener) {
            listener = (OnHelpDismissListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.dialog_neft_help, container, false);
        ButterKnife.bind(this, view);
        // Without arguments the title view keeps whatever text the layout gives it.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            titleTv.setText(title);
        }
        return view;
    }

    @OnClick(R.id.ok_btn)
    protected void onOkayClicked() {
        FragmentUtils.dismissDialog(getActivity(), this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal path, and the listener is told before the base class handles
        // the dismissal.
        if (listener != null) {
            listener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    public interface OnHelpDismissListener {
        /**
         * Listener called when the dialog is dismissed.
         */
        void onDismissed();
    }
}
