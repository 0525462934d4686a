/*
 * Binds a layout whose root LinearLayout takes its background from a theme view model, and exposes
 * the RecyclerView inside it. Setting the config, or a change to the config's drawable LiveData,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the instance lock, reads the current value of config.drawable and applies its
 * Drawable to the root. The observer for that LiveData lives in local field slot 0, so
 * onFieldChange and updateLiveDataRegistration must use the same index.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class HelpListBackgroundBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the RecyclerView's resource id to index 1 of the array built by mapBindings; the root
     * sits at index 0 and needs no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView helpListContainer;
    private final LinearLayout mboundView0;
    private BindingViewModel mConfig;
    /**
     * Bits: 0x1 means the drawable LiveData changed, 0x2 a new config was set, and 0x4 a full
     * invalidation. The -1 start value is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.help_list_container, 1);
    }

    public HelpListBackgroundBinding(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        // The 1 reserves a single observed-field slot, index 0, which holds the drawable LiveData.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.helpListContainer = (RecyclerView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized(this)
        {
            // Assigns rather than ORs, so earlier bits are dropped; 0x4 still falls inside the 0x7
            // mask, so the next executeBindings reapplies the background.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) 
    {
        boolean variableSet = true;
          if (1 == variableId) 
        {
            setConfig((BindingViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(BindingViewModel Config)
    {
        this.mConfig = Config;
        synchronized(this)
        {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean result = false;
        switch (localFieldId)
        {
            case 0:
            {
                result = onChangeDrawable((android.arch.lifecycle.MutableLiveData<DrawableModel>) object, fieldId);
                break;
            }
        }
        return result;
    }

    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<DrawableModel> ConfigDrawable, int fieldId)
    {
        // Only field id 0 marks the drawable dirty; any other id returns false and sets no bit.
        if (fieldId == 0)
        {
            synchronized(this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this)
        {
            // Copying and zeroing under the lock means a change that arrives while the rest of
            // this method runs sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingViewModel config = this.mConfig;
        android.arch.lifecycle.MutableLiveData<DrawableModel> configDrawableDrawableGetValue = null;
        DrawableModel configDrawable = null;
        android.graphics.drawable.Drawable configDrawableDrawableADrawable = null;

        if ((dirtyFlags & 0x7L) != 0) 
        {
                if (config != null)
                {
                    configDrawableDrawableGetValue = config.drawable;
                }
                // Points slot 0's observer at whatever LiveData the current config holds, and is
                // called with null when there is no config, so the observer follows the most
                // recently set model.
                updateLiveDataRegistration(0, configDrawableDrawableGetValue);

            if (configDrawableDrawableGetValue != null)
            {
                configDrawable = configDrawableDrawableGetValue.getValue();
            }

                if (configDrawable != null)
                {
                    configDrawableDrawableADrawable = configDrawable.getDrawable();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) 
        {
            // Any missing link (no config, no LiveData, no current value) leaves the drawable
            // null, and that null is what gets passed. Example: setConfig(vm) with an empty
            // vm.drawable sets 0x2, which passes the 0x7 mask, so null is set here.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, configDrawableDrawableADrawable);
        }
    }
}
