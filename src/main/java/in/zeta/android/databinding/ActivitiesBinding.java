/*
 * Binds the activities layout to a theme view model and tints its error text with the theme's
 * light text color. The constructor places the views into fixed slots, then invalidateAll marks
 * the binding dirty and schedules a rebind. setConfig and changes to the observed color LiveData
 * each set a bit in mDirtyFlags. executeBindings takes and clears those bits under the object
 * lock, re-reads Config.color, re-registers the LiveData observer and applies the color.
 */
package in.zeta.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ActivitiesBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no binding expression are found by resource id and stored at the slot given
     * here. The remaining slots hold views that carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.activities_hamburger_icon, 3);
        sViewsWithIds.put(R.id.shops_title, 4);
    }
    // views
    public final LinearLayout activitiesContainer;
    public final ImageView activitiesHamburgerIcon;
    public final TextView errorText;
    public final TextView shopsTitle;
    public final Toolbar toolbar;
    // variables
    private BindingViewModel mConfig;

    public ActivitiesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots, 0 to 4. Slot 0 is the container and slot 1 is the error text, which is the
        // only view the theme color is bound to.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activitiesContainer = (LinearLayout) bindings[0];
        this.activitiesContainer.setTag(null);
        this.activitiesHamburgerIcon = (ImageView) bindings[3];
        this.errorText = (TextView) bindings[1];
        this.errorText.setTag(null);
        this.shopsTitle = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Leaves flag 2 set, so the first executeBindings applies the color even if no config is
        // ever supplied.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any bit already set is replaced. Nothing is
                // lost, because executeBindings reacts to all three bits the same way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A rebind is owed while any bit is set, whichever source set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 maps to Config. Any other id returns false, telling the caller that
        // this layout does not take that variable.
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
            mDirtyFlags |= 0x2L;
        }
        // Notifies property 1, the same id setVariable accepts, before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the Config.color LiveData that executeBindings registers.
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
            // True reports that the change affects the bound views. Other field ids return false
            // and set no bit.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        in.zeta.apollo.themeconfig.view_model.BindingViewModel configModel = mConfig;
        android.arch.lifecycle.MutableLiveData<ColorModel> ColorObj = null;
        in.zeta.apollo.themeconfig.model.ColorModel ColorMod = null;
        int Color = 0;

        // Mask 0x7 covers a color change, a new config and a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

                if (configModel != null) {
                    // read Config.color
                    ColorObj = configModel.color;
                }
            // This is called even when ColorObj is null, so observer slot 0 always follows the
            // current config's LiveData.
            updateLiveDataRegistration(0, ColorObj);


            if (ColorObj != null) {
                // read Config.color.get()
                ColorMod = ColorObj.getValue();
            }

                // A null config, LiveData or value leaves Color at 0, which as an ARGB int is
                // fully transparent.
                if (ColorMod != null) {
                    // read Config.color.get().getTextColorLight()
                    Color = ColorMod.getTextColorLight();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes a null alpha string, unlike the bindings that dim some labels.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.errorText, Color, (String) null);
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
