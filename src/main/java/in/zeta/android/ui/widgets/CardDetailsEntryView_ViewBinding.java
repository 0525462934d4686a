/*
 * ButterKnife binding for CardDetailsEntryView: the constructor fills the three
 * KeyboardlessEditText fields and the two error labels from the source view by id and type, and
 * unbind nulls them and drops the target.
 */
package in.zeta.android.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText;

public class CardDetailsEntryView_ViewBinding implements Unbinder {
  private CardDetailsEntryView target;

  public CardDetailsEntryView_ViewBinding(CardDetailsEntryView target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is not of the given class.
    target.numberET = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.card_number_et, "field 'numberET'", KeyboardlessEditText.class);
    target.expiryET = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.expiry_et, "field 'expiryET'", KeyboardlessEditText.class);
    target.cvvET = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cvv_et, "field 'cvvET'", KeyboardlessEditText.class);
    target.invalidCardNoET = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invalid_card_no_tv, "field 'invalidCardNoET'", TextView.class);
    target.invalidExpiryDateET = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invalid_expiry_date_tv, "field 'invalidExpiryDateET'", TextView.class);
  }

  @Override
  public void unbind() {
    CardDetailsEntryView target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberET = null;
    target.expiryET = null;
    target.cvvET = null;
    target.invalidCardNoET = null;
    target.invalidExpiryDateET = null;
  }
}
