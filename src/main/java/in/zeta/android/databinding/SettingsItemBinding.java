/*
 * Binds a settings row's layout to a theme config, coloring only the message view with the
 * config's dark text color. The config is supplied through setConfig or setVariable, and changes
 * to its color LiveData come through onFieldChange; each sets a dirty bit and asks for a rebind.
 * executeBindings snapshots and clears the bits under the lock, re-registers the color observer
 * and applies the color. The icon, title, separator, action and switch are exposed for callers but
 * get no binding.
 */
package in.zeta.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import me.grantland.widget.AutofitTextView;

public class SettingsItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView settingsAction;
    public final View settingsActionSeparator;
    public final ImageView settingsIcon;
    public final AutofitTextView settingsMsg;
    public final SwitchCompat settingsSwitch;
    public final TextView settingsTitle;
    private BindingViewModel mConfig;
    // Bits: 1 color, 2 config, 4 invalidate all.
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Five views are found by resource id, at indices 2 to 6 of the mapped array.
        sViewsWithIds.put(R.id.settings_icon, 2);
        sViewsWithIds.put(R.id.settings_title, 3);
        sViewsWithIds.put(R.id.settings_action_separator, 4);
        sViewsWithIds.put(R.id.settings_action, 5);
        sViewsWithIds.put(R.id.settings_switch, 6);
    }

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot is used: slot 0, for the color LiveData.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // The seven-slot array holds the root at 0, the message at 1, the icon at 2, the title at
        // 3, the separator at 4, the action at 5 and the switch at 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsAction = (TextView) bindings[5];
        this.settingsActionSeparator = (View) bindings[4];
        this.settingsIcon = (ImageView) bindings[2];
        this.settingsMsg = (AutofitTextView) bindings[1];
        // Besides the root, the message is the only view whose tag is cleared, matching the fact
        // that it is the only view styled in executeBindings.
        this.settingsMsg.setTag(null);
        this.settingsSwitch = (SwitchCompat) bindings[6];
        this.settingsTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough to pass mask 7 and recolor the message.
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
        // Id 1 sets the config; every other id is refused with false. A non-BindingViewModel value
        // for id 1 fails the cast.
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
            // Bit 2 records that the config was replaced.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, the color LiveData.
            case 0:
                return onChangeColor((android.arch.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<ColorModel> colorObservableField, int fieldId) {
        // A change with any field id other than 0 is ignored and returns false.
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
        int textColorDark;
        // Clearing inside the lock keeps a concurrent color change from being lost; it sets fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingViewModel Config = this.mConfig;
        // Mask 7 spans every bit, so any dirty state recomputes the color.
        if ((7 & dirtyFlags) != 0) {
            if (Config != null) {
                color = Config.color;
            } else {
                color = null;
            }
            // Moves slot 0 onto the current config's color LiveData, so an old config stops
            // triggering rebinds.
            updateLiveDataRegistration(0, color);
            if (color != null) {
                colorConfig = color.getValue();
            } else {
                colorConfig = null;
            }
            if (colorConfig != null) {
                textColorDark = colorConfig.getTextColorDark();
            } else {
                // A missing config, LiveData or value leaves the color at 0.
                textColorDark = 0;
            }
        } else {
            textColorDark = 0;
        }
        if ((7 & dirtyFlags) != 0) {
            // The dark color is set with plain setTextColor, and a 0 default is applied as is.
            this.settingsMsg.setTextColor(textColorDark);
        }
    }
}
