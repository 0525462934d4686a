/*
 * Binds a meal dialog's layout to a theme config's colors. The OK text gets the light text color
 * through ViewStyler, and the title gets the dark text color set directly. The config comes in
 * through setConfig or setVariable, and changes to its color LiveData come through onFieldChange;
 * each sets a dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock, re-registers the color observer and reapplies both colors. The subtext and back views are
 * exposed but not styled.
 */
package in.zeta.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class MealDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvIdMealOk;
    public final TextView tvMealBack;
    public final TextView tvMealDialogSubText;
    public final TextView tvMealDialogTitle;
    private BindingViewModel mConfig;
    // Bits: 1 color, 2 config, 4 invalidate all.
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // The subtext and back views are found by resource id and land at indices 3 and 4.
        sViewsWithIds.put(R.id.tv_meal_dialog_subText, 3);
        sViewsWithIds.put(R.id.tv_meal_back, 4);
    }

    public MealDialogBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot is used: slot 0, for the color LiveData.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // The array holds the root at 0, the title at 1, the OK text at 2, the subtext at 3 and
        // the back view at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIdMealOk = (TextView) bindings[2];
        this.tvIdMealOk.setTag(null);
        this.tvMealBack = (TextView) bindings[4];
        this.tvMealDialogSubText = (TextView) bindings[3];
        this.tvMealDialogTitle = (TextView) bindings[1];
        this.tvMealDialogTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies mask 7, so both colors are recomputed on the next pass.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is recognised, as the config; other ids return false. A wrong type for id 1
        // throws ClassCastException.
        if (1 == variableId) {
            setConfig((BindingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setConfig(BindingViewModel Config) {
        this.mConfig = Config;
        synchronized (this) {
            // Bit 2 marks a new config, which is within mask 7.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the color LiveData; any other slot is ignored.
                return onChangeColor((android.arch.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> colorObservableField, int fieldId) {
        // Only field id 0 sets the color bit; other ids report no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        android.arch.lifecycle.MutableLiveData<ColorModel> color;
        ColorModel colorConfig;
        int textColorLight;
        int textColorDark;
        // Bits are taken and zeroed atomically, so a color change during styling is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel Config = this.mConfig;
        // 7 is every bit, so any dirty state recomputes both colors.
        if ((7 & dirtyFlags) != 0) {
            if (Config != null) {
                color = Config.color;
            } else {
                color = null;
            }
            // Points slot 0 at the current config's color LiveData, releasing the observer on an
            // old config's LiveData; null when there is no config.
            updateLiveDataRegistration(0, color);
            if (color != null) {
                colorConfig = color.getValue();
            } else {
                colorConfig = null;
            }
            // Both colors come from the same ColorModel value, and each falls back to 0 when the
            // config, the LiveData or the value is missing.
            if (colorConfig != null) {
                textColorDark = colorConfig.getTextColorDark();
            } else {
                textColorDark = 0;
            }
            if (colorConfig != null) {
                textColorLight = colorConfig.getTextColorLight();
            } else {
                textColorLight = 0;
            }
        } else {
            textColorLight = 0;
            textColorDark = 0;
        }
        if ((7 & dirtyFlags) != 0) {
            // The OK text goes through ViewStyler with a null third argument, while the title uses
            // plain setTextColor. A 0 from a missing config reaches both views unchanged.
            ViewStyler.setTextColorWithAlpha(this.tvIdMealOk, textColorLight, null);
            this.tvMealDialogTitle.setTextColor(textColorDark);
        }
    }
}
