package in.zeta.apollo.communication.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

/**
 * Dirty bits: 0x1 color changed, 0x2 config replaced, 0x4 everything invalidated.
 */
public class InboxEmptyStateBinding extends ViewDataBinding {

  // views
  public final LinearLayout blankStateLayout;
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private BindingViewModel mConfig;
  private final TextView mboundView1;

  private long mDirtyFlags = -1L;

  public InboxEmptyStateBinding(DataBindingComponent bindingComponent, View root) {
    // One local field ID, 0, for config.color.
    super(bindingComponent, root, 1);
    // Two slots, 0 root and 1 text view. There are no includes and no ID-only views, hence the
    // null tables.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.blankStateLayout = ((LinearLayout)bindings[0]);
    this.blankStateLayout.setTag(null);
    this.mboundView1 = ((TextView)bindings[1]);
    this.mboundView1.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * This method invalidates all the mDirtyFlags which forces the flushing of pending bindings
   */
  public void invalidateAll() {
    synchronized (this) {
      // all valid flags
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * This method checks for pending bindings
   *
   * @return true when bindings are pending, else false
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // any valid flag
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * This method set the viewmodel to the databinder and is required if variable is included in the databinder
   *
   * @param variableId the id of the variable which is to be attached
   * @param value any object which is of type passed to databinder
   *
   * @return true when binding successful else false
   */
  @Override
  public boolean setVariable(int variableId, Object value) {
    boolean variableSet = true;
    // 1 is the only variable ID accepted. Any other ID returns false.
    if (1 == variableId) {
      setConfig((BindingViewModel) value);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setConfig(BindingViewModel Config) {
    mConfig = Config;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * This method is called when observable backed by view model changes its data
   *
   * @param localFieldId the id of the variable which is to be notified of change
   * @param object the object which has been observed
   * @param fieldId the id of the object under observation
   *
   * @return true when the above fields change or else false
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeConfigColor((MutableLiveData<ColorModel>) object, fieldId);
      }
    }
    return false;
  }

  /**
   * This method responds to the changes in liveData observable
   *
   * @param colorLiveData the liveData which has been observed
   * @param fieldId the id of the Liveata under observation
   *
   * @return true when the above field change or else false
   */
  private boolean onChangeConfigColor(MutableLiveData<ColorModel> colorLiveData, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  /**
   * This method is called for all backing viewModel changes
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int configColorTextColorLight = 0;
    MutableLiveData<ColorModel> configColor = null;
    ColorModel configColorValue = null;
    BindingViewModel config = mConfig;

    // 0x7 covers every bit, so any change re-reads the color.
    if ((dirtyFlags & 0x7L) != 0) {

      // read config.color
      if (config != null) {
        configColor = config.color;
      }
      // Observes config.color and invalidates binding when it changes
      updateLiveDataRegistration(0, configColor);
      // read config.color.getValue()
      if (configColor != null) {
        configColorValue = configColor.getValue();
      }
      if (configColorValue != null) {
        configColorTextColorLight = configColorValue.getTextColorLight();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // With no config or no color value, the text color passed is 0.
      ViewStyler.setTextColorWithAlpha(this.mboundView1, configColorTextColorLight, (String) null);
    }
  }
}
