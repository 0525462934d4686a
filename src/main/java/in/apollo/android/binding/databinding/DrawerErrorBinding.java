/*
 * Binds the drawer error layout to a BindingViewModel so the error TextView takes the
 * textColorDark of config.color, applied through ViewStyler.setTextColorWithAlpha with a null
 * third argument. Changes set bits in mDirtyFlags under a lock (0x1 the color LiveData fired, 0x2
 * a new config, 0x4 a full invalidate) and then request a rebind. executeBindings takes and clears
 * the bits, re-registers config.color in observer slot 0 and applies the color.
 */
package in.apollo.android.binding.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.apollo.android.binding.BR;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class DrawerErrorBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No extra id'd views are collected; both slots come from the bound views themselves.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  public final TextView drawerErrorTv;

  public final LinearLayout drawerTemplateContainer;

  // variables
  private BindingViewModel mConfig;

  // state
  private long mDirtyFlags = -1L;
  public DrawerErrorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // Two slots: 0 is the container and 1 is the error TextView, and both have their tags cleared
    // after mapping.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.drawerErrorTv = (TextView) bindings[1];
    this.drawerErrorTv.setTag(null);
    this.drawerTemplateContainer = (LinearLayout) bindings[0];
    this.drawerTemplateContainer.setTag(null);
    setRootTag(root);
    markDirty();
  }

  @Override
  public void invalidateAll() {
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Assigned rather than ORed because executeBindings treats any bit of 0x7 alike.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.config == variableId) {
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
    notifyPropertyChanged(BR.config);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColor((MutableLiveData<ColorModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColor(MutableLiveData<ColorModel> ColorModel, int fieldId) {
    // A change reported with a field id other than BR._all is ignored and leaves the flags
    // unchanged.
    if (fieldId == BR._all) {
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
      // Snapshot and reset under one lock, so updates during the bind mark a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingViewModel Config = mConfig;
    MutableLiveData<ColorModel> colorModel = null;
    ColorModel colorModelObj = null;
    int colorModelTextColorDark = 0;

    if ((dirtyFlags & 0x7L) != 0) {



        if (Config != null) {
          // read @color
          colorModel = Config.color;
        }
        // Passing null when the config or its color is missing detaches the observer from any
        // earlier LiveData.
        updateLiveDataRegistration(0, colorModel);


        if (colorModel != null) {
          // read @color.get()
          colorModelObj = colorModel.getValue();
        }


        if (colorModelObj != null) {
          // read @color.getTextColorDark()
          colorModelTextColorDark = colorModelObj.getTextColorDark();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // With no config, LiveData or value, the dark text color stays 0 and is still applied.
      ViewStyler.setTextColorWithAlpha(this.drawerErrorTv, colorModelTextColorDark, (String) null);
    }
  }
}
