/*
 * Connects a UserWalletRefilledDialog to its inflated layout. The constructor looks up the four
 * text views and the circular image view, checking each one's type, and stores them in the
 * dialog's fields. It also attaches a click listener to the OK button that calls
 * onDismissButtonClick. unbind, which may run only once, clears those fields and removes the
 * button's listener.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.zeta.android.R;

public class UserWalletRefilledDialog_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor; unbind nulls it so a second unbind is detected.
   */
  private UserWalletRefilledDialog target;

  /**
   * Kept only so unbind can detach its listener; the dialog has no field for the OK button.
   */
  private View refillWalletOkButtonView;

  public UserWalletRefilledDialog_ViewBinding(UserWalletRefilledDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change that swaps a widget type fails here rather than at first use.
    target.deliveryMessageView = Utils.findRequiredViewAsType(source, R.id.tv_delivery_message, "field 'deliveryMessageView'", TextView.class);
    target.refilledAmountView = Utils.findRequiredViewAsType(source, R.id.refilled_amount_view, "field 'refilledAmountView'", TextView.class);
    target.receiverNameView = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'receiverNameView'", TextView.class);
    target.transferTimeStamp = Utils.findRequiredViewAsType(source, R.id.tv_transfer_date, "field 'transferTimeStamp'", TextView.class);
    target.profilePicView = Utils.findRequiredViewAsType(source, R.id.civ_receiver_image, "field 'profilePicView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.refill_wallet_ok_button, "method 'onDismissButtonClick'");
    refillWalletOkButtonView = view;
    // Debounced: a second tap landing before the first has been handled is ignored, so the dismiss
    // method is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserWalletRefilledDialog target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the layout be collected while the dialog object may still
    // be around.
    target.deliveryMessageView = null;
    target.refilledAmountView = null;
    target.receiverNameView = null;
    target.transferTimeStamp = null;
    target.profilePicView = null;

    // Removing the listener breaks the button's reference back to the dialog.
    refillWalletOkButtonView.setOnClickListener(null);
    refillWalletOkButtonView = null;
  }
}
