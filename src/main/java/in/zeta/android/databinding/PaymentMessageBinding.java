/*
 * Applies a theme's text color and fonts from a BindingViewModel to a payment message layout with
 * a title, header, question, message text and an OK button. The config's color and font LiveData
 * are observed under local ids 0 and 1. Their changes, a new config and a full invalidate set bits
 * 0x1, 0x2, 0x4 and 0x8 of one dirty mask guarded by the instance lock. executeBindings then
 * splits the work: mask 0xd (color, config, all) refreshes text colors and mask 0xe (font, config,
 * all) refreshes fonts, so a change to one LiveData redoes only its own half.
 */
package in.zeta.android.databinding;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class PaymentMessageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the two views that bind nothing, at slots 6 and 7; slots 0 to 5 hold the root,
     * the four text views and the button.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bg_view, 6);
        sViewsWithIds.put(R.id.separator_view, 7);
    }
    // views
    public final android.widget.ImageView bgView;
    public final android.widget.LinearLayout layoutPaymentReceipt;
    public final android.widget.TextView msgHeaderTv;
    public final android.widget.TextView msgQuestionTv;
    public final android.widget.TextView msgTv;
    public final android.widget.Button okBtn;
    public final android.view.View separatorView;
    public final android.widget.TextView titleTv;
    // variables
    private BindingViewModel mConfig;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the mask with 0x8.
     */
    private long mDirtyFlags = -1L;
    public PaymentMessageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two observed fields: id 0 is the color LiveData and id 1 is the font LiveData.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bgView = (android.widget.ImageView) bindings[6];
        this.layoutPaymentReceipt = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on the six views that receive bound values; bgView and separatorView
        // keep theirs.
        this.layoutPaymentReceipt.setTag(null);
        this.msgHeaderTv = (android.widget.TextView) bindings[2];
        this.msgHeaderTv.setTag(null);
        this.msgQuestionTv = (android.widget.TextView) bindings[3];
        this.msgQuestionTv.setTag(null);
        this.msgTv = (android.widget.TextView) bindings[4];
        this.msgTv.setTag(null);
        this.okBtn = (android.widget.Button) bindings[5];
        this.okBtn.setTag(null);
        this.separatorView = (android.view.View) bindings[7];
        this.titleTv = (android.widget.TextView) bindings[1];
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
        // The full-rebind bit 0x8 is in both the 0xd and 0xe masks, so setting it alone redoes
        // colors and fonts.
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
     * Sets bit 0x4, which both masks contain, so a new config refreshes colors and fonts together.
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
     * Only fieldId 0 sets the color bit 0x1; any other id returns false and leaves the mask alone.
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
     * Same rule as the color handler, but it sets the font bit 0x2.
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
            // Takes a snapshot of the flags and clears them under the lock, so bits set during
            // binding lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int colorModelTextColorDark = 0;
        java.lang.String fontModelFontRegular = null;
        java.lang.String fontModelFontSemiBold = null;
        BindingViewModel Config = this.mConfig;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: only the font LiveData fired, so dirtyFlags is 0x2. Then 0x2 & 0xd is 0 and
            // this block is skipped, while 0x2 & 0xe is 0x2 and the fonts are read.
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
                    // read Config.color.getValue().getTextColorDark()
                    colorModelTextColorDark = colorModel.getTextColorDark();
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
                    // read Config.font.getValue().getFontRegular()
                    fontModelFontRegular = fontModel.getFontRegular();

                    // read Config.font.getValue().getFontSemiBold()
                    fontModelFontSemiBold = fontModel.getFontSemiBold();
                }
            }
        }
        // All four text views take the theme's dark text color; the OK button is not recolored.
        if ((dirtyFlags & 0xdL) != 0) {
            this.msgHeaderTv.setTextColor(colorModelTextColorDark);
            this.msgQuestionTv.setTextColor(colorModelTextColorDark);
            this.msgTv.setTextColor(colorModelTextColorDark);
            this.titleTv.setTextColor(colorModelTextColorDark);
        }
        // The header, the question and the button take the semibold font; the title and the
        // message take the regular one.
        if ((dirtyFlags & 0xeL) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.msgHeaderTv, fontModelFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.msgQuestionTv, fontModelFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.msgTv, fontModelFontRegular);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.okBtn, fontModelFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.titleTv, fontModelFontRegular);
        }
    }
}
