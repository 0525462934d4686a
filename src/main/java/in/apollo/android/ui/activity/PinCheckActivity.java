/*
 * Screen that asks for the already-set PIN and checks it, then either finishes with RESULT_OK or
 * hands over to a next activity passed in its launch intent. onCreate binds the layout, injects
 * the services, finds the views and reads the extras before attaching the PIN listener. That
 * listener checks the format with PinStore and the value with PinSecureStore. A gatekeeper flag
 * decides whether a forgot-PIN button is shown; its confirm dialog leads to onConfirmed, which
 * starts the forgot-PIN flow. Back press either cancels with RESULT_CANCELED or is consumed when
 * the caller asked for that.
 */
package in.apollo.android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import logging.core.Logger;

import in.apollo.android.ActivityCallback;
import in.apollo.android.CertSigningClient;
import in.apollo.android.PinComponentProvider;
import in.apollo.android.pin.BR;
import in.apollo.android.p.PinStore;
import in.apollo.android.pin.R;
import in.apollo.android.ui.databinding.PinForgotBinding;
import in.apollo.android.ui.dialogs.MessageDialog;
import in.apollo.android.ui.widgets.PinCirclesView;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.BackPressUtils;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Activity:to validate pin once the pin is set
 */

public class PinCheckActivity extends BaseBindingActivity<PinForgotBinding> implements MessageDialog.MessageDialogListener {


  /**
   * Extra holding a parcelable Intent; when present, a correct PIN starts it instead of just
   * finishing.
   */
  public static final String ARG_NEXT_ACTIVITY_INTENT = "ARG_NEXT_ACTIVITY_INTENT";
  /**
   * Boolean extra, default false; when true, the back button cannot dismiss this screen.
   */
  public static final String ARG_DISABLE_BACK_PRESS = "ARG_DISABLE_BACK_PRESS";
  /**
   * Request code handed to onConfirmed from the forgot-PIN dialog; onConfirmed does not read it.
   */
  private static final int DIALOG_REQUEST_CODE_CLEAR_DATA = 0;
  private TextView pinActivityView;
  private PinCirclesView pinCirclesView;

  @Inject
  PinStore pinManager;

  @Inject
  @Named("bgpool")
  ThreadPoolService bgThreadPool;


  @Inject
  CertSigningClient pinVerificationService;

  @Inject
  AuthenticationManager authenticationManager;

  @Inject
  GatekeeperManager gatekeeperService;

  @Inject
  ActivityCallback forgotPinConnector;

  @Inject
  PinSecureStore encryptedStoreService;

  private Intent nextActivityIntent;
  private boolean isIntermediateVerification;
  private boolean isBackPressDisabled;
  private View back_ground;

  private ScrollView scrollView;

  @Override
  protected int getLayoutId() {
    return BR.config;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLayout(R.layout.activity_pin_check);
    ((PinComponentProvider) DependencyHolder.getDependencyComponent())
        .pinComponent().inject(this);
    // Injection must happen before initViews, which reads the gatekeeper flag from the injected
    // gatekeeperService.
    initViews();
    nextActivityIntent = getIntent().getParcelableExtra(ARG_NEXT_ACTIVITY_INTENT);
    isBackPressDisabled = getIntent().getBooleanExtra(ARG_DISABLE_BACK_PRESS, false);
    // A next intent in the extras is what marks this as an intermediate check.
    isIntermediateVerification = nextActivityIntent != null;
    setupPinListener();

  }

  @Override
  protected void onStart() {
    scrollView.setBackgroundResource(R.drawable.bg_gradient_v3);
    super.onStart();
  }

  private void setupPinListener() {
    pinCirclesView.setListener(new PinCirclesView.PinEnteredListener() {
      @Override
      public void onPinEntered(String pinString) {
        char[] enteredPin = pinString.toCharArray();

        // A PIN that fails the format check is ignored: no message is shown and no reset is done.
        if (pinManager.isValidPin(enteredPin)) {
          // verifyPin gets its own char array, separate from enteredPin, which is later passed to
          // setPin.
          if (encryptedStoreService.verifyPin(pinString.toCharArray())) {
            authenticationManager.setPin(enteredPin);
            // The result is set before finishing or launching, so the caller receives RESULT_OK in
            // either branch.
            setResult(Activity.RESULT_OK);
            if (isIntermediateVerification) {
              launchNextActivity();
            } else {
              finish();
            }
          } else {
            UiUtils.showLongToast(getApplicationContext(), "Wrong PIN entered");
            pinCirclesView.reset();
          }
        }
      }
    });
  }

  private void launchNextActivity() {
    Logger.logMessage("Launching next activity");

    /*
     * Note:
     *    - finish() this
     *    - launch next activity
     */
    finish();
    // finish() does not destroy the activity at once, so starting the next activity here still
    // works and this screen is not left beneath it.
    startActivity(nextActivityIntent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Clears any partly typed PIN each time the screen comes back to the foreground; with more
    // than one display attached, a caution alert is also shown.
    pinCirclesView.reset();
    if (DialogUtils.getDisplays(getApplicationContext()).length > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }

  @Override
  public void onBackPressed() {
    if (isBackPressDisabled)
      BackPressUtils.consumeBackPress(this);
    else {
      setResult(Activity.RESULT_CANCELED);
      finish();
    }
  }

  private void initViews() {
    pinActivityView = findViewById(R.id.tv_pin_activity_message);
    pinCirclesView = findViewById(R.id.pin_circles_view);
    back_ground = findViewById(R.id.back_ground);
    scrollView=findViewById(R.id.pin_scroll_view);
    /*
    *Forgot PIN methodology
    */
    Button ForgotPinBtn = findViewById(R.id.forgot_pin);
    // The flag defaults to true, so the button is shown unless the gatekeeper explicitly turns it
    // off.
    if (gatekeeperService.getGkValue("android_show_forgot_pin", true)) {
      ForgotPinBtn.setVisibility(View.VISIBLE);
      ForgotPinBtn.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          // Both dialog buttons dismiss the dialog and hide the overlay; confirm also starts the forgot-PIN flow.
          View bottomsheetdialogView = LayoutInflater.from(ForgotPinBtn.getContext()).inflate(R.layout.custom_dialog_layout, null);
          AlertDialog bSheetDialog = new AlertDialog.Builder(ForgotPinBtn.getContext()).create();
          bSheetDialog.setView(bottomsheetdialogView);
          bottomsheetdialogView.findViewById(R.id.custom_dialog_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              bSheetDialog.dismiss();
              back_ground.setVisibility(View.GONE);
              // Routes through onConfirmed, the MessageDialogListener callback, so this button and
              // any message dialog confirmation start the same forgot-PIN flow.
              onConfirmed(DIALOG_REQUEST_CODE_CLEAR_DATA);
            }
          });

          bottomsheetdialogView.findViewById(R.id.custom_dialog_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              back_ground.setVisibility(View.GONE);
              bSheetDialog.dismiss();
            }
          });


          bSheetDialog.show();
          back_ground.setVisibility(View.VISIBLE);
        }
      });
    } else {
      ForgotPinBtn.setVisibility(View.GONE);
    }
  }

  @Override
  public void onConfirmed(int requestCode) {
    forgotPinConnector.startForgotPinFlow(this);
  }

  @Override
  public void onCancelled(int requestCode) {

  }
}
