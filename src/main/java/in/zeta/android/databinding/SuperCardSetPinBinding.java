/*
 * Binds the primary color of a BindingViewModel's color LiveData to the text color of the primary
 * card label on a PIN-setting layout. The other views are only looked up and exposed as fields.
 * setConfig, a change in the observed LiveData, or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits under the lock, re-registers the
 * LiveData in slot 0, reads getColorPrimary() and passes it to ViewStyler. Bit 0x1 is a color
 * change, 0x2 a new config and 0x4 a full invalidation.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.SuperCardPinSetView;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class SuperCardSetPinBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 0 and 1, the root layout and the primary card label, have no entry here. The
     * constructor clears the tags of those two views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pin_enter_activity_toolbar, 2);
        sViewsWithIds.put(R.id.super_card_set_pin_container, 3);
        sViewsWithIds.put(R.id.masked_super_card_number, 4);
        sViewsWithIds.put(R.id.card_network_logo_iv, 5);
        sViewsWithIds.put(R.id.tv_pin_activity_message, 6);
        sViewsWithIds.put(R.id.tv_pin_activity_submessage, 7);
        sViewsWithIds.put(R.id.super_card_pin_set_view, 8);
    }

    // views
    public final ImageView cardNetworkLogoIv;
    public final TextView maskedSuperCardNumber;
    private final RelativeLayout rootView;
    public final Toolbar pinEnterActivityToolbar;
    public final TextView primaryCardLabelView;
    public final SuperCardPinSetView superCardPinSetView;
    public final ScrollView superCardSetPinContainer;
    public final TextView tvPinActivityMessage;
    public final TextView tvPinActivitySubmessage;
    // variables
    private BindingViewModel mConfig;
    // holds which variables have changed their values
    private long mDirtyFlags = -1;

    public SuperCardSetPinBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed field, matching the single LiveData slot 0.
        super(bindingComponent, root, 1);
        // 9 is one past the highest index, 8, in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cardNetworkLogoIv = (ImageView) bindings[5];
        this.maskedSuperCardNumber = (TextView) bindings[4];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.pinEnterActivityToolbar = (Toolbar) bindings[2];
        this.primaryCardLabelView = (TextView) bindings[1];
        // Only the root and this label have their tags cleared, since they are the two views not
        // listed in sViewsWithIds.
        this.primaryCardLabelView.setTag(null);
        this.superCardPinSetView = (SuperCardPinSetView) bindings[8];
        this.superCardSetPinContainer = (ScrollView) bindings[3];
        this.tvPinActivityMessage = (TextView) bindings[6];
        this.tvPinActivitySubmessage = (TextView) bindings[7];
        setRootTag(root);
        // Overwrites the initial -1 with bit 0x4, so the first executeBindings styles the label
        // even without a config.
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigns bit 0x4 alone, which is enough because it falls inside the 0x7 mask of
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change or invalidation until executeBindings zeroes the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 returns false. For id 1, a value that is not a BindingViewModel
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        // 1 is the id of the config variable
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        // Only the dirty bit is set under the lock. A null config leads executeBindings to drop
        // the LiveData registration and apply color 0.
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of this binding are told that variable 1 changed before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the color LiveData registered in executeBindings. Other slots return
                // false and trigger no rebind.
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        // Only fieldId 0, a whole-value change, sets bit 0x1. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read-and-clear in one locked step, so a change during binding sets a fresh bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Stays 0 when the config, its LiveData or the LiveData's value is null, and that 0 is
        // then applied to the label.
        int colorPrimary = 0;
        BindingViewModel config = mConfig;
        MutableLiveData<ColorModel> colorLiveData = null;
        ColorModel colorModel = null;

        // For example, after a color change dirtyFlags is 0x1, and 0x1 & 0x7 = 0x1 passes, as does
        // any combination of the three bits.
        if ((dirtyFlags & 0x7L) != 0) {

            if (config != null) {
                // read Config.Color
                colorLiveData = config.color;
            }
            // Switches observation to the current config's LiveData and drops the previous one.
            // With null it only stops observing.
            updateLiveDataRegistration(0, colorLiveData);


            if (colorLiveData != null) {
                // read the current value of Config.Color
                colorModel = colorLiveData.getValue();
            }

            if (colorModel != null) {
                // read Config.Color's getColorPrimary()
                colorPrimary = colorModel.getColorPrimary();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Guarded by the same mask as the read, so the label always receives the value
            // computed in this pass.
            ViewStyler.setTextColorWithAlpha(this.primaryCardLabelView, colorPrimary, (String) null);
        }
    }
}
