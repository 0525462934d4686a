/*
 * Binds the home screen's tab layout and pager to HomeActivity's fields and registers a
 * page-change listener that forwards page selection to target.onPageSelected. The pager is looked
 * up first as a plain view and then cast, so a missing view or wrong type fails with a message
 * naming both the field and the method. unbind clears the fields and removes that same listener
 * from the saved pager view, so the pager stops calling into the activity; a second unbind throws.
 */
package in.zeta.android.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept separately from target.viewPager so unbind can still remove the listener after that field
   * is nulled.
   */
  private View viewPagerView;

  /**
   * Held so unbind removes exactly the listener that was added.
   */
  private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'tabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.home_view_pager, "field 'viewPager'", ZetaViewPager.class);
    viewPagerView = view;
    viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Only page selection is forwarded; the scroll callbacks below do nothing.
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerOnPageChangeListener);
    // The listener was removed just above through viewPagerView, because target.viewPager is
    // already null at that point; both references are then dropped.
    viewPagerOnPageChangeListener = null;
    viewPagerView = null;
  }
}
