/*
 * Binds a layout with a root LinearLayout, an unnamed TextView and a RecyclerView, styling the
 * TextView's font and text color from a theme view model. Two LiveData fields of that model are
 * observed, color in local slot 0 and font in slot 1. Each change to them, as well as setConfig
 * and invalidateAll, sets its own bit in mDirtyFlags and requests a rebind. executeBindings swaps
 * the bits out under the instance lock and uses two masks, so a color change alone does not
 * refresh the font, and a font change alone does not refresh the color.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class HelpListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the RecyclerView gets an id entry (index 2); the TextView at index 1 has none and is
     * reached only through mboundView1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView helpListContainer;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private BindingViewModel mConfig;
    /**
     * Bits: 0x1 means the color LiveData changed, 0x2 the font LiveData changed, 0x4 a config was
     * set, and 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.help_list_container, 2);
    }

    public HelpListBinding(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        // Two observed-field slots: 0 for color and 1 for font, matching the
        // updateLiveDataRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.helpListContainer = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x8 lies in both the 0xd and 0xe masks, so a full invalidation refreshes both color
            // and font.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        if (1 == variableId)
        {
            setConfig((BindingViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config)
    {
        this.mConfig = Config;
        synchronized (this)
        {
            // 0x4 is also in both masks, so a new config re-reads both LiveData fields and
            // re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean result = false;
        // The case numbers are the slot indices given to updateLiveDataRegistration; a slot
        // without a case returns false.
        switch (localFieldId)
        {
            case 0:
            {
                result = onChangeColor((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
                break;
            }
            case 1:
            {
                result = onChangeFont((android.arch.lifecycle.MutableLiveData<FontModel>) object, fieldId);
                break;
            }
        }
        return result;
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> ConfigColor, int fieldId)
    {
        // Only field id 0 marks the color dirty; any other id returns false.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFont(android.arch.lifecycle.MutableLiveData<FontModel> ConfigFont, int fieldId)
    {
        // Same rule as for color, but sets the font bit 0x2.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        // These defaults are used when the config, the LiveData or its value is null: color 0 and
        // a null font family are applied as they are.
        int configColorColor = 0;
        String configFontFontFamily = null;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingViewModel config = this.mConfig;
        android.arch.lifecycle.MutableLiveData<ColorModel> configColorColorGetValue = null;
        ColorModel configColor = null;
        android.arch.lifecycle.MutableLiveData<FontModel> configFontFontGetValue = null;
        FontModel configFont = null;

        // 0xf covers all four bits; 0xd = 0x1|0x4|0x8 selects the color path and 0xe = 0x2|0x4|0x8
        // the font path. Example: a font-only change leaves 0x2, and 0x2 & 0xd is 0, so color is
        // skipped, while 0x2 & 0xe is 0x2, so the font is re-read.
        if ((dirtyFlags & 0xfL) != 0)
        {
            if ((dirtyFlags & 0xdL) != 0)
            {
                if (config != null)
                {
                    configColorColorGetValue = config.color;
                }
                // Points slot 0 at the current config's color LiveData, called with null when
                // there is no config, so the observer follows whichever model was set last.
                updateLiveDataRegistration(0, configColorColorGetValue);

                if (configColorColorGetValue != null)
                {
                    configColor = configColorColorGetValue.getValue();
                }

                if (configColor != null)
                {
                    configColorColor = configColor.getColor();
                }
            }
            if ((dirtyFlags & 0xeL) != 0)
            {
                if (config != null)
                {
                    configFontFontGetValue = config.font;
                }
                // Slot 1 is re-pointed the same way, for the font LiveData.
                updateLiveDataRegistration(1, configFontFontGetValue);

                if (configFontFontGetValue != null)
                {
                    configFont = configFontFontGetValue.getValue();
                }

                if (configFont != null)
                {
                    configFontFontFamily = configFont.getFontFamily();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0)
        {
            ViewStyler.setFont(this.mboundView1, configFontFontFamily);
        }
        if ((dirtyFlags & 0xdL) != 0)
        {
            // Runs only when a color-related bit is set, and passes a null third argument.
            ViewStyler.setTextColorWithAlpha(this.mboundView1, configColorColor, (String) null);
        }
    }
}
