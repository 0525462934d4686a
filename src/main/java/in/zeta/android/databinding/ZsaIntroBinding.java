/*
 * Styles the intro screen from a BindingViewModel: fonts and text colors from its font and color
 * LiveData, and the root background from its drawable LiveData. The bits are 0x1 color, 0x2 font,
 * 0x4 drawable, 0x8 config and 0x10 all. setConfig and the three change handlers set bits and
 * request a rebind. executeBindings snapshots and clears them, then re-reads and reapplies only
 * the groups whose masks match.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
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
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ZsaIntroBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids of the toolbar and intro image, mapped to slots 5 and 6; neither view is
     * styled.
     */
    private static final SparseIntArray sViewsWithIds;
    private BindingViewModel mConfig;
    /**
     * Root RelativeLayout at slot 0; its background comes from the drawable model.
     */
    private final RelativeLayout mboundView0;
    public final TextView updateToZsaTv;
    public final Button zsaGetStartedBtn;
    public final ImageView zsaIntroIv;
    public final Toolbar zsaIntroToolbar;
    public final TextView zsaTextTv;
    public final TextView zsaTncTv;

    // 0x1 color, 0x2 font, 0x4 drawable, 0x8 config, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zsa_intro_toolbar, 5);
        sViewsWithIds.put(R.id.zsa_intro_iv, 6);
    }

    public ZsaIntroBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observed-field slots: 0 color, 1 font, 2 drawable.
        super(bindingComponent, root, 3);
        // Seven view slots, indexes 0 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        updateToZsaTv = (TextView) bindings[1];
        updateToZsaTv.setTag(null);
        zsaGetStartedBtn = (Button) bindings[4];
        zsaGetStartedBtn.setTag(null);
        zsaIntroIv = (ImageView) bindings[6];
        zsaIntroToolbar = (Toolbar) bindings[5];
        zsaTextTv = (TextView) bindings[2];
        zsaTextTv.setTag(null);
        zsaTncTv = (TextView) bindings[3];
        zsaTncTv.setTag(null);
        setRootTag(root);
        // Queues the first pass that applies the whole theme.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which alone matches masks 0x19, 0x1a and 0x1c.
            mDirtyFlags = 16;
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
        // Variable id 1 is the only one accepted; it goes to setConfig.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is in all three group masks, so a new model refreshes colors, fonts and the
     * background.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        // Slot numbers match those passed to updateLiveDataRegistration in executeBindings;
        // unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeColor((MutableLiveData<ColorModel>) field, fieldId);
            case 1:
                return onChangeFont((MutableLiveData<FontModel>) field, fieldId);
            case 2:
                return onChangeDrawable((android.arch.lifecycle.MutableLiveData<DrawableModel>) field, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        // Only fieldId 0 sets the color bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
        // Only fieldId 0 sets the font bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDrawable(MutableLiveData<DrawableModel> Drawable, int fieldId) {
        // Only fieldId 0 sets the drawable bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Cleared under the same lock the handlers use, so no bit set after the snapshot is
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<DrawableModel> configDrawable = null;
        android.arch.lifecycle.MutableLiveData<ColorModel> configColor = null;
        DrawableModel drawableModelDrawable = null;
        int colorModelColorSecondaryColor = 0;
        BindingViewModel Config = mConfig;
        int colorModelColorTextColorLight = 0;
        String fontModelFontFontRegular = null;
        MutableLiveData<FontModel> configFont = null;
        Drawable drawableModelDrawableBackgroundDrawable = null;
        String fontModelFontFontSemiBold = null;
        ColorModel colorModelColor = null;
        FontModel fontModelFont = null;
        // 0x1f is any bit; with nothing dirty, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is color, config and all combined. For example, a drawable-only change leaves
            // 0x4, and 0x4 & 0x19 is 0, so colors are not re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                if (Config != null) {
                    // read Config.color
                    configColor = Config.color;
                }
                // Registration runs before the null check, so slot 0 follows the current Config's
                // color LiveData.
                updateLiveDataRegistration(0, configColor);

                if (configColor != null) {
                    // read Config.color.value
                    colorModelColor = configColor.getValue();
                }


                // The ints stay 0 without a color value, and 0 is still applied below.
                if (colorModelColor != null) {
                    // read Config.color.value.secondaryColor
                    colorModelColorSecondaryColor = colorModelColor.getSecondaryColor();
                    // read Config.color.value.textColorLight
                    colorModelColorTextColorLight = colorModelColor.getTextColorLight();
                }
            }
            // 0x1a is font, config and all combined.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (Config != null) {
                    // read Config.font
                    configFont = Config.font;
                }
                // Slot 1 tracks the font LiveData.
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
            // 0x1c is drawable, config and all combined.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (Config != null) {
                    // read Config.drawable
                    configDrawable = Config.drawable;
                }
                // Slot 2 tracks the drawable LiveData.
                updateLiveDataRegistration(2, configDrawable);

                if (configDrawable != null) {
                    // read Config.drawable.value
                    drawableModelDrawable = configDrawable.getValue();
                }


                // Without a drawable value the background stays null and is still applied to the
                // root.
                if (drawableModelDrawable != null) {
                    // read Config.drawable.value.backgroundDrawable
                    drawableModelDrawableBackgroundDrawable = drawableModelDrawable.getBackgroundDrawable();
                }
            }
        }
        // This block touches only the root view, so its position among the three apply blocks does
        // not change the result.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, drawableModelDrawableBackgroundDrawable);
        }
        // The heading and button get semibold; the two body text views get regular.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewStyler.setFont(this.updateToZsaTv, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.zsaGetStartedBtn, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.zsaTextTv, fontModelFontFontRegular);
            ViewStyler.setFont(this.zsaTncTv, fontModelFontFontRegular);
        }
        // The third argument is an alpha string for ViewStyler; the two body text views pass
        // different strings, and the heading and button pass null.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewStyler.setTextColorWithAlpha(this.updateToZsaTv, colorModelColorTextColorLight, null);
            // secondaryColor is turned into a drawable for the button background, while the button
            // text uses textColorLight.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.zsaGetStartedBtn, android.databinding.adapters.Converters.convertColorToDrawable(colorModelColorSecondaryColor));
            ViewStyler.setTextColorWithAlpha(this.zsaGetStartedBtn, colorModelColorTextColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.zsaTextTv, colorModelColorTextColorLight, "B0");
            ViewStyler.setTextColorWithAlpha(this.zsaTncTv, colorModelColorTextColorLight, "80");
        }
    }
}
