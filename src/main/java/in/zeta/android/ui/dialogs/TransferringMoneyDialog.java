/*
 * Shows a full-screen, non-cancelable progress screen while a bank transfer is started, then
 * follows the transfer until it reaches a final state. onResume starts the payment once, but only
 * while the door service is connected, and schedules the delayed fade-in of the notify button.
 * initiatePayment retries on some errors; otherwise it makes one last status check. In the IMPS
 * flow, a CountDownTimer polls the payment status until a SUCCESS or FAILURE answer arrives or
 * time runs out. Each exit ends in a dismissal, and onDismiss reports the amount, receipt, status,
 * last error and failure reason to the DismissListener. The launch values round-trip through a
 * Bundle via putArguments and restoreArguments.
 */
package in.zeta.android.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;

import timber.log.Timber;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.PaymentService;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.TransferStatusBinding;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.ad.merchant.BankAccountPayee;
import in.zeta.android.client.PaymentApi;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.paymentattributes.PaymentException;
import in.zeta.android.payment.Payment;
import in.zeta.android.payment.PaymentInfoResponse;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.payment.PaymentStatus2;
import in.zeta.android.payment.PaymentStatus;
import in.zeta.apollo.door.DoorService;
import in.zeta.android.wallet.IfiConfigManager;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

public class TransferringMoneyDialog extends FullScreenBindingDialog<TransferStatusBinding> {

  /**
   * Delay after onResume before the notify button is allowed to appear.
   */
  public static final long NOTIFY_BTN_APPEARANCE_TIME_DURATION_MS = 12 * 1000;
  public static final int NOTIFY_BTN_APPEARANCE_ANIM_DURATION_MS = 300;
  public static final long PAYMENT_STATUS_FETCH_FREQUENCY_MS = 10 * 1000;
  /**
   * Retries after the first call, so at most 1 + 3 = 4 initiatePayment calls are made.
   */
  public static final int INIT_PAYMENT_CALL_MAX_TRIALS_COUNT = 3;
  public static final long GET_PAYMENT_INFO_CALL_TIMEOUT_SECONDS = 10;
  /**
   * 200,000 ms of polling with a tick every 10,000 ms gives about 20 status checks before onFinish
   * dismisses the dialog.
   */
  public static final long PAYMENT_TIMER_MAX_TIME_MS = 20 * 10 * 1000;

  public static final String ARG_AMOUNT_PS = "ARG_AMOUNT_PS";
  public static final String ARG_ACCOUNT_NO_TO_SHOW = "ARG_ACCOUNT_NO_TO_SHOW";
  public static final String ARG_PAYMENT_PUSH = "ARG_PAYMENT_PUSH";
  public static final String ARG_PAYEE_BANK_ACCOUNT = "ARG_PAYEE_BANK_ACCOUNT";
  public static final String ARG_IS_IMPS_FLOW = "ARG_IS_IMPS_FLOW";

  @Inject @Named("appEndpoint") String zetaEndpoint;
  @Inject @Named("door") DoorService door;
  @Inject CurrencyManager currencyService;
  @Inject PaymentApi paymentDoorClient;
  @Inject PaymentService paymentService;
  @Inject IfiConfigManager ifiService;
  @Inject RecentTxnService recentTxnService;

  @BindView(R.id.waiting_iv) protected ImageView waitingIv;
  @BindView(R.id.amount_tv) protected TextView amountTv;
  @BindView(R.id.account_tv) protected TextView accountTv;
  @BindView(R.id.notify_me_btn) protected Button notifyBtn;
  @BindView(R.id.transfer_msg_tv) protected TextView transferMsgTv;
  @BindView(R.id.transfer_money_container) protected View transferMoneyContainer;

  private DismissListener listener;

  /**
   * Set to true if {@code NOTIFY_BTN_APPEARANCE_TIME_DURATION_MS} milliseconds have passed, but the
   * initiatePayment call has not finished yet. The notify button is then made visible when the
   * initiate payment call succeeds.
   */
  private boolean makeNotifyVisibleOnPaymentSuccess;
  private boolean paymentInitiated;

