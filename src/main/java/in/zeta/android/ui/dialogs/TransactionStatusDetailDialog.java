/*
 * Displays a title and a message taken from the fragment arguments in a centered, full-size window
 * with no title bar and a rounded white background. A single close button dismisses it.
 * onCreateView binds the views, styles the window and then copies the two strings into them.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.zeta.android.R;

/**
 * Dialog to show transaction status details
 * expects bundle with arguments {@link #ARG_DIALOG_MSG_TITLE} and {@link #ARG_DIALOG_MSG_CONTENT}
 */
public class TransactionStatusDetailDialog extends DialogFragment {

    /**
     * Keys the caller puts in the arguments; a missing key reads as null, which the text view
     * shows as empty text.
     */
    public static final String ARG_DIALOG_MSG_TITLE = "ARG_DIALOG_MSG_TITLE";
    public static final String ARG_DIALOG_MSG_CONTENT = "ARG_DIALOG_MSG_CONTENT";

    @BindView(R.id.transaction_status_message_title)
    TextView transactionTitle;
    @BindView(R.id.transaction_status_message_body)
    TextView transactionMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_status_detail_dialog, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Runs during onCreateView, before the dialog's content view is set, which requestFeature
        // requires.
        configureWindow();
        transactionTitle.setText(bundle.getString(ARG_DIALOG_MSG_TITLE));
        transactionMessage.setText(bundle.getString(ARG_DIALOG_MSG_CONTENT));
        return view;
    }

    private void configureWindow() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.drawable.rounded_border_white_dialog);

        // MATCH_PARENT for both dimensions makes the window fill the available space, and
        // Gravity.CENTER positions it.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick(R.id.transaction_dialog_close_button)
    protected void onClose() {
        // Dismisses the dialog itself rather than calling the fragment's dismiss.
        getDialog().dismiss();
    }
}
