/*
 * Binds the bank account details layout to a theme view model and applies the theme's light text
 * color to seven text views and the share button. The labels, subtitle and cooling-period message
 * get that color with the alpha string "80". The values, title and button get it with a null
 * alpha. The views located only by id (illustration and separator parts) are not themed.
 * setConfig, the color LiveData and invalidateAll set dirty bits under the object lock, and
 * executeBindings consumes all of them in one pass.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class BankAccountDetailsBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views without expressions are found by id at slots 9 to 11. Slots 0 to 8 are the
     * tagged root and bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.illustration, 9);
        sViewsWithIds.put(R.id.separator_layout, 10);
        sViewsWithIds.put(R.id.separator, 11);
    }
    // views
    public final TextView accountNumber;
    public final TextView accountNumberLabel;
    public final TextView coolingPeriodMsgAcceptMoney;
    public final TextView ifscCode;
    public final TextView ifscLabel;
    public final ImageView illustration;
    private final RelativeLayout mboundView0;
    public final View separator;
    public final RelativeLayout separatorLayout;
    public final Button shareButton;
    public final TextView subtitle;
    public final TextView title;
    // variables
    private BindingViewModel mConfig;

    public BankAccountDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Twelve slots, indices 0 to 11. Each cast below must match the view type at that slot in
        // the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.accountNumber = (TextView) bindings[4];
        this.accountNumber.setTag(null);
        this.accountNumberLabel = (TextView) bindings[3];
        this.accountNumberLabel.setTag(null);
        this.coolingPeriodMsgAcceptMoney = (TextView) bindings[8];
        this.coolingPeriodMsgAcceptMoney.setTag(null);
        this.ifscCode = (TextView) bindings[6];
        this.ifscCode.setTag(null);
        this.ifscLabel = (TextView) bindings[5];
        this.ifscLabel.setTag(null);
        this.illustration = (ImageView) bindings[9];
        // Kept private because it has no id entry in sViewsWithIds. It is located by its tag,
        // which is then cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.separator = (View) bindings[11];
        this.separatorLayout = (RelativeLayout) bindings[10];
        this.shareButton = (Button) bindings[7];
        this.shareButton.setTag(null);
        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Leaves flag 2 set so the first pass themes every bound view, even when Config is never
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits. This is harmless because all three bits lead down the
                // same path in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the three bits is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Config is the only variable, under id 1. Any other id returns false.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Flag 1 marks a new config. The next executeBindings moves the LiveData registration
            // to the new config's color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the registered color LiveData. Any other local field returns
                // false.
                return onColorChanged((android.arch.lifecycle.MutableLiveData<ColorModel>) object, fieldId);
        }
        return false;
    }
    private boolean onColorChanged(android.arch.lifecycle.MutableLiveData<ColorModel> ColorObj, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Only a whole-object change marks flag 0 and returns true.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        in.zeta.apollo.themeconfig.view_model.BindingViewModel configModel = mConfig;
        android.arch.lifecycle.MutableLiveData<ColorModel> ColorObj = null;
        in.zeta.apollo.themeconfig.model.ColorModel ColorMod = null;
        int Color = 0;

        // Any of color change, new config or invalidation triggers the full read below.
        if ((dirtyFlags & 0x7L) != 0) {

                if (configModel != null) {
                    // read Config.color
                    ColorObj = configModel.color;
                }
            // Registers even a null LiveData, so the observer always tracks the current config.
            updateLiveDataRegistration(0, ColorObj);


            if (ColorObj != null) {
                // read Config.color.get()
                ColorMod = ColorObj.getValue();
            }

                // If Config is null, for example, Color stays 0 and every themed view below is
                // given 0, which is transparent.
                if (ColorMod != null) {
                    // read Config.color.get().getTextColorLight()
                    Color = ColorMod.getTextColorLight();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.accountNumber, Color, (String) null);
            // Labels get "80" passed through unchanged as the alpha argument, while the value they
            // describe, such as the account number above, gets null.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.accountNumberLabel, Color, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.coolingPeriodMsgAcceptMoney, Color, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.ifscCode, Color, (String) null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.ifscLabel, Color, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.shareButton, Color, (String) null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.subtitle, Color, "80");
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.title, Color, (String) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Config.color
        flag 1 (0x2L): Config
        flag 2 (0x4L): null
    flag mapping end*/
}
