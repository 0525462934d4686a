/*
 * Binds a theme configuration object to a tabbed pager screen. It drives the root background, a
 * text label's font and colour, and the tab strip's indicator and text colours from three live
 * values: colour, font and drawable. Each observed slot has its own dirty bit (0x1 colour, 0x2
 * font, 0x4 drawable), with 0x8 for a replaced config and 0x10 for a full refresh. All bits are
 * set under the object's lock before a rebind is requested. executeBindings tests one mask per
 * group, so a single live value change re-applies only that group.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

public class TabbedPagerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Slots 3 and 4 come from view IDs. Slots 0 to 2 are read without ID entries and have their
     * tags cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    // views
    private final RelativeLayout mboundView0;

    private final TextView mboundView1;

    public final PagerSlidingTabStrip tabs;

    public final Toolbar toolbar;

    public final ZetaViewPager viewPager;

    private BindingViewModel mConfig;

    /**
     * Begins with all bits set; the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public TabbedPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed local fields: slot 0 is colour, slot 1 is font and slot 2 is drawable.
        super(bindingComponent, root, 3);
        // Five slots, indices 0 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        tabs = (PagerSlidingTabStrip) bindings[2];
        tabs.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.viewPager = (ZetaViewPager) bindings[4];
        setRootTag(root);
        // Runs after every view field is assigned, so the first binding pass sees them all.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of 0x19, 0x1a and 0x1c, so this one bit re-applies all three groups.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the config; every other id returns false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // 0x8 sits in all three group masks, so a new config re-reads colour, font and
            // drawable and re-registers all three observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot number used when the corresponding live data was registered
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onColorChanged((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onFontChanged((MutableLiveData<FontModel>) object, fieldId);
            case 2 :
                return onDrawableChanged((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }

    private boolean onColorChanged(MutableLiveData<ColorModel> color, int fieldId) {
        // Only fieldId 0 marks the colour group dirty; other ids leave the mask alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFontChanged(MutableLiveData<FontModel> font, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDrawableChanged(MutableLiveData<DrawableModel> drawable, int fieldId) {
        // Only fieldId 0 marks the drawable group dirty, using bit 0x4.
        if (fieldId == 0) {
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
            // The mask is taken and zeroed under the lock, so changes that arrive during styling
            // survive to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<ColorModel> colorConfigColor = null;
        FontModel configFontValue = null;
        DrawableModel configDrawableValue = null;
        BindingViewModel config = mConfig;
        ColorModel configColorValue = null;
        MutableLiveData<DrawableModel> drawableConfigDrawable = null;
        String configFontValuePrimaryFont = null;
        // Both colour ints default to 0 if any link in config.color is null, and 0 is still
        // applied to the label and the tabs.
        int configColorValuePrimaryTextColor = 0;
        int configColorValueAccentColor = 0;
        MutableLiveData<FontModel> fontConfigFont = null;
        Drawable configDrawableValueBackground = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1, 0x8 and 0x10 combined. For example, a drawable-only change sets 0x4:
            // 0x4 & 0x1c is nonzero, but 0x4 & 0x19 and 0x4 & 0x1a are both zero, so only the
            // background is re-applied.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (config != null) {
                        // read config.color
                        colorConfigColor = config.color;
                    }
                    // Called even with null, so observer slot 0 follows the current config's
                    // colour object.
                    updateLiveDataRegistration(0, colorConfigColor);


                    if (colorConfigColor != null) {
                        // read config.color value
                        configColorValue = colorConfigColor.getValue();
                    }


                    if (configColorValue != null) {
                        // read config.color value's accent color
                        configColorValueAccentColor = configColorValue.getAccentColor();
                        // read config.color value's primary text color
                        configColorValuePrimaryTextColor = configColorValue.getPrimaryTextColor();
                    }
            }
            // 0x1a covers a font value change, a replaced config, or a full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (config != null) {
                        // read config.font
                        fontConfigFont = config.font;
                    }
                    updateLiveDataRegistration(1, fontConfigFont);


                    if (fontConfigFont != null) {
                        // read config.font value
                        configFontValue = fontConfigFont.getValue();
                    }


                    if (configFontValue != null) {
                        // read config.font value's primary font
                        configFontValuePrimaryFont = configFontValue.getPrimaryFont();
                    }
            }
            // 0x1c covers a drawable value change, a replaced config, or a full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (config != null) {
                        // read config.drawable
                        drawableConfigDrawable = config.drawable;
                    }
                    updateLiveDataRegistration(2, drawableConfigDrawable);


                    if (drawableConfigDrawable != null) {
                        // read config.drawable value
                        configDrawableValue = drawableConfigDrawable.getValue();
                    }


                    if (configDrawableValue != null) {
                        // read config.drawable value's background
                        configDrawableValueBackground = configDrawableValue.getBackground();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The background may be null when any link in config.drawable is missing.
            ViewBindingAdapter.setBackground(this.mboundView0, configDrawableValueBackground);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The label takes the primary font here, not the secondary font used by the other
            // screens.
            ViewStyler.setFont(this.mboundView1, configFontValuePrimaryFont);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The primary text colour is shared by the label and the tab text, while the tab
            // indicator uses the accent colour.
            ViewStyler.setTextColorWithAlpha(this.mboundView1, configColorValuePrimaryTextColor, null);
            ViewStyler.setTabIndicatorColor(this.tabs, configColorValueAccentColor);
            ViewStyler.setTabTextColor(this.tabs, configColorValuePrimaryTextColor);
        }
    }
}