  /**
   * -1 marks "not restored yet", so restoreArguments only fills it when it still holds this value.
   */
  private long amountInPs = -1;
  private String accountNoToShow;
  private BankAccountPayee bankPayee;
  private Payment paymentPush;
  /**
   * Boxed so that null can mean "not restored yet", like the other launch fields.
   */
  private Boolean isImpsFlow;

  /**
   * The four fields below are the outcome handed to DismissListener.onDismissed; any of them may
   * still be null at that point.
   */
  private PaymentReceipt paymentReceipt;
  private PaymentStatus bankerPaymentState;
  private String errorMsg;
  private Throwable throwable;
  private Handler notifyBtnDisplayHandler = new Handler(Looper.getMainLooper());
  /**
   * Runs on the main looper once the delay has passed. If no receipt has arrived yet, it only sets
   * the flag, and initiatePayment's success callback shows the button later.
   */
  private Runnable notifyBtnDisplayRunnable = () -> {
    if (paymentReceipt == null) {
      makeNotifyVisibleOnPaymentSuccess = true;
    } else {
      showNotifyButton();
    }
  };
  private int initPaymentRetrialsLeft = INIT_PAYMENT_CALL_MAX_TRIALS_COUNT;

  /**
   * Started only in the IMPS flow, after a receipt arrives. Both dismissal paths cancel it so that
   * no tick fires after the dialog is gone.
   */
  private CountDownTimer paymentStatusFetcher =
      new CountDownTimer(PAYMENT_TIMER_MAX_TIME_MS, PAYMENT_STATUS_FETCH_FREQUENCY_MS) {
    @Override public void onTick(long millisUntilFinished) {
      // false keeps polling when an answer is missing, slow or not final.
      checkPaymentStatus(/*dismissOnFailure*/false);
    }

    @Override public void onFinish() {
      dismissDialog();
    }
  };

  private void showNotifyButton() {
    if (getActivity() != null) {
      // The fade-in is posted to the UI thread because this can be reached from future callbacks.
      // It is skipped once the fragment has no activity.
      getActivity().runOnUiThread(() ->
          ViewAnimations.showChildWithAnimation(getView(), R.id.notify_me_btn, R.anim.fade_in,
              NOTIFY_BTN_APPEARANCE_ANIM_DURATION_MS));
    }
  }

  private void checkPaymentStatus(boolean dismissOnFailure) {
    // Before any receipt exists, the lookup goes by the payment ID of the request. After that, it
    // goes by the receipt.
    final ListenableFuture<PaymentInfoResponse> paymentInfoFuture =
        paymentReceipt == null ? paymentService.fetchPaymentInfoById(paymentPush.getPaymentID())
            : paymentService.fetchPaymentInfo(paymentReceipt);
    FutureTimeouts.setTimeout(paymentInfoFuture, GET_PAYMENT_INFO_CALL_TIMEOUT_SECONDS);
    FutureTimeouts.addCallback(paymentInfoFuture, new FutureCallback<PaymentInfoResponse>() {
      @Override public void onSuccess(PaymentInfoResponse paymentInfoResponse) {
        // Only a CAPTURED response whose status is SUCCESS or FAILURE ends the dialog here. Every
        // other answer falls through to the dismissOnFailure check.
        if (paymentInfoResponse != null
            && PaymentStatus2.PAYMENT_CAPTURED.equals(paymentInfoResponse.state)) {
          //Payment Status Captured, get status now
          bankerPaymentState = paymentInfoResponse.getPaymentStatus();
          if (PaymentStatus.FAILURE == bankerPaymentState) {
            errorMsg = paymentInfoResponse.getFailureReason();
          }

          if (PaymentStatus.SUCCESS == bankerPaymentState
              || PaymentStatus.FAILURE == bankerPaymentState) {
            dismissDialog();
            return;
          }
        }

        // In last-chance mode, a non-final answer also closes the dialog, so the listener gets
        // whatever outcome is known.
        if (dismissOnFailure) {
          dismissDialog();
        }
      }

      @Override public void onFailure(Throwable t) {
        if (dismissOnFailure) {
          dismissDialog();
        } else {
          Timber.d(t, "No payment info received yet");
          // Kept so that a later dismissal reports the most recent error.
          throwable = t;
        }
      }
    });
  }

