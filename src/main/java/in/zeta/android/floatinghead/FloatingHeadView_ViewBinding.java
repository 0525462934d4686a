/*
 * ButterKnife binding for FloatingHeadView: the constructor finds amount_tv in the source view and
 * assigns it to the target's field, and unbind clears that field.
 */
package in.zeta.android.floatinghead;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class FloatingHeadView_ViewBinding implements Unbinder {
  private FloatingHeadView target;

  public FloatingHeadView_ViewBinding(FloatingHeadView target, View source) {
    this.target = target;

    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FloatingHeadView target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTv = null;
  }
}
