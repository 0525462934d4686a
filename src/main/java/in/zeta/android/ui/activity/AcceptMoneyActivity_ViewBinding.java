/*
 * Wires AcceptMoneyActivity's toolbar, pager and tab strip fields to views found by id under the
 * given root view, failing with a message that names the field when a view is missing. unbind
 * nulls those fields and the held activity reference. A second unbind call throws
 * IllegalStateException because target is already null.
 */
package in.zeta.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import in.zeta.android.R;

public class AcceptMoneyActivity_ViewBinding implements Unbinder {
    private AcceptMoneyActivity target;

    public AcceptMoneyActivity_ViewBinding(AcceptMoneyActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    }

    @Override
    public void unbind() {
        AcceptMoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewPager = null;
        target.pagerSlidingTabStrip = null;
    }
}
