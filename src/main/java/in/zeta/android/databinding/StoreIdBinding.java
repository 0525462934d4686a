/*
 * Binds the store id layout to a theme view model and tints its six bound text views with the
 * theme's light text color. The two icons, the separator layout and the generate button are
 * located by id and are not themed. setConfig, color LiveData changes and invalidateAll set dirty
 * bits under the object lock. executeBindings consumes those bits in one pass and re-observes
 * Config.color each time.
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

public class StoreIdBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views without expressions are found by id at slots 7 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mobile_number_icon, 7);
        sViewsWithIds.put(R.id.separator_layout, 8);
        sViewsWithIds.put(R.id.store_id_icon, 9);
        sViewsWithIds.put(R.id.generate_store_id_btn, 10);
    }
    // views
    public final Button generateStoreIdBtn;
    private final RelativeLayout mboundView0;
    public final ImageView mobileNumberIcon;
    public final TextView mobileNumberSubtitle;
    public final TextView mobileNumberTitle;
    public final TextView orText;
    public final RelativeLayout separatorLayout;
    public final TextView storeId;
    public final ImageView storeIdIcon;
    public final TextView storeIdSubtitle;
    public final TextView storeIdTitle;
    // variables
    private BindingViewModel mConfig;

    public StoreIdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eleven slots, 0 to 10. Slots 1 to 6 are the text views that receive the color.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Views found by id carry no binding tag, so no setTag(null) follows them.
        this.generateStoreIdBtn = (Button) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileNumberIcon = (ImageView) bindings[7];
        this.mobileNumberSubtitle = (TextView) bindings[2];
        this.mobileNumberSubtitle.setTag(null);
        this.mobileNumberTitle = (TextView) bindings[1];
        this.mobileNumberTitle.setTag(null);
        this.orText = (TextView) bindings[3];
        this.orText.setTag(null);
        this.separatorLayout = (RelativeLayout) bindings[8];
        this.storeId = (TextView) bindings[6];
        this.storeId.setTag(null);
        this.storeIdIcon = (ImageView) bindings[9];
        this.storeIdSubtitle = (TextView) bindings[5];
        this.storeIdSubtitle.setTag(null);
        this.storeIdTitle = (TextView) bindings[4];
        this.storeIdTitle.setTag(null);
        setRootTag(root);
        // Leaves flag 2 set so the six text views are colored on the first pass, even without a
        // config.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits. All three bits lead to the same work, so
                // nothing is lost.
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
        // Config is the only variable, under id 1. Other ids return false.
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
            // Flag 1 forces the next pass to re-read color from the new config.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observed color LiveData.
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
            // True only for a whole-object change, which is the only case that marks flag 0.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving during binding schedules
            // another pass.
            mDirtyFlags = 0;
        }
        in.zeta.apollo.themeconfig.view_model.BindingViewModel configModel = mConfig;
        android.arch.lifecycle.MutableLiveData<ColorModel> ColorObj = null;
        in.zeta.apollo.themeconfig.model.ColorModel ColorMod = null;
        int Color = 0;

        // Mask 0x7 covers color change, new config and full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

                if (configModel != null) {
                    // read Config.color
                    ColorObj = configModel.color;
                }
            // Registration is refreshed every pass, so a replaced config's old LiveData is no
            // longer observed.
            updateLiveDataRegistration(0, ColorObj);


            if (ColorObj != null) {
                // read Config.color.get()
                ColorMod = ColorObj.getValue();
            }

                // Any null link leaves Color at 0, and all six views then get transparent text.
                if (ColorMod != null) {
                    // read Config.color.get().getTextColorLight()
                    Color = ColorMod.getTextColorLight();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All six views receive the same color with a null alpha string, so no view here is
            // dimmed relative to another.
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.mobileNumberSubtitle, Color, (String) null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.mobileNumberTitle, Color, (String) null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.orText, Color, (String) null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.storeId, Color, (String) null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.storeIdSubtitle, Color, (String) null);
            in.zeta.apollo.themeconfig.adapters.ViewStyler.setTextColorWithAlpha(this.storeIdTitle, Color, (String) null);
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
