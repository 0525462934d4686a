/*
 * Serves the bridge service "SMSReader". Its getSms action adds a SmsListenerFragment carrying the
 * requested SMS type and returns a future that resolves to the text of the next matching SMS. On
 * start, the fragment watches the SMS permission scenario and registers for aadhaar or OTP SMS
 * events once permission is granted. It reports the text, or a refusal, back through SmsListener,
 * which completes getSmsFuture. One fragment instance is reused across requests; it is removed
 * from the activity after a delivered SMS and after a permission refusal, so the next request can
 * add it again.
 */
package in.zeta.android.zetabridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.zetabridge.PluginManager;
import in.apollo.android.zetabridge.ZetaBridge.ZetaBridgeException;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.onboarding.OnboardingStore;
import in.zeta.android.zsa.ZsaService;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class SmsPlugin extends PluginManager.Plugin {

  private static final String SERVICE_NAME = "SMSReader";
  private static final String KEY_NAME = "data";
  private static final String ACTION_GET_SMS = "getSms";
  /**
   * These are the smsType values the fragment recognises; any other value registers no SMS
   * handler.
   */
  private static final String SMS_TYPE_ADHAAR = "aadhaar";
  private static final String SMS_TYPE_OTP = "otp";
  private static final String ARG_SMS_TYPE = "ARG_MESSAGE_TYPE";

  /**
   * One fragment per plugin, reused for every request; its isAdded state acts as the busy flag.
   */
  private SmsListenerFragment fragment;
  private FragmentActivity activity;
  /**
   * Replaced on each accepted request; the listener callbacks complete whichever future is current
   * when they fire.
   */
  private SettableFuture<String> getSmsFuture;

  public SmsPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    this.activity = activity;
    fragment = new SmsListenerFragment();
    fragment.setListener(new SmsListenerFragment.SmsListener() {
      @Override public void onSmsReceived(String input) {
        getSmsFuture.set(input);
      }

      @Override public void onPermissionDenied() {
        // Removal uses commitAllowingStateLoss, so it still goes through after the activity has
        // saved its state.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        getSmsFuture.setException(new ZetaBridgeException(ZetaBridgeException.ERROR_CODE_PERMISSION_DENIED,
            ZetaBridgeException.ERROR_MSG_PERMISSION_DENIED));
      }
    });
  }

  @Override public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
    if (!action.equalsIgnoreCase(ACTION_GET_SMS)) {
      return Futures.immediateFailedFuture(new Exception("Unknown action"));
    } else {

      GetSmsArgs smsArgs;
      try {
        // Expects args such as {"smsType": "otp"}. Gson fills the final field by reflection, and a
        // missing key leaves smsType null.
        smsArgs = gson.fromJson(args, GetSmsArgs.class);
      } catch (JsonSyntaxException e) {
        Timber.d(e, "Unknown args");
        return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
      }
      if (smsArgs == null) {
        return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
      }

      // A second getSms while the fragment is still attached fails, instead of replacing the
      // pending future.
      if (fragment.isAdded()) {
        return Futures.immediateFailedFuture(new IllegalStateException("Can process only one request at a time"));
      } else {
        Bundle bundle = new Bundle();
        // A null type is stored as is; initArguments later turns it into the empty string through
        // getString's default.
        bundle.putString(ARG_SMS_TYPE, smsArgs.getSmsType());
        fragment.setArguments(bundle);
        FragmentTransactions.addFragment(activity.getSupportFragmentManager(), 0, fragment);
        getSmsFuture = SettableFuture.create();

        // Only a successful result runs this function and removes the fragment; a failure passes
        // straight through. Text that StringHelper counts as blank resolves to an empty JSON
        // string instead of the raw text.
        return Futures.transform(getSmsFuture, smsText -> {
          activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
          return StringHelper.isBlank(smsText) ? new JsonPrimitive("") : new JsonPrimitive(smsText);
        });
      }
    }
  }

  @Override public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/sms.js");
  }

  /**
   * Gson target for the getSms arguments; the field name smsType is the JSON key.
   */
  public static class GetSmsArgs {
    private final String smsType;

    public GetSmsArgs(String smsType) {
      this.smsType = smsType;
    }

    public String getSmsType() {
      return smsType;
    }
  }

  public static class SmsListenerFragment extends BaseBindingFragment {
    private SmsListener listener;
    /**
     * Starts as empty so the switch statements on it never receive null.
     */
    private String smsType = "";
    private Disposable permissionDisposable;

    @Inject ZsaService zsaService;
    @Inject PermissionScenarioManager permissionManager;

    /**
     * Because it asks for the direct executor, this handler runs on whichever thread dispatches
     * the event. It forwards text only while a listener is set.
     */
    private ResultDispatcher.ResultHandler<String> smsEventHandler =
        new ResultDispatcher.ResultHandler<String>() {
          @Override public void run(String s) {
            if (listener != null) {
              listener.onSmsReceived(s);
            }
          }

          @Override public Executor getExecutor() {
            return MoreExecutors.directExecutor();
          }
        };

    @Override protected String getAnalyticsName() {
      return SmsListenerFragment.class.getSimpleName();
    }

    /**
     * Injection happens on attach, so zsaService and permissionManager are set before onStart uses
     * them.
     */
    @Override public void onAttach(Context context) {
      super.onAttach(context);
      ZetaApplication.getComponent(context).inject(this);
    }

    /**
     * Handlers are registered on each start, and only when the SMS permission status is GRANTED; a
     * final refusal fails the request. Errors from the observable are only logged.
     */
    @SuppressLint("CheckResult") @Override public void onStart() {
      super.onStart();
      initArguments();
      permissionDisposable = permissionManager.observeScenario("SMS").subscribe(scenarioPair -> {
        PermissionStatus status = scenarioPair.getSecond();
        switch (status) {
          case GRANTED:
            registerSmsEventListener();
            break;
          case DENIED:
          case REQUIRES_EXPLANATION:
            if (listener != null) {
              listener.onPermissionDenied();
            }
            break;
        }
      }, Timber::d);
    }

    /**
     * Disposing the subscription first stops further permission callbacks, so no new handler is
     * registered after the fragment stops.
     */
    @Override public void onStop() {
      super.onStop();
      if (permissionDisposable != null) {
        permissionDisposable.dispose();
        permissionDisposable = null;
      }
      // The aadhaar handler is removed unconditionally after this switch, so that case needs
      // nothing here; the OTP handler is removed only for the OTP type.
      switch (smsType) {
        case SMS_TYPE_ADHAAR:
          break;
        case SMS_TYPE_OTP:
          OnboardingStore.verificationCodeReceivedEvent.removeHandler(smsEventHandler);
          break;
        default:
          break;
      }
      zsaService.aadhaarSmsReceived.removeHandler(smsEventHandler);
    }

    private void initArguments() {
      if (getArguments() == null) return;
      if (getArguments().containsKey(ARG_SMS_TYPE)) {
        // getString returns the default for a null value, so a request without smsType leaves ""
        // and matches neither SMS type.
        smsType = getArguments().getString(ARG_SMS_TYPE, "");
      }
    }

    /**
     * Called on every GRANTED emission while the fragment is started; an unrecognised type falls
     * through without registering anything.
     */
    private void registerSmsEventListener() {
      switch (smsType) {
        case SMS_TYPE_ADHAAR:
          zsaService.aadhaarSmsReceived.addHandler(smsEventHandler);
          break;
        case SMS_TYPE_OTP:
          OnboardingStore.verificationCodeReceivedEvent.addHandler(smsEventHandler);
          break;
      }
    }

    public void setListener(SmsListener listener) {
      this.listener = listener;
    }

    /**
     * Callbacks from the fragment back to SmsPlugin, which installs the single listener in its
     * constructor.
     */
    public interface SmsListener {
      void onSmsReceived(String sms);

      void onPermissionDenied();
    }
  }
}
