/*
 * Connects a BankTransferErrorDialog to its inflated layout. The constructor looks up the title,
 * subtitle, message and illustration views by id and stores them in the dialog's fields. Clicks on
 * okay_btn go to the dialog's onClick through a listener that filters rapid repeated clicks.
 * unbind reverses this by clearing the fields and the click listener, and it may run only once.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class BankTransferErrorDialog_ViewBinding implements Unbinder {
  private BankTransferErrorDialog target;

  /**
   * Held so unbind can detach the click listener from the same button.
   */
  private View view2131362569;

  @UiThread
  public BankTransferErrorDialog_ViewBinding(final BankTransferErrorDialog target,
      View source) {
    this.target = target;

    View view;
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.illustrationView = Utils.findRequiredViewAsType(source, R.id.illustration_iv, "field 'illustrationView'", ImageView.class);
    // Fails with an exception if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.okay_btn, "method 'onClick'");
    view2131362569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankTransferErrorDialog target = this.target;
    // A second call finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleTv = null;
    target.msgTv = null;
    target.titleTv = null;
    target.illustrationView = null;

    view2131362569.setOnClickListener(null);
    view2131362569 = null;
  }
}
