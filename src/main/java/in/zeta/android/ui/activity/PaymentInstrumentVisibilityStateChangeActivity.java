/*
 * Runs a one-shot screen that hides or unhides a payment instrument, reached through an intent
 * whose id and state extras createIntent copies from a deep link's query. onCreate reads both
 * extras, finishes at once if either is missing, and otherwise shows a non-cancelable two-button
 * confirmation dialog over a visible background view. A positive click shows a progress dialog and
 * asks PaymentInstrumentService to update the state. The future's callbacks then lead to a success
 * dialog, onSetStateSuccess or onSetStateFailure; the last two finish the activity. isStateVisible
 * and isCardUnhiding carry the chosen branch from the dialog to those callbacks.
 */
package in.zeta.android.ui.activity;

import static in.zeta.android.commons.util.StringHelper.isBlank;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.common.util.concurrent.FutureCallback;

import logging.core.Logger;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.dialog.DoubleButtonDialog;
import in.zeta.android.dialog.DoubleButtonDialog.DialogActionListener;
import in.zeta.android.ssc.SscRepository;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentInstrumentVisibilityStateChangeActivity
    extends BaseBindingActivity
    implements
    DialogActionListener {

  /**
   * Matched case-insensitively against a deep link's authority by isSetStateDeepLink.
   */
  public static final String HIDE_PAYMENT_INSTRUMENT_DEEPLINK_AUTHORITY = "setPaymentInstrumentState";
  private static final String PAYMENT_INSTRUMENT_ID_ARG = "paymentInstrumentId";
  private static final String PAYMENT_INSTRUMENT_STATE_ARG = "paymentInstrumentState";

  /**
   * Passed to the dialog and echoed back in onPositiveClick, which acts only when it matches.
   */
  private static final int DIALOG_REQUEST_PAYMENT_INSTRUMENT_STATE_CODE = 1;
  public static final int DIALOG_CONFIRM_RESULT_CODE = 0x06;
  /**
   * Result the caller receives when the user declines in onNegativeClick.
   */
  public static final int DIALOG_CANCEL_RESULT_CODE = 0x07;

  public static final int PAYMENT_INSTRUMENT_STATE_CHANGE_INTENT_REQUEST_CODE = 0x05;

  /**
   * Background shown behind the confirmation dialog and hidden again on either button.
   */
  public View dialogbg;

  @Inject
  AnalyticsTracker zetaAnalyticsManager;
  @Inject
  @Named("bgpool")
  ThreadPoolService threadPoolService;
  @Inject
  IfiConfigManager ifiService;
  @Inject
  PaymentInstrumentService paymentInstrumentService;
  @Inject
  SscRepository sscService;

  private ProgressDialog progressDialog;

  private String paymentInstrumentId;
  private String paymentInstrumentState;
  /**
   * True when the incoming state string equals "HIDDEN" exactly, case-sensitive. It selects the
   * hide texts for the dialog, progress message, toast and error log.
   */
  private Boolean isStateVisible;
  /**
   * Set to true only when the unhide dialog is shown; onSuccess reads and resets it to choose the
   * success-dialog path over onSetStateSuccess.
   */
  private Boolean isCardUnhiding = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hide_payment_instrument);
    dialogbg = findViewById(R.id.dialogbg);

    // Injection must run before logAnalyticsEvent below, which uses the injected analytics
    // tracker.
    ZetaApplication.getComponent(this).inject(this);
    paymentInstrumentId = getIntent().getStringExtra(PAYMENT_INSTRUMENT_ID_ARG);
    paymentInstrumentState = getIntent().getStringExtra(PAYMENT_INSTRUMENT_STATE_ARG);
    // Both values are needed for the update call and for analytics. createIntent omits blank query
    // values, so a link missing either one ends here.
    if (paymentInstrumentId == null || paymentInstrumentState == null) {
      Logger.debug("finishing PaymentInstrumentVisibilityStateChangeActivity as paymentInstrumentID "
          + "or paymentInstrumentState is null");
      finish();
      return;
    }
    // Example: state "HIDDEN" gives true and the hide dialog; "VISIBLE" or lowercase "hidden"
    // gives false and the unhide dialog.
    isStateVisible = paymentInstrumentState.equals("HIDDEN");
    logAnalyticsEvent("Set_Payment_Instrument_State_Called");
    showConfirmDialog();
  }

  private void showConfirmDialog() {
    dialogbg.setVisibility(View.VISIBLE);
    DoubleButtonDialog dialog;

    if (isStateVisible) {
      dialog = DoubleButtonDialog.newInstance(
          getString(R.string.super_card_hide_card_msg_title),
          getString(R.string.super_card_hide_card_msg_subtitle),
          DIALOG_REQUEST_PAYMENT_INSTRUMENT_STATE_CODE);
    } else {
      isCardUnhiding = true;
      dialog = DoubleButtonDialog.newInstanceWithButtons(
          getString(R.string.super_card_unhide_card_msg),
          getString(R.string.yes), getString(R.string.no), true,
          DIALOG_REQUEST_PAYMENT_INSTRUMENT_STATE_CODE);
    }
    // Non-cancelable, so the dialog closes only through one of its two buttons.
    dialog.setCancelable(false);
    addFragmentSafely(getFragmentManager(), dialog,
        PaymentInstrumentVisibilityStateChangeActivity.class.getSimpleName());
  }

  /**
   * Adds the fragment with commitNow and reports whether it was added. It returns false without
   * adding when the fragment is already added, or when the commit throws IllegalStateException, as
   * commitNow does after the activity's state has been saved.
   */
  public static boolean addFragmentSafely(FragmentManager fragmentManager, Fragment fragment,
      String tag) {
    if (!fragment.isAdded()) {
      try {
        fragmentManager.beginTransaction().add(fragment, tag).commitNow();
        return true;
      } catch (IllegalStateException ex) {
        return false;
      }
    }
    return false;
  }

  @Override
  public void onPositiveClick(int requestCode) {
    // Built up front so the unhide success dialog can carry it; CLEAR_TOP drops activities above
    // an existing HomeActivity when it is started.
    final Intent intent = new Intent(this, HomeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    dialogbg.setVisibility(View.GONE);
    switch (requestCode) {
      case DIALOG_REQUEST_PAYMENT_INSTRUMENT_STATE_CODE: {
        // Non-cancelable, so the progress dialog stays until a callback dismisses it.
        progressDialog = ProgressDialog.show(this, getResources()
                .getString(R.string.please_wait), isStateVisible ?
                getString(R.string.super_card_hide_in_progress) :
                getString(R.string.super_card_unhide_in_progress));
        progressDialog.setCancelable(false);
        // Captured because inside the anonymous callback, this refers to the callback object.
        final PaymentInstrumentVisibilityStateChangeActivity activity = this;
        FutureTimeouts.addCallback(paymentInstrumentService
                .updateState(paymentInstrumentId, paymentInstrumentState)
            , new FutureCallback<Void>() {
              @Override
              public void onSuccess(Void aVoid) {
                // Unhide path: dismiss progress and show a success dialog instead of calling
                // onSetStateSuccess, so no success analytics event is logged and the activity is
                // not finished here.
                if (isCardUnhiding) {
                  isCardUnhiding = false;
                  DialogUtils.dismissSafely(activity, progressDialog);
                  ConfigurableDialog configurableDialog =
                      ConfigurableDialog.newInstanceWithIcon("Card Visible",
                          null,
                          getString(R.string.okay_camelCase),
                          R.drawable.dialog_green_tick,
                          intent, true, R.color.button_text_color);
                  configurableDialog.show(activity
                          .getSupportFragmentManager(),
                      "show success tag");
                } else {
                  onSetStateSuccess();
                }
              }

              @Override
              public void onFailure(Throwable t) {
                onSetStateFailure();
              }
            });
      }
    }
  }

  /**
   * Every event carries the same id and state pair, keyed by the intent extra names.
   */
  private void logAnalyticsEvent(String eventType) {
    Bundle bundle = new Bundle();
    bundle.putString(PAYMENT_INSTRUMENT_ID_ARG, paymentInstrumentId);
    bundle.putString(PAYMENT_INSTRUMENT_STATE_ARG, paymentInstrumentState);
    zetaAnalyticsManager.logEvent(eventType, bundle);
  }

  @Override
  public void onNegativeClick(int requestCode) {
    dialogbg.setVisibility(View.GONE);
    DialogUtils.dismissSafely(this, progressDialog);
    Logger.debug("User declined hide supercard");
    // The caller gets DIALOG_CANCEL_RESULT_CODE as its activity result.
    setResult(DIALOG_CANCEL_RESULT_CODE);
    finish();
  }

  public static boolean isSetStateDeepLink(final Uri deepLink) {
    // Only the authority is compared; the path and query are not checked here.
    return HIDE_PAYMENT_INSTRUMENT_DEEPLINK_AUTHORITY.equalsIgnoreCase(deepLink.getAuthority());
  }

  public static Intent createIntent(Context context, Uri uri) {
    Intent intent = new Intent(context, PaymentInstrumentVisibilityStateChangeActivity.class);
    // Blank or absent values are not stored, which lets onCreate's null check reject the link.
    if (!isBlank(uri.getQueryParameter("id"))) {
      intent.putExtra(PAYMENT_INSTRUMENT_ID_ARG, uri.getQueryParameter("id"));
    }
    if (!isBlank(uri.getQueryParameter("state"))) {
      intent.putExtra(PAYMENT_INSTRUMENT_STATE_ARG, uri.getQueryParameter("state"));
    }
    return intent;
  }

  private void showSuccessToast() {
    LayoutInflater inflater = getLayoutInflater();
    // Inflated with a root looked up in the current layout; the toast then shows this custom view.
    View layout = inflater.inflate(R.layout.custom_toast_bg, (ViewGroup)
        findViewById(R.id.custom_toast_layout_id));

    Toast toast = new Toast(this);
    // Anchored to the bottom with a 100-pixel vertical offset.
    toast.setGravity(Gravity.BOTTOM, 0, 100);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(layout);
    toast.show();

  }

  public void onSetStateSuccess() {
    logAnalyticsEvent("Set_Payment_Instrument_State_Success");

    DialogUtils.dismissSafely(this, progressDialog);
    // Hide path: the toast is shown, and HomeActivity opens after 3500 ms, while this activity
    // stays up until then.
    if (isStateVisible) {
      showSuccessToast();
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          Intent intent = new Intent(PaymentInstrumentVisibilityStateChangeActivity.this,
              HomeActivity.class);
          startActivity(intent);
          finish();
        }
      }, 3500);
    } else {
      startActivity(HomeActivity.createIntent(PaymentInstrumentVisibilityStateChangeActivity.this));
      finish();
    }
  }

  /**
   * Logs the failure, dismisses progress, shows a short toast and finishes without setting a
   * result.
   */
  public void onSetStateFailure() {
    logAnalyticsEvent("Set_Payment_Instrument_State_Failed");
    DialogUtils.dismissSafely(this, progressDialog);
    Logger.error("onPaymentInstrumentStateChangeFailure", isStateVisible ?
        String.format("Couldn't hide payment instrument  with id  %s", paymentInstrumentId)
        : String.format("Couldn't unhide payment instrument with id  %s", paymentInstrumentId));
    UiUtils.showShortToast(PaymentInstrumentVisibilityStateChangeActivity.this,
        isStateVisible ? getResources().getString(R.string.payment_instrument_hide_failed) :
            getResources().getString(R.string.super_card_unhide_failed));
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // With more than one display present, a caution alert is shown on every resume.
    if(in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length>1){
      in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
    }
  }

}
