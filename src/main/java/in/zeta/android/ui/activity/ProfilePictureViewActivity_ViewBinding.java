/*
 * Makes the change-picture button call onChangeProfileButtonClick on a debounced click, keeping
 * the button so unbind can detach the listener. No fields of the target are set. unbind works once
 * and throws if called again.
 */
package in.zeta.android.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ProfilePictureViewActivity_ViewBinding implements Unbinder {
  private ProfilePictureViewActivity target;

  private View changePictureButtonView;

  public ProfilePictureViewActivity_ViewBinding(final ProfilePictureViewActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_profile_change_picture, "method 'onChangeProfileButtonClick'");
    changePictureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangeProfileButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    changePictureButtonView.setOnClickListener(null);
    changePictureButtonView = null;
  }
}
