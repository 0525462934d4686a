/*
 * Binds a PIN screen variant that has a message and a sub-message, rooted in a RelativeLayout, to
 * a BindingViewModel. incorrectAttemptsView receives both styles: the theme's semi-bold font and
 * its text-on-background color. The color and font LiveData each have their own local field slot
 * and dirty bit, so either one refreshes only its own style, while a new config or invalidateAll
 * refreshes both. The constructor marks everything dirty, setConfig and the LiveData callbacks add
 * bits and request a rebind, and executeBindings consumes the bits and writes the styles.
 */
package in.apollo.android.ui.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.apollo.android.p.PinTypes;
import in.apollo.android.ui.widgets.PinCirclesView;
import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.FontModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class PinSubmessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView incorrectAttemptsView;
    public final RelativeLayout pinCirclesHeaderView;
    public final RelativeLayout pinCirclesLayout;
    public final PinCirclesView pinCirclesView;
    public final ScrollView pinScrollView;
    public final TextView tvPinActivityMessage;
    public final TextView tvPinActivitySubmessage;
    /**
     * Bit 1 means color changed, bit 2 font changed, bit 4 config replaced and bit 8 invalidate
     * all. The flags are guarded by the lock on this.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private BindingViewModel mConfig;

    static {
        // Six views are found by id in slots 2 to 7. Slots 0 and 1 carry expressions and are
        // resolved from tags.
        sViewsWithIds.put(R.id.pin_scroll_view, 2);
        sViewsWithIds.put(R.id.pin_circles_layout, 3);
        sViewsWithIds.put(R.id.pin_circles_header_view, 4);
        sViewsWithIds.put(R.id.tv_pin_activity_message, 5);
        sViewsWithIds.put(R.id.tv_pin_activity_submessage, 6);
        sViewsWithIds.put(R.id.pin_circles_view, 7);
    }

    public PinSubmessageBinding(DataBindingComponent bindingComponent, View root) {
        // Declares two observed local fields, for the color and font LiveData.
        super(bindingComponent, root, 2);
        // There are 8 view slots, indexes 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.incorrectAttemptsView = (TextView) bindings[1];
        // The tag is cleared after lookup, as it is for the root below.
        this.incorrectAttemptsView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinCirclesHeaderView = (RelativeLayout) bindings[4];
        this.pinCirclesLayout = (RelativeLayout) bindings[3];
        this.pinCirclesView = (PinCirclesView) bindings[7];
        this.pinScrollView = (ScrollView) bindings[2];
        this.tvPinActivityMessage = (TextView) bindings[5];
        this.tvPinActivitySubmessage = (TextView) bindings[6];
        setRootTag(root);
        // Sets bit 8 so the first pass both loads and applies the font and the color.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
            // Bit 4 belongs to both masks 13 and 14, so a new config refreshes both styles.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(PinTypes.config);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 correspond to the updateLiveDataRegistration slots in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeConfigColor((MutableLiveData) object, fieldId);
            case 1:
                return onChangeConfigFont((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConfigColor(MutableLiveData<ColorModel> ConfigColor, int fieldId) {
        // Only a whole-value change (_all) counts. It sets bit 1, which is part of mask 13 only.
        if (fieldId == PinTypes._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfigFont(MutableLiveData<FontModel> ConfigFont, int fieldId) {
        // Sets bit 2, which only mask 14 includes, so a font post leaves the color untouched.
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
        // Reading and resetting together under the lock keeps any bits raised during the pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BindingViewModel config = mConfig;
        ColorModel configColor = null;
        FontModel configFont = null;
        String configFontFontSemiBold = null;
        int configColorTextColorOnBackground = 0;

        // Skips all work when no bit is set.
        if ((dirtyFlags & 15) != 0) {


            // For example, a color post alone gives flags of 1. 1 & 13 is 1, so the color step
            // runs, while 1 & 14 is 0, so the font step is skipped.
            if ((dirtyFlags & 13) != 0) {

                {
                    final MutableLiveData<ColorModel> ConfigColor = config != null ? config.color : null;
                    // Re-observes slot 0 on the current color LiveData, or clears it when config
                    // or its color is null.
                    updateLiveDataRegistration(0, ConfigColor);


                    if (ConfigColor != null) {
                        configColor = ConfigColor.getValue();
                    }


                    if (configColor != null) {
                        // Remains 0 when any link from config to the color value is null.
                        configColorTextColorOnBackground = configColor.getTextColorOnBackground();
                    }
                }
            }
            if ((dirtyFlags & 14) != 0) {

                {
                    final MutableLiveData<FontModel> ConfigFont = config != null ? config.font : null;
                    // Slot 1 follows the current font LiveData the same way.
                    updateLiveDataRegistration(1, ConfigFont);


                    if (ConfigFont != null) {
                        configFont = ConfigFont.getValue();
                    }


                    if (configFont != null) {
                        // Remains null if the font chain breaks, and null then goes to setFont.
                        configFontFontSemiBold = configFont.getFontSemiBold();
                    }
                }
            }
        }

        // The font is applied before the color, both on incorrectAttemptsView. Each is applied
        // only when its own mask matched, so an unchanged style is not rewritten.
        if ((dirtyFlags & 14) != 0) {

            ViewStyler.setFont(this.incorrectAttemptsView, configFontFontSemiBold);
        }
        if ((dirtyFlags & 13) != 0) {

            ViewStyler.setTextColorWithAlpha(this.incorrectAttemptsView, configColorTextColorOnBackground, null);
        }
    }
}
