/*
 * Binds one tutorial setting row, with its title, message, on/off switch and watch-demo link, and
 * reports switch changes to a SettingChangeListener. accept fills the row and stores the item and
 * context that the change and click handlers read later, so it must run before either of them.
 * Turning on the location-shield setting first goes through a permission request. The change is
 * reported only once permission is granted; otherwise the switch is turned back off without a
 * report.
 */
package in.zeta.android.ui.widgets.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import logging.core.Logger;

import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.ui.widgets.tutorial.TutorialStep;
import in.zeta.apollo.widgets.ui.widgets.b.ContextConsumer;

import in.zeta.android.R;

public class SuperCardSettingsItemViewHolder implements ContextConsumer<TutorialStep> {
  @BindView(R.id.settings_title)
  TextView settingsTitleTv;

  @BindView(R.id.settings_msg)
  TextView settingsMsgTv;

  @BindView(R.id.settings_switch)
  SwitchCompat settingsSwitch;

  @BindView(R.id.watch_demo)
  TextView watchDemoBtn;
  /**
   * Added on each side of the watch-demo button's touch area in accept.
   */
  private static final int EXTRA_TAP_AREA_DP = 4;

  private TutorialStep settingsItem;
  private Context context;
  private SettingChangeListener listener;

  public SuperCardSettingsItemViewHolder(View view) {
    ButterKnife.bind(this, view);
  }

  @Override public void accept(Context context, TutorialStep tutorialSettingsItem) {
    settingsTitleTv.setText(tutorialSettingsItem.title);
    settingsMsgTv.setText(tutorialSettingsItem.message);
    // Detach the listener while restoring the switch state
    SettingChangeListener tempListener = listener;
    listener = null;
    settingsSwitch.setChecked(tutorialSettingsItem.isSwitchOn);
    listener = tempListener;
    UiUtils.expandTouchArea(watchDemoBtn, EXTRA_TAP_AREA_DP, EXTRA_TAP_AREA_DP, EXTRA_TAP_AREA_DP, EXTRA_TAP_AREA_DP);

    this.context = context;
    this.settingsItem = tutorialSettingsItem;
  }

  @SuppressLint("CheckResult") @OnCheckedChanged protected void onSettingsChanged() {
    // Only the location-shield row going from a stored off state to checked needs the permission.
    // Switching it off, or changing any other row, reports to the listener at once.
    if (settingsItem != null && settingsItem.id == TutorialStep.TutorialTopic.LOCATION_SHIELD.ordinal() && !settingsItem.isSwitchOn
        && settingsSwitch.isChecked()) {
      // The result arrives through the subscribe callbacks, and the listener is read again at that
      // point, so a listener set or detached in the meantime is the one used.
      ZetaApplication.createNotificationConfig().getPermissionsComponent().getScenarioManager().requestScenario("LOCATION_SHIELD", false).subscribe(permissionScenarioPermissionStatusPair -> {
        switch (permissionScenarioPermissionStatusPair.getSecond()) {
          case GRANTED:
            if (this.listener != null) {
              listener.onValueChanged(settingsItem.id, settingsSwitch.isChecked());
            }
            break;
          // Any status other than GRANTED undoes the user's change.
          default:
            revertSwitch();
        }
      }, throwable -> {
        Logger.error(throwable);
        revertSwitch();
      });
    } else if (this.listener != null) {
      listener.onValueChanged(settingsItem.id, settingsSwitch.isChecked());
    }
  }

  private void revertSwitch() {
    // As in accept, the listener is detached so the revert is not reported as a user change.
    SettingChangeListener tempListener = listener;
    listener = null;
    // Off is the state to restore, since only turning the switch on reaches this method.
    settingsSwitch.setChecked(false);
    listener = tempListener;
  }

  @OnClick(R.id.watch_demo) protected void onWatchDemoClicked() {
    // A blank URL makes the click do nothing; otherwise the URL is opened with ACTION_VIEW using
    // the context stored by accept.
    if (!StringHelper.isBlank(settingsItem.videoUrl)) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settingsItem.videoUrl)));
    }
  }
    public void setListener(SettingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * topicId is the bound item's id, the same value that onSettingsChanged compares with the
     * location-shield topic ordinal.
     */
    public interface SettingChangeListener {
        void onValueChanged(int topicId, boolean value);
    }
}
