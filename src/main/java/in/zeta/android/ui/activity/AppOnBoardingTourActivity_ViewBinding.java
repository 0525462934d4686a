/*
 * Connects AppOnBoardingTourActivity's annotated fields to views found by id in a source view.
 * Clicks on the get-started button are routed to onGetStartedClick through a debounced listener.
 * unbind reverses this, clearing the fields and the click listener, and can succeed only once.
 */
package in.zeta.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class AppOnBoardingTourActivity_ViewBinding implements Unbinder {
  private AppOnBoardingTourActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View btnGetStartedView;

  public AppOnBoardingTourActivity_ViewBinding(AppOnBoardingTourActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'",
        ViewPager.class);

    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.page_indicator_layout, "field 'indicatorLayout'",
        LinearLayout.class);

    // The description string names the field and method in the error raised when this id is absent
    // from the layout.
    View cv_get_starteView = Utils.findRequiredView(source, R.id.btn_get_started,
        "field 'cv_get_started' and method 'onGetStartedClick'");

    target.cv_get_started = cv_get_starteView;
    btnGetStartedView = cv_get_starteView;

    cv_get_starteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetStartedClick();
      }
    });
    target.get_started = Utils.findRequiredViewAsType(source, R.id.onboarding_tour_button_text,
        "field 'get_started'", TextView.class);

    target.onboarding_tour_button_arrow = Utils.findRequiredViewAsType(source, R.id.onboarding_tour_button_arrow,
        "field 'onboarding_tour_button_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppOnBoardingTourActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicatorLayout = null;
    target.cv_get_started = null;
    target.get_started = null;
    target.onboarding_tour_button_arrow = null;


    // The listener holds the target, so detaching it stops a late click from reaching the unbound
    // activity.
    btnGetStartedView.setOnClickListener(null);
    btnGetStartedView = null;
  }
}
