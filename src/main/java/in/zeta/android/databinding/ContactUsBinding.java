/*
 * Binds the contact-us layout's views to a BindingViewModel theme. It applies fonts, text colors
 * and the root background from the model's color, font and drawable LiveData. The constructor
 * stores every view in a field and marks everything dirty. setConfig and the three onChange
 * handlers only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads only the LiveData groups whose bits are set, and
 * restyles only the views that depend on them.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ContactUsBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that carry no bound value to their slots 12 to 17 in the bindings
     * array; slots 0 to 11 are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ScrollView container;
    public final TextView description1;
    public final TextView description2;
    public final LinearLayout description3;
    public final TextView header1;
    public final TextView header1Num;
    public final TextView header2;
    public final TextView header2Num;
    public final TextView header3;
    public final TextView header3Num;
    public final ImageView ivCallUs;
    public final ImageView ivChatWithUs;
    public final ImageView ivEmailUs;
    public final TextView subHeader;
    public final Toolbar toolbar;
    public final TextView topHeader;
    public final TextView tvVerifyEmail;
    /**
     * The root LinearLayout at slot 0; its background is the only property bound on it, taken from
     * the drawable model.
     */
    private final LinearLayout mboundView0;
    /**
     * Theme source read by every group in executeBindings; it may be null, and then each bound
     * value falls back to 0 or null.
     */
    private BindingViewModel mConfig;

    // 0x1 color, 0x2 font, 0x4 drawable, 0x8 config, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.description_3, 14);
        sViewsWithIds.put(R.id.iv_email_us, 15);
        sViewsWithIds.put(R.id.iv_call_us, 16);
        sViewsWithIds.put(R.id.iv_chat_with_us, 17);
    }

    public ContactUsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed-field slots; slots 0, 1 and 2 are filled by
        // updateLiveDataRegistration and decoded in onFieldChange.
        super(bindingComponent, root, 3);
        // 18 is the total number of view slots, indexes 0 to 17, covering the tagged views and the
        // six id-mapped ones.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        container = (ScrollView) bindings[13];
        description1 = (TextView) bindings[5];
        // Views located through their binding tag get the tag reset to null once stored; the
        // id-mapped views such as container and the icons keep theirs.
        description1.setTag(null);
        description2 = (TextView) bindings[9];
        description2.setTag(null);
        description3 = (LinearLayout) bindings[14];
        header1 = (TextView) bindings[4];
        header1.setTag(null);
        header1Num = (TextView) bindings[3];
        header1Num.setTag(null);
        header2 = (TextView) bindings[8];
        header2.setTag(null);
        header2Num = (TextView) bindings[7];
        header2Num.setTag(null);
        header3 = (TextView) bindings[11];
        header3.setTag(null);
        header3Num = (TextView) bindings[10];
        header3Num.setTag(null);
        ivCallUs = (ImageView) bindings[16];
        ivChatWithUs = (ImageView) bindings[17];
        ivEmailUs = (ImageView) bindings[15];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        subHeader = (TextView) bindings[2];
        subHeader.setTag(null);
        toolbar = (Toolbar) bindings[12];
        topHeader = (TextView) bindings[1];
        topHeader.setTag(null);
        tvVerifyEmail = (TextView) bindings[6];
        tvVerifyEmail.setTag(null);
        setRootTag(root);
        // Queues the first full styling pass; without it nothing would be themed until a variable
        // or LiveData changed.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set, including before the first pass has run.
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
        // Only variable id 1 is handled, and it is routed to setConfig; any other id returns
        // false, telling the caller this layout does not use it.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before the flag is raised, so a pass triggered by the flag sees it. Bit
     * 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new model re-reads all three groups.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is color, 1 is font, 2
        // is drawable. Returning true asks the base class for a rebind; any other slot returns
        // false.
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
        // Only fieldId 0 dirties the color group; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(MutableLiveData<FontModel> Font, int fieldId) {
        // Same pattern as the color handler, but it sets the font bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDrawable(MutableLiveData<DrawableModel> Drawable, int fieldId) {
        // Same pattern again, setting the drawable bit 0x4.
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
            // The flags are snapshotted and cleared under the lock. A change that arrives during
            // the pass then sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FontModel fontModelFont = null;
        android.arch.lifecycle.MutableLiveData<DrawableModel> configDrawable = null;
        String fontModelFontFontSemiBold = null;
        int colorModelColorSecondaryColor = 0;
        String fontModelFontFontRegular = null;
        android.arch.lifecycle.MutableLiveData<ColorModel> configColor = null;
        BindingViewModel Config = mConfig;
        MutableLiveData<FontModel> configFont = null;
        int colorModelColorTextColorLight = 0;
        Drawable drawableModelDrawableBackgroundDrawable = null;
        ColorModel colorModelColor = null;
        DrawableModel drawableModelDrawable = null;
        // 0x1f covers every bit; when nothing is dirty, all reads are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is color 0x1, config 0x8 and all 0x10 combined. For example, a font-only change
            // leaves 0x2, and 0x2 & 0x19 is 0, so colors are not re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                if (Config != null) {
                    // read Config.color
                    configColor = Config.color;
                }
                // Registration runs before the null check, so slot 0 follows whichever color
                // LiveData the current Config holds, and later value changes reach onFieldChange
                // case 0.
                updateLiveDataRegistration(0, configColor);

                if (configColor != null) {
                    // read Config.color.value
                    colorModelColor = configColor.getValue();
                }


                // With no Config or no color value, both ints stay 0, and that 0 is still applied
                // to the views below.
                if (colorModelColor != null) {
                    // read Config.color.value.secondaryColor
                    colorModelColorSecondaryColor = colorModelColor.getSecondaryColor();
                    // read Config.color.value.textColorLight
                    colorModelColorTextColorLight = colorModelColor.getTextColorLight();
                }
            }
            // 0x1a is font 0x2, config 0x8 and all 0x10 combined.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (Config != null) {
                    // read Config.font
                    configFont = Config.font;
                }
                // Slot 1 watches the font LiveData, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, configFont);

                if (configFont != null) {
                    // read Config.font.value
                    fontModelFont = configFont.getValue();
                }


                // Without a font value both names stay null and are still passed to
                // ViewStyler.setFont.
                if (fontModelFont != null) {
                    // read Config.font.value.fontRegular
                    fontModelFontFontRegular = fontModelFont.getFontRegular();
                    // read Config.font.value.fontSemiBold
                    fontModelFontFontSemiBold = fontModelFont.getFontSemiBold();
                }
            }
            // 0x1c is drawable 0x4, config 0x8 and all 0x10 combined.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (Config != null) {
                    // read Config.drawable
                    configDrawable = Config.drawable;
                }
                // Slot 2 watches the drawable LiveData, matching case 2 in onFieldChange.
                updateLiveDataRegistration(2, configDrawable);

                if (configDrawable != null) {
                    // read Config.drawable.value
                    drawableModelDrawable = configDrawable.getValue();
                }


                if (drawableModelDrawable != null) {
                    // read Config.drawable.value.backgroundDrawable
                    drawableModelDrawableBackgroundDrawable = drawableModelDrawable.getBackgroundDrawable();
                }
            }
        }
        // Uses the same mask as the read above, so views are touched only when their inputs were
        // refreshed. The descriptions get the regular font; headers, numbers, topHeader and
        // tvVerifyEmail get semibold; subHeader gets no font.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewStyler.setFont(this.description1, fontModelFontFontRegular);
            ViewStyler.setFont(this.description2, fontModelFontFontRegular);
            ViewStyler.setFont(this.header1, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.header1Num, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.header2, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.header2Num, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.header3, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.header3Num, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.topHeader, fontModelFontFontSemiBold);
            ViewStyler.setFont(this.tvVerifyEmail, fontModelFontFontSemiBold);
        }
        // Every text view here takes textColorLight except tvVerifyEmail, which takes
        // secondaryColor. The third argument is an alpha string handed to ViewStyler; it is null
        // for most views.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewStyler.setTextColorWithAlpha(this.description1, colorModelColorTextColorLight, "96");
            ViewStyler.setTextColorWithAlpha(this.description2, colorModelColorTextColorLight, "99");
            ViewStyler.setTextColorWithAlpha(this.header1, colorModelColorTextColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.header1Num, colorModelColorTextColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.header2, colorModelColorTextColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.header2Num, colorModelColorTextColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.header3, colorModelColorTextColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.header3Num, colorModelColorTextColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.subHeader, colorModelColorTextColorLight, "96");
            ViewStyler.setTextColorWithAlpha(this.topHeader, colorModelColorTextColorLight, null);
            ViewStyler.setTextColorWithAlpha(this.tvVerifyEmail, colorModelColorSecondaryColor, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The root background follows the drawable model and receives null when no model or
            // value exists.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, drawableModelDrawableBackgroundDrawable);
        }
    }
}
