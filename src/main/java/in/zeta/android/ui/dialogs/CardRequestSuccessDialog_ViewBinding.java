/*
 * Assigns the delivery message text view of a CardRequestSuccessDialog from its layout, throwing
 * if the id is missing, and clears it in unbind, which throws if called twice. No click listeners
 * are attached here, because the dialog wires its done button itself.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class CardRequestSuccessDialog_ViewBinding implements Unbinder {
  private CardRequestSuccessDialog target;

  @UiThread
  public CardRequestSuccessDialog_ViewBinding(CardRequestSuccessDialog target, View source) {
    this.target = target;

    target.deliveryMsgView = Utils.findRequiredViewAsType(source, R.id.delivery_msg_view, "field 'deliveryMsgView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRequestSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryMsgView = null;
  }
}
