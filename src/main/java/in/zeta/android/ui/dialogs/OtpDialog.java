/*
 * Shows a bottom-anchored, full-width dialog in which a custom keypad types into an OTP field.
 * Next becomes enabled once at least six characters are entered. Pressing Next hands the current
 * text to the registered OtpListener, if there is one, and closes the dialog.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

public class OtpDialog extends Dialog {

  public interface OtpListener {
    void onOtpEntered(String otp);
  }

  private ZetaWhiteKeyPad keypad;
  private EditText otpView;
  private OtpListener listener;

  /**
   * The constructor is protected, so only subclasses or classes in this package can create the
   * dialog.
   */
  protected OtpDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.poweradd_enter_otp_dialog);

    keypad = (ZetaWhiteKeyPad) findViewById(R.id.keypad);
    otpView = (EditText) findViewById(R.id.otp_text);
    // The keypad writes its key presses into otpView, so the TextWatcher below sees keypad input
    // as well as setOtpText.
    keypad.setAttachedEditText(otpView);

    keypad.addClickListener(new ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() {
      @Override
      public void onNext() {
        if (listener != null) {
          listener.onOtpEntered(otpView.getText().toString());
        }
        // The dialog closes whether or not a listener is set. With no listener the entered text is
        // simply discarded.
        dismiss();
      }
    });

    otpView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check uses at least six characters. Five characters keep Next disabled; six or more
        // enable it.
        keypad.setNextEnabled(s.length() >= 6);
      }

      @Override
      public void afterTextChanged(Editable s) {}
    });

    getWindow().setGravity(Gravity.BOTTOM);

    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(params);

  }

  /**
   * otpView is assigned only in onCreate, so calling this before the dialog is created throws
   * NullPointerException. Setting text fires the TextWatcher, so a six-character value enables
   * Next straight away.
   */
  public void setOtpText(String text) {
    otpView.setText(text);
  }

  /**
   * The listener may be set before or after the dialog is shown, since onNext reads the field at
   * click time.
   */
  public void setOtpListener(OtpListener listener) {
    this.listener = listener;
  }

}
