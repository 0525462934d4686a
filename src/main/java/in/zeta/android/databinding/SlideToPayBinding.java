/*
 * Binds a slide-to-pay layout to a BindingViewModel. The layout holds merchant details, an amount,
 * a slide button and a cancel label, and only the cancel label's text color comes from the model.
 * The constructor picks the views out by slot. setConfig and changes to config.color set bits 0x2
 * and 0x1 of a dirty mask guarded by the instance lock, and invalidateAll sets 0x4.
 * executeBindings re-registers the color LiveData as observed field 0, reads its light text color
 * and applies it whenever any of the three bits is set.
 */
package in.zeta.android.databinding;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class SlideToPayBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten views mapped by id take slots 2 to 11; slot 0 is the root and slot 1 is the cancel
     * label, the one child that binds a value.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.overlay_bg, 2);
        sViewsWithIds.put(R.id.btn_layout, 3);
        sViewsWithIds.put(R.id.slide_button, 4);
        sViewsWithIds.put(R.id.slide_button_textview, 5);
        sViewsWithIds.put(R.id.notification_amount, 6);
        sViewsWithIds.put(R.id.amount_title, 7);
        sViewsWithIds.put(R.id.separator_view, 8);
        sViewsWithIds.put(R.id.tv_merchant_zeta_id, 9);
        sViewsWithIds.put(R.id.tv_merchant_name, 10);
        sViewsWithIds.put(R.id.iv_merchant_profile_pic, 11);
    }
    // views
    public final android.widget.TextView amountTitle;
    public final android.widget.RelativeLayout btnLayout;
    public final android.widget.TextView cancelButton;
    public final android.widget.ImageView ivMerchantProfilePic;
    public final android.widget.TextView notificationAmount;
    public final android.widget.ImageView overlayBg;
    public final android.view.View separatorView;
    public final SlideButton slideButton;
    public final android.widget.TextView slideButtonTextview;
    public final android.widget.TextView tvMerchantName;
    public final android.widget.TextView tvMerchantZetaId;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private BindingViewModel mConfig;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1L;
    public SlideToPayBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed field, id 0, which is the color LiveData.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.amountTitle = (android.widget.TextView) bindings[7];
        this.btnLayout = (android.widget.RelativeLayout) bindings[3];
        this.cancelButton = (android.widget.TextView) bindings[1];
        // Tags are cleared only on the cancel label and the root, the views that receive bound
        // values.
        this.cancelButton.setTag(null);
        this.ivMerchantProfilePic = (android.widget.ImageView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notificationAmount = (android.widget.TextView) bindings[6];
        this.overlayBg = (android.widget.ImageView) bindings[2];
        this.separatorView = (android.view.View) bindings[8];
        this.slideButton = (SlideButton) bindings[4];
        this.slideButtonTextview = (android.widget.TextView) bindings[5];
        this.tvMerchantName = (android.widget.TextView) bindings[10];
        this.tvMerchantZetaId = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
        // Assigns the full-rebind bit; the 0x7 mask in executeBindings includes it.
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
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (1 == variableId) {
            setConfig((BindingViewModel) variableValue);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x2 and requesting a rebind, so the next binding reads
     * it; a null config leaves the label color at 0.
     */
    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other id leaves the mask alone.
     */
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> ColorLive, int fieldId) {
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
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so changes arriving
            // during binding set fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int colorModelTextColorLight = 0;
        BindingViewModel Config = this.mConfig;

        if ((dirtyFlags & 0x7L) != 0) {
            android.arch.lifecycle.MutableLiveData<ColorModel> ConfigColorLive = null;
            if (Config != null) {
                // read Config.color
                ConfigColorLive = Config.color;
            }
            // Re-registers field 0 on the current color LiveData, replacing the earlier one, so
            // later color changes reach onChangeColor.
            updateLiveDataRegistration(0, ConfigColorLive);

            ColorModel colorModel = null;
            if (ConfigColorLive != null) {
                // read Config.color.getValue()
                colorModel = ConfigColorLive.getValue();
            }

            if (colorModel != null) {
                // read Config.color.getValue().getTextColorLight()
                colorModelTextColorLight = colorModel.getTextColorLight();
            }
        }
        // Example: a color change alone gives dirtyFlags 0x1. Since 0x1 & 0x7 is nonzero, the
        // color was read again above and is applied here.
        if ((dirtyFlags & 0x7L) != 0) {
            this.cancelButton.setTextColor(colorModelTextColorLight);
        }
    }
}
