package in.zeta.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import in.zeta.android.R;
import in.zeta.android.testing.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The dialogs that nothing in the code starts, each shown on a screen as a caller would. */
@RunWith(AppTestRunner.class)
public class NoStarterDialogsTest {

    /**
     * The dialogs nothing starts (no caller, no link: see README) work once shown on a screen; each one's text
     * comes from its arguments, and its button closes it. Typing a number enables SendSMSDialog's Send button.
     */
    @Test
    public void dialogsWithNoStarterShowTheirArgumentsAndCloseOnTheirButton() {
        Application app = AppTestRunner.started();
        ChangeLocationActivity host = AccountScreensTest.open(ChangeLocationActivity.class, AccountScreensTest.resolve(app, "zeta://changeLocation"));
        android.os.Bundle meal = new android.os.Bundle();
        meal.putString(in.zeta.android.ui.dialogs.MealMoneyConfirmationDialog.ARG_DIALOG_TITLE, "Pay with meal money?");
        android.os.Bundle status = new android.os.Bundle();
        status.putString(in.zeta.android.ui.dialogs.TransactionStatusDetailDialog.ARG_DIALOG_MSG_TITLE, "Payment pending");
        Object[][] dialogs = {
                {new in.zeta.android.ui.dialogs.CashbackDialog(), null, R.id.okay_btn, null},
                {new in.zeta.android.ui.dialogs.FailedPaymentVividDialog(), null, R.id.cancel_button, null},
                {new in.zeta.android.ui.dialogs.ViewPagerTutorDialog(), null, R.id.close_button, null},
                {new in.zeta.android.ui.dialogs.SetATMPinDialog(), null, R.id.close_button, null},
                {new in.zeta.android.ui.dialogs.NeftHelpDialog(), null, R.id.ok_btn, null},
                {new in.zeta.android.ui.dialogs.SodexoCardActivationFailedDialog(), null, R.id.later_btn, null},
                {new in.zeta.android.ui.dialogs.MealMoneyConfirmationDialog(), meal, R.id.tv_meal_back, "Pay with meal money?"},
        };
        for (Object[] d : dialogs) {
            DialogFragment dialog = (DialogFragment) d[0];
            String name = dialog.getClass().getSimpleName();
            dialog.setArguments((android.os.Bundle) d[1]);
            dialog.show(host.getSupportFragmentManager(), name);
            AppTestRunner.settle(300);
            assertTrue(name, dialog.getDialog().isShowing());
            if (d[3] != null) assertTrue(name, texts(dialog.getDialog().getWindow().getDecorView()).contains((String) d[3]));
            dialog.getDialog().findViewById((Integer) d[2]).performClick();
            AppTestRunner.settle(300);
            assertTrue(name, dialog.getDialog() == null || !dialog.getDialog().isShowing());
        }
        // A framework (not support) dialog fragment, shown through the screen's framework fragment manager.
        in.zeta.android.ui.dialogs.TransactionStatusDetailDialog detail = new in.zeta.android.ui.dialogs.TransactionStatusDetailDialog();
        detail.setArguments(status);
        detail.show(host.getFragmentManager(), "status");
        AppTestRunner.settle(300);
        assertTrue(texts(detail.getDialog().getWindow().getDecorView()).contains("Payment pending"));
        detail.getDialog().findViewById(R.id.transaction_dialog_close_button).performClick();
        AppTestRunner.settle(300);
        assertTrue(detail.getDialog() == null || !detail.getDialog().isShowing());
        android.os.Bundle sms = new android.os.Bundle();
        sms.putString(in.zeta.android.ui.dialogs.SendSMSDialog.ARG_BODY, "Invite a friend");
        in.zeta.android.ui.dialogs.SendSMSDialog send = new in.zeta.android.ui.dialogs.SendSMSDialog();
        send.setArguments(sms);
        send.show(host.getSupportFragmentManager(), "sms");
        AppTestRunner.settle(300);
        android.widget.EditText phone = send.getDialog().findViewById(R.id.et_phone);
        phone.setText("9876543210");
        assertTrue(send.getDialog().findViewById(R.id.send_btn).isEnabled());
    }

    /** The OTP dialog, shown on a screen: a six-digit OTP enables its keypad's Next, which hands the OTP on and closes it. */
    @Test
    public void otpDialogHandsTheEnteredOtpToItsListenerOnNext() {
        Application app = AppTestRunner.started();
        ChangeLocationActivity host = AccountScreensTest.open(ChangeLocationActivity.class, AccountScreensTest.resolve(app, "zeta://changeLocation"));
        String[] entered = {null};
        in.zeta.android.ui.dialogs.OtpDialog otp = new in.zeta.android.ui.dialogs.OtpDialog(host) {};
        otp.setOtpListener(text -> entered[0] = text);
        otp.show();
        otp.setOtpText("123456");
        otp.findViewById(R.id.next_button).performClick();
        AppTestRunner.settle(300);
        assertEquals("123456", entered[0]);
        assertTrue(!otp.isShowing());
    }

    private static String texts(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
