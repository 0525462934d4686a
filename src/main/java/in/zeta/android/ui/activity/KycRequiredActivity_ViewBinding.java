/*
 * Looks up the KYC screen's toolbar and two text views and assigns them to the activity's fields.
 * It also wires the start button to startKyc through a debounced click listener, and unbind undoes
 * each of these steps.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class KycRequiredActivity_ViewBinding implements Unbinder {
  private KycRequiredActivity target;

  private View startKycBtnView;

  /**
   * Each required lookup throws if the id is missing from source or has the wrong type, so a
   * layout change fails here rather than later.
   */
  public KycRequiredActivity_ViewBinding(final KycRequiredActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.kycTermsTv = Utils.findRequiredViewAsType(source, R.id.kyc_tnc_tv, "field 'kycTermsTv'", TextView.class);
    target.kycDescView = Utils.findRequiredViewAsType(source, R.id.complete_kyc_desc_view, "field 'kycDescView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_kyc_btn, "method 'startKyc'");
    startKycBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startKyc();
      }
    });
  }

  @Override
  public void unbind() {
    KycRequiredActivity target = this.target;
    // A second call to unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.kycTermsTv = null;
    target.kycDescView = null;

    // Detaching the listener stops the button from calling into the activity after the bindings
    // are released.
    startKycBtnView.setOnClickListener(null);
    startKycBtnView = null;
  }
}
