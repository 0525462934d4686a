/*
 * Binds a NeftHelpDialog's title TextView from the source layout and puts a debouncing listener on
 * the OK view that calls onOkayClicked. unbind nulls the title field, removes the listener and
 * clears its own references. It throws IllegalStateException if the bindings were already cleared.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class NeftHelpDialog_ViewBinding implements Unbinder {
  private NeftHelpDialog target;

  /**
   * Keeps the OK view so that unbind can remove its click listener.
   */
  private View view2131362567;

  @UiThread
  public NeftHelpDialog_ViewBinding(NeftHelpDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkayClicked'");
    view2131362567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while titleTv can still be reset.
    NeftHelpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    view2131362567.setOnClickListener(null);
    view2131362567 = null;
  }
}
