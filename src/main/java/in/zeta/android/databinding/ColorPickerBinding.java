/*
 * Applies a theme configuration to a color-picker screen. The apply button and the apply-default
 * text get the semibold font and the light text color, the button's background comes from the
 * secondary color, and the root layout gets the theme's background drawable. Each of the three
 * observed LiveData slots (color, font, drawable) owns one dirty bit, the config variable owns 0x8
 * and a full refresh owns 0x10. executeBindings takes those bits and, for each mask, re-reads and
 * re-observes only the LiveData whose own bit, the config bit or the refresh bit is set, then
 * writes only the views that depend on it. The toolbar, header title and recycler view are exposed
 * by id but never styled here.
 */
package in.zeta.android.databinding;

import android.view.View;

public class ColorPickerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no bound expressions take slots 3 to 5, after the bound views in
        // slots 0 to 2.
        sViewsWithIds.put(in.zeta.android.R.id.toolbar, 3);
        sViewsWithIds.put(in.zeta.android.R.id.header_title, 4);
        sViewsWithIds.put(in.zeta.android.R.id.color_recycler_view, 5);
    }
    // views
    public final android.widget.Button applyButton;
    public final android.widget.TextView applyDefault;
    public final android.support.v7.widget.RecyclerView colorRecyclerView;
    public final android.widget.TextView headerTitle;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    public ColorPickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observed-field slots: 0 for config.color, 1 for config.font and 2 for
        // config.drawable, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.applyButton = (android.widget.Button) bindings[2];
        this.applyButton.setTag(null);
        this.applyDefault = (android.widget.TextView) bindings[1];
        this.applyDefault.setTag(null);
        this.colorRecyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.headerTitle = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // toolbar, like headerTitle and colorRecyclerView, is found only by id, so its tag is not
        // cleared.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the refresh bit; every mask below (0x19, 0x1a, 0x1c) includes it, so the
            // first pass runs all three read blocks.
            mDirtyFlags = 0x10L;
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
        // Only variable id 1 is accepted; any other id returns false and leaves state unchanged.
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
            // 0x8 marks the config variable as changed; it is in all three masks because a new
            // config replaces every LiveData the views read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change from an observed slot to the handler that sets that slot's bit: slot 0
        // sets 0x1, slot 1 sets 0x2 and slot 2 sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
            case 2 :
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> ColorLiveData, int fieldId) {
        // Only a whole-object change counts; any other field id returns false, so no rebind is
        // requested.
        if (fieldId == in.zeta.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> FontLiveData, int fieldId) {
        if (fieldId == in.zeta.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawable(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> DrawableLiveData, int fieldId) {
        if (fieldId == in.zeta.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps changes that land during this pass
            // for the next one.
            mDirtyFlags = 0;
        }
        int androidColorsPrimary = 0;
        int androidColorsAccent = 0;
        in.zeta.apollo.themeconfig.view_model.BindingViewModel config = mConfig;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> configColor = null;
        java.lang.String configFontFontSemiBold = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> configFont = null;
        in.zeta.apollo.themeconfig.model.FontModel configFontGet = null;
        in.zeta.apollo.themeconfig.model.DrawableModel configDrawableGet = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.DrawableModel> configDrawable = null;
        in.zeta.apollo.themeconfig.model.ColorModel configColorGet = null;
        android.graphics.drawable.Drawable configDrawableGetBackgroundDrawable = null;

        // Mask 0x19 covers color (0x1), config (0x8) and refresh (0x10); a font-only change, bit
        // 0x2, gives 0x2 & 0x19 = 0 and skips this block.
        if ((dirtyFlags & 0x19L) != 0) {


                if (config != null) {
                    // read config.color
                    configColor = config.color;
                }
                // Re-registers slot 0 on whatever config.color is now, so swapping configs moves
                // the observer; null drops it.
                updateLiveDataRegistration(0, configColor);


                if (configColor != null) {
                    // read config.color.get()
                    configColorGet = configColor.getValue();
                }


                // If config, its color LiveData or its value is null, both colors stay 0, and the
                // button is still painted with color 0.
                if (configColorGet != null) {
                    // read config.color.get().SecondaryColor
                    androidColorsPrimary = configColorGet.getSecondaryColor();
                    // read config.color.get().TextColorLight
                    androidColorsAccent = configColorGet.getTextColorLight();
                }
        }
        // Mask 0x1a covers font (0x2), config and refresh; if any link in the chain is null, the
        // font name stays null for setFont.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (config != null) {
                    // read config.font
                    configFont = config.font;
                }
                updateLiveDataRegistration(1, configFont);


                if (configFont != null) {
                    // read config.font.get()
                    configFontGet = configFont.getValue();
                }


                if (configFontGet != null) {
                    // read config.font.get().FontSemiBold
                    configFontFontSemiBold = configFontGet.getFontSemiBold();
                }
        }
        // Mask 0x1c covers drawable (0x4), config and refresh.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (config != null) {
                    // read config.drawable
                    configDrawable = config.drawable;
                }
                updateLiveDataRegistration(2, configDrawable);


                if (configDrawable != null) {
                    // read config.drawable.get()
                    configDrawableGet = configDrawable.getValue();
                }


                if (configDrawableGet != null) {
                    // read config.drawable.get().BackgroundDrawable
                    configDrawableGetBackgroundDrawable = configDrawableGet.getBackgroundDrawable();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // The writes reuse the masks of the reads, so a view is written only when the values
            // it uses were just recomputed; for example, a drawable-only change (0x4) updates just
            // the root background.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.applyButton, configFontFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.applyDefault, configFontFontSemiBold);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.applyButton, android.databinding.adapters.Converters.convertColorToDrawable(androidColorsPrimary));
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.applyButton, androidColorsAccent, null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.applyDefault, androidColorsAccent, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // When the drawable chain yields nothing, null is passed to setBackground.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, configDrawableGetBackgroundDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
