/*
 * Styles a card's title and subtitle from the color and font LiveData of a BindingViewModel, using
 * the same dirty-bit scheme: 0x1 color, 0x2 font, 0x4 config, 0x8 everything. setConfig or a
 * LiveData change sets a bit and asks for a rebind, and executeBindings clears the bits,
 * re-registers both observers and applies the values. Both text views get the semibold font, only
 * the title gets the light text color, and the illustration and root are not styled.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ThemedCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the illustration is found by id, at slot 3; the root (0), title (1) and subtitle (2)
     * are found without an id entry and have their tags cleared below.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.illustration, 3);
    }
    // views
    public final ImageView illustration;
    private final LinearLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;
    // variables
    private BindingViewModel config;

    // bits: 0x1 color, 0x2 font, 0x4 config, 0x8 everything
    private long dirtyFlags = -1L;
    /**
     * Two observed LiveData slots, 0 for color and 1 for font, and a 4-entry bindings array for
     * slots 0 to 3.
     */
    public ThemedCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.illustration = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x8 is in both masks, 0xd and 0xe, so the next pass reapplies color and font.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                setConfig((BindingViewModel) variable);
                return true;
        }
        return false;
    }


    /**
     * Bit 0x4 is in both masks, so a new model re-reads color and font and moves both observers; a
     * null model gives color 0 and a null font.
     */
    public void setConfig( BindingViewModel config) {
        this.config = config;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onColorChanged((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onFontChanged((MutableLiveData<FontModel>) object, fieldId);
        }
        return false;
    }
    private boolean onColorChanged(MutableLiveData<ColorModel> Color, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFontChanged(MutableLiveData<FontModel> Font, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MutableLiveData<ColorModel> configColor = null;
        ColorModel configColorValue = null;
        int configColorTextColorLight = 0;
        String configFontFontSemiBold = null;
        BindingViewModel configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther = null;
        MutableLiveData<FontModel> configFont = null;
        FontModel configFontValue = null;

        configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther = config;
        if ((dirtyFlags & 0xdL) != 0) {



                if (configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther != null) {
                    // read config.color
                    configColor = configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther.color;
                }
                // Re-points the color observer at the current model's LiveData, or removes it when
                // config or its color is null.
                updateLiveDataRegistration(0, configColor);


                if (configColor != null) {
                    // read config.color.get()
                    configColorValue = configColor.getValue();
                }
                if (configColorValue != null) {
                    configColorTextColorLight = configColorValue.getTextColorLight();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther != null) {
                    // read config.font
                    configFont = configInstanceColorModelGetTextColorLightConfigColorTextColorDarkInInvalidateOther.font;
                }
                // Same for the font observer in slot 1.
                updateLiveDataRegistration(1, configFont);


                if (configFont != null) {
                    // read config.font.get()
                    configFontValue = configFont.getValue();
                }
                if (configFontValue != null) {
                    configFontFontSemiBold = configFontValue.getFontSemiBold();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            ViewStyler.setFont(this.subtitle, configFontFontSemiBold);
            ViewStyler.setFont(this.title, configFontFontSemiBold);
        }
        // Only the title takes the light text color; the subtitle keeps whatever color it already
        // had.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewStyler.setTextColorWithAlpha(this.title, configColorTextColorLight, (java.lang.String) null);
        }
    }

}
