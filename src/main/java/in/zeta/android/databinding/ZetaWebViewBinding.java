/*
 * Colors the toolbar text of a web-view screen with the theme's light text color. setConfig (bit
 * 0x2), a change in the observed config.color LiveData (bit 0x1) and a full refresh (bit 0x4) all
 * fall under the single mask 0x7. Any of them makes executeBindings re-read config.color,
 * re-register its observer and rewrite the toolbar text color. The web-view layout is exposed by
 * id but never styled.
 */
package in.zeta.android.databinding;

import android.view.View;

public class ZetaWebViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The web-view layout is referenced only by id, in slot 2, after the root in slot 0 and
        // the toolbar in slot 1.
        sViewsWithIds.put(in.zeta.android.R.id.zeta_web_view_layout, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    public final in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout zetaWebViewLayout;
    // variables
    private in.zeta.apollo.themeconfig.view_model.BindingViewModel mConfig;

    public ZetaWebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, slot 0, for config.color.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        // Found only by id, so its tag is not cleared, unlike the root and toolbar.
        this.zetaWebViewLayout = (in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // The refresh bit; the constructor's call makes the first pass run the color block
            // even with no config set.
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
        // Id 1 is the only variable; any other id returns false.
        boolean variableSet = true;
        // 1 is the id of the config variable
        if (1 == variableId) {
            setConfig((in.zeta.apollo.themeconfig.view_model.BindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(in.zeta.apollo.themeconfig.view_model.BindingViewModel Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Marks the config variable as changed, so the next pass re-reads config.color from
            // the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColor((android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColor(android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> ColorLiveData, int fieldId) {
        // Only a whole-object change sets bit 0x1; other field ids return false and request no
        // rebind.
        if (fieldId == in.zeta.android.BR._all) {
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
            // Reading and clearing under the lock keeps changes that land during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        in.zeta.apollo.themeconfig.view_model.BindingViewModel config = mConfig;
        android.arch.lifecycle.MutableLiveData<in.zeta.apollo.themeconfig.model.ColorModel> configColor = null;
        int androidColorsAccent = 0;
        in.zeta.apollo.themeconfig.model.ColorModel configColorGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (config != null) {
                    // read config.color
                    configColor = config.color;
                }
                // Moves observer slot 0 to the current config.color; null unregisters it.
                updateLiveDataRegistration(0, configColor);


                if (configColor != null) {
                    // read config.color.get()
                    configColorGet = configColor.getValue();
                }


                // With no config, no color LiveData or no value, the toolbar text color is written
                // as 0.
                if (configColorGet != null) {
                    // read config.color.get().TextColorLight
                    androidColorsAccent = configColorGet.getTextColorLight();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            in.zeta.apollo.themeconfig.adapters.ViewStyler.setToolbarTextColor(this.toolbar, androidColorsAccent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
