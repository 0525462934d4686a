/*
 * Binds a logout layout (a root LinearLayout, a title and two buttons) to a BindingViewModel so
 * that the title's text color follows the theme's dark text color. Setting config, or a change in
 * its color LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the flags under the lock, re-registers the color LiveData and restyles the title. The
 * buttons carry no bindings and are only exposed as fields.
 */
package in.apollo.android.m.a;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.apollo.android.p.PinTypes;
import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class LogoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. The two buttons are found by id, while slots 0
     * and 1 have no entry here and are located by the tags the data binding library places on
     * views with expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button cancelBtn;
    public final Button logOutBtn;
    public final TextView title;
    /**
     * Bit 1 marks a color LiveData change, bit 2 a new config and bit 4 a full invalidation.
     * executeBindings reads and zeroes the flags under the lock on this.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private BindingViewModel mConfig;

    static {
        sViewsWithIds.put(R.id.log_out_btn, 2);
        sViewsWithIds.put(R.id.cancel_btn, 3);
    }

    public LogoutBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument tells the base class that one observable field is tracked, local id 0
        // for the color LiveData.
        super(bindingComponent, root, 1);
        // 4 is the number of view slots, indexes 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cancelBtn = (Button) bindings[3];
        this.logOutBtn = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag once the view has been found, leaving the view's tag null.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run with every flag set, so the title is styled even
        // before any config is set.
        markAllDirty();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // 4 is the invalidate-all bit. Because the mask in executeBindings is 7, this bit
            // alone makes the color block run.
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
        // Only the config variable is known here. Any other id returns false, so the caller can
        // see it was not handled.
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
            // Bit 2 records that config was replaced. notifyPropertyChanged then informs listeners
            // of this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(PinTypes.config);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the color LiveData registered in executeBindings, and any other id is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeConfigColor((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConfigColor(MutableLiveData<ColorModel> ConfigColor, int fieldId) {
        // Only a whole-value change of the LiveData (field id _all) dirties bit 1 and returns true
        // to ask for a rebind.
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
        synchronized (this) {
            // Copies and resets the flags in one locked step, so flags set while binding trigger
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BindingViewModel config = mConfig;
        ColorModel configColor = null;

        int configColorTextColorDark = 0;

        // Mask 7 covers a color change, a new config and an invalidation, and any of them reloads
        // the color.
        if ((dirtyFlags & 7) != 0) {


            {
                final MutableLiveData<ColorModel> ConfigColor = config != null ? config.color : null;
                // Re-registering slot 0 moves the observer to the current LiveData, or to none
                // when config or its color is null, so later color posts reach onFieldChange.
                updateLiveDataRegistration(0, ConfigColor);


                if (ConfigColor != null) {
                    configColor = ConfigColor.getValue();
                }


                // When config, its LiveData or the value is null, the color stays 0 and 0 is what
                // is passed to the styler.
                if (configColor != null) {
                    configColorTextColorDark = configColor.getTextColorDark();
                }
            }
        }

        if ((dirtyFlags & 7) != 0) {

            ViewStyler.setTextColorWithAlpha(this.title, configColorTextColorDark, null);
        }
    }
}
