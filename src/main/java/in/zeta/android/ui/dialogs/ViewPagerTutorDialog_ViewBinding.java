/*
 * Connects a ViewPagerTutorDialog to its inflated layout. The constructor stores the swipe hand
 * image and its parent view in the dialog and attaches a debounced click listener on the close
 * button that calls onCloseClicked. unbind, allowed once, clears both fields and removes that
 * listener.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ViewPagerTutorDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings are already cleared.
   */
  private ViewPagerTutorDialog target;

  private View closeButtonView;

  public ViewPagerTutorDialog_ViewBinding(ViewPagerTutorDialog target, View source) {
    this.target = target;

    View view;
    // Throws if swipe_hand_iv is missing or is not an ImageView, so the animation code never
    // receives a wrong view type.
    target.swipeHandIv = Utils.findRequiredViewAsType(source, R.id.swipe_hand_iv, "field 'swipeHandIv'", ImageView.class);
    target.swipeParentView = Utils.findRequiredView(source, R.id.swipe_hand_parent_view, "field 'swipeParentView'");
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    closeButtonView = view;
    // The debounced listener ignores a tap that arrives before the previous one is handled, so
    // close runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViewPagerTutorDialog target = this.target;
    // Rejects a second unbind, which would otherwise call setOnClickListener on a view reference
    // that was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeHandIv = null;
    target.swipeParentView = null;

    // Removing the listener drops the button's reference to the dialog before the local reference
    // is cleared.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