  private void dismissDialog() {
    // Stops both the poller and the pending button reveal before dismissing. onDismiss repeats
    // this for dismissals that come through other paths.
    paymentStatusFetcher.cancel();
    notifyBtnDisplayHandler.removeCallbacks(notifyBtnDisplayRunnable);
    FragmentUtils.dismissDialog(getActivity(), this);
  }

  @Override protected int getBindingVariable() {
    return 1;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before injection, so the fields are filled from the arguments set by newInstance.
    restoreArguments(getArguments());
    ZetaApplication.getComponent(getActivity()).inject(this);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = bindView(inflater, R.layout.dialog_transfering_money_imps, container, false);
    ButterKnife.bind(this, view);
    setupViews();
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Without a connection, the dialog closes without starting a payment.
    if (!door.isConnected()) {
      UiUtils.showShortToast(getActivity(),
          getString(R.string.please_try_again_network_check));
      dismissDialog();
    } else if (!paymentInitiated) {
      paymentInitiated = true;
      initiatePayment();
      notifyBtnDisplayHandler
          .postDelayed(notifyBtnDisplayRunnable, NOTIFY_BTN_APPEARANCE_TIME_DURATION_MS);
    }
  }

  private void initiatePayment() {
    FutureTimeouts.addCallback(paymentDoorClient.initiatePayment(paymentPush), new FutureCallback<PaymentReceipt>() {
      @Override public void onSuccess(PaymentReceipt receipt) {
        paymentReceipt = receipt;
        // Records the payee as a recent transaction as soon as a receipt arrives, in either flow.
        recentTxnService.addTxnFromData(bankPayee);
        // A non-IMPS transfer closes as soon as it has a receipt. An IMPS transfer instead starts
        // polling for its final status.
        if (!isImpsFlow) {
          FragmentUtils.dismissDialog(getActivity(), TransferringMoneyDialog.this);
        }
        if (isImpsFlow) paymentStatusFetcher.start();
        // Shows the button now if the 12-second runnable already ran while the receipt was still
        // missing.
        if (makeNotifyVisibleOnPaymentSuccess) {
          showNotifyButton();
        }
      }

      @Override public void onFailure(Throwable t) {
        Timber.d(t, "Initiate payment failed");
        /**
         * If the fragment is not visible (i.e. getActivity() returns null),
         * then no need to initiate payment again.
         */
        if (getActivity() != null) {
          // Only these three error types are retried while retries remain. For example, with 3
          // left, three failures lower the count to 0 and a fourth failure goes to the final
          // status check.
          if ((t instanceof PaymentException
              || t instanceof TimeoutException
              || t instanceof CancellationException)
              && initPaymentRetrialsLeft > 0) {
            --initPaymentRetrialsLeft;
            initiatePayment();
          } else {
            // Not retryable or all retrials done and we still have no idea what happened
            // Start checking for payment status for one last chance.
            throwable = t;
            checkPaymentStatus(/*dismissOnFailure*/true);
          }
        }
      }
    });
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // Saves the current field values, so a recreated dialog restores them through onCreate and
    // onViewStateRestored.
    putArguments(outState, amountInPs, accountNoToShow, paymentPush, bankPayee, isImpsFlow);
    super.onSaveInstanceState(outState);
  }

  private static void putArguments(Bundle bundle, long amountInPs, String accountNo,
      Payment paymentPush, BankAccountPayee bankPayee, boolean isImpsFlow) {
    bundle.putLong(ARG_AMOUNT_PS, amountInPs);
    bundle.putString(ARG_ACCOUNT_NO_TO_SHOW, accountNo);
    bundle.putParcelable(ARG_PAYMENT_PUSH, paymentPush);
    // The payee is stored as a JSON string through Gson, and restoreArguments parses it back.
    bundle.putString(ARG_PAYEE_BANK_ACCOUNT, gson.toJson(bankPayee));
    bundle.putBoolean(ARG_IS_IMPS_FLOW, isImpsFlow);
  }

