/*
 * RelativeLayout whose titleTextView field ButterKnife fills from R.id.title; its only constructor
 * is protected and passes a null Context.
 */
package in.zeta.android.ui.widgets.cloudcard;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import in.zeta.android.R;

public class OptionWithExpandAction extends RelativeLayout {
  @BindView(R.id.title) TextView titleTextView;

  protected OptionWithExpandAction() {
    super(null);
  }
}
