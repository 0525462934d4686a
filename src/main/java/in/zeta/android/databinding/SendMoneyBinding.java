/*
 * Binds the send-money screen. The constructor looks up the toolbar, title, tab strip, its
 * container and the view pager by id, keeps the root RelativeLayout privately, and marks the
 * binding dirty. The theme config can be set through setConfig or through setVariable with id 1,
 * but no view depends on it and no LiveData is observed. So executeBindings only clears the
 * pending flags.
 */
package in.zeta.android.databinding;

import android.view.View;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class SendMoneyBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here are the indices the constructor reads back from the bindings array;
        // the root takes slot 0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.send_money_tabs_container, 3);
        sViewsWithIds.put(R.id.send_money_tabs, 4);
        sViewsWithIds.put(R.id.send_money_view_pager, 5);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.design.widget.TabLayout sendMoneyTabs;
    public final android.widget.RelativeLayout sendMoneyTabsContainer;
    public final android.support.v4.view.ViewPager sendMoneyViewPager;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvTitle;
    // variables
    private BindingViewModel mConfig;

    /**
     * 0x1 stands for config and 0x2 for a full refresh; invalidateAll replaces the -1 start with
     * 0x2.
     */
    private long mDirtyFlags = -1;

    /**
     * Stores the reference without setting a bit or requesting a rebind.
     */
    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
    }

    public SendMoneyBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // 0 local fields, since this binding registers no observables.
        super(bindingComponent, view, 0);
        // Six slots: the root plus the five ids above.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendMoneyTabs = (android.support.design.widget.TabLayout) bindings[4];
        this.sendMoneyTabsContainer = (android.widget.RelativeLayout) bindings[3];
        this.sendMoneyViewPager = (android.support.v4.view.ViewPager) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the flags, leaving only the full-refresh bit pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change is ever reported.
        return false;
    }

    // Binding
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): config
        flag 1 (0x2L): null
    flag mapping end*/
}
