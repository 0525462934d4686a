/*
 * Exposes device-lock queries and changes to the web layer through ask, answering each action with
 * a future. Queries answer at once from AuthenticationManager, and enabling requests a PIN reset
 * and completes when that request does. Disabling succeeds at once when a PIN is stored. Otherwise
 * it adds SecurityPluginFragment, which prompts for a backup PIN and reports through a listener
 * that removes the fragment and finishes the future. The fragment's listener doubles as the flag
 * that a prompt is in progress.
 */
package in.zeta.android.zetabridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import in.apollo.android.ui.activity.BackupPinPromptDialog;
import in.apollo.android.ui.activity.PinSetActivity;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

public class SecurityPlugin extends PluginManager.Plugin {

  public static final String SERVICE_NAME = "Security";

  private static final String ACTION_IS_DEVICE_LOCK_SUPPORTED = "isDeviceLockSupported";
  private static final String ACTION_IS_DEVICE_LOCK_ENABLED = "isDeviceLockEnabled";
  private static final String ACTION_ENABLE_DEVICE_LOCK = "enableDeviceLock";
  private static final String ACTION_DISABLE_DEVICE_LOCK = "disableDeviceLock";

  private static final String FRAGMENT_TAG = "FRAGMENT_TAG";

  private FragmentActivity activity;

  /**
   * Created once and reused; a non-null listener marks a pending backup PIN prompt.
   */
  private SecurityPluginFragment fragment;

  @Inject AuthenticationManager authenticationManager;
  @Inject AuthFlowHost authenticationPreferenceManager;
  @Inject PinSecureStore encryptedStoreService;
  @Inject AnalyticsTracker zetaAnalyticsManager;
  /**
   * Chooses the state set after disabling: true leads to setEnabled(false), false to
   * setEnabled(true).
   */
  @Inject @Named("app.enable_on_demand_user_auth_v2") Boolean shouldEnableOnDemandUserAuth;

