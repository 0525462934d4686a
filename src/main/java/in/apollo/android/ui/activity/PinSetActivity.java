package in.apollo.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import in.apollo.android.ContextInitializer;
import in.apollo.android.PinComponentProvider;
import in.apollo.android.p.PinStore;
import in.apollo.android.pin.BR;
import in.apollo.android.pin.R;
import in.apollo.android.ui.databinding.PinSubmessageBinding;
import in.apollo.android.ui.widgets.PinCirclesView;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Sets the app PIN: the PIN is entered, then entered again to confirm, and handed to the
 * authentication manager, which stores the PIN keys (the DYNAMICPIN flow). Started as the app lock's
 * setup screen, or for a backup PIN beside the device lock, which keeps the device lock as the flow.
 */
public class PinSetActivity extends BaseBindingActivity<PinSubmessageBinding> {

  private static final String ARG_BACKUP_PIN = "ARG_BACKUP_PIN";

  @Inject
  AuthenticationManager authenticationManager;

  @Inject
  AuthFlowHost authenticationPreferenceManager;

  @Inject
  PinStore pinManager;

  @Inject
  ContextInitializer pinConnector;

  @Inject
  @Named("bgpool")
  ThreadPoolService threadPoolService;

  @Inject
  @Named("visible-appName")
  String appName;

  private TextView messageView;
  private TextView subMessageView;
  private PinCirclesView pinCirclesView;
  private char[] firstPin;
  private boolean isBackupPin;

  public static Intent createIntent(Context context) {
    return new Intent(context, PinSetActivity.class);
  }

  public static void launchForBackupForResult(Fragment fragment, int requestCode) {
    Intent intent = createIntent(fragment.getContext());
    intent.putExtra(ARG_BACKUP_PIN, true);
    fragment.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return BR.config;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLayout(R.layout.activity_pin_set);
    ((PinComponentProvider) DependencyHolder.getDependencyComponent())
        .pinComponent().inject(this);
    pinConnector.init(this);
    isBackupPin = getIntent().getBooleanExtra(ARG_BACKUP_PIN, false);
    setTitle(getString(R.string.pin_set_activity_title, appName));
    messageView = findViewById(R.id.tv_pin_activity_message);
    subMessageView = findViewById(R.id.tv_pin_activity_submessage);
    pinCirclesView = findViewById(R.id.pin_circles_view);
    pinCirclesView.setListener(this::onPinEntered);
    askForPin();
  }

  private void askForPin() {
    firstPin = null;
    messageView.setText(R.string.pin_set_activity_enter_pin);
    subMessageView.setText(R.string.pin_set_activity_enter_pin_message);
    pinCirclesView.reset();
  }

  private void onPinEntered(String pinString) {
    char[] pin = pinString.toCharArray();
    if (!pinManager.isValidPin(pin)) {
      UiUtils.showShortToast(this, R.string.pin_set_invalid_enter_again);
      pinCirclesView.reset();
    } else if (firstPin == null) {
      firstPin = pin;
      messageView.setText(R.string.pin_set_activity_confirm_pin);
      subMessageView.setText(R.string.pin_set_activity_title_confirm);
      pinCirclesView.reset();
    } else if (!Arrays.equals(firstPin, pin)) {
      UiUtils.showShortToast(this, R.string.pin_set_activity_incorrect_pin);
      askForPin();
    } else {
      setPin(pin);
    }
  }

  private void setPin(char[] pin) {
    subMessageView.setText(R.string.pin_set_setting_pin);
    Futures.addCallback(authenticationManager.verifyPin(pin, isBackupPin), new FutureCallback<Void>() {
      @Override
      public void onSuccess(Void result) {
        runOnUiThread(() -> onPinSet());
      }

      @Override
      public void onFailure(Throwable t) {
        timber.log.Timber.w(t, "Setting the PIN failed");
        runOnUiThread(() -> {
          UiUtils.showShortToast(PinSetActivity.this, R.string.pin_set_failed_try_again);
          askForPin();
        });
      }
    }, threadPoolService);
  }

  private void onPinSet() {
    zetaAnalyticsManager.logEvent(isBackupPin ? "BackupPin_Set" : "AppPin_Set");
    if (isBackupPin) {
      authenticationPreferenceManager.setBackupPinPrompted();
    }
    setResult(Activity.RESULT_OK);
    finish();
  }
}