  @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    restoreArguments(savedInstanceState);
    super.onViewStateRestored(savedInstanceState);
  }

  /**
   * Fills only fields still at their unset value (-1 or null), so values from onCreate's arguments
   * take precedence over the saved state. A null bundle leaves every field unchanged.
   */
  private void restoreArguments(@Nullable Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      if (amountInPs == -1) {
        amountInPs = savedInstanceState.getLong(ARG_AMOUNT_PS);
      }
      if (accountNoToShow == null) {
        accountNoToShow = savedInstanceState.getString(ARG_ACCOUNT_NO_TO_SHOW);
      }
      if (paymentPush == null) {
        paymentPush = savedInstanceState.getParcelable(ARG_PAYMENT_PUSH);
      }
      if (bankPayee == null) {
        bankPayee = gson.fromJson(
            savedInstanceState.getString(ARG_PAYEE_BANK_ACCOUNT),
            BankAccountPayee.class);
      }
      if (isImpsFlow == null) {
        isImpsFlow = savedInstanceState.getBoolean(ARG_IS_IMPS_FLOW);
      }
    }
  }

  private void setupViews() {
    // Starts hidden; showNotifyButton later fades it in.
    notifyBtn.setVisibility(View.GONE);
    com.bumptech.glide.request.target.GlideDrawableImageViewTarget imageViewTarget = new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(waitingIv);
    Glide.with(getActivity())
        .load(R.drawable.banks_waiting_loader)
        .into(imageViewTarget);
    amountTv.setText(currencyService.getCurrentCurrencyUtil().formatAmount(amountInPs));
    // With generic messages on, the account number is shown as is; otherwise it is wrapped in the
    // IMPS or NEFT wording.
    boolean showGenericMsgs = ifiService.isGenericP2BMessagesShown(true);
    accountTv.setText(showGenericMsgs ? accountNoToShow :
        getString(
            isImpsFlow ?
                R.string.bank_transfer_account_details_imps :
                R.string.bank_transfer_account_details_neft,
            accountNoToShow
        ));
    transferMsgTv.setText(getString(
        showGenericMsgs ? R.string.bank_transfer_transferring_money_msg_generic :
            isImpsFlow ?
                R.string.bank_transfer_transferring_money_msg_imps :
                R.string.bank_transfer_transferring_money_msg_neft
    ));
  }

  @OnClick(R.id.notify_me_btn)
  protected void onNotifyMeClicked() {
    if (getActivity() != null) {
      // Opens the inbox through a VIEW intent on a URI built from the endpoint plus "inbox". The
      // listener is then told, and the dialog closes.
      Intent inboxIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(zetaEndpoint + "inbox"));
      startActivity(inboxIntent);
      if (listener != null) {
        listener.onNotified();
      }
      FragmentUtils.dismissDialog(getActivity(), TransferringMoneyDialog.this);
    }
  }

  /**
   * The amount is in paise. setCancelable(false) keeps back presses and outside taps from closing
   * the dialog during the transfer.
   */
  public static TransferringMoneyDialog newInstance(long paisa, String accountNoToShow,
      Payment paymentPush, BankAccountPayee bankPayee, boolean isImpsFlow) {
    TransferringMoneyDialog dialog = new TransferringMoneyDialog();
    Bundle args = new Bundle();
    putArguments(args, paisa, accountNoToShow, paymentPush, bankPayee, isImpsFlow);
    dialog.setArguments(args);
    dialog.setCancelable(false);
    return dialog;
  }

  public void setListener(DismissListener listener) {
    this.listener = listener;
  }

  /**
   * Called for every dismissal path. It stops the timer and the pending runnable before reporting
   * the outcome to the listener.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    paymentStatusFetcher.cancel();
    notifyBtnDisplayHandler.removeCallbacks(notifyBtnDisplayRunnable);
    if (listener != null) {
      listener.onDismissed(amountInPs, paymentReceipt, bankerPaymentState,
          throwable, errorMsg, isImpsFlow);
    }
    super.onDismiss(dialog);
  }

  /**
   * The host implements this to receive the transfer outcome, or to learn that the user chose to
   * be notified instead.
   */
  public interface DismissListener {
    void onDismissed(long amountInPs, PaymentReceipt paymentReceipt, PaymentStatus status,
        Throwable throwable, String errorMsg, boolean isImpsFlow);
    void onNotified();
  }

  /**
   * Static because the static putArguments uses it as well as restoreArguments.
   */
  private static final Gson gson = new Gson();
}
