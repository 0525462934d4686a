/*
 * Full-screen dialog that plays a swipe-hand hint animation and closes on a button tap.
 * onCreateView inflates and binds the layout, then waits for the first global layout pass, so the
 * hand and its parent have real sizes before the animation starts with a duration of
 * ANIMATION_DURATION_MS. The close button is wired through the matching binding class to
 * onCloseClicked.
 */
package in.zeta.android.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;

import in.zeta.android.R;
import in.zeta.android.databinding.SwipeTutorialBinding;
import in.zeta.android.commons.util.animation.ViewAnimations;

public class ViewPagerTutorDialog extends FullScreenBindingDialog<SwipeTutorialBinding> {

  /**
   * Duration in milliseconds handed to ViewAnimations.animateSwipeHand.
   */
  private static int ANIMATION_DURATION_MS = 2000;

  @BindView(R.id.swipe_hand_iv) ImageView swipeHandIv;
  @BindView(R.id.swipe_hand_parent_view) View swipeParentView;

  @Override protected int getBindingVariable() {
    return 1;
  }

  @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                     final Bundle savedInstanceState) {
    final View rootView = bindView(inflater, R.layout.dialog_view_pager_tutor, container, false);
    ButterKnife.bind(this, rootView);

    // Views report zero size before the first layout, so the animation is started from this
    // callback instead of right away.
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        // The listener removes itself first so later layout passes do not start the animation
        // again.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ViewAnimations.animateSwipeHand(swipeHandIv, swipeParentView, ANIMATION_DURATION_MS);
      }
    });
    return rootView;
  }

  @OnClick(R.id.close_button) protected void onCloseClicked() {
    // dismissAllowingStateLoss still dismisses if the host has already saved its state, where a
    // plain dismiss would throw an IllegalStateException.
    dismissAllowingStateLoss();
  }
}
