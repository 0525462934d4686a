/*
 * Collects an amount to send to a phone contact, a bank payee or a shop, checks it, and pushes a
 * signed payment. onCreate injects services, reads config flags and launch extras, and picks the
 * input: a decimal text field for QR-code or shop-ID flows, or the custom keypad otherwise. Both
 * inputs lead to validateAndProceed, which checks the amount's range and the cash balance before
 * submitPayment signs the request and pushes it. Bank payments can be handed to
 * TransferringMoneyDialog, which reports back through onDismissed; other payments are initiated
 * here and end in a summary or failure dialog. Connection and authentication listeners are
 * registered in onCreate and removed in onDestroy, and they toggle a no-internet banner and the
 * keypad's next button.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;

import in.zeta.android.R;
import in.zeta.android.PaymentPushService;
import in.zeta.android.PaymentService;
import in.zeta.android.RequestAuthorizer;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.TransferAmountBinding;
import in.zeta.android.client.PaymentApi;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.contacts.ContactSearcher;
import in.zeta.android.contacts.model.Contact;
import in.zeta.android.payment.Authorization;
import in.zeta.android.payment.Payment;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.payment.PaymentStatus;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.ad.merchant.BankAccountPayee;
import in.zeta.android.sendmoney.storage.BankTable;
import in.zeta.android.sendmoney.storage.SendCounter;
import in.zeta.android.ui.dialogs.BankTransferErrorDialog;
import in.zeta.android.ui.dialogs.BankTransferNotifierDialog;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;
import in.zeta.android.ui.dialogs.TransactionSummaryDialog;
import in.zeta.android.ui.dialogs.TransferringMoneyDialog;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.widgets.PayeeDetailsView;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.DoorServiceException;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * Implements both dialog listener interfaces so the bank-transfer dialogs it opens can report
 * their outcome and the inbox action back to it.
 */
