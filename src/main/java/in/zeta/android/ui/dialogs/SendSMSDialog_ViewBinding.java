/*
 * Binds SendSMSDialog's title, phone field, send button and separator line from the layout. It
 * adds a text watcher that calls enableOrDisableSendButton on each change and sends debounced send
 * taps to isValidNumber. The phone view, its watcher and the send view are kept so unbind can
 * detach the listeners it added. unbind also clears the dialog's fields and throws if called a
 * second time.
 */
package in.zeta.android.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SendSMSDialog_ViewBinding implements Unbinder {
  private SendSMSDialog target;

  private View phoneView;

  private TextWatcher phoneViewTextWatcher;

  private View sendButtonView;

  public SendSMSDialog_ViewBinding(final SendSMSDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'phoneEt' and method 'enableOrDisableSendButton'");
    target.phoneEt = Utils.castView(view, R.id.et_phone, "field 'phoneEt'", EditText.class);
    phoneView = view;
    // Only onTextChanged forwards; the before and after callbacks are empty, so the button state
    // is checked once per edit.
    phoneViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.enableOrDisableSendButton();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'isValidNumber'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isValidNumber();
      }
    });
    target.separatorView = Utils.findRequiredView(source, R.id.line_separator, "field 'separatorView'");
  }

  @Override
  public void unbind() {
    SendSMSDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.phoneEt = null;
    target.sendBtn = null;
    target.separatorView = null;

    ((TextView) phoneView).removeTextChangedListener(phoneViewTextWatcher);
    // The watcher is kept until this point because removeTextChangedListener needs the same
    // instance that was added.
    phoneViewTextWatcher = null;
    phoneView = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
