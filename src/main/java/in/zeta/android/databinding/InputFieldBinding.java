/*
 * Holds references to the four views of an input-field layout and accepts a theme config without
 * binding anything from it. No LiveData is observed. setConfig only stores the reference, and
 * executeBindings only clears the dirty mask. A rebind therefore changes no view, and the exposed
 * fields are for callers to use directly.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class InputFieldBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Description, prefix and edit-field views are found by id in slots 1 to 3. Slot 0 is the root
     * layout, found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(in.zeta.android.R.id.tv_description, 1);
        sViewsWithIds.put(in.zeta.android.R.id.tv_prefix, 2);
        sViewsWithIds.put(in.zeta.android.R.id.et_field, 3);
    }
    // views
    public final android.support.design.widget.TextInputEditText etField;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvPrefix;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    private long mDirtyFlags = -1L;
    public InputFieldBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 declares that no local fields are observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // 4 view slots, indexes 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etField = (android.support.design.widget.TextInputEditText) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[1];
        this.tvPrefix = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used. It just makes hasPendingBindings true until the first
                // pass clears it.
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
        // Stores the reference only. No dirty bit is set, no property change is notified and no
        // rebind is requested.
        this.mConfig = Config;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask is the whole pass. No view is updated from the config.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
