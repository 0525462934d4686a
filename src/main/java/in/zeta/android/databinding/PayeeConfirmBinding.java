/*
 * Binds a payee-confirmation layout to the color and font LiveData of a theme config. Bit 0x1
 * marks a color change, 0x2 a font change, 0x4 a new config and 0x8 a full invalidate. setConfig,
 * onChangeColor and onChangeFont OR these bits in, and executeBindings takes and clears them under
 * the object lock. Color is registered at slot 0 and font at slot 1, so a change to either
 * LiveData reruns only its own group. The amount text is the one view both groups touch, taking
 * its font from one and its color from the other.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.zeta.android.R;

public class PayeeConfirmBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_bg, 5);
        sViewsWithIds.put(R.id.illustration_bg_iv, 6);
        sViewsWithIds.put(R.id.illustration_iv, 7);
        sViewsWithIds.put(R.id.separator_view, 8);
    }
    // views
    public final android.widget.TextView accountTv;
    public final android.widget.TextView amountTv;
    public final android.widget.ImageView illustrationBgIv;
    public final android.widget.ImageView illustrationIv;
    public final android.widget.Button okBtn;
    public final android.widget.ImageView overlayBg;
    public final android.widget.TextView payeeNameTv;
    public final android.view.View separatorView;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    /**
     * The -1 start is replaced with 0x8 by markAllDirty in the constructor.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;
    public PayeeConfirmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed-field slots: color at 0 and font at 1.
        super(bindingComponent, root, 2);
        // Nine entries: the root at 0, the four styled views at 1 to 4, and indices 5 to 8 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.accountTv = (android.widget.TextView) bindings[3];
        // Views at indices 0 to 4 have no sViewsWithIds entry; their tags are reset to null after
        // mapping.
        this.accountTv.setTag(null);
        this.amountTv = (android.widget.TextView) bindings[1];
        this.amountTv.setTag(null);
        this.illustrationBgIv = (android.widget.ImageView) bindings[6];
        this.illustrationIv = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okBtn = (android.widget.Button) bindings[4];
        this.okBtn.setTag(null);
        this.overlayBg = (android.widget.ImageView) bindings[5];
        this.payeeNameTv = (android.widget.TextView) bindings[2];
        this.payeeNameTv.setTag(null);
        this.separatorView = (android.view.View) bindings[8];
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Overwrites pending bits with 0x8, which both group masks 0xd and 0xe include.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and leaves state unchanged.
        if (1 == variableId) {
            setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x4 even when the same config is passed again, so both color and font are reread.
     */
    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is the same id that setVariable handles.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for color, 1 for font; other
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
            case 1 :
                return onChangeFont((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> ColorModel, int fieldId) {
        // Only fieldId 0 marks color dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> FontModel, int fieldId) {
        // Only fieldId 0 marks font dirty; other ids return false.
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
            // Reading and zeroing under one lock keeps a change made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fontModelSemiBoldCharSequence = null;
        java.lang.String fontModelFontFamily = null;
        in.zeta.apollo.themeconfig.model.FontModel fontModel = null;
        in.zeta.apollo.themeconfig.view_model.BindingViewModel config = this.mConfig;
        int colorModelButtonTextColor = 0;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> colorLiveDataValue = null;
        in.zeta.apollo.themeconfig.model.ColorModel colorModel = null;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.FontModel> fontLiveDataValue = null;

        // 0xf is the union of all four bits, so nothing is read when the flags are zero.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is color 0x1, config 0x4 and full 0x8. For example, a color-only change leaves
            // flags at 0x1: 0x1 & 0xd passes and 0x1 & 0xe is 0, so only the amount text color is
            // reapplied and the fonts are left untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                if (config != null) {
                    // read Config.color
                    colorLiveDataValue = config.color;
                }
                // Registration runs even for a null LiveData, so slot 0 always follows the
                // config's current color holder.
                updateLiveDataRegistration(0, colorLiveDataValue);
                if (colorLiveDataValue != null) {
                    // read Config.color.value
                    colorModel = colorLiveDataValue.getValue();
                }

                // With no color model, the button text color stays 0, a fully transparent color
                // int.
                if (colorModel != null) {
                    // read Config.color.value.buttonTextColor
                    colorModelButtonTextColor = colorModel.getButtonTextColor();
                }
            }
            // 0xe is font 0x2 plus the config and full-invalidate bits.
            if ((dirtyFlags & 0xeL) != 0) {

                if (config != null) {
                    // read Config.font
                    fontLiveDataValue = config.font;
                }
                updateLiveDataRegistration(1, fontLiveDataValue);
                if (fontLiveDataValue != null) {
                    // read Config.font.value
                    fontModel = fontLiveDataValue.getValue();
                }

                // Two font values are read because the account text takes the font family while
                // the other three views take the semi-bold sequence; both stay null when no font
                // model exists.
                if (fontModel != null) {
                    // read Config.font.value.fontFamily
                    fontModelFontFamily = fontModel.getFontFamily();
                    // read Config.font.value.semiBoldCharSequence
                    fontModelSemiBoldCharSequence = fontModel.getSemiBoldCharSequence();
                }
            }
        }
        // Write masks match the read masks, so each view is restyled only when its values were
        // just recomputed.
        if ((dirtyFlags & 0xeL) != 0) {

            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.accountTv, fontModelFontFamily);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.amountTv, fontModelSemiBoldCharSequence);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.okBtn, fontModelSemiBoldCharSequence);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.payeeNameTv, fontModelSemiBoldCharSequence);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Only the amount text receives a color from the theme; the other views keep theirs.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.amountTv, colorModelButtonTextColor, (java.lang.String) null);
        }
    }

}
