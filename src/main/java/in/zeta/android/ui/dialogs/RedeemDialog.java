/*
 * Shows a bottom-anchored, full-width redeem prompt with fixed texts. Tapping the redeem button
 * dismisses it and then calls onRedeem on the host activity, which onAttach requires to implement
 * RedeemListener.
 */
package in.zeta.android.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.R;
import in.zeta.android.databinding.MccRedeemDialogBinding;

public class RedeemDialog extends BaseBindingDialog<MccRedeemDialogBinding> {
  public interface RedeemListener {
    void onRedeem();
  }

  @BindView(R.id.mcc_dialog_redeem_btn) Button button;
  @BindView(R.id.mcc_dialog_title) TextView title;
  @BindView(R.id.mcc_dialog_subtitle) TextView subTitle;

  private RedeemListener listener;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Normal dialog style with the borderless theme, set in onCreate before the dialog is built.
    setStyle(STYLE_NORMAL, R.style.borderless_dialog);
  }

  @Override protected int getBindingVariable() {
    return 1;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = bindView(inflater, R.layout.mcc_redeem_layout, container, false);
    ButterKnife.bind(this, view);
    // Tapping outside the dialog dismisses it without calling the listener.
    getDialog().setCanceledOnTouchOutside(true);

    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // Bottom gravity with MATCH_PARENT width stretches the window across the bottom edge of the
    // screen.
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(params);

    title.setText("One Cappucino free");
    subTitle.setText("Redeem your loyalty stamps to claim your free Cappucino");
    button.setText("Redeem Loyalty Cups");

    return view;
  }

  @OnClick(R.id.mcc_dialog_redeem_btn) protected void onRedeemClick() {
    // The dialog is dismissed first, then the host is notified.
    dismiss();

    if (null != listener) {
      listener.onRedeem();
    }
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // An activity that doesn't implement RedeemListener fails here with a message naming the
      // activity and the interface.
      listener = (RedeemListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement " + RedeemListener.class.getSimpleName());
    }
  }
}
