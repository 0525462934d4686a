package in.zeta.android.ui.widgets.collectPayment;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Deprecated; fields stay non-private so its _ViewBinding can assign them.
 */
@Deprecated
public class CollectPaymentLastFailureCardView extends CardView {
  @BindView TextView zetaOtpView;
  @BindView TextView failedCountView;
  @BindView TextView cancelButton;
  @BindView TextView tryAgainButton;

  protected CollectPaymentLastFailureCardView() {
    super(null);
  }
}
