/*
 * Binds the hamburger error layout, a container and one message, to a theme view model and tints
 * the message with the theme's dark text color. setConfig, color LiveData changes and
 * invalidateAll each set a dirty bit under the object lock. executeBindings clears those bits,
 * re-observes Config.color and applies the color.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class HamburgerErrorBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookups: both slots come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView hamburgerErrorTv;
    public final LinearLayout hamburgerTemplateContainer;
    // variables
    private BindingViewModel mConfig;

    public HamburgerErrorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two slots: 0 is the container root and 1 is the message text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.hamburgerErrorTv = (TextView) bindings[1];
        this.hamburgerErrorTv.setTag(null);
        this.hamburgerTemplateContainer = (LinearLayout) bindings[0];
        this.hamburgerTemplateContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with flag 2. Every bit leads to the same full rebind, so
                // none is lost.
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
        if (1 == variableId) {
            // Only id 1, Config, is accepted. Other ids return false.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Announces property 1 and then schedules the rebind that re-reads the color.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the color LiveData observed from executeBindings.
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
            // A whole-object change sets flag 0 and reports the change. Other field ids report
            // none.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Take and clear under the lock so a change made mid-binding triggers another pass.
            mDirtyFlags = 0;
        }
        in.zeta.apollo.themeconfig.view_model.BindingViewModel configModel = mConfig;
        android.arch.lifecycle.MutableLiveData<ColorModel> ColorObj = null;
        in.zeta.apollo.themeconfig.model.ColorModel ColorMod = null;
        int Color = 0;

        // Any of the three bits causes the color to be re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (configModel != null) {
                    // read Config.color
                    ColorObj = configModel.color;
                }
            // Registers the current config's LiveData, or none when it is null.
            updateLiveDataRegistration(0, ColorObj);


            if (ColorObj != null) {
                // read Config.color.get()
                ColorMod = ColorObj.getValue();
            }

                // Uses the dark color rather than the light one used by the other layouts. It
                // stays 0 when config, LiveData or value is null.
                if (ColorMod != null) {
                    // read Config.color.get().getTextColorDark()
                    Color = ColorMod.getTextColorDark();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied with a null alpha string.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.hamburgerErrorTv, Color, (String) null);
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
