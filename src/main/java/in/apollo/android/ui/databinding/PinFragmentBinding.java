/*
 * Binds the PIN entry layout, rooted in a RelativeLayout, to a BindingViewModel so that
 * incorrectAttemptsView takes the theme's text-on-background color. The other views, such as the
 * circles view, the logo, the forgot link and the message text, are only located by id and exposed
 * for the controlling code to use. Only the color LiveData is observed. setConfig and its change
 * callback set dirty bits and request a rebind, and executeBindings clears the bits, re-observes
 * the current LiveData and applies the color.
 */
package in.apollo.android.ui.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.apollo.android.p.PinTypes;
import in.apollo.android.ui.widgets.PinCirclesView;
import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class PinFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View backGround;
    public final TextView forgotPin;
    public final TextView incorrectAttemptsView;
    public final View pinCirclesHeaderView;
    public final RelativeLayout pinCirclesLayout;
    public final PinCirclesView pinCirclesView;
    public final ScrollView pinScrollView;
    public final TextView tvPinActivityMessage;
    public final ImageView zetaLogo;
    /**
     * Bit 1 means the color LiveData changed, bit 2 config was replaced and bit 4 invalidate all.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private BindingViewModel mConfig;

    static {
        // Eight id-mapped views fill slots 2 to 9. Slots 0 and 1 (the root and
        // incorrectAttemptsView) have expressions and are found by tag.
        sViewsWithIds.put(R.id.pin_scroll_view, 2);
        sViewsWithIds.put(R.id.pin_circles_layout, 3);
        sViewsWithIds.put(R.id.pin_circles_header_view, 4);
        sViewsWithIds.put(R.id.zeta_logo, 5);
        sViewsWithIds.put(R.id.tv_pin_activity_message, 6);
        sViewsWithIds.put(R.id.pin_circles_view, 7);
        sViewsWithIds.put(R.id.forgot_pin, 8);
        sViewsWithIds.put(R.id.back_ground, 9);
    }

    public PinFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are 10 slots in total, indexes 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backGround = (View) bindings[9];
        this.forgotPin = (TextView) bindings[8];
        this.incorrectAttemptsView = (TextView) bindings[1];
        this.incorrectAttemptsView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinCirclesHeaderView = (View) bindings[4];
        this.pinCirclesLayout = (RelativeLayout) bindings[3];
        this.pinCirclesView = (PinCirclesView) bindings[7];
        this.pinScrollView = (ScrollView) bindings[2];
        this.tvPinActivityMessage = (TextView) bindings[6];
        this.zetaLogo = (ImageView) bindings[5];
        setRootTag(root);
        // Ensures the first pass styles incorrectAttemptsView even when no config has been set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the highest bit, and with mask 7 it forces the color step.
            this.mDirtyFlags = 4L;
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
        // Unknown variable ids are rejected by returning false rather than by throwing.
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
            // Bit 2 marks the new config. The old config's LiveData stays observed until
            // executeBindings re-registers slot 0.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(PinTypes.config);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists, so any other id means no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeConfigColor((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConfigColor(MutableLiveData<ColorModel> ConfigColor, int fieldId) {
        // A whole-value change (_all) sets bit 1, and other field ids are ignored.
        if (fieldId == PinTypes._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock, so bits set during this pass trigger another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BindingViewModel config = mConfig;
        ColorModel configColor = null;

        int configColorTextColorOnBackground = 0;

        // Any of bits 1, 2 or 4 reloads the color, since mask 7 covers every defined bit.
        if ((dirtyFlags & 7) != 0) {


            {
                final MutableLiveData<ColorModel> ConfigColor = config != null ? config.color : null;
                // Keeps exactly one observer on whichever color LiveData the current config holds,
                // so posting a new ColorModel raises onFieldChange with local id 0.
                updateLiveDataRegistration(0, ConfigColor);


                if (ConfigColor != null) {
                    configColor = ConfigColor.getValue();
                }


                // For example, a config whose color value has not yet been posted leaves the color
                // at 0, and 0 is handed to the styler.
                if (configColor != null) {
                    configColorTextColorOnBackground = configColor.getTextColorOnBackground();
                }
            }
        }

        if ((dirtyFlags & 7) != 0) {

            ViewStyler.setTextColorWithAlpha(this.incorrectAttemptsView, configColorTextColorOnBackground, null);
        }
    }
}
