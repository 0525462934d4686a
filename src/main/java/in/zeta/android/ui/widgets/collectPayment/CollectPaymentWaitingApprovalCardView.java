/*
 * Deprecated CardView with two ButterKnife-bound TextView fields, zetaOtpView and cancelButton,
 * which its _ViewBinding class fills; the protected constructor passes a null Context.
 */
package in.zeta.android.ui.widgets.collectPayment;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.BindView;

import in.zeta.android.R;

@Deprecated
public class CollectPaymentWaitingApprovalCardView extends CardView {
  @BindView(R.id.tv_waiting_for_approval_zeta_otp) TextView zetaOtpView;
  @BindView(R.id.btn_waiting_for_approval_cancel) TextView cancelButton;

  protected CollectPaymentWaitingApprovalCardView() {
    super(null);
  }
}
