/*
 * Connects the views of BillImagesConfirmationActivity to its fields and click methods: the
 * constructor looks each id up in the source view, stores the results in the target's fields and
 * installs debouncing click listeners, while unbind clears them again. The add-more row and the
 * try-again button both call addAnotherPicture, and the next button calls onNextClick.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class BillImagesConfirmationActivity_ViewBinding implements Unbinder {
  private BillImagesConfirmationActivity target;

  private View view2131361851;

  private View view2131361939;

  private View view2131361931;

  public BillImagesConfirmationActivity_ViewBinding(final BillImagesConfirmationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.bill_img_confirmation_toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView fails when the id is missing from the layout, so every bound id must exist
    // in it.
    view = Utils.findRequiredView(source, R.id.add_more_images_layout, "field 'addMoreImagesLayout' and method 'addAnotherPicture'");
    target.addMoreImagesLayout = view;
    view2131361851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addAnotherPicture();
      }
    });
    target.errorLayout = Utils.findRequiredView(source, R.id.bill_upload_error_layout, "field 'errorLayout'");
    // The try-again button has no field in the activity; it is kept only here so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.bill_upload_try_again_btn, "method 'addAnotherPicture'");
    view2131361939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addAnotherPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_next_click, "method 'onNextClick'");
    view2131361931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    BillImagesConfirmationActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.addMoreImagesLayout = null;
    target.errorLayout = null;

    view2131361851.setOnClickListener(null);
    view2131361851 = null;
    view2131361939.setOnClickListener(null);
    view2131361939 = null;
    view2131361931.setOnClickListener(null);
    view2131361931 = null;
  }
}
