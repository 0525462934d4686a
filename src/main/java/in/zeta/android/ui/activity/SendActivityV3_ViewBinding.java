/*
 * Copies four views from the given root into the toolbar, tabLayout, viewPager and titleTv fields
 * of SendActivityV3, failing through findRequiredViewAsType when a view is missing or of the wrong
 * type; unbind sets those fields back to null.
 */
package in.zeta.android.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SendActivityV3_ViewBinding implements Unbinder {

    private SendActivityV3 target;

    public SendActivityV3_ViewBinding(SendActivityV3 binding, View view) {
        target = binding;
        binding.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        binding.tabLayout = Utils.findRequiredViewAsType(view, R.id.send_money_tabs, "field 'tabLayout'", TabLayout.class);
        binding.viewPager = Utils.findRequiredViewAsType(view, R.id.send_money_view_pager, "field 'viewPager'", ViewPager.class);
        binding.titleTv = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SendActivityV3 binding = target;
        // target is cleared on the first unbind, so a second call throws instead of running again.
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        binding.toolbar = null;
        binding.tabLayout = null;
        binding.viewPager = null;
        binding.titleTv = null;
    }
}
