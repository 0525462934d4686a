/*
 * Binds a single TextView to the theme's semibold font. setConfig, or a change in the font
 * LiveData, sets a bit and schedules a rebind, and executeBindings re-reads the font and applies
 * it. The one LiveData takes slot 0, and all three flag bits lead to the same recompute, so every
 * pass with any bit set restyles the text.
 */
package in.zeta.android.databinding;

import android.view.View;

import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ThemeTextBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view has an id; the root and the TextView are found by layout tag in slots 0 and 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // variables
    private BindingViewModel mConfig;

    /**
     * Bits are 0x1 for a font change, 0x2 for config replaced and 0x4 for a full refresh; -1 keeps
     * the binding pending until invalidateAll.
     */
    private long mDirtyFlags = -1;

    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        // ORs in the config bit so a pending font bit stays set; id 1 below is the same id
        // setVariable accepts.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ThemeTextBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // One LiveData slot, the font, at index 0.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is set, and the 0x7 mask below covers it.
            mDirtyFlags = 0x4L;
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
    // Mark dirty When Live Data Changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the font LiveData, matching the registration in executeBindings; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
        }
        return false;
    }
    // Live Data Change Listener

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> fontLiveData, int fieldId) {
        // We want to recompute whenever the live data object has something interesting to say.
        if (fieldId == 0) {
            // Only fieldId 0 sets the font bit, and a true return makes the base class schedule a
            // rebind.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Binding
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a font change during this pass sets a fresh
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fontFontSemiBold = null;
        in.zeta.apollo.themeconfig.view_model.BindingViewModel Config = mConfig;
        in.zeta.apollo.themeconfig.model.FontModel fontModel = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> fontLiveData = null;

        // 0x7 is all three bits, so there is no per-source mask here: any pending change re-reads
        // the font.
        if ((dirtyFlags & 0x7L) != 0) {
            // config.font
            if (Config != null) {
                fontLiveData = Config.font;
            }
            // Runs even with a null Config, which drops the observer left on slot 0 from a
            // previous config.
            updateLiveDataRegistration(0, fontLiveData);
            fontModel = null;
            if (fontLiveData != null) {
                fontModel = fontLiveData.getValue();
            }
            // With no FontModel, the name stays null and null is passed to setFont.
            if (fontModel != null) {
                fontFontSemiBold = fontModel.getFontSemiBold();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.mboundView1, fontFontSemiBold);
        }
    }
    /* flag mapping
        flag 0 (0x1L): config.font
        flag 1 (0x2L): config
        flag 2 (0x4L): null
    flag mapping end*/
}
