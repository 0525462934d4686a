/*
 * Fills InactiveCardsActivity's pager, tab strip and toolbar fields from a root view by resource
 * id and clears them in unbind. A missing id or a wrong view type makes the constructor throw, and
 * a second unbind throws IllegalStateException.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

public class InactiveCardsActivity_ViewBinding implements Unbinder {
  private InactiveCardsActivity target;

  public InactiveCardsActivity_ViewBinding(InactiveCardsActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ZetaViewPager.class);
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InactiveCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeat unbind detectable.
    this.target = null;

    target.viewPager = null;
    target.pagerSlidingTabStrip = null;
    target.toolbar = null;
  }
}
