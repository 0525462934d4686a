/*
 * Binds OnBoardingTourFragment's rootview to the root_view layout, failing if it is absent or not
 * a RelativeLayout; unbind clears it.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class OnBoardingTourFragment_ViewBinding implements Unbinder {
  private OnBoardingTourFragment target;

  public OnBoardingTourFragment_ViewBinding(OnBoardingTourFragment target, View source) {
    this.target = target;

    target.rootview = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OnBoardingTourFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeat unbind throws.
    this.target = null;

    target.rootview = null;
  }
}
