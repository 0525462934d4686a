/*
 * Connects a PaymentInstrumentZetletView to its inflated layout with ButterKnife. The constructor
 * looks up seven child views by id, stores them in the view's fields and wires the settings
 * layout's click to onSuperCardSettingsClicked. unbind reverses this and may run only once,
 * because a second call throws IllegalStateException.
 */
package in.zeta.android.ui.widgets.instruments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CountDownIndicator;

public class PaymentInstrumentZetletView_ViewBinding implements Unbinder {
  private PaymentInstrumentZetletView target;

  /**
   * Kept apart from target.settings so that unbind can still remove the click listener after the
   * target's fields are nulled.
   */
  private View superCardSettingsView;

  public PaymentInstrumentZetletView_ViewBinding(final PaymentInstrumentZetletView target, View source) {
    this.target = target;

    View view;
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.otp_layout, "field 'otpLayout'", LinearLayout.class);
    target.countDownIndicator = Utils.findRequiredViewAsType(source, R.id.count_down_indicator, "field 'countDownIndicator'", CountDownIndicator.class);
    target.totpIv = Utils.findRequiredViewAsType(source, R.id.totp_iv, "field 'totpIv'", ImageView.class);
    // Looked up once as a plain View because the same view serves both the settings field and the
    // click binding. The message names both, so a missing id reports every binding that failed.
    view = Utils.findRequiredView(source, R.id.super_card_settings_layout, "field 'settings' and method 'onSuperCardSettingsClicked'");
    target.settings = Utils.castView(view, R.id.super_card_settings_layout, "field 'settings'", LinearLayout.class);
    superCardSettingsView = view;
    // The debouncing listener filters out rapid repeated clicks before it calls into the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSuperCardSettingsClicked();
      }
    });
    target.settingsTv = Utils.findRequiredViewAsType(source, R.id.super_card_settings_tv, "field 'settingsTv'", TextView.class);
    target.paymentInstrumentDefaultView = Utils.findRequiredViewAsType(source, R.id.default_payment_instrument_bg, "field 'paymentInstrumentDefaultView'", ImageView.class);

    target.paymentInstrumentLayout = Utils.findRequiredViewAsType(source, R.id.payment_instrument_layout, "field 'paymentInstrumentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentInstrumentZetletView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.otpLayout = null;
    target.countDownIndicator = null;
    target.totpIv = null;
    target.settings = null;
    target.settingsTv = null;
    target.paymentInstrumentDefaultView = null;
    target.paymentInstrumentLayout = null;

    // Removing the listener drops the anonymous listener's reference to the target view.
    superCardSettingsView.setOnClickListener(null);
    superCardSettingsView = null;

    this.target = null;
  }
}
