/*
 * Assigns the image, counter and hint fields from the inflated layout and routes clicks on the
 * image to onImageClicked; unbind clears them and detaches the listener exactly once. Each lookup
 * is required, so a layout missing any of these ids makes the constructor throw.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class BillImageFragment_ViewBinding implements Unbinder {
  private BillImageFragment target;

  /**
   * Kept only so unbind can remove the click listener from the image view.
   */
  private View view2131361929;

  public BillImageFragment_ViewBinding(final BillImageFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target; castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.bill_image_view, "field 'billImageView' and method 'onImageClicked'");
    target.billImageView = Utils.castView(view, R.id.bill_image_view, "field 'billImageView'", ImageView.class);
    view2131361929 = view;
    // The debouncing listener swallows a second tap arriving right after the first, so a double
    // tap notifies the listener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked();
      }
    });
    target.imageCountTv = Utils.findRequiredViewAsType(source, R.id.bill_image_count_tv, "field 'imageCountTv'", TextView.class);
    target.tapToViewTv = Utils.findRequiredViewAsType(source, R.id.bill_image_tap_to_view_tv, "field 'tapToViewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BillImageFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billImageView = null;
    target.imageCountTv = null;
    target.tapToViewTv = null;

    view2131361929.setOnClickListener(null);
    view2131361929 = null;
  }
}