  public SecurityPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    this.activity = activity;
    fragment = new SecurityPluginFragment();
    ZetaApplication.getComponent(activity).inject(this);
  }

  @Override public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/security.js");
  }

  /**
   * Action names are matched case-sensitively and unknown ones fail with IllegalArgumentException;
   * ret is the settable future except when the lock is already set, where an already failed future
   * replaces it.
   */
  @Override public ListenableFuture<JsonElement> ask(String action, JsonElement args) {

    final SettableFuture<JsonElement> future = SettableFuture.create();
    ListenableFuture<JsonElement> ret = future;

    switch (action) {
      case ACTION_IS_DEVICE_LOCK_SUPPORTED:
        // Support is answered from isAppLockEnabled and enabled state from isPinSet.
        future.set(new JsonPrimitive(authenticationManager.isAppLockEnabled()));
        break;
      case ACTION_IS_DEVICE_LOCK_ENABLED:
        future.set(new JsonPrimitive(authenticationManager.isPinSet()));
        break;
      case ACTION_ENABLE_DEVICE_LOCK:
        if (authenticationManager.isPinSet()) {
          ret = Futures.immediateFailedFuture(new IllegalStateException("Device lock is already set"));
        } else {
          zetaAnalyticsManager.logEvent("Settings_DLock_Enable_Clicked", null);
          // Without app lock support no PIN can be set, so the request fails at once instead of
          // waiting.
          if (authenticationManager.isAppLockEnabled()) {
            // Preferences are reset before requesting the PIN reset; the future then waits on that
            // request and passes through its failure.
            authenticationPreferenceManager.resetPreferences();
            ListenableFuture<Void> requestPinSetForResult = authenticationManager.requestPinReset();
            Futures.addCallback(requestPinSetForResult, new FutureCallback<Void>() {
              @Override public void onSuccess(Void result) {
                zetaAnalyticsManager.logEvent("Settings_DLock_Enabled", null);
                future.set(new JsonPrimitive(true));
              }

              @Override public void onFailure(Throwable t) {
                future.setException(t);
              }
            });
          } else {
            future.setException(new IllegalStateException("Can't set device lock on this device"));
          }
        }
        break;
      case ACTION_DISABLE_DEVICE_LOCK:
        zetaAnalyticsManager.logEvent("Settings_DLock_Disable_Clicked", null);
        // This check reads the PIN store rather than authenticationManager; a stored PIN lets
        // disabling finish without a prompt.
        if (encryptedStoreService.isPinSet()) {
          zetaAnalyticsManager.logEvent("Settings_DLock_Disabled", null);
          if (shouldEnableOnDemandUserAuth) {
            authenticationManager.setEnabled(false);
          } else {
            authenticationManager.setEnabled(true);
          }
          future.set(new JsonPrimitive(true));
        } else if (fragment.listener != null) {
          future.setException(new IllegalStateException("Backup pin prompt is already in progress"));
        } else {
          fragment.setListener(new SecurityPluginFragment.Listener() {
            @Override public void onBackupPinSet() {
              // Clearing the listener reopens disable requests, and removing the fragment lets the
              // next prompt attach it again and rerun onAttach.
              fragment.setListener(null);
              activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
              zetaAnalyticsManager.logEvent("Settings_DLock_Disabled", null);
              if (shouldEnableOnDemandUserAuth) {
                authenticationManager.setEnabled(false);
              } else {
                authenticationManager.setEnabled(true);
              }
              future.set(new JsonPrimitive(true));
            }

            @Override public void onBackupPinNotSet() {
              fragment.setListener(null);
              activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
              future.setException(new IllegalStateException("can't remove device lock when back up pin is not set up "));
            }
          });
          FragmentTransactions.addFragmentWithTag(activity.getSupportFragmentManager(), fragment, FRAGMENT_TAG);
        }
        break;
      default:
        future.setException(new IllegalArgumentException("unsupported action type"));
    }
    return ret;
  }

  /**
   * Fragment whose attach starts the backup PIN prompt; it must get its listener before being
   * added, or no prompt is shown.
   */
  public static class SecurityPluginFragment extends BaseBindingFragment {

    private int REQUEST_CODE_BACKUP_PIN_SET = 0;
    private Listener listener;

    @Override public void onAttach(Context context) {
      super.onAttach(context);

      if (listener != null) {
        BackupPinPromptDialog dialog = new BackupPinPromptDialog();
        Bundle arg = new Bundle();
        dialog.setArguments(arg);
        dialog.setListener(new BackupPinPromptDialog.PinPromptListener() {
          @Override public void onSetNowClicked() {
            zetaAnalyticsManager.logEvent("DlockDisable_SetAppPin_Clicked", null);
            // The PIN screen's result returns to this fragment's onActivityResult under
            // REQUEST_CODE_BACKUP_PIN_SET.
            PinSetActivity.launchForBackupForResult(SecurityPluginFragment.this, REQUEST_CODE_BACKUP_PIN_SET);
          }

          @Override public void onSetLaterClicked() {
            zetaAnalyticsManager.logEvent("DlockDisable_Cancel_Clicked", null);
            listener.onBackupPinNotSet();
          }
        });
        in.zeta.android.commons.util.ExecutorProvider.getMainThreadExecutor().execute(() -> FragmentUtils.showDialog(getActivity(), dialog));
      }
    }

    @Override protected String getAnalyticsName() {
      return SecurityPlugin.class.getSimpleName();
    }

    /**
     * Any result other than RESULT_OK, including a back press, counts as no backup PIN; the null
     * checks cover a result arriving after the listener was cleared.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == REQUEST_CODE_BACKUP_PIN_SET) {
        if (resultCode == Activity.RESULT_OK) {
          if (listener != null) {
            listener.onBackupPinSet();
          }
        } else {
          zetaAnalyticsManager.logEvent("DlockDisable_Cancelled", null);
          if (listener != null) {
            listener.onBackupPinNotSet();
          }
        }
      }
    }

    /**
     * Setting null marks the prompt finished for SecurityPlugin.ask.
     */
    public void setListener(Listener listener) {
      this.listener = listener;
    }

    interface Listener {
      void onBackupPinSet();

      void onBackupPinNotSet();
    }
  }
}
