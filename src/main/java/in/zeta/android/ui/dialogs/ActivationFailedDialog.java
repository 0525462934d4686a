/*
 * Shows a card activation failure message with two choices, try again or continue, and passes the
 * tap to a listener. The caller puts the error text and the card name in the arguments.
 * onCreateView binds the views, reads those arguments and fills the title and subtitle. The
 * listener is found in onAttach and cleared in onDetach, so taps outside that span reach no one.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.R;
import in.zeta.android.databinding.ThemedTextBinding;
import in.zeta.android.commons.util.FragmentUtils;

public class ActivationFailedDialog extends BaseBindingDialog<ThemedTextBinding> {
    /**
     * Argument keys read by readArguments; a missing key yields an empty string.
     */
    private static final String ARG_ERROR_MSG = "ERROR_MESSAGE";
    private static final String ARG_SUPER_CARD_NAME = "SUPER_CARD_NAME";

    public interface ActivationFailedListener {
        void onContinue();

        void onTryAgain();
    }

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.subtitle)
    TextView subtitleView;

    private String errorMsg;
    private String superCardName;
    private ActivationFailedListener listener;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so when both it and the host activity implement
        // the listener, the fragment gets the callbacks. If neither does, listener stays null.
        if (getParentFragment() instanceof ActivationFailedListener) {
            listener = (ActivationFailedListener) getParentFragment();
        } else if (context instanceof ActivationFailedListener) {
            listener = (ActivationFailedListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = bindView(inflater, R.layout.activation_failed_dialog, container, false);
        ButterKnife.bind(this, root);
        readArguments();
        populateViews();
        return root;
    }

    /**
     * Requires the arguments to be set before the view is created.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        errorMsg = bundle.getString(ARG_ERROR_MSG, "");
        superCardName = bundle.getString(ARG_SUPER_CARD_NAME, "");
    }

    private void populateViews() {
        // The card name is formatted into the title string, and with no name given an empty string
        // is substituted.
        titleView.setText(getString(R.string.super_card_activation_failed, superCardName));
        subtitleView.setText(errorMsg);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside or pressing back dismisses the dialog without calling either listener
        // method.
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        // requestFeature has to run before the dialog's content view is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Both buttons hide the keyboard first and leave dismissing the dialog to the listener.
     */
    @OnClick(R.id.try_again_btn)
    protected void onTryAgainClicked() {
        FragmentUtils.hideKeyboard(getActivity(), this);
        if (listener != null) {
            listener.onTryAgain();
        }
    }

    @OnClick(R.id.continue_btn)
    protected void onContinueClicked() {
        FragmentUtils.hideKeyboard(getActivity(), this);
        if (listener != null) {
            listener.onContinue();
        }
    }

}
