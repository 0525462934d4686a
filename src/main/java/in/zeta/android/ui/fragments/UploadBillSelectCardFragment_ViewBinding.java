/*
 * Connects UploadBillSelectCardFragment's cardsContainer to the view with id cards inside the
 * given root and later releases it; the lookup fails if that view is missing or is not a
 * LinearLayout.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class UploadBillSelectCardFragment_ViewBinding implements Unbinder {
  private UploadBillSelectCardFragment target;

  public UploadBillSelectCardFragment_ViewBinding(UploadBillSelectCardFragment target,
      View source) {
    this.target = target;

    target.cardsContainer = Utils.findRequiredViewAsType(source, R.id.cards, "field 'cardsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadBillSelectCardFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardsContainer = null;
  }
}
