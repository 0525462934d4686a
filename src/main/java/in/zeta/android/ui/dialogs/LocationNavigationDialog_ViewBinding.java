/*
 * Puts debouncing click listeners on the cancel and launch-settings views of a
 * LocationNavigationDialog's layout, which call onClose and launchSettings. It assigns no view
 * fields on the dialog and keeps only the two clickable views. unbind detaches both listeners,
 * drops the references and throws on a second call.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class LocationNavigationDialog_ViewBinding implements Unbinder {
  private LocationNavigationDialog target;

  private View view2131361988;

  private View view2131362450;

  @UiThread
  public LocationNavigationDialog_ViewBinding(LocationNavigationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClose'");
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.launch_settings, "method 'launchSettings'");
    view2131362450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.launchSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled by the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361988.setOnClickListener(null);
    view2131361988 = null;
    view2131362450.setOnClickListener(null);
    view2131362450 = null;
  }
}
