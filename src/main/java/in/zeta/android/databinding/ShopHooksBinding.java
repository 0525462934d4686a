/*
 * Binds a shop screen header and list to a BindingViewModel whose color and font LiveData restyle
 * two text views. The constructor maps six views and marks everything dirty. setConfig and the two
 * LiveData callbacks set bits in mDirtyFlags. executeBindings takes those bits under the lock,
 * re-reads only the affected LiveData and applies a semi-bold font to both texts and a light text
 * color to the help text. After construction the flag word is only touched inside synchronized
 * (this).
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ShopHooksBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 hold id-only views; slots 0 to 2 come from binding tags.
        sViewsWithIds.put(R.id.category_container, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.hamburger_icon_v3, 5);
    }

    public final ListView categoryContainer;
    public final ImageView hamburgerIconV3;
    public final TextView shopHooksHelp;
    public final RelativeLayout shopHooksParentLayout;
    public final Toolbar toolbar;
    public final TextView zappsTitle;

    /**
     * Read once per pass in executeBindings. When it is null both LiveData are null, so the font
     * name stays null and the color stays 0.
     */
    private BindingViewModel mConfig;

    // Dirty bits: 0x1 color, 0x2 font, 0x4 config, 0x8 invalidate all.
    private long mDirtyFlags = -1L;

    public ShopHooksBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The 2 passed to super reserves observer slot 0 for color and slot 1 for font.
        super(bindingComponent, view, 2);
        final Object[] bindings =
                mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.categoryContainer = (ListView) bindings[3];
        this.hamburgerIconV3 = (ImageView) bindings[5];
        this.shopHooksHelp = (TextView) bindings[2];
        // Tagged views have their binding tag cleared after capture; categoryContainer,
        // hamburgerIconV3 and toolbar were found by id and are left as they are.
        this.shopHooksHelp.setTag(null);
        this.shopHooksParentLayout = (RelativeLayout) bindings[0];
        this.shopHooksParentLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
        this.zappsTitle = (TextView) bindings[1];
        this.zappsTitle.setTag(null);
        setRootTag(view);
        // Replaces the -1 initial flags with 0x8 so the first pass runs both groups.
        invalidateAll();
    }

    /**
     * 0x8 sits in both group masks (0xd and 0xe), so assigning it covers any pending bits.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in both masks, so a new or null config re-reads color and font and moves both
     * observers onto its LiveData.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slot 0 is the color LiveData and slot 1 the font LiveData. A true result makes the base
     * class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
            case 1:
                return onChangeFont((android.arch.lifecycle.MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }

    /**
     * Example: a color value change sets 0x1. Since 0x1 & 0xd is nonzero and 0x1 & 0xe is 0, only
     * the text color is reapplied.
     */
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> config, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Font counterpart: 0x2 meets only 0xe, so only the two setFont calls run.
     */
    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> config, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the flags in one lock so changes made during the pass set new bits instead
     * of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String configFontSemiBold = null;
        android.arch.lifecycle.MutableLiveData<ColorModel> configColor = null;
        android.arch.lifecycle.MutableLiveData<FontModel> configFont = null;
        FontModel configFontGetFontModel = null;
        ColorModel configColorGetColorModel = null;
        int configColorTextColorLight = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingViewModel Config = mConfig;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is color, config and invalidate-all. Registering a null LiveData removes the
            // slot 0 observer.
            if ((dirtyFlags & 0xdL) != 0) {
                if (Config != null) {
                    configColor = Config.color;
                }
                updateLiveDataRegistration(0, configColor);

                configColorGetColorModel = configColor != null ? configColor.getValue() : null;

                if (configColorGetColorModel != null) {
                    configColorTextColorLight = configColorGetColorModel.getTextColorLight();
                }
            }
            // 0xe is font, config and invalidate-all. A missing FontModel leaves the font name
            // null.
            if ((dirtyFlags & 0xeL) != 0) {
                if (Config != null) {
                    configFont = Config.font;
                }
                updateLiveDataRegistration(1, configFont);

                configFontGetFontModel = configFont != null ? configFont.getValue() : null;

                if (configFontGetFontModel != null) {
                    configFontSemiBold = configFontGetFontModel.getFontSemiBold();
                }
            }
        }
        // Both texts take the semi-bold font.
        if ((dirtyFlags & 0xeL) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.shopHooksHelp, configFontSemiBold);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setFont(this.zappsTitle, configFontSemiBold);
        }
        // Only shopHooksHelp is recolored, with the light text color and a null alpha. zappsTitle
        // keeps its layout color.
        if ((dirtyFlags & 0xdL) != 0) {
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.shopHooksHelp, configColorTextColorLight, null);
        }
    }
}
