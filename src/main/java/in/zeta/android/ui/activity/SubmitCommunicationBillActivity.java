/*
 * Screen for claiming a communication bill against a card. It reads the bill, card, amount,
 * preselected number and transaction id from the launch intent, which `launch` builds with the
 * same keys. On the amount step, a keypad's Next button moves to a list of registered connections.
 * That list is loaded in `onResume` from the card's user config. `submitBill` checks the amount
 * against the card's per-bill cap and uploads the cached bill URLs with the amount in paise plus
 * connection metadata. `selectedNumber`, `communicationNumbers`, `maxClaimAmountAllowedInRs` and
 * `progressDialog` are shared between the setup, the fetch callback and the submit path.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import timber.log.Timber;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.cards2.CardProgramPair;
import in.zeta.android.cards2.CloudCardProgram;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.NumericStrings;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.corpben.UserConfigRepository;
import in.zeta.android.corpben.model.CardConnectionInfo;
import in.zeta.android.corpben.model.GetUserConfigResponse;
import in.zeta.android.databinding.BillPaymentBinding;
import in.zeta.android.ui.adapters.CommunicationNumbersAdapter;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialog;
import in.zeta.android.util.BillUploadHelper;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.WalletCardProgram;
import in.zeta.android.zetabridge.PhotoData;
import in.zeta.apollo.door.DoorServiceException;
import in.zeta.apollo.door.model.ServerError;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SubmitCommunicationBillActivity extends BaseBindingActivity<BillPaymentBinding> {

  /**
   * Key inside the user-config JSON object whose value is the array of registered connections.
   */
  private static final String CONFIG_REGISTERED_NUMBERS_KEY = "registeredNumbers";
  private static final String ARG_BILL_PATH = "ARG_BILL_PATH";
  private static final String ARG_AMOUNT = "ARG_AMOUNT";

  private static final String PARAM_WALLET_ID = "walletID";
  private static final String PARAM_CARD_ID = "cardID";
  public static final String ARG_SELECTED_NUMBER = "number";
  /**
   * A type token carries the element type, which `List.class` alone cannot give Gson, so the array
   * parses into `CardConnectionInfo` objects.
   */
  private static final Type NUMBERS_LIST_TYPE =
      new TypeToken<List<CardConnectionInfo>>() {}.getType();

  /**
   * `onActivityResult` submits only for a successful result carrying this code.
   */
  private static final int SUBMIT_BILL_REQUEST_CODE = 1;

  @Inject BillUploader billService;
  @Inject WalletManager walletService;
  @Inject GatekeeperManager gatekeeperService;
  @Inject CurrencyManager currencyService;
  @Inject UserConfigRepository corpbenService;
  @Inject IfiConfigManager ifiService;

  @BindView(R.id.et_amount) EditText amountView;
  @BindView(R.id.bill_image_view) ImageView billImageView;
  @BindView(R.id.keypad) ZetaWhiteKeyPad zetaKeypad;
  @BindView(R.id.bill_amount_layout) RelativeLayout enterAmountLayout;
  @BindView(R.id.choose_number_layout) RelativeLayout chooseNumberLayout;
  @BindView(R.id.submit_bill_toolbar) Toolbar toolbar;
  @BindView(R.id.claim_conditions_view) TextView conditionsView;
  @BindView(R.id.bill_submit_for_review) Button submitForReview;
  @BindView(R.id.numbers_list) ListView numbersListView;
  @BindView(R.id.exp_towards) TextView expenseTowardsTv;

  private ProgressDialog progressDialog;
  private CommunicationNumbersAdapter numbersAdapter;
  /**
   * Cap in whole currency units. The fallback 2000 holds until `populateBillDetails` replaces it
   * with the card's `maxValuePerBill` converted through `toWholeUnits`.
   */
  private long maxClaimAmountAllowedInRs = 2000;
  /**
   * Set once a card is found; cleared only by a successful `onActivityResult`, so otherwise the
   * numbers are fetched again on every resume.
   */
  private boolean shouldFetchNumbersOnResume;
  /**
   * Replaced wholesale by each fetch. The adapter is filled from this same list in the same order,
   * so a checked list position indexes it directly.
   */
  List<CardConnectionInfo> communicationNumbers = new ArrayList<>();

  private String cardId;
  private String amount;
  private String billPath;
  private String transactionId;
  private String mimeType;
  /**
   * Defaults to empty so the case-insensitive match in `fetchRegisteredNumbers` never compares
   * against null.
   */
  private String number = "";
  private Map<String, PhotoData> bills;
  private CardProgramPair zetaCloudCard;
  /**
   * Once set, `submitBill` uses this instead of the list's checked row; a failed upload resets it
   * so the next try reads the list.
   */
  private CardConnectionInfo selectedNumber = null;

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLayout(R.layout.activity_submit_communication_bill);
    ButterKnife.bind(this);

    showAmountInput();
    zetaKeypad.setAttachedEditText(amountView);
    // Injection has to come before `readArguments`, which calls `billService.getBillUrls()`.
    ZetaApplication.getComponent(this).inject(this);

    readArguments(getIntent().getExtras());
    // Runs even when `readArguments` has called `finish()`: `cardId` is then unset, so the card
    // lookup is skipped and the no-card branch finishes again.
    populateBillDetails();
  }

  /**
   * Sets up the preview, the prefilled amount, the progress dialog, the toolbar, the keypad and
   * the connection list. It finishes the screen when no card matches `cardId`.
   */
  private void populateBillDetails() {
    // PDF bills get a fixed icon in place of loading the file itself.
    if ("application/pdf".equals(mimeType)) {
      Glide.with(this).load(R.drawable.icon_pdf_solid).into(billImageView);
    } else if (!StringHelper.isBlank(billPath)) {
      Glide.with(this).load(billPath).into(billImageView);
    }
    if (!StringHelper.isBlank(amount)) {
      // Parsing then formatting rewrites the passed amount string in the current currency's
      // display format before it is shown.
      String amountString = currencyService.getCurrentCurrencyUtil().formatAmount(currencyService.getCurrentCurrencyUtil().parseAmount(amount));
      amountView.setText(amountString);
      amountView.setSelection(amountView.getText().toString().length());
      // With an amount already given, the amount step is skipped and the number chooser slides in.
      enterAmountLayout.setVisibility(View.GONE);
      if (selectedNumber != null) {
        submitBill();
        return;
      }
      ViewAnimations.slideInFromRight(chooseNumberLayout, R.anim.fade_in, 200);
    }
    // `submitBill` reads this dialog's `isShowing` as its duplicate guard, so the dialog must
    // exist before any submit path is reachable.
    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle(getString(R.string.please_wait));
    progressDialog.setMessage(getString(R.string.pay_n_claim_uploading));
    progressDialog.setCancelable(false);
    setupToolbar();
    // Next submits at once when a connection is already chosen; otherwise it swaps the amount step
    // for the number chooser.
    zetaKeypad.addClickListener(
        new ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() {
          @Override
          public void onNext() {
            if (selectedNumber != null) {
              submitBill();
            } else {
              ViewAnimations.slideInFromRight(chooseNumberLayout, R.anim.fade_in, 200);
              enterAmountLayout.setVisibility(View.GONE);
            }
          }
        });
    if (!Strings.isNullOrEmpty(cardId)) {
      zetaCloudCard = walletService.getCardWithProgram(cardId);
    }

    // A missing card leaves nothing to claim against, so the screen closes with a toast.
    if (zetaCloudCard == null) {
      Timber.e("No Zeta CloudCard found for cardId %s ", cardId);
      UiUtils.showLongToast(this, "Something went wrong. No Communication Card?");
      finish();
    } else {
      expenseTowardsTv.setText(R.string.expense_towards_communication);
      CloudCardProgram.ReimbursementProgram reimbursementConfig =
          zetaCloudCard.cloudCardProgram.reimbursementProgram;
      if (reimbursementConfig != null) {
        // Replaces the default cap so the typed amount is compared in the same whole units.
        maxClaimAmountAllowedInRs =
            currencyService.getCurrentCurrencyUtil().toWholeUnits(reimbursementConfig.maxValuePerBill);
        if (!StringHelper.isBlank(reimbursementConfig.userDeclarationText)) {
          conditionsView.setText(reimbursementConfig.userDeclarationText);
        }
      }
      numbersAdapter = new CommunicationNumbersAdapter(this, R.layout.communication_number_item_layout, new ArrayList<>());
      numbersListView.setAdapter(numbersAdapter);
      // Single choice means `getCheckedItemPosition` in `submitBill` names at most one row.
      numbersListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      // The fetch is deferred to `onResume`, which always follows `onCreate`.
      shouldFetchNumbersOnResume = true;
    }
  }

  /**
   * Loads the card's user config and, if it holds the registered-numbers array, refills the
   * adapter from it. If the config is null or lacks that key, nothing changes. A failed fetch
   * closes the screen.
   */
  private void fetchRegisteredNumbers() {
    FutureTimeouts.addCallback(
        corpbenService.fetchUserConfig(zetaCloudCard.walletCardProgramData.cardID),
        new FutureCallback<GetUserConfigResponse>() {
          @Override
          public void onSuccess(GetUserConfigResponse result) {
            if (result.getConfig() != null) {
              if (result.getConfig().isJsonObject()
                  && result.getConfig().getAsJsonObject().has(CONFIG_REGISTERED_NUMBERS_KEY)) {
                JsonElement numbersElement =
                    result.getConfig().getAsJsonObject().get(CONFIG_REGISTERED_NUMBERS_KEY);
                communicationNumbers = new Gson().fromJson(numbersElement, NUMBERS_LIST_TYPE);
                numbersAdapter.clear();
                if (communicationNumbers.size() > 0) {
                  for (CardConnectionInfo connection : communicationNumbers) {
                    // The first connection whose number equals the passed one, ignoring case,
                    // becomes `selectedNumber`.
                    if (connection.getNumber().equalsIgnoreCase(number)) {
                      selectedNumber = connection;
                      break;
                    }
                  }
                  numbersAdapter.addAll(communicationNumbers);
                  // The first row is checked by default; a matched `selectedNumber` still takes
                  // precedence over the checked row in `submitBill`.
                  numbersListView.setItemChecked(0, true);
                  submitForReview.setEnabled(true);
                } else {
                  numbersAdapter.clear();
                  // With no connections the submit button is disabled, so it cannot ask for a row
                  // from an empty list.
                  submitForReview.setEnabled(false);
                }
              }
            }
          }

          @Override
          public void onFailure(Throwable t) {
            Timber.w(t, "Couldn't fetch registered phone numbers");
            UiUtils.showLongToast(SubmitCommunicationBillActivity.this, R.string.something_went_wrong);
            finish();
          }
        });
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  /**
   * The bills actually uploaded come from the uploader's cache; `billPath` is only used for the
   * preview. With no cached bills, the remaining extras are not read.
   */
  private void readArguments(Bundle extras) {
    mimeType = extras.getString("ARG_MIME_TYPE");
    billPath = extras.getString(ARG_BILL_PATH);
    bills = billService.getBillUrls();
    if (bills == null || bills.isEmpty()) {
      Timber.e("No bill url was present in the cache");
      UiUtils.showShortToast(this, getString(R.string.something_went_wrong));
      finish();
    } else {
      cardId = extras.getString(PARAM_CARD_ID);
      amount = extras.getString(ARG_AMOUNT);
      Timber.d(
          "Bill URL : %s, Bill local path : %s, cardProgramID %s", bills.values(), billPath, cardId);
      number = extras.getString(ARG_SELECTED_NUMBER);
      if (number == null) {
        number = "";
      }
      // Sent as upload metadata only when non-blank.
      transactionId = extras.getString("transactionID");
    }
  }

  private void showAmountInput() {
    enterAmountLayout.setVisibility(View.VISIBLE);
    chooseNumberLayout.setVisibility(View.GONE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Timber.i("Request code %s, %s", requestCode, resultCode);
    // `onActivityResult` runs before the following `onResume`, so clearing the flag here stops
    // that resume from refetching and resetting the list.
    if (resultCode == RESULT_OK && requestCode == SUBMIT_BILL_REQUEST_CODE) {
      shouldFetchNumbersOnResume = false;
      submitBill();
    }
  }

  @OnTextChanged(R.id.et_amount)
  protected void onTextChanged() {
    final String amount = UiUtils.getTrimmedText(amountView);
    // Next stays disabled until `NumericStrings.isPositiveLong` accepts the trimmed amount text.
    zetaKeypad.setNextEnabled(NumericStrings.isPositiveLong(amount));
  }

  @OnClick(R.id.bill_submit_for_review)
  public void onSubmitButtonClicked() {
    submitBill();
  }

  @OnClick(R.id.et_amount)
  public void onAmountClicked() {
    // Tapping the amount field while the number chooser is showing goes back to the amount step.
    if (enterAmountLayout.getVisibility() != View.VISIBLE) {
      showAmountInputAnimated();
    }
  }

  /**
   * Parses the amount, rejects it when over the cap, picks the connection, builds metadata and
   * uploads. Every exit except the in-flight upload dismisses the progress dialog.
   */
  protected void submitBill() {
    // The dialog is not cancelable and stays up until the upload finishes, so a showing dialog
    // means a submit is already in flight.
    if (progressDialog.isShowing()) {
      Timber.i("Ignore duplicate click");
      return;
    }

    progressDialog.show();

    final BigDecimal amountValue;
    try {
      // Blank or non-numeric text throws `NumberFormatException`, which ends with a toast instead
      // of an upload.
      amountValue = new BigDecimal(UiUtils.getTrimmedText(amountView));
    } catch (NumberFormatException e) {
      Timber.w(e);
      dismissProgressDialog(progressDialog);
      UiUtils.showShortToast(this, R.string.message_amount_invalid);
      return;
    }

    // With a cap of 2000, "2000.00" passes because `compareTo` returns 0, while "2000.01" gets the
    // limit dialog.
    if (amountValue.compareTo(BigDecimal.valueOf(maxClaimAmountAllowedInRs)) > 0) {
      DialogUtil.showMessageDialog(this,
          getString(R.string.submit_bill_claim_lmt_exceeded_bold),
          String.format(getString(R.string.submit_bill_claim_lmt_exceeded_generic_msg),
              currencyService.getCurrentCurrencyValue(), maxClaimAmountAllowedInRs),
          getString(R.string.ok), bindingViewModel.getColorModel().getAccentColor());
      dismissProgressDialog(progressDialog);
    } else {
      // Moves the decimal point two places: 123.45 becomes 12345. `longValue` drops any further
      // digits, so 10.005 gives 1000.
      final long amountInPaise = amountValue.scaleByPowerOfTen(2).longValue();
      final WalletCardProgram walletCardProgramData = zetaCloudCard.walletCardProgramData;

      Map<String, String> metaData = new HashMap<>();

      if(selectedNumber == null) {
        // The checked position indexes `communicationNumbers` because the adapter holds that list
        // in the same order.
        selectedNumber = communicationNumbers.get(numbersListView.getCheckedItemPosition());
      }

      metaData.put("billPayment.rechargeNumber", selectedNumber.getNumber());
      metaData.put("billPayment.connectionType", selectedNumber.isPrepaid() ? "prepaid" : "postpaid");
      metaData.put("billPayment.txnType", selectedNumber.getConnectionType().name());
      metaData.put("mimeType", mimeType);

      if (!StringHelper.isBlank(transactionId)) {
        metaData.put("transactionID", transactionId);
      }

      // The upload future is bounded to 15 seconds through `FutureTimeouts.withTimeout` before the
      // callback is attached.
      FutureTimeouts.addCallback(
          FutureTimeouts.withTimeout(
              billService.uploadBill(
                  new ArrayList<>(bills.values()),
                  amountInPaise,
                  walletCardProgramData.cardProgramID,
                  walletCardProgramData.cardID,
                  walletCardProgramData.programType,
                  metaData),
              15,
              TimeUnit.SECONDS),
          new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
              onBillUploaded(result);
            }

            // Clears the cached bill URLs after success, then shows the success dialog for this
            // card under the "COMMUNICATION" category.
            public void onBillUploaded(Void result) {
              dismissProgressDialog(progressDialog);
              final BillUploader billUploader = billService;
              billUploader.clearBillUrls();
              final BillUploadSuccessDialog successDialog =
                  BillUploadSuccessDialog.newInstance(SubmitCommunicationBillActivity.this.cardId,
                      "COMMUNICATION");
              FragmentUtils.showFragment(SubmitCommunicationBillActivity.this, successDialog);
            }

            @Override
            public void onFailure(Throwable t) {
              Timber.w(t, "Bill Submission failed");
              dismissProgressDialog(progressDialog);
              // Reset so a retry uses the list's checked row instead of a stale preselection.
              selectedNumber = null;
              // Only a server error of type `ForbiddenException` gets the dedicated dialog with
              // the server's message; every other failure gets the generic toast.
              if (t instanceof DoorServiceException) {
                ServerError serverError = ((DoorServiceException) t).getErrorResponse().getError();
                if (serverError != null && "ForbiddenException".equals(serverError.type)) {
                  BillUploadHelper.showSubmitErrorDialog(SubmitCommunicationBillActivity.this,
                      serverError.message, getSupportFragmentManager(),
                      bindingViewModel.getColorModel().getAccentColor());
                  return;
                }
              }
              UiUtils.showShortToast(SubmitCommunicationBillActivity.this,
                  getString(R.string.pay_and_claim_could_not_submit_bill));
            }
          });
    }
  }

  private void showAmountInputAnimated() {
    chooseNumberLayout.setVisibility(View.GONE);
    ViewAnimations.slideInFromRight(enterAmountLayout, R.anim.fade_in, 200);
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (shouldFetchNumbersOnResume) {
      fetchRegisteredNumbers();
    }

    // When more than one display is reported, a cautionary alert is shown on each resume.
    int noOfDisplays = in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length;
    if (noOfDisplays > 1) {
      in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
    }
  }

  /**
   * Back from the number chooser returns to the amount step; only from the amount step does it
   * leave the screen.
   */
  @Override
  public void onBackPressed() {
    if (enterAmountLayout.getVisibility() != View.VISIBLE) {
      showAmountInputAnimated();
    } else {
      super.onBackPressed();
    }
  }

  @OnClick(R.id.configure_new_connection_layout)
  public void onNewConnectionLayoutClick() {
    // The gate defaults to true. When it is on, the deep link carries the card id and wallet id as
    // query parameters; otherwise the web-view activity is launched with the same ids.
    if(gatekeeperService.getGkValue("android_expose_auth_token_through_plugin_v2", true)) {
      Uri uri = Uri.parse("zeta://zapp?zappID=configureNewConnection")
          .buildUpon()
          .appendQueryParameter("paramsType", "query")
          .appendQueryParameter(PARAM_CARD_ID, zetaCloudCard.walletCardProgramData.cardID)
          .appendQueryParameter(PARAM_WALLET_ID, String.valueOf(walletService.getWalletId()))
          .build();
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } else {
      AddNewCommunicationConnectionWebViewActivity.launch(this, zetaCloudCard.walletCardProgramData.cardID,
          String.valueOf(walletService.getWalletId()), true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up button mirrors back navigation, but finishes directly instead of calling
    // `onBackPressed`.
    boolean handled;
    switch (item.getItemId()) {
      case android.R.id.home:
      handled = true;
        if (enterAmountLayout.getVisibility() != View.VISIBLE) {
          showAmountInputAnimated();
        } else {
          finish();
        }
      break;

    default:
      handled = super.onOptionsItemSelected(item);
      break;
    }
    return handled;
  }

  /**
   * Posted to the UI thread so upload callbacks can call it from whatever thread they run on.
   */
  private void dismissProgressDialog(final ProgressDialog progressDialog) {
    runOnUiThread(
        () -> DialogUtils.dismissSafely(SubmitCommunicationBillActivity.this, progressDialog));
  }

  /**
   * The extra keys must match those in `readArguments`. "transactionID" and "ARG_MIME_TYPE" are
   * written as literals on both sides.
   */
  public static void launch(
      final Context context,
      final String billUrl,
      final String cardId,
      final String amount,
      final String selectedNumber,
      final String transactionId,
      final String mimeType) {
    Intent intent = new Intent(context, SubmitCommunicationBillActivity.class);
    intent.putExtra(ARG_BILL_PATH, billUrl);
    intent.putExtra(PARAM_CARD_ID, cardId);
    intent.putExtra(ARG_AMOUNT, amount);
    intent.putExtra(ARG_SELECTED_NUMBER, selectedNumber);
    intent.putExtra("transactionID", transactionId);
    intent.putExtra("ARG_MIME_TYPE", mimeType);
    context.startActivity(intent);
  }

}
