/*
 * Connects SetATMPinDialog to its layout. It fills in keypad, the hidden PIN field, the save
 * button and the list of four PIN boxes. Debounced taps on save and close go to onSaveClick and
 * onCloseClick. The close view is bound only for its click and is kept so unbind can detach it.
 * unbind nulls the dialog's fields and both click listeners and throws if the bindings were
 * already cleared.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.ZetaKeypad;

public class SetATMPinDialog_ViewBinding implements Unbinder {
  private SetATMPinDialog target;

  private View saveButtonView;

  private View closeButtonView;

  public SetATMPinDialog_ViewBinding(final SetATMPinDialog target, View source) {
    this.target = target;

    View view;
    target.keypad = Utils.findRequiredViewAsType(source, R.id.keypad, "field 'keypad'", ZetaKeypad.class);
    target.invisibleEditText = Utils.findRequiredViewAsType(source, R.id.et_invisible, "field 'invisibleEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_atm_pin, "field 'saveButton' and method 'onSaveClick'");
    target.saveButton = Utils.castView(view, R.id.save_atm_pin, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // The boxes are listed in id order 1 to 4, which is the index order the PIN watcher uses to
    // mask digits from left to right. Each box must exist, or binding fails.
    target.pinCrossWord = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.pin_character_1, "field 'pinCrossWord'", TextView.class), Utils.findRequiredViewAsType(source, R.id.pin_character_2, "field 'pinCrossWord'", TextView.class), Utils.findRequiredViewAsType(source, R.id.pin_character_3, "field 'pinCrossWord'", TextView.class), Utils.findRequiredViewAsType(source, R.id.pin_character_4, "field 'pinCrossWord'", TextView.class));
  }

  @Override
  public void unbind() {
    SetATMPinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keypad = null;
    target.invisibleEditText = null;
    target.saveButton = null;
    target.pinCrossWord = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
