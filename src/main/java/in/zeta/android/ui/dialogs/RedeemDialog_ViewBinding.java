/*
 * Connects a RedeemDialog to its inflated layout. The constructor looks up the title, subtitle and
 * redeem button by id and stores them in the dialog's fields, then sends debounced clicks on the
 * button to onRedeemClick. unbind undoes this, clearing the fields and the click listener.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class RedeemDialog_ViewBinding implements Unbinder {
  private RedeemDialog target;

  private View redeemButtonView;

  public RedeemDialog_ViewBinding(final RedeemDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.mcc_dialog_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.mcc_dialog_subtitle, "field 'subTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mcc_dialog_redeem_btn, "field 'button' and method 'onRedeemClick'");
    target.button = Utils.castView(view, R.id.mcc_dialog_redeem_btn, "field 'button'", Button.class);
    redeemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeemClick();
      }
    });
  }

  @Override
  public void unbind() {
    RedeemDialog target = this.target;
    // A null target means the bindings were already released, so a second unbind fails at once
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.button = null;

    redeemButtonView.setOnClickListener(null);
    redeemButtonView = null;
  }
}
