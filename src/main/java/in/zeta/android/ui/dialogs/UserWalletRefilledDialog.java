/*
 * Shows a wallet-refill result dialog. When the view is created, all displayed values are read
 * from the arguments Bundle under the key constants declared in the class: status, amount,
 * receiver name and timestamp are set as text as given, and a receiver picture is loaded from a
 * URL only if one is present. The window is made untitled and sized in onCreateDialog. A host that
 * implements DismissListener is captured in onAttach, notified in onDismiss and released in
 * onDetach.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import in.apollo.android.ui.dialogs.BaseBindingDialog;

import in.zeta.android.R;
import in.zeta.android.databinding.RefillSuccessBinding;
import in.zeta.android.commons.util.StringHelper;

/**
 *  This class handles the success dialog shown after a wallet refill.
 */

public class UserWalletRefilledDialog extends BaseBindingDialog<RefillSuccessBinding> {
  /**
   * Argument keys the caller must use when filling the Bundle; all values are read with getString,
   * so they must be stored as strings, and an absent key reads as null.
   */
  public static final String AMOUNT = "amount";
  public static final String TIMESTAMP = "timestamp";
  public static final String RECEIVER_NAME = "receiverName";
  public static final String RECEIVER_PIC_URL = "receiverPicUrl";
  public static final String STATUS = "status";
  @BindView(R.id.refilled_amount_view) TextView refilledAmountView;
  @BindView(R.id.tv_delivery_message) TextView deliveryMessageView;
  @BindView(R.id.tv_receiver_name) TextView receiverNameView;
  @BindView(R.id.tv_transfer_date) TextView transferTimeStamp;
  @BindView(R.id.civ_receiver_image) CircleImageView profilePicView;
  /**
   * Points at the host only between onAttach and onDetach, and only if the host implements
   * DismissListener.
   */
  private DismissListener listener;

  @Override protected int getBindingVariable() {
    return 1;
  }

  @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                     final Bundle savedInstanceState) {
    final View rootView =
            bindView(inflater, R.layout.user_wallet_refill_dialog, container, false);
    ButterKnife.bind(this, rootView);
    // getArguments() must have been set by the caller before the dialog is shown; otherwise bundle
    // is null and the first getString call throws.
    Bundle bundle = getArguments();
    deliveryMessageView.setText(bundle.getString(STATUS));
    refilledAmountView.setText(bundle.getString(AMOUNT));
    receiverNameView.setText(bundle.getString(RECEIVER_NAME));
    transferTimeStamp.setText(bundle.getString(TIMESTAMP));
    String receiverPicUrl = bundle.getString(RECEIVER_PIC_URL);
      // The picture is requested only for a non-blank URL; otherwise profilePicView keeps whatever
      // the layout gives it.
      if (!StringHelper.isBlank(receiverPicUrl)) {
          // Glide.with(this) ties the request to this fragment's lifecycle, so the load is dropped
          // if the dialog goes away first.
          Glide.with(this)
                  .load(receiverPicUrl)
                  .into(profilePicView);
      }
    return rootView;
  }

  /**
   * Wired to the OK button through the matching binding class; dismissing here still goes through
   * onDismiss, so the listener is told.
   */
  @OnClick(R.id.refill_wallet_ok_button) protected void onDismissButtonClick() {
    getDialog().dismiss();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // requestFeature must run before the window content is added, which is why it sits here right
    // after the dialog is built.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // setLayout takes raw pixels, so 340 by 400 covers a different physical size on screens of
    // different density.
    dialog.getWindow().setLayout(340, 400);
    return dialog;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The listener may be null when the host does not implement DismissListener or the dialog has
    // already been detached.
    if (listener != null) {
      listener.onDismissed();
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Only the context passed to onAttach is checked, so a parent fragment implementing
    // DismissListener is not picked up.
    if (context instanceof DismissListener) {
      this.listener = (DismissListener) context;
    }
  }

  @Override public void onDetach() {
    // Cleared before super.onDetach so the dialog stops referring to its host once it is detached.
    this.listener = null;
    super.onDetach();
  }

  /**
   * Hosts implement this to learn when the dialog has been dismissed by any route, including the
   * OK button.
   */
  public interface DismissListener {
    void onDismissed();
  }
}