@SuppressWarnings("CheckReturnValue")
public class SendMoneyEnterAmountActivity
        extends BaseBindingActivity<TransferAmountBinding>
        implements BankTransferErrorDialog.ActionListener, TransferringMoneyDialog.DismissListener {

  /**
   * Keys for extras read from the launching Intent; startWithPayeeDetails writes only the contact,
   * shop ID, location, credit address and profile picture keys.
   */
  private static final String ARG_IS_IMPS_FLOW = "ARG_IS_IMPS_FLOW";
  private static final String ARG_CONTACT = "ARG_CONTACT";
  private static final String ARG_BANK = "ARG_BANK";
  private static final String ARG_SHOP_ID = "ARG_SHOP_ID";
  private static final String ARG_IS_SHOP_ID_QR_CODE_FLOW = "ARG_IS_SHOP_ID_QR_CODE_FLOW";
  private static final String ARG_SHOP_ID_FLOW = "ARG_SHOP_ID_FLOW";
  private static final String ARG_CREDIT_ADDRESS = "ARG_CREDIT_ADDRESS";
  private static final String ARG_PROFILE_PIC_URL = "ARG_PROFILE_PIC_URL";
  private static final String ARG_LOCATION = "ARG_LOCATION";
  private static final String ARG_SHOP_NAME = "ARG_SHOP_NAME";
  /**
   * Source type passed to the receipt activity when a shop-ID payment succeeds.
   */
  private static final String RECEIPT_PUSH_SRC_TYPE = "pushPayment";

  /**
   * A RESULT_OK result carrying this request code resubmits the amount currently in the field.
   */
  private static final int INITIATE_CASH_TRANSACTION_REQUEST_CODE = 1;

  private static final int NO_INTERNET_TV_APPEARANCE_ANIM_DURATION_MS = 300;

  private static final String EVENT_ATTR_STATUS_NOTIFICATION_REQUESTED =
      "NotificationRequested";
  /**
   * Bundle key for the logged transaction status: 1 for success, 0 for failure, 2 for a bank
   * transfer that is neither.
   */
  private static final String ATTR_STATUS = "status";

  @Inject
  PaymentApi paymentDoorClient;
  @Inject
  @Named("doorAuthenticator")
  AuthManager doorAuthenticator;
  @Inject
  @Named("door")
  DoorService door;
  @Inject
  @Named("pushMessageHandler")
  PushMessageHandler pushMessageHandler;
  @Inject
  RecentTxnService recentTxnService;
  @Inject
  protected PaymentPushService paymentPushBuilder;
  @Inject
  WalletManager walletService;
  @Inject
  PaymentService paymentService;
  @Inject
  @Named("appEndpoint")
  String zetaEndpoint;
  @Inject
  CorpConfigManager corpConfigService;
  @Inject
  ContactSearcher contactsService;
  @Inject
  @Named("bgpool")
  ThreadPoolService threadPoolService;
  @Inject
  IfiConfigManager ifiService;
  @Inject
  PaymentInstrumentService paymentInstrumentService;
  @Inject
  CurrencyManager currencyService;
  @Inject
  StringSupplier countryCodeProvider;
  @Inject
  GatekeeperManager gatekeeperService;
  @Inject
  BankTable bankTable;
  @Inject
  protected RequestAuthorizer paymentAuthBuilder;
  /**
   * Counters incremented after a successful contact or shop payment (P2P) or bank payment (P2B).
   */
  @Inject
  SendCounter store;
  @BindView(R.id.container)
  LinearLayout container;
  @BindView(R.id.tv_no_internet)
  TextView noInternetTv;
  @BindView(R.id.integer_layout)
  ScrollView integerLayout;
  @BindView(R.id.decimal_layout)
  ScrollView decimalLayout;
  @BindView(R.id.decimal_amount_shadow)
  EditText decimalAmountEt;
  @BindView(R.id.shop_name)
  TextView shopName;
  @BindView(R.id.pay_flow)
  TextView sendFlowTv;

  private ZetaWhiteKeyPad keypad;
  private Toolbar toolbar;
  private EditText enteredAmount;
  private TextView toolbarTv;
  private PayeeDetailsView payeeDetailsView;
  private TextView cashCardBalanceTV;
  private TextView transferTypeTv;
  private ProgressDialog progressDialog;

  /**
   * When true, generic bank-transfer strings replace the IMPS- and NEFT-specific ones everywhere
   * they are chosen.
   */
  private boolean shouldShowGenericP2PMsgs;
  /**
   * Upper bound in smallest currency units; validateAndProceed divides it by 100 for display, and
   * the lower bound is a fixed 100.
   */
  private long maxTransferAmountInPs;
  private Contact contactPayee;
  private BankAccountPayee bankPayee;
  /**
   * Stays null unless a bank payee was passed; bindPayee only shows the transfer-type label when
   * it is non-null.
   */
  private Boolean isImpsFlow = null;
  private String shopId;
  private String creditAddress;
  private String profilePicUrl;
  private Location location;
  /**
   * True for QR-code or shop-ID flows, which swap the keypad for the decimal text field.
   */
  private boolean isQrCodeOrShopIdFlow;
  private String shopTitle;
  /**
   * Gatekeeper flag; when false, isConnectionAvailable always returns true and the banner methods
   * do nothing.
   */
  private boolean shouldShowInternetConnectivityWarning;
  /**
   * Set just before TransferringMoneyDialog is shown; onDismissed measures the transfer time from
   * it.
   */
  private long sendMoneyToBankStartTime;

  /**
   * Gatekeeper flag that adds "banker.version" 2.0 to bank payments, sends "IMPS" as the mode, and
   * routes bank payments through TransferringMoneyDialog.
   */
  private boolean isNewImpsFlowEnabled;

  private String currencySymbol;

  /**
   * Delegates with every other extra null, so the payment has no shop ID, location, credit address
   * or picture.
   */
  public static void startWithContact(Context context, Contact contact) {
    startWithPayeeDetails(context, contact, null, null, null, null);
  }

  public static void startWithPayeeDetails(Context context,
                                           Contact contact,
                                           String shopId,
                                           String creditAddress,
                                           String profilePicUrl,
                                           Location location) {
    // Null arguments are still put, so the keys exist and later reads return null for them.
    Intent intent = new Intent(context, SendMoneyEnterAmountActivity.class);
    intent.putExtra(ARG_CONTACT, contact);
    intent.putExtra(ARG_SHOP_ID, shopId);
    intent.putExtra(ARG_LOCATION, location);
    intent.putExtra(ARG_CREDIT_ADDRESS, creditAddress);
    intent.putExtra(ARG_PROFILE_PIC_URL, profilePicUrl);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first because the next three lines read injected services.
    ZetaApplication.getComponent(this).inject(this);
    shouldShowGenericP2PMsgs = ifiService.isGenericP2BMessagesShown(true);
    maxTransferAmountInPs = ifiService.getMaxTransactionAmount(500000L);
    shouldShowInternetConnectivityWarning = gatekeeperService.getGkValue("app.enable_internet_connectivity_banner", false);

    // bindLayout must run before ButterKnife.bind and findViews, since both look up views in this
    // layout.
    bindLayout(R.layout.activity_transfer_amount_details);
    ButterKnife.bind(this);
    currencySymbol = currencyService.getCurrentCurrencyName();
    // The flag is read only when its key is present, so it stays false for launches through
    // startWithPayeeDetails.
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ARG_IS_SHOP_ID_QR_CODE_FLOW)) {
      isQrCodeOrShopIdFlow = getIntent().getExtras().getBoolean(ARG_IS_SHOP_ID_QR_CODE_FLOW, false);
    }
    shopTitle = getIntent().getStringExtra(ARG_SHOP_NAME);
    findViews();

    // Read once here; submitPayment and handlePushResult rely on this value for the rest of the
    // activity's life.
    isNewImpsFlowEnabled = gatekeeperService.getGkValue("android_is_new_imps_flow_enabled", true);
    // The QR or shop flow uses the decimal field and its own pay action; the other flows wire the
    // keypad's next key to validateAndProceed.
    if (isQrCodeOrShopIdFlow) {
      setupAmountInput();
      if (!StringHelper.isBlank(shopTitle)) {
        shopName.setText(shopTitle);
      }
      // A missing ARG_SHOP_ID_FLOW counts as false and gives the QR-code title.
      if (!getIntent().getBooleanExtra(ARG_SHOP_ID_FLOW, false)) {
        sendFlowTv.setText(this.getResources().getText(R.string.send_money_qr_code_title));
      } else {
        sendFlowTv.setText(this.getResources().getText(R.string.shop_id_title));
      }
    } else {
      keypad.setAttachedEditText(enteredAmount);
      keypad.addClickListener(new ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() {
        @Override
        public void onNext() {
          validateAndProceed();
        }
      });
    }

    // Runs after findViews because it fills the toolbar, payee, balance and transfer-type views.
    bindPayee();

    // Paired with unregisterDoorListeners in onDestroy.
    registerDoorListeners();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isQrCodeOrShopIdFlow) {
      // In the decimal flow, focus the amount field and keep the soft keyboard open each time the
      // activity resumes.
      decimalAmountEt.requestFocus();
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    // When more than one display is attached, a caution alert is shown on every resume.
    if (DialogUtils.getDisplays(this).length > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }

  /**
   * Requires a connection and a passing isValidAmount on the decimal field; the editor's done or
   * enter action also calls this.
   */
  @OnClick
  public void onPayClicked() {
    if (isConnectionAvailable() && isValidAmount(UiUtils.getTrimmedText(decimalAmountEt))) {
      validateAndProceed();
    }
  }

  private void setupAmountInput() {

    // Either the enter key or the IME done action counts as a pay tap; returning true consumes the
    // event.
    decimalAmountEt.setOnEditorActionListener((v, actionId, event) -> {
      boolean handled = false;
      if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
          || actionId == EditorInfo.IME_ACTION_DONE) {
        onPayClicked();
        handled = true;
      }
      return handled;
    });

    // The field starts out holding only the currency symbol.
    decimalAmountEt.setText(currencySymbol);

    decimalAmountEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        String value = s.toString();
        // keep the currency symbol as a fixed prefix of the input
        if (!value.startsWith(currencySymbol)) {
          decimalAmountEt.setText(currencySymbol);
        } else if (currencyService.getCurrentCurrencyUtil().isValidAmount(value)) {
          decimalAmountEt.setText(currencySymbol);
        }
        // Moves the cursor to the end after each change, because setText here would otherwise
        // leave it away from where the user types.
        decimalAmountEt.setSelection(decimalAmountEt.getText().length());
      }
    });
  }

  private boolean isValidAmount(String amount) {
    return currencyService.getCurrentCurrencyUtil().parseWithSymbol(amount) >= 1L && !currencyService.getCurrentCurrencyUtil().isValidAmount(amount);
  }

  /**
   * Each listener added here must be removed in unregisterDoorListeners, or the services keep a
   * reference to this activity.
   */
  private void registerDoorListeners() {
    door.addConnectionListener(doorConnectionListener);
    doorAuthenticator.addAuthenticationListener(doorAuthenticationListener);
  }

  /**
   * Assumes the launch Intent has extras. A contact payee takes priority over a bank payee when
   * both are present.
   */
  private void bindPayee() {
    setupActionBar();
    contactPayee = getIntent().getExtras().getParcelable(ARG_CONTACT);
    bankPayee = getIntent().getExtras().getParcelable(ARG_BANK);
    if (bankPayee != null) {
      // isImpsFlow is only read when a bank payee was passed, so it stays null for contact and
      // shop payments.
      isImpsFlow = getIntent().getBooleanExtra(ARG_IS_IMPS_FLOW, false);
    }
    shopId = getIntent().getExtras().getString(ARG_SHOP_ID);
    creditAddress = getIntent().getExtras().getString(ARG_CREDIT_ADDRESS);
    profilePicUrl = getIntent().getExtras().getString(ARG_PROFILE_PIC_URL);
    location = getIntent().getExtras().getParcelable(ARG_LOCATION);

    if (contactPayee != null) {
      payeeDetailsView.setContact(
          contactPayee, shopId);
      toolbarTv.setText(R.string.send_money_to);
    } else {
      payeeDetailsView.setPayee(bankPayee);
      toolbarTv.setText(R.string.enter_amount_to_send);
      if (isImpsFlow != null) {
        // Label choice: with generic messages on, bank_transfer_to; otherwise isImpsFlow true
        // gives imps_transfer_to and false gives neft_transfer_to.
        transferTypeTv.setText(shouldShowGenericP2PMsgs ? R.string.bank_transfer_to : isImpsFlow ? R.string.imps_transfer_to : R.string.neft_transfer_to);
        transferTypeTv.setVisibility(View.VISIBLE);
        transferTypeTv.setVisibility(View.VISIBLE);
      }
    }

    // Shows the wallet's cash balance, formatted with the currency symbol.
    cashCardBalanceTV.setText(currencyService.getCurrentCurrencyUtil().formatWithSymbol(walletService.getCashBalance()));
  }

  @SuppressWarnings("unused") // used by butter knife
  @OnTextChanged
  protected void enableNextInKeypad() {
    String amount = UiUtils.getTrimmedText(enteredAmount);
    keypad.setNextEnabled(isConnectionAvailable() && currencyService.getCurrentCurrencyUtil().parseWithSymbol(amount) > 0);
  }

  /**
   * With the banner flag off this is always true; otherwise it depends on the door service being
   * authenticated.
   */
  private boolean isConnectionAvailable() {
    return !shouldShowInternetConnectivityWarning || doorAuthenticator.isAuthenticated();
  }

  private void setupActionBar() {
    setSupportActionBar(toolbar);
    // Enables the toolbar's up arrow, which onOptionsItemSelected maps to a back press.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Reads whichever field the flow uses and converts it to smallest units. A parsed value of 0 is
   * treated as a parse failure. Example with maxTransferAmountInPs at 500000: 50 is below 100 and
   * shows the minimum message with 1; 500001 shows the maximum message with 5000; 25000 passes the
   * range check and then goes to the balance check.
   */
  private void validateAndProceed() {
    final String amount = isQrCodeOrShopIdFlow ? UiUtils.getTrimmedText(decimalAmountEt) :
                          UiUtils.getTrimmedText(enteredAmount);
    final long amountInPs = currencyService.getCurrentCurrencyUtil().parseWithSymbol(amount);
    // Zero gets a toast and an error log instead of the range dialog.
    if (amountInPs == 0) {
      UiUtils.showShortToast(this, R.string.unable_to_pay);
      Timber.e("Unable to show dialog - NumberFormatException");
    } else {
      boolean isAmountLesserThanMinimum = amountInPs < 100;
      boolean isAmountHigherThanThreshold = amountInPs > maxTransferAmountInPs;
      if (isAmountLesserThanMinimum || isAmountHigherThanThreshold) {
        String errorMsg;
        if (isAmountLesserThanMinimum) {
          errorMsg = getString(R.string.min_transfer_amount_limit, currencyService.getCurrentCurrencyCode(), 1);
        } else {
          errorMsg = getString(R.string.max_transfer_amount_limit, currencyService.getCurrentCurrencyCode(), maxTransferAmountInPs/100);
        }
        DialogUtil.showMessageDialog(SendMoneyEnterAmountActivity.this,
                getString(R.string.send_money_invalid_amount),
                errorMsg,
                getString(R.string.ok),
                bindingViewModel.getColorModel().getPrimaryTop());
        return;
      }
      // Logged before the balance check, so an amount that then fails for insufficient funds is
      // still recorded as initiated.
      trackAmountInitiated(amountInPs);

      if (walletService.getCashBalance() < amountInPs) {
        // Passes the shortfall; for example, a balance of 30000 and an amount of 50000 gives
        // 20000.
        showInsufficientFunds(amountInPs - walletService.getCashBalance());
        return;
      }
      submitPayment(amountInPs);
    }
  }

  /**
   * Event priority is bank payee, then non-blank shop ID, then contact; if none of them applies,
   * nothing is logged.
   */
  private void trackAmountInitiated(long amountInPs) {
    Bundle bundle = new Bundle();
    bundle.putLong("amount", amountInPs);
    if (bankPayee != null) {
      zetaAnalyticsManager.logEvent("P2B_Send_Amount_Initiated", bundle);
    } else if (!StringHelper.isBlank(shopId)) {
      zetaAnalyticsManager.logEvent("ShopID_Send_Amount_Initiated", bundle);
    } else {
      if (contactPayee != null)
        zetaAnalyticsManager.logEvent("Phone_Send_Amount_Initiated", bundle);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Re-parses the field's current text and submits it through submitPayment directly.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == INITIATE_CASH_TRANSACTION_REQUEST_CODE) {
        String amount = isQrCodeOrShopIdFlow ? UiUtils.getTrimmedText(decimalAmountEt) :
                        UiUtils.getTrimmedText(enteredAmount);
        submitPayment(currencyService.getCurrentCurrencyUtil().parseWithSymbol(amount));
      }
    }
  }

  private void showInsufficientFunds(long amount) {
    // Offers to add funds only when the corporate config allows it and the wallet has a cash card;
    // Yes opens the cash-instrument picker, and No does nothing.
    if (corpConfigService.isFundsAdditionEnabled() && walletService.hasCashCard()) {
      Runnable yesAction = () -> SelectCashInstrumentDialogV3.show(getSupportFragmentManager());

      String dialogBody = String.format(getString(R.string.send_money_exceeded_amount),
              currencyService.getCurrentCurrencyValue(),
              currencyService.getCurrentCurrencyUtil().formatAmount(walletService.getCashBalance()));
      DialogUtil.showTwoButtonDialog(SendMoneyEnterAmountActivity.this,
              getString(R.string.send_money_insufficient_balance),
              dialogBody,
              getString(R.string.yes),
              getString(R.string.no),
              null,
              yesAction,
              null,
              bindingViewModel.getColorModel().getPrimaryTop());
    } else {
      // Otherwise logs at debug level with an exception for the stack trace and shows a plain
      // toast.
      Timber.d(new IllegalStateException("Unable to add funds"),
          "Unable to add funds due to corp config/no cash card");
      UiUtils.showShortToast(SendMoneyEnterAmountActivity.this, "Insufficient funds");
    }
  }

  private void submitPayment(long amountInPs) {
    // Disables the keypad's next key and shows a progress dialog the user cannot cancel before the
    // async signing and push begin.
    keypad.setNextEnabled(false);
    showProgress();

    Map<String, String> additionalInfo = new HashMap<>();
    String ifi = null;
    // The instrument ID, as a string, becomes the "zeta.ifi" value for bank and shop payments.
    if (paymentInstrumentService.getPaymentInstrumentId() != null){
      ifi =  String.valueOf(paymentInstrumentService.getPaymentInstrumentId());
    }
    String creditTo;
    if (contactPayee != null) {
      // Contact payments credit the contact's E.164 number, built with the injected country code,
      // and use escrow in the beneficiary's name.
      creditTo = contactPayee.toE164(countryCodeProvider.get());
      additionalInfo.put("escrow.beneficiaryName", contactPayee.getName());
      additionalInfo.put("payment.enableEscrow", "true");
    } else {
      // Bank payments credit the payee key. Mode example: isImpsFlow true with the new flow sends
      // "IMPS"; true without the new flow sends no mode key; false or null sends "NEFT".
      creditTo = bankPayee.getPayeeKey();
      additionalInfo.put("bankTransfer.beneficiaryName", bankPayee.getRecipientName());
      if (isNewImpsFlowEnabled) {
        additionalInfo.put("banker.version", "2.0");
      }
      if (isImpsFlow != null && isImpsFlow) {
        if (isNewImpsFlowEnabled) {
          additionalInfo.put("bankTransfer.mode", "IMPS");
        }
      } else {
        additionalInfo.put("bankTransfer.mode", "NEFT");
      }

      if (!StringHelper.isBlank(ifi)) {
        additionalInfo.put("zeta.ifi", ifi);
      }

      // The current instrument's name is sent as "zeta.crn" when it is not blank;
      // getCurrentInstrument is dereferenced without a null check.
      String crn = paymentInstrumentService.getCurrentInstrument().getInstrumentName();
      if (!StringHelper.isBlank(crn)) {
        additionalInfo.put("zeta.crn", crn);
      }

      additionalInfo.put("bankTransfer.channelType", "CLIENT");
    }

    // Shop keys are added on top of either payee branch; "zeta.ifi" is added only if the bank
    // branch has not already set it.
    if (!StringHelper.isBlank(shopId)) {
      additionalInfo.put("merchant.shopID", shopId);
      additionalInfo.put("zeta.transactionType", "shopid");
      if (!StringHelper.isBlank(ifi) && !additionalInfo.containsKey("zeta.ifi")) {
        additionalInfo.put("zeta.ifi", ifi);
      }
    }
    // The location is attached as a decimal latitude and longitude only when one was passed at
    // launch.
    if (location != null) {
      additionalInfo.put("user.lat", String.valueOf(location.getLatitude()));
      additionalInfo.put("user.long", String.valueOf(location.getLongitude()));
    }
    // The amount stays in smallest units, tagged with the current currency code.
    final Money totalValue = new Money(currencyService.getCurrentCurrencyCode(), amountInPs);
    final String creditToAddress = creditTo;
    // Two async stages: sign the amount, card and credit address, then push the payment with that
    // authorization. A failure in either stage goes to showPaymentNotSent, which posts its UI work
    // to the main thread.
    Futures.addCallback(paymentAuthBuilder.signRequest(totalValue, walletService.getCashCardId(), creditToAddress),
        new FutureCallback<Authorization>() {
          @Override
          public void onSuccess(Authorization authorization) {
            sendPayment(authorization);
          }

          @Override
          public void onFailure(Throwable error) {
            showPaymentNotSent(error);
          }

          public void sendPayment(Authorization authorization) {
            Futures.addCallback(
                paymentPushBuilder.sendPush(totalValue, creditToAddress, additionalInfo, authorization),
                new FutureCallback<Payment>() {

                  @Override
                  public void onSuccess(final Payment payment) {
                    handlePushResult(payment);
                  }

                  public void handlePushResult(Payment payment) {
                    // The push result is handled on the background pool. Bank payments with the
                    // new flow, or without it when not IMPS, go to TransferringMoneyDialog;
                    // contact payments and old-flow IMPS payments are initiated through
                    // processPaymentResult.
                    threadPoolService.execute(() -> {
                      if (contactPayee == null && (isNewImpsFlowEnabled || !isImpsFlow)) {//if payment to bank…
                        recentTxnService.addTxnFromData(bankPayee);
                        showTransferringDialog(amountInPs, payment, isImpsFlow);
                      } else {
                        processPaymentResult(payment, amountInPs);
                      }
                    });
                  }

                  @Override
                  public void onFailure(Throwable error) {
                    Timber.d(error);
                    showPaymentNotSent(error);
                  }
                }
            );
          }
        }
    );
  }

  /**
   * Posts to the UI thread because it is called from the background pool. If the door service is
   * disconnected, it shows a toast and re-enables next instead of opening the dialog.
   */
  private void showTransferringDialog(long amountInPs, Payment payment, Boolean isImpsFlow) {
    runOnUiThread(() -> {
      in.zeta.android.commons.util.DialogUtils.dismissSafely(this, progressDialog);
      if (!door.isConnected()) {
        UiUtils.showShortToast(this, getString(R.string.no_internet_connection));
        keypad.setNextEnabled(true);
      } else {
        // Start time for the duration that onDismissed reports.
        sendMoneyToBankStartTime = System.currentTimeMillis();
        TransferringMoneyDialog transferringMoneyDialog = TransferringMoneyDialog.newInstance(
            amountInPs, bankPayee.getMaskedAccountNumber(), payment, bankPayee, isImpsFlow);
        // Registering this activity means onDismissed receives the transfer's final status.
        transferringMoneyDialog.setListener(SendMoneyEnterAmountActivity.this);
        FragmentTransactions.addFragmentWithTag(
            getSupportFragmentManager(), transferringMoneyDialog, TransferringMoneyDialog.class.getSimpleName());
      }
    });
  }

  private void processPaymentResult(Payment payment, long amountInPs) {
    // Initiates the pushed payment through paymentDoorClient, with FutureTimeouts wrapping the
    // callback.
    FutureTimeouts.attachCallback(paymentDoorClient.initiatePayment(payment), new FutureCallback<PaymentReceipt>() {

      @Override
      public void onSuccess(final PaymentReceipt receipt) {
        handleReceipt(receipt);
      }

      public void handleReceipt(PaymentReceipt receipt) {
        // Shop payments open the templated receipt activity, with a HomeActivity intent flagged
        // CLEAR_TOP as its follow-up, instead of a summary dialog.
        if (!StringHelper.isBlank(shopId)) {
          trackTxnStatus(true, "ShopID");
          final Intent homeActivityIntent = new Intent(SendMoneyEnterAmountActivity.this, HomeActivity.class);
          homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          in.zeta.android.commons.util.DialogUtils.dismissSafely(SendMoneyEnterAmountActivity.this, progressDialog);
          TemplatedPaymentReceiptActivity.startIfNotBlocked(SendMoneyEnterAmountActivity.this, paymentService,
              receipt, homeActivityIntent, RECEIPT_PUSH_SRC_TYPE);
          recentTxnService.addTxnFromAccount(creditAddress, profilePicUrl, contactPayee, shopId);
          store.incrementP2pCounter();
        } else {
          TransactionSummaryDialog transactionSummaryDialog;
          if (contactPayee != null) {
            boolean isKycUser = false;
            // isKycUser is true only when the receipt and its payee info are present and the payee
            // type equals the constant checked here.
            if (receipt != null && receipt.getPayeeInfo() != null) {
              isKycUser = "ZETA_INDIVIDUAL".equals(receipt.getPayeeInfo().getType());
            }
            transactionSummaryDialog = TransactionSummaryDialog.createForContact(contactPayee, amountInPs, isKycUser);
            recentTxnService.addTxnFromAccount(creditAddress, profilePicUrl, contactPayee, shopId);
            store.incrementP2pCounter();
            paymentService.markReceiptShown(receipt.getReceiptID());

            receipt.getAmount();
            Bundle bundle = new Bundle();
            bundle.putLong("amount", amountInPs);

            trackTxnStatus(true, "Phone");
          } else {
            // Bank payments that reach this branch are old-flow IMPS transfers and get the bank
            // summary dialog and the P2B counter.
            transactionSummaryDialog = TransactionSummaryDialog.createForBank(bankPayee, amountInPs, isImpsFlow);
            recentTxnService.addTxnFromData(bankPayee);
            store.incrementP2bCounter();
            paymentService.markReceiptShown(receipt.getReceiptID());
            trackTxnStatus(true, "P2B");
          }
          FragmentTransactions.addFragmentWithTag(getSupportFragmentManager(), transactionSummaryDialog,
              SendMoneyEnterAmountActivity.class.getSimpleName());
          progressDialog.dismiss();
        }
      }

      @Override
      public void onFailure(Throwable error) {
        // Failure analytics use the same priority as success: shop ID, then phone contact, then
        // bank payee.
        if (!StringHelper.isBlank(shopId)) {
          trackTxnStatus(false, "ShopID");
        } else {
          if (contactPayee != null) {
            trackTxnStatus(false, "Phone");
          } else {
            if (bankPayee != null) {
              trackTxnStatus(false, "P2B");
            }
          }
        }
        // A bank payee is still saved as a recent transaction when the payment fails.
        if (bankPayee != null) {
          recentTxnService.addTxnFromData(bankPayee);
        }
        showPaymentError(error);
        progressDialog.dismiss();
      }
    });
  }

  /**
   * The event name is the payee type plus a suffix, for example "P2B_TxnStatus_Displayed" with
   * status 1 or 0.
   */
  private void trackTxnStatus(boolean isPayment, String payeeType) {
    Bundle bundle = new Bundle();
    bundle.putLong(ATTR_STATUS, isPayment ? 1 : 0);
    zetaAnalyticsManager.logEvent(payeeType + "_TxnStatus_Displayed", bundle);
  }

  /**
   * For a payment that could not be authorized or pushed: closes the progress dialog, lets the
   * user press next again and shows the error.
   */
  private void showPaymentNotSent(Throwable error) {
    // Posted to the UI thread because the signing and push callbacks call it; enableNextInKeypad
    // recomputes the next key's state instead of forcing it on.
    runOnUiThread(() -> {
      in.zeta.android.commons.util.DialogUtils.dismissSafely(SendMoneyEnterAmountActivity.this, progressDialog);
      enableNextInKeypad();
      showPaymentError(error);
    });
  }

  private void showPaymentError(Throwable error) {
    // The server's error message is used when the error is a DoorServiceException; null or any
    // other error falls back to the generic failure text.
    String message = error != null && error instanceof DoorServiceException ?
            ((DoorServiceException)error).getErrorResponse().getError().message :
                    getString(R.string.failed_transaction_dialog_desc);
    Timber.d(error, "Payment couldn't be pushed");
    showFailureDialog(message);
  }

  private void showFailureDialog(String message) {
    // Pressing Okay on the failure dialog starts HomeActivity.
    Runnable yesAction = () -> startActivity(HomeActivity.createIntent(this));

    DialogUtil.showCancelableIconDialog(this,
        getString(R.string.failed_transaction_dialog_title),
        R.drawable.error_red_big, message,
        getString(R.string.okay),
        yesAction, false, bindingViewModel.getColorModel().getPrimaryTop());
  }

  private void showProgress() {
    // A new dialog is created on each call and replaces the field, so later dismiss calls reach
    // only the most recent one.
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.send_money_progress_message));
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  private void findViews() {
    toolbar = (Toolbar) findViewById(R.id.transfer_amount_toolbar);
    toolbarTv = (TextView) findViewById(R.id.toolbar_title);
    keypad = (ZetaWhiteKeyPad) findViewById(R.id.keypad);
    enteredAmount = (EditText) findViewById(R.id.enter_amount);
    // In the QR or shop flow the integer input is hidden and the decimal input is shown.
    if (isQrCodeOrShopIdFlow) {
      integerLayout.setVisibility(View.GONE);
      decimalLayout.setVisibility(View.VISIBLE);
    }
    payeeDetailsView = (PayeeDetailsView) findViewById(R.id.payee_details);
    cashCardBalanceTV = (TextView) findViewById(R.id.cash_card_balance);
    transferTypeTv = (TextView) findViewById(R.id.txfr_type_text);
  }

  @Override
  public void onNotified() {
  }

  /**
   * Called by TransferringMoneyDialog. The duration is truncated to whole seconds; for example,
   * 4500 ms is logged as 4.
   */
  @Override
  public void onDismissed(long amountInPs, PaymentReceipt paymentReceipt, PaymentStatus status, Throwable error, String statusMessage, boolean isImpsFlow) {
    long sendMoneyToBankEndTime = System.currentTimeMillis();
    long totalTransactionTime =
        TimeUnit.MILLISECONDS.toSeconds(sendMoneyToBankEndTime - sendMoneyToBankStartTime);

    Bundle bundle = new Bundle();
    bundle.putLong("time", totalTransactionTime);

    // On success: status 1, the notifier dialog is shown, the receipt is marked as shown, and the
    // P2B counter goes up.
    if (PaymentStatus.SUCCESS == status) {
      bundle.putLong(ATTR_STATUS, 1);
      zetaAnalyticsManager.logEvent("P2B_TxnStatus_Displayed", bundle);
      BankTransferNotifierDialog bankTransferNotifierDialog =
          BankTransferNotifierDialog.newInstance(bankPayee, amountInPs);
      paymentService.markReceiptShown(paymentReceipt.getReceiptID());
      FragmentTransactions.addFragmentWithTag(
          getSupportFragmentManager(), bankTransferNotifierDialog, SendMoneyEnterAmountActivity.class.getSimpleName());
      store.incrementP2bCounter();
    } else {
      // A blank status message falls back to the DoorServiceException message, or else to the
      // generic text.
      if (StringHelper.isBlank(statusMessage)) {
        if (error != null && error instanceof DoorServiceException)
          statusMessage = ((DoorServiceException) error).getErrorResponse().getError().message;
        else
          statusMessage = getString(R.string.failed_transaction_dialog_desc);
      }

      // Second check for when the exception's own message was blank.
      if (StringHelper.isBlank(statusMessage))
        statusMessage = getString(R.string.failed_transaction_dialog_desc);
      // FAILURE logs status 0 and shows an error dialog with no listener attached.
      if (PaymentStatus.FAILURE == status) {
        bundle.putLong(ATTR_STATUS, 0);
        zetaAnalyticsManager.logEvent("P2B_TxnStatus_Displayed", bundle);
        BankTransferErrorDialog bankTransferErrorDialog =
            BankTransferErrorDialog.newInstance(
                    R.drawable.error_red_big,
                    getString(R.string.dialog_transfer_failed_title),
                    bankPayee.getMaskedAccountNumber() + getTransferTypeLabel(isImpsFlow),
                    statusMessage);
        FragmentTransactions.addFragmentWithTag(
            getSupportFragmentManager(), bankTransferErrorDialog, SendMoneyEnterAmountActivity.class.getSimpleName());
      } else {
        // Any other status logs 2 and shows an "initiated" or "processing" dialog. It listens
        // through this activity so that onReset can open the inbox; the body text points to the
        // inbox for generic or IMPS transfers and shows a pending message for NEFT.
        bundle.putLong(ATTR_STATUS, 2);
        zetaAnalyticsManager.logEvent("P2B_TxnStatus_Displayed", bundle);
        BankTransferErrorDialog bankTransferErrorDialog =
            BankTransferErrorDialog.newInstance(
                    R.drawable.transfer_initiated,
                    getString(shouldShowGenericP2PMsgs ? R.string.dialog_transfer_processing_title
                            : R.string.dialog_transfer_initiated_title),
                    bankPayee.getMaskedAccountNumber() + " " + getTransferTypeLabel(isImpsFlow),
                    getString(shouldShowGenericP2PMsgs ? R.string.failed_transaction_dialog_check_inbox
                            : isImpsFlow ? R.string.failed_transaction_dialog_check_inbox
                                         : R.string.neft_transfer_pending_msg));
        bankTransferErrorDialog.setListener(SendMoneyEnterAmountActivity.this);
        FragmentTransactions.addFragmentWithTag(
            getSupportFragmentManager(), bankTransferErrorDialog, SendMoneyEnterAmountActivity.class.getSimpleName());
      }
    }
  }

  /**
   * Generic messages override the IMPS or NEFT label, matching the choice bindPayee makes.
   */
  private String getTransferTypeLabel(boolean isImpsFlow) {
    return shouldShowGenericP2PMsgs ? getString(R.string.bank_transfer_type_generic) :
            getString(isImpsFlow ? R.string.bank_transfer_type_imps : R.string.bank_transfer_type_neft);
  }

  @Override
  public void onReset() {
    // Builds the URI by appending "inbox" directly to the injected endpoint, with no separator
    // added, and opens it with a VIEW intent.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(zetaEndpoint + "inbox")));
  }

  /**
   * A disconnect only shows the banner; it is hidden again by re-authentication, not by
   * reconnection.
   */
  private final DoorService.ConnectionListener doorConnectionListener = new DoorService.ConnectionListener() {

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {
      runOnUiThread(SendMoneyEnterAmountActivity.this::showNoInternetWarning);
    }
  };

  @Override
  protected void onDestroy() {
    // Removes both listeners before the activity is torn down so the services stop calling into
    // it.
    unregisterDoorListeners();
    super.onDestroy();
  }

  private void unregisterDoorListeners() {
    door.removeConnectionListener(doorConnectionListener);
    doorAuthenticator.removeAuthenticationListener(doorAuthenticationListener);
  }

  /**
   * Posts to the UI thread, since the authentication callback may arrive on another thread.
   */
  private final AuthManager.AuthenticationListener doorAuthenticationListener = new AuthManager.AuthenticationListener() {
    @Override
    public void onAuthenticated() {
      runOnUiThread(SendMoneyEnterAmountActivity.this::hideNoInternetWarning);
    }
  };

  /**
   * Fades the banner out and rechecks whether next should be enabled; it does nothing when the
   * banner flag is off.
   */
  private void hideNoInternetWarning() {
    if (shouldShowInternetConnectivityWarning) {
      noInternetTv.animate().alpha(0).start();
      enableNextInKeypad();
    }
  }

  /**
   * Fades the banner in and disables next until re-authentication; it does nothing when the banner
   * flag is off.
   */
  private void showNoInternetWarning() {
    if (shouldShowInternetConnectivityWarning) {
      noInternetTv.animate().alpha(1).start();
      keypad.setNextEnabled(false);
    }
  }
}
