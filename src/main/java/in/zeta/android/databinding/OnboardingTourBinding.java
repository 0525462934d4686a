/*
 * Holds references to the views of an onboarding-tour layout (logo, pager, page indicators and a
 * get-started button with arrow and text) and accepts a theme config without binding from it. The
 * constructor takes seven view slots and marks the binding dirty once. No LiveData is observed.
 * setConfig only stores the reference, and executeBindings only clears the mask. Callers work with
 * the public view fields directly, such as the pager and the button.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class OnboardingTourBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Six views are mapped by id into slots 1 to 6. Only slot 0, the root layout, comes from a
     * binding tag and has it cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(in.zeta.android.R.id.Pluxee_logo, 1);
        sViewsWithIds.put(in.zeta.android.R.id.view_pager, 2);
        sViewsWithIds.put(in.zeta.android.R.id.page_indicator_layout, 3);
        sViewsWithIds.put(in.zeta.android.R.id.btn_get_started, 4);
        sViewsWithIds.put(in.zeta.android.R.id.onboarding_tour_button_arrow, 5);
        sViewsWithIds.put(in.zeta.android.R.id.onboarding_tour_button_text, 6);
    }
    // views
    public final android.widget.ImageView PluxeeLogo;
    public final android.widget.LinearLayout btnGetStarted;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView onboardingTourButtonArrow;
    public final android.widget.TextView onboardingTourButtonText;
    public final android.widget.LinearLayout pageIndicatorLayout;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    private long mDirtyFlags = -1L;
    public OnboardingTourBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, in line with onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 7 slots, so indexes 0 to 6 are valid in the bindings array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.PluxeeLogo = (android.widget.ImageView) bindings[1];
        this.btnGetStarted = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingTourButtonArrow = (android.widget.ImageView) bindings[5];
        this.onboardingTourButtonText = (android.widget.TextView) bindings[6];
        this.pageIndicatorLayout = (android.widget.LinearLayout) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // The single dirty bit here only keeps hasPendingBindings true until the first
                // executeBindings.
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
            // Id 1 is accepted and stored. Any other id returns false.
            if (1 == variableId) {
                setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        // No dirty bit or rebind follows, so the stored config is never read by this binding.
        this.mConfig = Config;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, since nothing is registered for observation.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass resets the mask and updates no view.
            mDirtyFlags = 0;
        }
    }
}
