/*
 * Binds a dialog layout to a BindingViewModel so the confirm button's background follows the
 * primaryTop color of config.color. Changes set bits in mDirtyFlags under a lock (0x1 the color
 * LiveData fired, 0x2 a new config, 0x4 a full invalidate) and then request a rebind.
 * executeBindings takes and clears the bits, reads config.color and re-registers that LiveData in
 * observer slot 0 so its later updates come back through onFieldChange. It then applies the color.
 */
package in.apollo.android.binding.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.apollo.android.binding.BR;
import in.zeta.android.R;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class CustomDialogBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with ids but no binding expression, each mapped to its slot in the bindings array;
   * indices 2 and 3 must agree with the constructor's casts.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.custom_dialog_message, 2);
    sViewsWithIds.put(R.id.custom_dialog_cancel_button, 3);
  }

  // views
  public final Button customDialogCancelButton;

  public final Button customDialogConfirmButton;

  public final TextView customDialogMessage;

  private final LinearLayout mboundView0;

  // variables
  private BindingViewModel mConfig;

  // state
  private long mDirtyFlags = -1L;
  public CustomDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // One observer slot is reserved, and slot 0 holds the color LiveData.
    super(bindingComponent, root, 1);
    // Four slots: 0 is the root, 1 is the confirm button, and 2 and 3 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.customDialogCancelButton = (Button) bindings[3];
    this.customDialogConfirmButton = (Button) bindings[1];
    this.customDialogConfirmButton.setTag(null);
    this.customDialogMessage = (TextView) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts fully dirty so the first pass paints the button even when no config is set.
    markDirty();
  }

  @Override
  public void invalidateAll() {
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Assigned, not ORed, because any bit in the 0x7 mask triggers the same full recompute.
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
    // Only a whole-object change (BR._all) marks the color dirty; other field ids report no
    // change.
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
    // Read and cleared under one lock, so a change arriving mid-bind sets fresh bits for another
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingViewModel Config = mConfig;
    MutableLiveData<ColorModel> colorModel = null;
    int colorModelPrimaryTop = 0;
    ColorModel colorModelObj = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (Config != null) {
          // read @color
          colorModel = Config.color;
        }
        // Runs even when colorModel is null, which detaches the observer from an earlier config's
        // LiveData.
        updateLiveDataRegistration(0, colorModel);


        if (colorModel != null) {
          // read @color.get()
          colorModelObj = colorModel.getValue();
        }


        if (colorModelObj != null) {
          // read @color.getPrimaryTop()
          colorModelPrimaryTop = colorModelObj.getPrimaryTop();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // A missing config, LiveData or value leaves the color at 0, and that 0 is still converted
      // to a drawable and set here.
      android.databinding.adapters.ViewBindingAdapter.setBackground(this.customDialogConfirmButton, android.databinding.adapters.Converters.convertColorToDrawable(colorModelPrimaryTop));
    }
  }
}
