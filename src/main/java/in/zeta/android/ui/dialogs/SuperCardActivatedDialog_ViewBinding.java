/*
 * Connects SuperCardActivatedDialog to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the dialog's package-visible fields, and attaches the switch and
 * close-button listeners that forward to the dialog's annotated methods. unbind undoes all of this
 * once.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

import me.grantland.widget.AutofitTextView;

public class SuperCardActivatedDialog_ViewBinding implements Unbinder {
  private SuperCardActivatedDialog target;

  /**
   * Kept only so that unbind can detach the listeners it added.
   */
  private View viewSettingsSwitch;

  private View viewCloseBtn;

  @UiThread
  public SuperCardActivatedDialog_ViewBinding(final SuperCardActivatedDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.settingsIcon = Utils.findRequiredViewAsType(source, R.id.settings_icon, "field 'settingsIcon'", ImageView.class);
    target.settingsTitle = Utils.findRequiredViewAsType(source, R.id.settings_title, "field 'settingsTitle'", TextView.class);
    target.settingsMsg = Utils.findRequiredViewAsType(source, R.id.settings_msg, "field 'settingsMsg'", TextView.class);
    target.settingsAction = Utils.findRequiredViewAsType(source, R.id.settings_action, "field 'settingsAction'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.settings_switch, "field 'settingsSwitch' and method 'onSuperOtpSettingChange'");
    target.settingsSwitch = Utils.castView(view, R.id.settings_switch, "field 'settingsSwitch'", SwitchCompat.class);
    viewSettingsSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSuperOtpSettingChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onCloseButtonClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    viewCloseBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
    // onCloseButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
    target.congratsMsgTv = Utils.findRequiredViewAsType(source, R.id.congrats_msg_tv, "field 'congratsMsgTv'", TextView.class);
    target.congratsMsgTitle = Utils.findRequiredViewAsType(source, R.id.congrats_msg_title, "field 'congratsMsgTitle'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperCardActivatedDialog target = this.target;
    // A second unbind call fails here instead of acting on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.settingsIcon = null;
    target.settingsTitle = null;
    target.settingsMsg = null;
    target.settingsAction = null;
    target.settingsSwitch = null;
    target.closeBtn = null;
    target.congratsMsgTv = null;
    target.congratsMsgTitle = null;

    ((CompoundButton) viewSettingsSwitch).setOnCheckedChangeListener(null);
    viewSettingsSwitch = null;
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
