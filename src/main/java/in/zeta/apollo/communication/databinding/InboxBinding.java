package in.zeta.apollo.communication.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.adapters.ViewStyler;
import in.zeta.apollo.themeconfig.model.ColorModel;
import in.zeta.apollo.themeconfig.model.DrawableModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.RecyclerViewWithEmptyViewSupport;

/**
 * Dirty bits: 0x1 config color changed, 0x2 included empty layout changed, 0x4 config drawable
 * changed, 0x8 config replaced, 0x10 everything invalidated.
 */
public class InboxBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  public final ImageView hamburgerIcon;
  public final InboxEmptyStateBinding inboxEmptyLayout;
  public final RecyclerViewWithEmptyViewSupport inboxRecyclerView;
  public final ImageView loader;
  public final TextView title;
  public final Toolbar toolbar;
  private BindingViewModel mConfig;
  // views
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public InboxBinding(DataBindingComponent bindingComponent, View root) {
    // Three local field IDs, 0 to 2, which match the cases in onFieldChange.
    super(bindingComponent, root, 3);
    // Seven slots: 0 root, 1 title, 2 included empty state, 3 toolbar, 4 hamburger, 5 loader, 6
    // recycler. The count must match IncludedLayouts(7).
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.hamburgerIcon = ((ImageView)bindings[4]);
    this.inboxEmptyLayout = ((InboxEmptyStateBinding)bindings[2]);
    setContainedBinding(this.inboxEmptyLayout);
    this.inboxRecyclerView = ((RecyclerViewWithEmptyViewSupport)bindings[6]);
    this.loader = ((ImageView)bindings[5]);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.title = ((TextView)bindings[1]);
    this.title.setTag(null);
    this.toolbar = ((Toolbar)bindings[3]);
    setRootTag(root);
    this.invalidateAll();
  }

  static {
    // Index 2 is the included inbox_empty_state under root 0. Slots 3 to 6 are found by view ID
    // and receive no bound values.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // @formatter:off
    sIncludes.setIncludes(0, new String[]{"inbox_empty_state"}, new int[]{2}, new int[]{R.layout.inbox_empty_state});
    // @formatter:on
    sViewsWithIds = new SparseIntArray();
    // @formatter:off
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.hamburger_icon, 4);
    sViewsWithIds.put(R.id.loader, 5);
    sViewsWithIds.put(R.id.inbox_recycler_view, 6);
    // @formatter:on
  }

  /**
   * This method invalidates all the mDirtyFlags which forces the flushing of pending bindings
   */
  public void invalidateAll() {
    synchronized (this) {
      // all valid flags
      mDirtyFlags = 0x10L;
    }
    // Also invalidates the included binding so that both rebind together.
    this.inboxEmptyLayout.invalidateAll();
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
    // Pending work in the included empty state counts as pending here too.
    if (this.inboxEmptyLayout.hasPendingBindings()) {
      return true;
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
    // 1 is the only variable ID accepted. Any other ID returns false without changing anything.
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
      // Bit 0x8 alone triggers every branch in c(): color, drawable, and passing config to the
      // included layout.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * Sets the lifecycle owner on this binding and on the included empty state binding
   *
   * @param lifecycleOwner the LifecycleOwner to which observables are attached
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding receives the same owner so that its observations follow this screen's
    // lifecycle.
    this.inboxEmptyLayout.setLifecycleOwner(lifecycleOwner);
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
      case 1: {
        return onChangeInboxEmptyLayout((InboxEmptyStateBinding) object, fieldId);
      }
      case 2: {
        return onChangeConfigDrawable((MutableLiveData<DrawableModel>) object, fieldId);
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
    // Only fieldId 0, a change of the whole value, marks the binding dirty. Any other ID is
    // ignored.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  /**
   * This method responds to the changes in viewDatabinder observable
   *
   * @param inboxEmptyStateBinding the viewDataBinder which has been observed
   * @param fieldId the id of the viewDatabinder under observation
   *
   * @return true when the above field change or else false
   */
  private boolean onChangeInboxEmptyLayout(InboxEmptyStateBinding inboxEmptyStateBinding, int fieldId) {
    // Bit 0x2 lies outside every mask in c(). It only makes d() report pending work.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    return true;
  }

  /**
   * This method responds to the changes in liveData observable
   *
   * @param drawableLiveData the liveData which has been observed
   * @param fieldId the id of the Liveata under observation
   *
   * @return true when the above field change or else false
   */
  private boolean onChangeConfigDrawable(MutableLiveData<DrawableModel> drawableLiveData, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x4L;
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
      // The flags are copied and cleared under the lock, so a change arriving mid-pass sets bits
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int configColorTextColorLight = 0;
    MutableLiveData<DrawableModel> configDrawable = null;
    MutableLiveData<ColorModel> configColor = null;
    DrawableModel configDrawableValue = null;
    // Read once so that every branch uses the same config even if setConfig runs meanwhile.
    BindingViewModel config = mConfig;
    android.graphics.drawable.Drawable configDrawableBackgroundDrawable = null;
    ColorModel configColorValue = null;

    // 0x1d is 0x10, 0x8, 0x4 and 0x1: any change that affects color or drawable.
    if ((dirtyFlags & 0x1dL) != 0) {

      // 0x19 is 0x10, 0x8 and 0x1, so a drawable-only change skips the color read.
      if ((dirtyFlags & 0x19L) != 0) {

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
      // 0x1c is 0x10, 0x8 and 0x4, so a color-only change skips the drawable read.
      if ((dirtyFlags & 0x1cL) != 0) {

        // read config.drawable
        if (config != null) {
          configDrawable = config.drawable;
        }
        // Observes config.drawable and invalidates binding when it changes
        updateLiveDataRegistration(2, configDrawable);
        // read config.drawable.getValue()
        if (configDrawable != null) {
          configDrawableValue = configDrawable.getValue();
        }
        // read config.drawable.getValue().backgroundDrawable
        if (configDrawableValue != null) {
          configDrawableBackgroundDrawable = configDrawableValue.getBackgroundDrawable();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x18L) != 0) {

      // Only replacing config or invalidating everything (0x18) passes it on. Color and drawable
      // changes do not.
      this.inboxEmptyLayout.setConfig(config);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // With no config or no drawable value, the background is set to null.
      android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, configDrawableBackgroundDrawable);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // With no config or no color value, the text color passed is 0.
      ViewStyler.setTextColorWithAlpha(this.title, configColorTextColorLight, (String) null);
    }
    executeBindingsOn(inboxEmptyLayout);
  }
}
