/*
 * Binds a theme configuration to a blank-state screen: the toolbar background comes from the
 * theme's PrimaryTop color, and the title and toolbar text come from TextColorLight. setConfig, or
 * a change in the observed config.color LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads config.color, moves its observer to
 * the current LiveData and writes the colors to the views. All three dirty bits fall under the
 * single mask 0x7, so any change repaints both views together.
 */
package in.zeta.android.databinding;

import android.view.View;

public class BlankStateBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts blank_state_layout in slot 3 of the bindings array, so it is found by id even though no
     * expression binds it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.zeta.android.R.id.blank_state_layout, 3);
    }
    // views
    public final android.widget.LinearLayout blankStateLayout;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView toolbarTitle;
    public final android.support.v7.widget.Toolbar txnActivityToolbar;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    public BlankStateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, slot 0, which holds config.color.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.blankStateLayout = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that located this bound view during mapping; blankStateLayout is found
        // only by id and keeps its tag.
        this.mboundView0.setTag(null);
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.toolbarTitle.setTag(null);
        this.txnActivityToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.txnActivityToolbar.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass runs even before any config
        // is set.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; it overwrites any pending bits rather than adding to
            // them, which costs nothing because mask 0x7 covers all three bits.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 1, so the caller knows the variable was not taken; a
        // value of the wrong type fails the cast below.
        boolean variableSet = true;
        // 1 is the id of the config variable
        if (1 == variableId) {
            setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Bit 0x2 marks the config variable itself as changed; it is set under the lock
            // because executeBindings reads and clears the flags under the same lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> ColorLiveData, int fieldId) {
        // Only a whole-object change sets bit 0x1; any other field id returns false and requests
        // no rebind.
        if (fieldId == in.zeta.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        in.zeta.apollo.themeconfig.view_model.BindingViewModel config = mConfig;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> configColor = null;
        int androidColorsAccent = 0;
        in.zeta.apollo.themeconfig.model.ColorModel configColorGet = null;
        int androidColorsPrimary = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (config != null) {
                    // read config.color
                    configColor = config.color;
                }
                // Re-registers slot 0 on the current config.color; when config or its color is
                // null, the old observer is dropped.
                updateLiveDataRegistration(0, configColor);


                if (configColor != null) {
                    // read config.color.get()
                    configColorGet = configColor.getValue();
                }


                // With no config, no color LiveData or no value, both colors stay 0, and the views
                // below are still written with 0.
                if (configColorGet != null) {
                    // read config.color.get().PrimaryTop
                    androidColorsPrimary = configColorGet.getPrimaryTop();
                    // read config.color.get().TextColorLight
                    androidColorsAccent = configColorGet.getTextColorLight();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, setConfig sets 0x2, and 0x2 & 0x7 is non-zero, so the title text,
            // toolbar background and toolbar text colors are all rewritten.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.toolbarTitle, androidColorsAccent, null);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.txnActivityToolbar, android.databinding.adapters.Converters.convertColorToDrawable(androidColorsPrimary));
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setToolbarTextColor(this.txnActivityToolbar, androidColorsAccent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
