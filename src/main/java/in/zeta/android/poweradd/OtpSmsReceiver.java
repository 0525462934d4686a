package in.zeta.android.poweradd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import in.zeta.android.ZetaApplication;
import in.zeta.android.onboarding.OnboardingStore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class OtpSmsReceiver extends BroadcastReceiver {

    // a 6 to 8 digit number that is not part of a longer digit run
    private static final Pattern FIND_OTP = Pattern.compile("((^|[^0-9])[0-9]{6,8}([^0-9]|$))", Pattern.CASE_INSENSITIVE);
    private static final Pattern DETECT_OTP = Pattern.compile("pin|otp|password|netsecure|dynamic access code|OTAC", Pattern.CASE_INSENSITIVE);

    /** The text of the SMS being handled, its PDUs' bodies joined, for onOtpFound. */
    protected CharSequence smsText;

    @Override
    public void onReceive(Context context, Intent intent) {
        // One SMS can arrive as several PDUs. Their bodies are joined so that a split message is
        // searched as a whole.
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        StringBuilder smsMessage = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
            smsMessage.append(message.getDisplayMessageBody());
        }
        smsText = smsMessage;
        Matcher otpDetector = DETECT_OTP.matcher(smsMessage);
        // A number is taken only when an OTP keyword appears, which keeps ordinary numbers from
        // being reported.
        if (otpDetector.find()) {
            Matcher matcher = FIND_OTP.matcher(smsMessage);
            if (matcher.find()) {
                // The group includes the neighbouring non-digit characters, so they are stripped.
                // For example, ":123456." becomes "123456". Only the first match is used.
                String otp = matcher.group(1).replaceAll("[^0-9]", "");
                onOtpFound(otp);
            }
        }
    }

    public abstract void onOtpFound(String otp);

    /**
     * The manifest's receiver of incoming SMS: an OTP whose message names Aadhaar goes to ZsaService's
     * aadhaarSmsReceived (the Aadhaar OTP autofill, SMSReader's "aadhaar"), any other to OnboardingStore's
     * verificationCodeReceivedEvent (SMSReader's "otp").
     */
    public static class Dispatching extends OtpSmsReceiver {
        private static final Pattern AADHAAR = Pattern.compile("aadhaa?r", Pattern.CASE_INSENSITIVE);
        private Context context;

        @Override
        public void onReceive(Context context, Intent intent) {
            this.context = context;
            super.onReceive(context, intent);
        }

        @Override
        public void onOtpFound(String otp) {
            if (AADHAAR.matcher(smsText).find()) {
                ZetaApplication.getComponent(context).getZsaService().aadhaarSmsReceived.dispatch(otp);
            } else {
                OnboardingStore.verificationCodeReceivedEvent.dispatch(otp);
            }
        }
    }

}
