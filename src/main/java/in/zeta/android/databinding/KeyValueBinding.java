/*
 * Holds references to the views of a key/value row (two text views and an image) and accepts a
 * theme config without binding anything from it. setConfig only stores the reference, no LiveData
 * is observed, and executeBindings just clears the dirty mask set by invalidateAll.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class KeyValueBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Key, value and the image are found by id in slots 1 to 3. Slot 0, the root layout, is found
     * by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(in.zeta.android.R.id.key, 1);
        sViewsWithIds.put(in.zeta.android.R.id.value, 2);
        sViewsWithIds.put(in.zeta.android.R.id.qr_logo, 3);
    }
    // views
    public final android.widget.TextView key;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.AppCompatImageView qrLogo;
    public final android.widget.TextView value;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    private long mDirtyFlags = -1L;
    public KeyValueBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so no LiveData registration ever happens here.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.key = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qrLogo = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.value = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit used, so hasPendingBindings reports true until the first
                // pass.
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

    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        // Keeps the reference but requests no rebind, so a new config does not reach the views.
        this.mConfig = Config;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to mark dirty, so every change is reported as
        // unhandled.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass only resets the mask and applies nothing.
            mDirtyFlags = 0;
        }
    }
}
