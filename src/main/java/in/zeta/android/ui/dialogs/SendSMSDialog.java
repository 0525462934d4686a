/*
 * Collects a phone number and sends a fixed text message to it through the platform SMS manager.
 * The title, input hint and message text come from the arguments read in onCreateView. Each edit
 * of the number field enables the send button only while the field is not empty. On send, the
 * trimmed number goes through the parser with the ISD code before sendSms sends it, dismisses this
 * dialog and opens a success dialog. An invalid number or a failed send shows a toast and leaves
 * the dialog open.
 */
package in.zeta.android.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.R;
import in.zeta.android.commons.util.EditTextValidator;
import in.zeta.android.commons.util.PhoneNumberParser;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

/**
 * Dialog which will prompt the User to Enter a Phone number,
 * to which an SMS is then sent
 */

public class SendSMSDialog extends BaseBindingDialog {
    /**
     * Static, so one value is shared by every instance; it is passed to the success dialog.
     */
    private static Intent mCompletedIntent;

    public static final String ARG_BODY = "body";
    public static final String ARG_HINT = "hint";
    public static final String ARG_SMS_MESSAGE = "message";

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.et_phone)
    EditText phoneEt;

    @BindView(R.id.send_btn)
    Button sendBtn;

    @BindView(R.id.line_separator)
    View separatorView;

    private String smsMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.sms_dialog, container,
                false);

        ButterKnife.bind(this, dialogView);

        // requestFeature has to run before the window's content is set, which is why it is called
        // here during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Arguments are required, since a null Bundle would throw on the getString calls below.
        Bundle bundle = getArguments();

        titleTv.setText(bundle.getString(ARG_BODY));
        phoneEt.setHint(bundle.getString(ARG_HINT));
        smsMsg = bundle.getString(ARG_SMS_MESSAGE);

        return dialogView;
    }

    @OnTextChanged(R.id.et_phone)
    protected void enableOrDisableSendButton() {
        // Empty input disables send and gives the separator the plain line color; any text enables
        // send and uses the theme color.
        boolean isEmpty = EditTextValidator.isEmpty(phoneEt);
        sendBtn.setEnabled(!isEmpty);
        if (!isEmpty) {
            separatorView.setBackgroundColor(getResources().getColor(R.color.zeta_theme_dark));
        } else {
            separatorView.setBackgroundColor(getResources().getColor(R.color.line_separator));
        }
    }

    @OnClick(R.id.send_btn)
    protected void isValidNumber() {
        // The separator shows the action bar color during the send and returns to the line color
        // only when the number is invalid.
        separatorView.setBackgroundColor(getResources().getColor(R.color.action_bar_bg));
        String phoneNumber = UiUtils.getTrimmedText(phoneEt);
        try {
            // The number the parser returns is sent, not the raw trimmed text.
            sendSms(PhoneNumberParser.parseValidPhoneNumber(phoneNumber, countryCodeProvider.getIsdCode()).getNumber());
        } catch (PhoneNumberParser.InvalidPhoneNumberException e) {
            separatorView.setBackgroundColor(getResources().getColor(R.color.line_separator));
            timber.log.Timber.v(e, "Invalid Phone Number " + phoneNumber);
            UiUtils.showShortToast(getActivity(), "Enter a valid Phone number");
        }
    }

    private void showSuccessDialog() {
        ConfigurableDialog.showDialogWithResIds(getActivity(), R.string.sms_sent, 0, R.string.ok,
                R.drawable.green_tick, mCompletedIntent, true,
                ContextCompat.getColor(getContext(), R.color.purple_3));
    }

    private void sendSms(String phoneNumber) {
        SmsManager smsManager = SmsManager.getDefault();
        try {
            Toast toast = Toast.makeText(getActivity(), "Sending SMS...", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
            toast.show();
            // No sent or delivery intents are passed, so nothing reports whether the message was
            // delivered. The dialog closes and the success dialog shows as soon as this call
            // returns without throwing.
            smsManager.sendTextMessage(phoneNumber, null, smsMsg, null, null);
            getDialog().dismiss();
            showSuccessDialog();
        } catch (Exception exception) {
            timber.log.Timber.w(exception, "Sending SMS with message " + smsMsg + " failed to Phone number " + phoneNumber);
            Toast.makeText(getActivity(),
                    "Sending SMS failed, please try again.", Toast.LENGTH_LONG).show();
        }
    }
}
