package in.apollo.android.ui.activity;

import android.os.Bundle;

import in.apollo.android.PinComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.apollo.auth.AuthFlowHost;

import javax.inject.Inject;

/**
 * The PIN check the app-lock flow opens over the current screen (a dialog-themed PinCheckActivity,
 * started by DeviceLockAuthenticator for the DYNAMICPIN flow). When back is allowed, leaving it
 * counts as a failed authentication, so the secured store stays locked; a correct PIN ends the flow
 * and the flow's saved state is dropped.
 */
public class PinCheckDialogActivity extends PinCheckActivity {

  @Inject
  AuthFlowHost authenticationPreferenceManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((PinComponentProvider) DependencyHolder.getDependencyComponent())
        .pinComponent().inject(this);
  }

  @Override
  public void onBackPressed() {
    if (!getIntent().getBooleanExtra(ARG_DISABLE_BACK_PRESS, false)) {
      authenticationManager.lockApp();
    }
    super.onBackPressed();
  }

  @Override
  public void finish() {
    if (authenticationPreferenceManager != null) {
      authenticationPreferenceManager.setSavedState(null);
    }
    super.finish();
  }
}
