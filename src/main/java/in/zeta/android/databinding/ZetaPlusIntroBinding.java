/*
 * Styles the intro screen's text views and start button from a BindingViewModel's color and font
 * LiveData. No drawable is observed here, so the bits are 0x1 color, 0x2 font, 0x4 config and 0x8
 * all. setConfig and the two change handlers set bits and request a rebind. executeBindings takes
 * and clears them, then re-reads and reapplies only the affected group.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ZetaPlusIntroBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 hold the toolbar and intro image, found by id; neither is styled.
     */
    private static final SparseIntArray sViewsWithIds;
    private BindingViewModel mConfig;
    public final ImageView kycIntroIv;
    public final TextView kycTextTv;
    public final TextView kycTncTv;
    public final TextView updateToZetaPlusTv;
    public final Button zetaPlusGetStartedBtn;
    public final Toolbar zetaPlusIntroToolbar;
    /**
     * Root view at slot 0; its tag is cleared, but nothing is bound on it in this layout.
     */
    private final RelativeLayout mboundView0;
    // 0x1 color, 0x2 font, 0x4 config, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zeta_plus_intro_toolbar, 5);
        sViewsWithIds.put(R.id.kyc_intro_iv, 6);
    }

    public ZetaPlusIntroBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed-field slots: 0 for color, 1 for font.
        super(bindingComponent, root, 2);
        // Seven view slots, indexes 0 to 6; slots 1 to 4 are tagged views, 5 and 6 are id-mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        kycIntroIv = (ImageView) bindings[6];
        kycTextTv = (TextView) bindings[2];
        kycTextTv.setTag(null);
        kycTncTv = (TextView) bindings[3];
        kycTncTv.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        updateToZetaPlusTv = (TextView) bindings[1];
        updateToZetaPlusTv.setTag(null);
        zetaPlusGetStartedBtn = (Button) bindings[4];
        zetaPlusGetStartedBtn.setTag(null);
        zetaPlusIntroToolbar = (Toolbar) bindings[5];
        setRootTag(root);
        // Schedules the first pass that applies fonts and colors.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is the all bit 0x8 here, which matches both masks 0xd and 0xe.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 maps to setConfig; other ids return false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in both 0xd and 0xe, so a new model refreshes fonts and colors alike.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        // Only slots 0 and 1 exist in this layout; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeColor((MutableLiveData<ColorModel>) field, fieldId);
            case 1:
                return onChangeFont((MutableLiveData<FontModel>) field, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        // Only fieldId 0 marks the colors dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
        // Only fieldId 0 marks the fonts dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so bits set during the pass trigger a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorModel colorModelColor = null;
        BindingViewModel Config = mConfig;
        int colorModelColorTextColorLight = 0;
        String fontModelFontFontRegular = null;
        int colorModelColorSecondaryColor = 0;
        String fontModelFontFontSemiBold = null;
        FontModel fontModelFont = null;
        MutableLiveData<FontModel> configFont = null;
        MutableLiveData<ColorModel> configColor = null;
        // 0xf is any bit, so with nothing dirty no reads happen.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is color 1, config 4 and all 8 combined. For example, after onChangeFont the
            // flags are 0x2: 0x2 & 0xd is 0, so colors are skipped, while 0x2 & 0xe is 2, so fonts
            // are re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (Config != null) {
                    // read Config.color
                    configColor = Config.color;
                }
                // Registered before the null check, so slot 0 tracks the color LiveData of the
                // current Config.
                updateLiveDataRegistration(0, configColor);

                if (configColor != null) {
                    // read Config.color.value
                    colorModelColor = configColor.getValue();
                }


                // Both ints stay 0 when there is no Config or no color value, and 0 is still
                // applied below.
                if (colorModelColor != null) {
                    // read Config.color.value.secondaryColor
                    colorModelColorSecondaryColor = colorModelColor.getSecondaryColor();
                    // read Config.color.value.textColorLight
                    colorModelColorTextColorLight = colorModelColor.getTextColorLight();
                }
            }
            // 0xe is font 2, config 4 and all 8 combined.
            if ((dirtyFlags & 0xeL) != 0) {

                if (Config != null) {
                    // read Config.font
                    configFont = Config.font;
                }
                // Slot 1 tracks the font LiveData, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, configFont);

                if (configFont != null) {
                    // read Config.font.value
                    fontModelFont = configFont.getValue();
                }


                if (fontModelFont != null) {
                    // read Config.font.value.fontRegular
                    fontModelFontFontRegular = fontModelFont.getFontRegular();
                    // read Config.font.value.fontSemiBold
                    fontModelFontFontSemiBold = fontModelFont.getFontSemiBold();
                }
            }
        }
        // The two body text views get the regular font; the heading and button get semibold.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewStyler.setFont(this.kycTextTv, fontModelFontFontRegular);
            ViewStyler.setFont(this.kycTncTv, fontModelFontFontRegular);
            ViewStyler.setFont(this.updateToZetaPlusTv, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.zetaPlusGetStartedBtn, fontModelFontFontSemiBold);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The third argument is an alpha string passed to ViewStyler; it is null where the
            // color is used as given.
            ViewStyler.setTextColorWithAlpha(this.kycTextTv, colorModelColorTextColorLight, "B0");
            ViewStyler.setTextColorWithAlpha(this.kycTncTv, colorModelColorTextColorLight, "B0");
            ViewStyler.setTextColorWithAlpha(this.updateToZetaPlusTv, colorModelColorTextColorLight, null);
            // secondaryColor becomes the button background through
            // Converters.convertColorToDrawable, while its text keeps textColorLight; with no
            // model the int stays 0.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.zetaPlusGetStartedBtn, android.databinding.adapters.Converters.convertColorToDrawable(colorModelColorSecondaryColor));
            ViewStyler.setTextColorWithAlpha(this.zetaPlusGetStartedBtn, colorModelColorTextColorLight, null);
        }
    }
}
