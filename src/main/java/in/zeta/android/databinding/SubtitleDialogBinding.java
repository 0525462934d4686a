/*
 * Styles a dialog that has two text lines and an okay button, using the color and font LiveData of
 * a BindingViewModel registered as observed fields 0 and 1. Color changes set bit 0x1, font
 * changes 0x2, a new config 0x4 and invalidateAll 0x8, all in one dirty mask read and cleared
 * under the instance lock. executeBindings redoes the color part for mask 0xd and the font part
 * for mask 0xe. The two unnamed text views get the semibold font and the okay button gets the
 * primary-top color, so each LiveData change touches only the views that depend on it.
 */
package in.zeta.android.databinding;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class SubtitleDialogBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the subtitle view, which binds nothing, is found by id at slot 4; slots 0 to 3 are the
     * root, the two text views and the button.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subtitle_tv, 4);
    }
    // views
    public final android.widget.Button okayButton;
    public final android.widget.TextView subtitleTv;
    /**
     * Used only by executeBindings, so they are not exposed.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private BindingViewModel mConfig;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the mask with 0x8.
     */
    private long mDirtyFlags = -1L;
    public SubtitleDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two observed fields: id 0 is the color LiveData and id 1 is the font LiveData.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.okayButton = (android.widget.Button) bindings[3];
        this.okayButton.setTag(null);
        // The subtitle's tag is left in place because it binds no value.
        this.subtitleTv = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
        // The full-rebind bit 0x8 is in both masks, so it alone redoes fonts and colors.
        mDirtyFlags = 0x8L;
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
     * Sets bit 0x4, which both 0xd and 0xe contain, so a new config refreshes fonts and colors
     * together.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the color bit 0x1; other ids return false.
     */
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> ColorLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the font bit 0x2; other ids return false.
     */
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> FontLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            // Takes a snapshot of the flags and clears them under the lock, so bits set during
            // binding lead to another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int colorModelPrimaryTop = 0;
        java.lang.String fontModelFontSemiBold = null;
        BindingViewModel Config = this.mConfig;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a color change alone gives dirtyFlags 0x1. Then 0x1 & 0xd is 0x1 and this
            // block runs, while 0x1 & 0xe is 0 and the font block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                android.arch.lifecycle.MutableLiveData<ColorModel> ConfigColorLive = null;
                if (Config != null) {
                    // read Config.color
                    ConfigColorLive = Config.color;
                }
                // Re-registers field 0 on the current color LiveData, replacing the earlier one,
                // so later color changes reach onChangeColor.
                updateLiveDataRegistration(0, ConfigColorLive);

                ColorModel colorModel = null;
                if (ConfigColorLive != null) {
                    // read Config.color.getValue()
                    colorModel = ConfigColorLive.getValue();
                }

                if (colorModel != null) {
                    // read Config.color.getValue().getPrimaryTop()
                    colorModelPrimaryTop = colorModel.getPrimaryTop();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                android.arch.lifecycle.MutableLiveData<FontModel> ConfigFontLive = null;
                if (Config != null) {
                    // read Config.font
                    ConfigFontLive = Config.font;
                }
                // Re-registers field 1 on the current font LiveData, so later font changes reach
                // onChangeFont.
                updateLiveDataRegistration(1, ConfigFontLive);

                FontModel fontModel = null;
                if (ConfigFontLive != null) {
                    // read Config.font.getValue()
                    fontModel = ConfigFontLive.getValue();
                }

                if (fontModel != null) {
                    // read Config.font.getValue().getFontSemiBold()
                    fontModelFontSemiBold = fontModel.getFontSemiBold();
                }
            }
        }
        // The font and color blocks touch different views, so the order in which they run does not
        // change the result.
        if ((dirtyFlags & 0xeL) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.mboundView1, fontModelFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.mboundView2, fontModelFontSemiBold);
        }
        // Only the button is recolored; the two text views are not recolored here.
        if ((dirtyFlags & 0xdL) != 0) {
            this.okayButton.setTextColor(colorModelPrimaryTop);
        }
    }
}
