/*
 * Connects an EnterLocationDialog to its inflated layout for ButterKnife. The constructor finds
 * the two EditTexts and the submit button in the source view, stores them in the dialog's fields
 * and puts a debouncing click listener on the button that calls onSubmit. unbind undoes all of
 * this and can succeed only once.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class EnterLocationDialog_ViewBinding implements Unbinder {
  private EnterLocationDialog target;

  /**
   * Holds the submit button so that unbind can remove its listener.
   */
  private View view2131362864;

  @UiThread
  public EnterLocationDialog_ViewBinding(EnterLocationDialog target, View source) {
    this.target = target;

    View view;
    target.enteredLocation = Utils.findRequiredViewAsType(source, R.id.entered_location, "field 'enteredLocation'", EditText.class);
    target.enteredLocationName = Utils.findRequiredViewAsType(source, R.id.entered_location_name, "field 'enteredLocationName'", EditText.class);
    // A single lookup supplies both the sendBtn field and the click handler; findRequiredView
    // throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'sendBtn' and method 'onSubmit'");
    target.sendBtn = Utils.castView(view, R.id.submit_btn, "field 'sendBtn'", Button.class);
    view2131362864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    EnterLocationDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enteredLocation = null;
    target.enteredLocationName = null;
    target.sendBtn = null;

    view2131362864.setOnClickListener(null);
    view2131362864 = null;
  }
}
