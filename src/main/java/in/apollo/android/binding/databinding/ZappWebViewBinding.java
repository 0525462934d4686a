/*
 * Binds the web view screen's layout to a BindingViewModel so the toolbar title takes the
 * textColorLight of config.color, applied through ViewStyler.setTextColorWithAlpha with a null
 * third argument. The web view, toolbar, back arrow and progress bar are only exposed as fields.
 * Pending changes are bits in mDirtyFlags set under a lock (0x1 the color LiveData fired, 0x2 a
 * new config, 0x4 a full invalidate), each followed by a rebind request. executeBindings takes and
 * clears them, re-registers config.color as observer slot 0 and applies the color.
 */
package in.apollo.android.binding.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.apollo.android.binding.BR;
import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

public class ZappWebViewBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Unbound views with ids and their slot indices 2 to 5, which the constructor's casts must
   * match.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.zapp_web_view, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.back_arrow, 4);
    sViewsWithIds.put(R.id.toolbar_progress_bar, 5);
  }

  // views
  public final ImageView backArrow;

  public final RelativeLayout parentLayout;

  public final RelativeLayout toolbar;

  public final ProgressBar toolbarProgressBar;

  public final TextView toolbarTitle;

  public final ZetaWebView zappWebView;

  // variables
  private BindingViewModel mConfig;

  // state
  private long mDirtyFlags = -1L;
  public ZappWebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // Six slots: 0 is the root RelativeLayout, 1 is the title, and 2 to 5 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.backArrow = (ImageView) bindings[4];
    this.parentLayout = (RelativeLayout) bindings[0];
    this.parentLayout.setTag(null);
    this.toolbar = (RelativeLayout) bindings[3];
    this.toolbarProgressBar = (ProgressBar) bindings[5];
    this.toolbarTitle = (TextView) bindings[1];
    this.toolbarTitle.setTag(null);
    this.zappWebView = (ZetaWebView) bindings[2];
    setRootTag(root);
    // Fully dirty at the start so the title gets a color on the first pass, 0 if no config is set.
    markDirty();
  }

  @Override
  public void invalidateAll() {
    markDirty();
  }

  public void markDirty() {
    synchronized (this) {
      // Assigned, not ORed, since every bit in 0x7 leads to the same recompute.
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
    // Only whole-object changes (BR._all) mark the color dirty; other field ids return false.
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
    // Read and reset under one lock, so changes during the bind set fresh bits for another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingViewModel Config = mConfig;
    MutableLiveData<ColorModel> colorModel = null;
    int colorModelTextColorLight = 0;
    ColorModel colorModelObj = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (Config != null) {
          // read @color
          colorModel = Config.color;
        }
        // Called even with null, which detaches the observer from an earlier config's LiveData.
        updateLiveDataRegistration(0, colorModel);


        if (colorModel != null) {
          // read @color.get()
          colorModelObj = colorModel.getValue();
        }


        if (colorModelObj != null) {
          // read @color.getTextColorLight()
          colorModelTextColorLight = colorModelObj.getTextColorLight();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // With the config, LiveData or value missing, 0 is passed as the light text color.
      ViewStyler.setTextColorWithAlpha(this.toolbarTitle, colorModelTextColorLight, (String) null);
    }
  }
}
