/*
 * Binds a forgot-PIN layout rooted in a ScrollView to a BindingViewModel. It applies the theme's
 * semi-bold font to the forgotPin button and the theme's light text color to the message text.
 * Color and font are separate LiveData fields with their own dirty bits, so a change to one
 * refreshes only the view that depends on it, while a new config or a full invalidation refreshes
 * both. setConfig and the LiveData callbacks only set bits and request a rebind, and
 * executeBindings consumes the bits and applies the styles.
 */
package in.apollo.android.ui.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import in.apollo.android.p.PinTypes;
import in.apollo.android.ui.widgets.PinCirclesView;
import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class PinForgotBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View backGround;
    public final Button forgotPin;
    public final PinCirclesView pinCirclesView;
    public final ScrollView pinScrollView;
    public final TextView tvPinActivityMessage;
    /**
     * Bit 1 means the color LiveData changed, bit 2 the font LiveData changed, bit 4 config was
     * replaced and bit 8 invalidate all.
     */
    private long mDirtyFlags = -1L;
    private BindingViewModel mConfig;

    static {
        // Only the circles view and the background are mapped by id. Slots 0 to 2 carry binding
        // expressions and are found by tag.
        sViewsWithIds.put(R.id.pin_circles_view, 3);
        sViewsWithIds.put(R.id.back_ground, 4);
    }

    public PinForgotBinding(DataBindingComponent bindingComponent, View root) {
        // Declares two observable local fields: 0 for color and 1 for font.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backGround = (View) bindings[4];
        this.forgotPin = (Button) bindings[2];
        this.forgotPin.setTag(null);
        this.pinCirclesView = (PinCirclesView) bindings[3];
        this.pinScrollView = (ScrollView) bindings[0];
        this.pinScrollView.setTag(null);
        this.tvPinActivityMessage = (TextView) bindings[1];
        this.tvPinActivityMessage.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so both styles are applied on the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 alone satisfies both the color mask 13 and the font mask 14.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (PinTypes.config == variableId) {
            setConfig((BindingViewModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            // Bit 4 is in both masks, so a new config rebinds both color and font.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(PinTypes.config);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the registration slots used in executeBindings: 0 for color and 1
        // for font.
        switch (localFieldId) {
            case 0:
                return onChangeConfigColor((MutableLiveData) object, fieldId);
            case 1:
                return onChangeConfigFont((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConfigColor(MutableLiveData<ColorModel> ConfigColor, int fieldId) {
        if (fieldId == PinTypes._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule as the color handler but sets bit 2, which only the font mask 14
     * includes.
     */
    private boolean onChangeConfigFont(MutableLiveData<FontModel> ConfigFont, int fieldId) {
        if (fieldId == PinTypes._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BindingViewModel config = mConfig;
        ColorModel configColor = null;
        FontModel configFont = null;
        String configFontFontSemiBold = null;
        int configColorTextColorLight = 0;

        // 15 is all four bits, so nothing happens when none of them is set.
        if ((dirtyFlags & 15) != 0) {


            // 13 is 1|4|8: a color change, a new config or a full invalidation. For example, a
            // font post alone leaves the flags at 2, and 2 & 13 is 0, so the color is neither
            // reloaded nor reapplied.
            if ((dirtyFlags & 13) != 0) {

                {
                    final MutableLiveData<ColorModel> ConfigColor = config != null ? config.color : null;
                    updateLiveDataRegistration(0, ConfigColor);


                    if (ConfigColor != null) {
                        configColor = ConfigColor.getValue();
                    }


                    if (configColor != null) {
                        configColorTextColorLight = configColor.getTextColorLight();
                    }
                }
            }
            // 14 is 2|4|8 and selects the font path the same way.
            if ((dirtyFlags & 14) != 0) {

                {
                    final MutableLiveData<FontModel> ConfigFont = config != null ? config.font : null;
                    // Slot 1 now observes the current font LiveData, or nothing when config or its
                    // font is null.
                    updateLiveDataRegistration(1, ConfigFont);


                    if (ConfigFont != null) {
                        configFont = ConfigFont.getValue();
                    }


                    if (configFont != null) {
                        // Stays null when config, the LiveData or its value is null, and null is
                        // then passed to setFont.
                        configFontFontSemiBold = configFont.getFontSemiBold();
                    }
                }
            }
        }

        // The apply steps use the same masks as the load steps, so a value is written only after
        // it was freshly read.
        if ((dirtyFlags & 14) != 0) {

            ViewStyler.setFont(this.forgotPin, configFontFontSemiBold);
        }
        if ((dirtyFlags & 13) != 0) {

            ViewStyler.setTextColorWithAlpha(this.tvPinActivityMessage, configColorTextColorLight, null);
        }
    }
}
