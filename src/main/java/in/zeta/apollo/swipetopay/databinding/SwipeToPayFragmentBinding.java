/*
 * Connects the swipe-to-pay layout's views to a BindingViewModel called config and restyles them
 * when config or its color and drawable LiveData change. Each change sets a bit in mDirtyFlags
 * under the object lock and requests a rebind. executeBindings then takes and clears those bits
 * and reapplies only the parts they touch. Bits 0x1 and 0x2 come from the observed color and
 * drawable LiveData (local field ids 0 and 1), 0x4 from setConfig and 0x8 from invalidateAll.
 */
package in.zeta.apollo.swipetopay.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.swipetopay.BindingIds;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class SwipeToPayFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, mapped to their slots 6 to 9 in the bindings
     * array; the views that do have expressions are located by tag, and the constructor clears
     * those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.provider_logo, 6);
        sViewsWithIds.put(R.id.tv_card_details, 7);
        sViewsWithIds.put(R.id.separator_view, 8);
        sViewsWithIds.put(R.id.tv_merchant_name, 9);
    }
    // views
    public final TextView cancelBtn;
    private final RelativeLayout rootLayout;
    public final ImageView providerLogo;
    public final View separatorView;
    public final SlideButton slideButtonSeekbar;
    public final TextView slideButtonTextview;
    public final TextView tvAmountToPay;
    public final TextView tvCardDetails;
    public final TextView tvMerchantName;
    public final TextView tvPayWithZeta;
    // variables
    private BindingViewModel config;

    public SwipeToPayFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed fields, matching local ids 0 and 1 used with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        // 10 is the total view count, so bindings holds indices 0 to 9, with the root
        // RelativeLayout at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cancelBtn = (TextView) bindings[1];
        this.cancelBtn.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.providerLogo = (ImageView) bindings[6];
        this.separatorView = (View) bindings[8];
        this.slideButtonSeekbar = (SlideButton) bindings[4];
        this.slideButtonSeekbar.setTag(null);
        this.slideButtonTextview = (TextView) bindings[5];
        this.slideButtonTextview.setTag(null);
        this.tvAmountToPay = (TextView) bindings[3];
        this.tvAmountToPay.setTag(null);
        this.tvCardDetails = (TextView) bindings[7];
        this.tvMerchantName = (TextView) bindings[9];
        this.tvPayWithZeta = (TextView) bindings[2];
        this.tvPayWithZeta.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x8 so the first executeBindings applies every expression even before
        // setConfig runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x8 alone matches both the 0xd and 0xe masks
                // and so already forces a full rebind.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BindingIds.config == variableId) {
                setConfig((BindingViewModel) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.config = Config;
        synchronized(this) {
            // 0x4 marks the variable as replaced and lies in both masks, so the new config's color
            // and drawable are both read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.config);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the color LiveData and case 1 the drawable LiveData, matching the registration
        // ids used in executeBindings; a true result means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigColor((MutableLiveData<ColorModel>) object, fieldId);
            case 1 :
                return onChangeConfigDrawable((MutableLiveData<DrawableModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfigColor(MutableLiveData<ColorModel> Configcolor, int fieldId) {
        // Only an _all change dirties the colors. For example, a new color value sets 0x1, which
        // matches 0xd but not 0xe, so only the text colors are reapplied.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawable(MutableLiveData<DrawableModel> Configdrawable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits together under the lock means a change that arrives while
        // bindings run sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<ColorModel> ConfigColor = null;
        ColorModel configColorPrimaryTextColor = null;
        int configColorBackgroundColor = 0;
        java.lang.String stringValueOfConfigColorPrimaryTextColor = null;
        int configColorPrimaryTextColorF = 0;
        BindingViewModel config = this.config;
        Drawable configDrawable = null;
        DrawableModel configDrawablePillDrawable = null;
        MutableLiveData<DrawableModel> ConfigDrawable = null;

        // 0xd = 0x1|0x4|0x8 selects the color branch, and 0xe = 0x2|0x4|0x8 selects the drawable
        // branch.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (config != null) {
                    // read config.color
                    ConfigColor = config.color;
                }
                // Registers the color LiveData under id 0 in place of any earlier one; with a null
                // config it passes null, which ends the old observation.
                updateLiveDataRegistration(0, ConfigColor);

                if (ConfigColor != null) {
                    // read config.color.getValue()
                    configColorPrimaryTextColor = ConfigColor.getValue();
                }

                // With no config or no color value, both ints stay 0, and 0 is what gets applied
                // to the views below.
                if (configColorPrimaryTextColor != null) {
                    // read config.color.getValue().getBackgroundColor()
                    configColorBackgroundColor = configColorPrimaryTextColor.getBackgroundColor();
                    // read config.color.getValue().getPrimaryTextColor()
                    configColorPrimaryTextColorF = configColorPrimaryTextColor.getPrimaryTextColor();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (config != null) {
                    // read config.drawable
                    ConfigDrawable = config.drawable;
                }
                updateLiveDataRegistration(1, ConfigDrawable);

                if (ConfigDrawable != null) {
                    // read config.drawable.getValue()
                    configDrawablePillDrawable = ConfigDrawable.getValue();
                }

                if (configDrawablePillDrawable != null) {
                    // read config.drawable.getValue().getPillDrawable()
                    configDrawable = configDrawablePillDrawable.getPillDrawable();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Cancel and the slider hint take the primary text color; the amount and pay text
                // take the background color with the fixed "CC" alpha string.
                ViewStyler.setTextColorWithAlpha(this.cancelBtn, configColorPrimaryTextColorF, stringValueOfConfigColorPrimaryTextColor);
                ViewStyler.setTextColorWithAlpha(this.slideButtonTextview, configColorPrimaryTextColorF, stringValueOfConfigColorPrimaryTextColor);
                ViewStyler.setTextColorWithAlpha(this.tvAmountToPay, configColorBackgroundColor, "CC");
                ViewStyler.setTextColorWithAlpha(this.tvPayWithZeta, configColorBackgroundColor, "CC");
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null drawable, from no config or no value, clears the slider background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.slideButtonSeekbar, configDrawable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): config.color
        flag 1 (0x2L): config.drawable
        flag 2 (0x4L): config
        flag 3 (0x8L): null
    flag mapping end*/
}
