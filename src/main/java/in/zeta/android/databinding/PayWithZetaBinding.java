/*
 * Binds the color from a BindingViewModel's LiveData to the cancel button's text color. The
 * layout's other views are only looked up and exposed as fields. When setConfig runs or the
 * observed color LiveData changes, a bit is set in mDirtyFlags and a rebind is requested.
 * executeBindings then takes and clears those bits under the object lock, re-registers the
 * LiveData in observer slot 0, reads getColorPrimary() from its current value and hands it to
 * ViewStyler. Bit 0x1 marks a color change, 0x2 a new config and 0x4 a full invalidation.
 */
package in.zeta.android.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class PayWithZetaBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_pay_with_zeta, 2);
        sViewsWithIds.put(R.id.provider_logo, 3);
        sViewsWithIds.put(R.id.tv_card_details, 4);
        sViewsWithIds.put(R.id.separator_view, 5);
        sViewsWithIds.put(R.id.tv_amount_to_pay, 6);
        sViewsWithIds.put(R.id.tv_merchant_name, 7);
        sViewsWithIds.put(R.id.slide_button_seekbar, 8);
        sViewsWithIds.put(R.id.slide_button_textview, 9);
    }

    // views
    public final TextView cancelBtn;
    private final RelativeLayout rootView;
    public final ImageView providerLogo;
    public final View separatorView;
    public final SlideButton slideButtonSeekbar;
    public final TextView slideButtonTextview;
    public final TextView tvAmountToPay;
    public final TextView tvCardDetails;
    public final TextView tvMerchantName;
    public final TextView tvPayWithZeta;
    // variables
    private BindingViewModel mConfig;
    // holds which variables have changed their values
    private long mDirtyFlags = -1;

    public PayWithZetaBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed fields, which matches the single LiveData slot 0 used by
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1);
        // 10 is the array size, one past the highest index, 9, listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cancelBtn = (TextView) bindings[1];
        // Only bindings[0] and bindings[1] have their tags cleared, and these are the two indices
        // with no entry in sViewsWithIds.
        this.cancelBtn.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.providerLogo = (ImageView) bindings[3];
        this.separatorView = (View) bindings[5];
        this.slideButtonSeekbar = (SlideButton) bindings[8];
        this.slideButtonTextview = (TextView) bindings[9];
        this.tvAmountToPay = (TextView) bindings[6];
        this.tvCardDetails = (TextView) bindings[4];
        this.tvMerchantName = (TextView) bindings[7];
        this.tvPayWithZeta = (TextView) bindings[2];
        setRootTag(root);
        // Replaces the -1 start value with the full-invalidation bit, so the first executeBindings
        // applies a color even if setConfig is never called.
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigns instead of ORing: 0x4 alone already passes the 0x7 mask in executeBindings,
            // so any earlier bits add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setConfig, color change or invalidation until the next executeBindings
            // clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 1, so the caller can tell this layout has no such
        // variable. A value for id 1 that is not a BindingViewModel fails the cast with
        // ClassCastException.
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
        // The field is written outside the lock, which guards only the dirty bit. A null config is
        // accepted: executeBindings then drops the LiveData registration and applies color 0.
        this.mConfig = Config;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the color LiveData registered in executeBindings. Any other slot
                // returns false, so no rebind follows.
                return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColor(MutableLiveData<ColorModel> Color, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the color dirty. Returning true lets the
        // base class schedule a rebind.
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
            // Copies and clears the bits in one locked step. A change that arrives while views are
            // being updated then sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Stays 0 when the config, its color LiveData or that LiveData's value is null, and that 0
        // is still applied to the cancel button.
        int colorPrimary = 0;
        BindingViewModel config = mConfig;
        MutableLiveData<ColorModel> colorLiveData = null;
        ColorModel colorModel = null;

        // 0x7 covers all three bits, so any change re-reads the color. For example, after
        // setConfig dirtyFlags is 0x2, and 0x2 & 0x7 = 0x2 passes the test.
        if ((dirtyFlags & 0x7L) != 0) {

            if (config != null) {
                // read Config.Color
                colorLiveData = config.color;
            }
            // Moves observation to the LiveData of the current config and drops any earlier one.
            // With null it only stops observing, so a replaced config no longer triggers rebinds.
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

            // Uses the same mask as the read above, so the button always gets the value just
            // computed, including the 0 default.
            ViewStyler.setTextColorWithAlpha(this.cancelBtn, colorPrimary, (String) null);
        }
    }
}
