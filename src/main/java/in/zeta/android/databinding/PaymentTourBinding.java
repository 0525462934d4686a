/*
 * Holds references to a payment tour screen's views, picked out by id when the binding is built: a
 * pager, a page indicator, skip and next labels and their container. No values are bound to them.
 * Nothing is observed, so after construction the dirty mask only ever holds the invalidate bit 0x2
 * or zero, and executeBindings just clears it.
 */
package in.zeta.android.databinding;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class PaymentTourBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is found by id; they take slots 1 to 5, after the root at slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payment_tour_container, 1);
        sViewsWithIds.put(R.id.page_indicator_layout, 2);
        sViewsWithIds.put(R.id.skip_tv, 3);
        sViewsWithIds.put(R.id.next_tv, 4);
        sViewsWithIds.put(R.id.pager, 5);
    }
    // views
    public final android.widget.LinearLayout layoutPaymentReceipt;
    public final android.widget.TextView nextTv;
    public final android.widget.LinearLayout pageIndicatorLayout;
    public final in.zeta.apollo.widgets.ui.widgets.ZetaViewPager pager;
    public final android.widget.RelativeLayout paymentTourContainer;
    public final android.widget.TextView skipTv;
    // variables
    private BindingViewModel mConfig;

    private long mDirtyFlags = -1L;
    public PaymentTourBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observed fields, since no view reads anything from the config.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutPaymentReceipt = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared.
        this.layoutPaymentReceipt.setTag(null);
        this.nextTv = (android.widget.TextView) bindings[4];
        this.pageIndicatorLayout = (android.widget.LinearLayout) bindings[2];
        this.pager = (in.zeta.apollo.widgets.ui.widgets.ZetaViewPager) bindings[5];
        this.paymentTourContainer = (android.widget.RelativeLayout) bindings[1];
        this.skipTv = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
        // hasPendingBindings stays true from here until the next executeBindings clears the mask.
        mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (1 == variableId) {
            setConfig((BindingViewModel) variableValue);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit, notification or rebind request follows, and no view
     * reads the stored value.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the pending mask; nothing is applied to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
