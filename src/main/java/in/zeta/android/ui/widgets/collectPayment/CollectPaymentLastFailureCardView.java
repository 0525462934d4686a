/*
 * Deprecated CardView with four TextView fields bound by ButterKnife to the ids listed.
 * CollectPaymentLastFailureCardView_ViewBinding fills these fields from a source view and clears
 * them on unbind. The only constructor is protected and passes a null Context.
 */
package in.zeta.android.ui.widgets.collectPayment;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.BindView;

import in.zeta.android.R;

@Deprecated
public class CollectPaymentLastFailureCardView extends CardView {
  @BindView(R.id.tv_last_failed_attempt_zeta_otp) TextView zetaOtpView;
  @BindView(R.id.tv_count_failed_attempt) TextView failedCountView;
  @BindView(R.id.btn_last_failed_attempt_cancel) TextView cancelButton;
  @BindView(R.id.btn_last_failed_attempt_try_again) TextView tryAgainButton;

  protected CollectPaymentLastFailureCardView() {
    super(null);
  }
}
