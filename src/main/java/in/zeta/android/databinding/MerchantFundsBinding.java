/*
 * Binds a merchant-funds layout to the color part of a theme config. The config's color LiveData
 * is registered at slot 0; when it changes, onChangeColor sets bit 0x1, while a new config sets
 * 0x2 and markAllDirty sets 0x4. executeBindings swaps the flags for zero under the object lock.
 * If any bit was set, it reads three colors from the current color model and applies them to the
 * add-funds button background, the cancel text and the merchant name text.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import in.zeta.android.R;

public class MerchantFundsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_bg, 4);
        sViewsWithIds.put(R.id.bg_view, 5);
        sViewsWithIds.put(R.id.iv_merchant_profile_pic, 6);
        sViewsWithIds.put(R.id.tv_merchant_location, 7);
        sViewsWithIds.put(R.id.separator_view, 8);
        sViewsWithIds.put(R.id.tv_insufficient_funds, 9);
    }
    // views
    public final android.widget.Button addFundsBtn;
    public final android.widget.ImageView bgView;
    public final android.widget.TextView cancelButton;
    public final android.widget.ImageView ivMerchantProfilePic;
    public final android.widget.ImageView overlayBg;
    public final android.view.View separatorView;
    public final android.widget.TextView tvInsufficientFunds;
    public final android.widget.TextView tvMerchantLocation;
    public final android.widget.TextView tvMerchantName;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    /**
     * The -1 start is replaced with 0x4 by the constructor's markAllDirty call.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;
    public MerchantFundsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // A single observed-field slot, used for the color LiveData.
        super(bindingComponent, root, 1);
        // Ten entries: the root at 0, the three styled views at 1 to 3, and indices 4 to 9 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addFundsBtn = (android.widget.Button) bindings[2];
        // Views at indices 0 to 3 have no sViewsWithIds entry; the ones the bindings write to have
        // their tags reset to null after mapping.
        this.addFundsBtn.setTag(null);
        this.bgView = (android.widget.ImageView) bindings[5];
        this.cancelButton = (android.widget.TextView) bindings[1];
        this.cancelButton.setTag(null);
        this.ivMerchantProfilePic = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overlayBg = (android.widget.ImageView) bindings[4];
        this.separatorView = (android.view.View) bindings[8];
        this.tvInsufficientFunds = (android.widget.TextView) bindings[9];
        this.tvMerchantLocation = (android.widget.TextView) bindings[7];
        this.tvMerchantName = (android.widget.TextView) bindings[3];
        this.tvMerchantName.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        // Overwrites pending bits with 0x4, which the 0x7 mask in executeBindings still catches.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No equality check, so resetting the same config still sets 0x2 and rereads all three colors.
     */
    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 matches the id handled by setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the color LiveData registered in executeBindings; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> ColorModel, int fieldId) {
        // Only fieldId 0 sets the color bit; other ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one lock, so a change arriving mid-pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorModelButtonTextColor = 0;
        int colorModelTextColor = 0;
        int colorModelButtonBackgroundColor = 0;
        in.zeta.apollo.themeconfig.model.ColorModel colorModel = null;
        in.zeta.apollo.themeconfig.view_model.BindingViewModel config = this.mConfig;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> colorLiveDataValue = null;

        // Any of the three bits triggers the read. For example, after setConfig the flags are 0x2,
        // 0x2 & 0x7 is 0x2, so the colors are reread and all three views are restyled.
        if ((dirtyFlags & 0x7L) != 0) {

            if (config != null) {
                // read Config.color
                colorLiveDataValue = config.color;
            }
            // Runs even when the LiveData is null, keeping slot 0 in step with the config
            // currently held.
            updateLiveDataRegistration(0, colorLiveDataValue);
            if (colorLiveDataValue != null) {
                // read Config.color.value
                colorModel = colorLiveDataValue.getValue();
            }

            // With no color model, all three colors stay 0, which is fully transparent as an
            // Android color int.
            if (colorModel != null) {
                // read Config.color.value.buttonBackgroundColor
                colorModelButtonBackgroundColor = colorModel.getButtonBackgroundColor();
                // read Config.color.value.buttonTextColor
                colorModelButtonTextColor = colorModel.getButtonTextColor();
                // read Config.color.value.textColor
                colorModelTextColor = colorModel.getTextColor();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The background color is wrapped into a drawable by convertColorToDrawable, so a
            // missing model yields a drawable of color 0.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.addFundsBtn, android.databinding.adapters.Converters.convertColorToDrawable(colorModelButtonBackgroundColor));
            this.cancelButton.setTextColor(colorModelTextColor);
            // The merchant name uses the button text color, while the cancel text uses the plain
            // text color.
            this.tvMerchantName.setTextColor(colorModelButtonTextColor);
        }
    }

}
