/*
 * Collects a payment amount for a merchant's credit address, turns it into a push-payment request,
 * and then hands off to a confirmation dialog. Callers start it through the static launch helpers
 * or a deep-link URI. Both put the payee details into intent extras that onCreate reads,
 * preferring a serialized ShopInfo over the loose fields. The amount is typed into a shadow
 * EditText whose text is kept starting with the currency symbol, and it is mirrored into a
 * formatted TextView. Pressing pay checks connectivity and the amount, then either opens the
 * vending-machine screen or creates a payment request asynchronously, whose result opens
 * PayUsingZetaIDDialog on the UI thread. Door connection and authentication listeners, added in
 * onCreate and removed in onDestroy, toggle an offline banner and the pay controls.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.PaymentService;
import in.zeta.android.ZetaApplication;
import in.zeta.android.ad.merchant.ShopPayee;
import in.zeta.android.businessdetails.ShopInfo;
import in.zeta.android.commons.util.AmountInputFilter;
import in.zeta.android.commons.util.CurrencyFormatter;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.ImageLoaders;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.money.CurrencyFormat;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.databinding.AddMoneyBinding2;
import in.zeta.android.payment.PaymentResource;
import in.zeta.android.payment.PushPaymentRequest;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.android.ui.dialogs.PayUsingZetaIDDialog;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.auth.AuthException;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

public class PayUsingZetaIDEnterAmountActivity extends BaseBindingActivity<AddMoneyBinding2> {
    public static final String ARG_BUSINESS_DETAILS = "ARG_BUSINESS_DETAILS";
    private static final String ARG_LAUNCHED_FROM_QR_CODE = "ARG_LAUNCHED_FROM_QR_CODE";
    public static final String ARG_SHOP_ID = "ARG_SHOP_ID";
    private static final String ARG_SHOP_ID_FLOW = "ARG_SHOP_ID_FLOW";
    public static final String ARG_PAYMENT_REQUEST_ID = "ARG_PAYMENT_REQUEST_ID";
    public static final String ARG_MONEY = "ARG_MONEY";
    /**
     * These short keys serve both as deep-link query parameter names in createIntentFromUri and as
     * intent extra names read in onCreate, so changing one changes both contracts.
     */
    private static final String ARG_CREDIT_ADDRESS = "to";
    private static final String ARG_PROFILE_PIC_URL = "pp";
    private static final String ARG_ATTRS_JSON = "at";
    private static final String ARG_NAME = "na";

    public static final String DEEPLINKING_AUTHORITY_PAY_SCREEN = "pay";

    private static final String ARG_IS_VENDING_MACHINE_PAYMENT = "ARG_IS_VENDING_MACHINE_PAYMENT";
    private static final int PAYMENT_REQUEST_EXPIRY_TIME_IN_MINUTES = 5;
    /**
     * Gson needs this captured generic type to turn the attributes JSON into a String-to-String
     * map, because a plain class literal would lose the type arguments.
     */
    private static final Type MAP_STRING_STRING_TYPE = new TypeToken<HashMap<String, String>>() {
    }.getType();
    private static final Gson gson = new Gson();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.merchant_amount_et)
    KeyboardlessEditText amountET;

    @BindView(R.id.keypad)
    ZetaWhiteKeyPad keypad;

    @BindView(R.id.decimal_amount_shadow)
    EditText decimalAmountShadowEt;

    @BindView(R.id.decimal_amount_tv)
    TextView decimalAmountTv;

    @BindView(R.id.integer_layout)
    ScrollView integerLayout;

    @BindView(R.id.decimal_layout)
    ScrollView decimalLayout;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.civ_profile_image)
    CircleImageView profileView;

    @BindView(R.id.merchant_name_tv)
    TextView merchantNameTv;

    @BindView(R.id.merchant_zeta_id_tv)
    TextView zetaIdTv;

    @BindView(R.id.shop_name)
    TextView shopNameTv;

    @BindView(R.id.pay_flow)
    TextView sendFlowTv;

    @BindView(R.id.pay_amount_btn)
    Button payAmountBtn;

    @Inject
    CurrencyManager currencyService;

    @Inject
    WalletManager walletService;

    @Inject
    PaymentService paymentService;

    @Inject
    @Named("serverStateManager")
    ServerTimeStore serverStateManager;

    @Inject
    IfiConfigManager ifiService;

    @BindView(R.id.tv_no_internet)
    TextView noInternetTv;

    @Inject
    @Named("door")
    DoorService door;

    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    @Named("doorAuthenticator")
    AuthManager doorAuthenticator;

    /**
     * The fields from here down are filled once in onCreate from the intent extras and then read
     * by the payment, dialog and binding methods.
     */
    private String creditAddress;
    private String name;
    private Money money;
    private String attrsJson;
    private HashMap<String, String> attrsMap;
    private String shopId;
    // 0 = shop id flow, 1 = QR code flow
    int flow;
    private String paymentRequestID;
    private PushPaymentRequest pushPaymentRequest;
    private CurrencyFormatter currencyUtil;
    private String currencySymbol;
    private String source;
    private String profilePicUrl;
    /**
     * This comes from a gatekeeper flag that defaults to false. While false, isPaymentAllowed
     * ignores door authentication and the banner methods do nothing.
     */
    private boolean shouldShowInternetConnectivityWarning;

    @Inject
    PaymentInstrumentService paymentInstrumentService;
    private String currencyCode;

    @Override
    protected int getLayoutId() {
        return 1;
    }
    private boolean isVendingMachinePayment;

    /**
     * The value -1 means no expiry has been computed yet, and createPaymentRequestFuture treats it
     * as expired. Otherwise it holds a server-time timestamp in milliseconds.
     */
    private long validUntilMs = -1;
    /**
     * Losing the door connection shows the offline banner and disables the pay controls. The show
     * call is run through ExecutorProvider's executor, not directly on the callback thread.
     */
    private final DoorService.ConnectionListener doorConnectionListener = new DoorService.ConnectionListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected() {
            Executor executor = ExecutorProvider.getExecutor();
            executor.execute(() -> showInternetWarningOnUi(PayUsingZetaIDEnterAmountActivity.this));
        }
    };

    @Inject
    PaymentAttributesFactory paymentAttributesProvider;

    /**
     * Authentication hides the banner and re-checks the keypad's next key, while losing
     * authentication shows the banner again. Both go through the same executor as the connection
     * listener.
     */
    private final AuthManager.AuthenticationListener doorAuthenticationListener = new AuthManager.AuthenticationListener() {
        @Override
        public void onAuthenticated() {
            Executor executor = ExecutorProvider.getExecutor();
            executor.execute(() -> hideInternetWarningOnUi(PayUsingZetaIDEnterAmountActivity.this));

        }

        @Override
        public void onUnauthenticated() {
            Executor executor = ExecutorProvider.getExecutor();
            executor.execute(() -> showInternetWarningOnUi(PayUsingZetaIDEnterAmountActivity.this));
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ZetaApplication.getComponent(this).inject(this);
        // The flag is read before any view is bound, so the listeners and isPaymentAllowed see a
        // fixed value for the whole life of the activity.
        shouldShowInternetConnectivityWarning = gatekeeperService.getGkValue("app.enable_internet_connectivity_banner", false);

        bindLayout(R.layout.activity_pay_via_zeta_id_enter_amount);

        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra(ARG_SHOP_ID);
        paymentRequestID = getIntent().getStringExtra(ARG_PAYMENT_REQUEST_ID);
        // A prefilled Money extra is optional. When it is present, its currency replaces the app's
        // current symbol, formatter and code, but only if currencyService can load a format for
        // it. Otherwise the defaults from the next lines stay in place.
        if (getIntent().getParcelableExtra(ARG_MONEY) != null) {
            money = getIntent().getParcelableExtra(ARG_MONEY);
        }
        currencySymbol = currencyService.getCurrentCurrencyName();
        currencyUtil = currencyService.getCurrentCurrencyUtil();
        currencyCode = currencyService.getCurrentCurrencyCode();
        if (money != null) {
            CurrencyFormat currencyFormat = currencyService.loadCurrency(money.getCurrency());
            if (currencyFormat != null) {
                currencyCode = money.getCurrency();
                currencySymbol = currencyFormat.getDisplaySymbol();
                currencyUtil = currencyService.getCurrencyUtil(money.getCurrency());
            }
        }

        // When no ShopInfo was passed, the launcher stores the JSON text "null". Gson parses that
        // back to null, so the else branch below falls back to the to/na/pp/at extras.
        ShopInfo shopInfo = gson.fromJson(getIntent().getStringExtra(ARG_BUSINESS_DETAILS), ShopInfo.class);
        // A true shop-id extra maps to flow 0, and a false or missing one maps to flow 1, so deep
        // links with no such extra take the QR path.
        flow = getIntent().getBooleanExtra(ARG_SHOP_ID_FLOW, false) ? 0 : 1;
        isVendingMachinePayment = getIntent().getBooleanExtra(ARG_IS_VENDING_MACHINE_PAYMENT, false);
        source = getIntent().getStringExtra("source");

        if (shopInfo != null) {
            creditAddress = shopInfo.getCounterAddress();
            name = shopInfo.getDisplayName();
            profilePicUrl = shopInfo.getProfilePicUrl();
        } else {
            creditAddress = getIntent().getStringExtra(ARG_CREDIT_ADDRESS);
            name = getIntent().getStringExtra(ARG_NAME);
            profilePicUrl = getIntent().getStringExtra(ARG_PROFILE_PIC_URL);
            attrsJson = getIntent().getStringExtra(ARG_ATTRS_JSON);
        }

        // Only the decimal entry layout is shown, so amounts are typed into decimalAmountShadowEt
        // and not the integer field.
        integerLayout.setVisibility(View.GONE);
        decimalLayout.setVisibility(View.VISIBLE);
        setupAmountInput();
        decimalAmountShadowEt.setFilters(new InputFilter[]{new AmountInputFilter(currencySymbol, 20, 2)});

        if (!StringHelper.isBlank(name)) {
            shopNameTv.setText(name);
        }
        if (flow == 1) {
            sendFlowTv.setText(getResources().getText(R.string.send_money_qr_code_title));
        } else {
            String shopIdLabel = getResources().getText(R.string.shop_id_title).toString();

            if (!TextUtils.isEmpty(shopId))
                shopIdLabel += ": " + shopId;

            sendFlowTv.setText(shopIdLabel);
        }

        // Bad JSON is logged and leaves attrsMap null. A missing extra also gives null, and both
        // cases become an empty map just below.
        try {
            attrsMap = gson.fromJson(attrsJson, MAP_STRING_STRING_TYPE);
        } catch (JsonSyntaxException e) {
            Timber.d("Unable to parse attributes map json", attrsJson);
        }

        if (attrsMap == null) {
            attrsMap = new HashMap<>();
        }

        // The transaction type is always written last, so it overrides any zeta.transactionType
        // value that came in through the attributes JSON.
        if (flow == 1) {
            attrsMap.put("zeta.transactionType", "qr");
        } else {
            attrsMap.put("zeta.transactionType", "shopid");
        }

        setupToolbar();
        bindMerchantDetails();
        registerDoorListeners();
        // This must run after setupAmountInput, because it appends to the currency symbol
        // placed there. A prefilled amount also starts the payment straight away.
        prefillAmount();

    }

    private void prefillAmount() {
        // The amount is formatted in major units and appended after the symbol already in the
        // field. onPayClicked still applies the connectivity and amount checks, so a prefill does
        // not bypass them.
        if (money != null) {
            String amountText = currencyUtil.formatMajorUnits(money.getAmount());
            decimalAmountShadowEt.setText(decimalAmountShadowEt.getText().toString() + amountText);
            decimalAmountTv.setText(decimalAmountShadowEt.getText());
            onPayClicked();
        }
    }

    private void startPushPayment() {
        // Vending-machine payments skip request creation here. The amount is parsed with
        // parseMajorWithSymbol and passed, together with the payee details and request ID, to
        // PayToVendingMachineActivity.
        if (isVendingMachinePayment) {
            PayToVendingMachineActivity.start(this, creditAddress, name, profilePicUrl,
                    currencyUtil.parseMajorWithSymbol(getEnteredAmount()), attrsMap, paymentRequestID, currencyCode);
        } else {
            // The future can complete on a background thread, so the dialog is posted with
            // runOnUiThread. An AuthException gets a toast, and any other failure, including an
            // amount below one unit, is only logged.
            Futures.addCallback(createPaymentRequestFuture(), new FutureCallback<Void>() {
                @Override
                public void onSuccess(@Nullable Void aVoid) {
                    runOnUiThread(() -> showPayDialog());
                }

                @Override
                public void onFailure(@NonNull Throwable t) {
                    Timber.w(t, "unable to start push payment");
                    if (t instanceof AuthException) {
                        UiUtils.showShortToast(PayUsingZetaIDEnterAmountActivity.this, R.string.need_to_authenticate_mesage);
                    }
                }
            });
        }
    }

    private void setupAmountInput() {

        // A hardware Enter key or the IME Done action both trigger the same pay path as the
        // button. Other actions return false so the system handles them.
        decimalAmountShadowEt.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                onPayClicked();
                handled = true;
            }
            return handled;
        });

        // The field and the display both start with just the currency symbol, and the watcher
        // below keeps that prefix in place.
        decimalAmountShadowEt.setText(currencySymbol);
        decimalAmountTv.setText(currencySymbol);

        decimalAmountShadowEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Calling setText inside afterTextChanged fires this watcher again with the new
                // text. That nested pass sees the symbol prefix and takes the else branch.
                String amountText = editable.toString();

                // If an edit removes or breaks the leading symbol, the field is reset to the
                // symbol alone, which discards the typed amount.
                if (!amountText.startsWith(currencySymbol)) {
                    decimalAmountShadowEt.setText(currencySymbol);
                } else {
                    // Styling depends only on length. A one-character symbol on its own has length
                    // 1 and shows the disabled look, while the symbol plus one digit has length 2
                    // and shows the enabled look.
                    if (amountText.length() > 1) {
                        payAmountBtn.setBackgroundResource(R.drawable.border_button_enabled);
                        payAmountBtn.setTextColor(getResources().getColor(R.color.text_black));
                    } else {
                        payAmountBtn.setBackgroundResource(R.drawable.border_button_disabled);
                        payAmountBtn.setTextColor(getResources().getColor(R.color.text_disabled));
                    }
                    if (currencyUtil.isValidAmount(amountText)) {
                        decimalAmountShadowEt.setText(currencySymbol);
                    }
                }

                // The cursor is moved to the end after every change, so keypad input always
                // appends. The TextView shows the amount with the symbol stripped and then
                // formatted with grouping and the symbol again.
                decimalAmountShadowEt.setSelection(decimalAmountShadowEt.getText().length());
                decimalAmountTv.setText(currencyUtil.formatGroupedWithSymbol(currencyUtil.stripSymbol(getEnteredAmount())));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and an always-visible soft input are set again on every resume, so the keyboard
        // comes back after the activity returns from the dialog or another screen.
        decimalAmountShadowEt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // When more than one display is attached, a caution alert is shown before the user enters
        // an amount.
        Display allDisplays[] = DialogUtils.getDisplays(this);
        if (allDisplays.length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }

    @OnClick
    public void onPayClicked() {
        // Both checks run on every tap. While the gatekeeper flag is on and door is
        // unauthenticated, taps do nothing, even if an amount was prefilled.
        if (isPaymentAllowed() && isAmountValid(UiUtils.getTrimmedText(decimalAmountShadowEt))) {
            startPushPayment();
        }
    }

    private boolean isAmountValid(String s) {
        // The text is parsed with its symbol still attached. Anything that parses below 1 is
        // rejected before the second condition is checked.
        long amountInPaise = currencyUtil.parseWithSymbol(s);
        if (amountInPaise >= 1 && !currencyUtil.isValidAmount(s))
            return true;
        else
            return false;
    }

    private ListenableFuture<Void> createPaymentRequestFuture() {

        final SettableFuture<Void> resultFuture = SettableFuture.create();
        // The expiry is refreshed when there is no request ID, when none has been computed, or
        // when it lies in the past by server time. A repeat tap within the window reuses both the
        // ID and the expiry.
        if (StringHelper.isBlank(paymentRequestID)
                || validUntilMs == -1
                || validUntilMs < serverStateManager.getServerTime()) {

            // The new expiry is the current server time moved forward by
            // PAYMENT_REQUEST_EXPIRY_TIME_IN_MINUTES in the Calendar.MINUTE field. Using server
            // time keeps a wrong device clock from affecting it.
            validUntilMs = TimeFormatter.addToTimestamp(serverStateManager.getServerTime(),
                    Calendar.MINUTE, PAYMENT_REQUEST_EXPIRY_TIME_IN_MINUTES);
            // An existing ID is kept even when only its expiry was stale. A new UUID is made only
            // after resetPaymentRequest clears the ID or when none was passed in.
            if (StringHelper.isBlank(paymentRequestID)) {
                this.paymentRequestID = UUID.randomUUID().toString();
            }
        }
        String amount = getEnteredAmount();

        long amountInPaise = currencyUtil.parseWithSymbol(amount);

        // A failed future is returned directly, and resultFuture is left unused in that case.
        if (amountInPaise < 1) {
            return Futures.immediateFailedFuture(new Exception("Amount is less than 1 paisa"));
        }

        // The prefilled Money is reused only if its amount equals the parsed one, which keeps its
        // currency. Otherwise it is rebuilt in the app's current currency code with the parsed
        // amount.
        if (money == null || money.getAmount() != amountInPaise) {
            money = new Money(currencyService.getCurrentCurrencyCode(), amountInPaise);
        }

        String instrument = paymentInstrumentService.getCurrentInstrument().getInstrumentName();
        // The old payload is cleared before the call, so a failed or null result cannot leave a
        // previous request behind for showPayDialog to serialize.
        pushPaymentRequest = null;

        Futures.addCallback(paymentService
                        .createPaymentRequest(
                                paymentRequestID,
                                creditAddress,
                                attrsMap,
                                paymentInstrumentService.getPaymentInstrumentId(),
                                instrument,
                                validUntilMs,
                                paymentAttributesProvider.create(resolvePaymentOrigin()),
                                money),
                new FutureCallback<PushPaymentRequest>() {
                    @Override
                    public void onSuccess(@Nullable PushPaymentRequest pushPaymentRequest) {
                        onPushRequestCreated(pushPaymentRequest);
                    }

                    // The result is stored on the activity before the future completes, because
                    // showPayDialog reads pushPaymentRequest once the future succeeds. A null
                    // result is turned into a failure.
                    public void onPushRequestCreated(@Nullable PushPaymentRequest pushPaymentRequest) {
                        PayUsingZetaIDEnterAmountActivity.this.pushPaymentRequest = pushPaymentRequest;
                        if (pushPaymentRequest != null) {
                            resultFuture.set(null);
                        } else {
                            resultFuture.setException(new Exception("Failed to build push payment request payload"));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        Timber.w(t, "Failed to build push payment request payload");
                        resultFuture.setException(t);
                    }
                });

        return resultFuture;
    }

    /**
     * The value returned still includes the currency symbol, and callers parse it with the
     * symbol-aware CurrencyFormatter methods.
     */
    private String getEnteredAmount() {
        return UiUtils.getTrimmedText(decimalAmountShadowEt);
    }

    private void bindMerchantDetails() {
        if (!StringHelper.isBlank(name)) {
            merchantNameTv.setText(name);
        }

        // If the picture URL is null or fails to load, the default merchant icon resource is
        // shown.
        ImageLoaders.loadImage(profileView, profilePicUrl,
                R.drawable.z_merchant_default_icon);

        // The ID row is hidden when there is no shop ID, as in deep-link launches that pass only
        // an address and a name.
        if (!StringHelper.isBlank(shopId)) {
            zetaIdTv.setText(getString(R.string.business_zeta_id, shopId));
        } else {
            zetaIdTv.setVisibility(View.GONE);
        }
    }

    private void showPayDialog() {
        try {
            String amount = getEnteredAmount();
            // The amount is parsed again from the field at dialog time, so it reflects the text
            // when the request finished, not when pay was tapped. Zero gets a toast and no dialog.
            long amountInPaise = currencyUtil.parseWithSymbol(amount);
            if (amountInPaise == 0) {
                UiUtils.showShortToast(this, R.string.unable_to_pay);
                Timber.e("Unable to show dialog - NumberFormatException");
            } else {
                // The amount is passed as a decimal string of the parsed long, and the request
                // payload is passed as Gson JSON of pushPaymentRequest.
                PayUsingZetaIDDialog payUsingZetaIDDialog = PayUsingZetaIDDialog.newInstance(
                        String.valueOf(amountInPaise), creditAddress, name, profilePicUrl, shopId,
                        (flow == 1), gson.toJson(pushPaymentRequest), source, currencyCode);
                // The request is cleared only after a completed payment, so the next pay creates a
                // new UUID. Dismissing without paying keeps the same ID for a retry.
                payUsingZetaIDDialog.setDismissListener(isPaymentCompleted -> {
                    if (isPaymentCompleted) {
                        resetPaymentRequest();
                    }
                });
                // Any exception while building or adding the dialog is caught below and reported
                // with the same toast used for a zero amount.
                FragmentTransactions.addFragmentWithTag(getSupportFragmentManager(), payUsingZetaIDDialog, payUsingZetaIDDialog.getClass().getSimpleName());
            }
        } catch (Exception e) {
            UiUtils.showShortToast(this, R.string.unable_to_pay);
            Timber.w(e, "Unable to show dialog - PayUsingZetaIDDialog");
        }
    }

    private void resetPaymentRequest() {
        pushPaymentRequest = null;
        paymentRequestID = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Launches from a shortcut get no up arrow, while every other source, including none,
            // shows it.
            if (!"shortcut".equals(getIntent().getStringExtra("source"))) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @OnTextChanged
    protected void enableNextInKeypad() {
        // The Next key is enabled only when payment is allowed and the text parses as a long above
        // zero. For example, "150" enables it, while "0", "" or "1.5" leave it disabled.
        String text = UiUtils.getTrimmedText(amountET);
        keypad.setNextEnabled(isPaymentAllowed() && StringHelper.isLong(text) && Long.parseLong(text) > 0);
    }

    private boolean isPaymentAllowed() {
        // When the flag is off this always returns true. When it is on, it follows door's current
        // authentication state.
        return !shouldShowInternetConnectivityWarning || doorAuthenticator.isAuthenticated();
    }

    /**
     * The URI must not be null, because getAuthority is called on it. Only the authority is
     * compared, so the scheme and path are ignored.
     */
    public static boolean isPayDeepLink(final Uri data) {
        return DEEPLINKING_AUTHORITY_PAY_SCREEN.equals(data.getAuthority());
    }

    /**
     * Returns null, not an intent, when the credit address or name query parameter is blank, so
     * callers must check the result. The picture, attributes and source values are copied only
     * when present.
     */
    public static Intent createIntentFromUri(final Context context, final Uri data) {
        Intent intent = new Intent(context, PayUsingZetaIDEnterAmountActivity.class);

        if (StringHelper.isBlank(data.getQueryParameter(ARG_CREDIT_ADDRESS))
                || StringHelper.isBlank(data.getQueryParameter(ARG_NAME))) {
            return null;
        }
        intent.putExtra(ARG_CREDIT_ADDRESS, data.getQueryParameter(ARG_CREDIT_ADDRESS));
        intent.putExtra(ARG_NAME, data.getQueryParameter(ARG_NAME));
        if (!StringHelper.isBlank(data.getQueryParameter(ARG_PROFILE_PIC_URL))) {
            intent.putExtra(ARG_PROFILE_PIC_URL, data.getQueryParameter(ARG_PROFILE_PIC_URL));
        }
        if (!StringHelper.isBlank(data.getQueryParameter(ARG_ATTRS_JSON))) {
            intent.putExtra(ARG_ATTRS_JSON, data.getQueryParameter(ARG_ATTRS_JSON));
        }
        if (!StringHelper.isBlank(data.getQueryParameter("source"))) {
            intent.putExtra("source", data.getQueryParameter("source"));
        }
        return intent;
    }


    /**
     * This launch path and the two below all funnel into startPayActivity. They differ only in
     * which of ShopInfo, loose fields or a ShopPayee supply the payee, and only launchWithDetails
     * can mark a vending-machine payment.
     */
    public static void launchFromBusinessDetails(Context context, ShopInfo shopInfo, String zetaId, boolean fromQr, boolean fromShopId, String paymentRequestId, Money money) {
        startPayActivity(context, null, fromQr, fromShopId, null, null, null, null, false, shopInfo, zetaId, paymentRequestId, money);
    }

    public static void launchWithDetails(Context context, String creditAddress, String name, String profilePicUrl,
                                         String attrsJson, boolean fromQr, boolean fromShopId, boolean isVendingMachinePayment, String paymentRequestId, Money money) {
        startPayActivity(context, null, fromQr, fromShopId, creditAddress, name, profilePicUrl, attrsJson, isVendingMachinePayment, null, null, paymentRequestId, money);
    }

    public static void launchFromMerchant(Context context, ShopPayee payee, boolean fromQr, boolean fromShopId, String paymentRequestId, Money money) {
        startPayActivity(context, payee, fromQr, fromShopId, null, null, null, null, false, null, payee.getShopId(), paymentRequestId, money);
    }

    /**
     * When a payee is given, its address, name, image and shop ID replace the matching loose
     * arguments.
     */
    private static void startPayActivity(Context context, ShopPayee payee, boolean fromQr, boolean fromShopId, String creditAddress, String name, String profilePicUrl, String attrsJson, boolean isVendingMachinePayment, ShopInfo shopInfo, String shopId, String paymentRequestId, Money money) {
        Intent intent = new Intent(context, PayUsingZetaIDEnterAmountActivity.class);

        intent.putExtra(ARG_CREDIT_ADDRESS, payee != null ? payee.getCreditAddress() : creditAddress);
        intent.putExtra(ARG_NAME, payee != null ? payee.getName() : name);
        intent.putExtra(ARG_ATTRS_JSON, attrsJson);
        intent.putExtra(ARG_PROFILE_PIC_URL, payee != null ? payee.getImageUrl() : profilePicUrl);

        intent.putExtra(ARG_LAUNCHED_FROM_QR_CODE, fromQr);
        intent.putExtra(ARG_SHOP_ID_FLOW, fromShopId);
        intent.putExtra(ARG_PAYMENT_REQUEST_ID, paymentRequestId);
        intent.putExtra(ARG_ATTRS_JSON, attrsJson);
        intent.putExtra(ARG_IS_VENDING_MACHINE_PAYMENT, isVendingMachinePayment);
        // A null shopInfo is written as the JSON text "null", which onCreate reads back as no
        // ShopInfo.
        intent.putExtra(ARG_BUSINESS_DETAILS, gson.toJson(shopInfo));
        intent.putExtra(ARG_SHOP_ID, payee != null ? payee.getShopId() : shopId);
        intent.putExtra(ARG_MONEY, money);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Removing the listeners first stops door callbacks from reaching the views of a destroyed
        // activity, since both listeners hold a reference to it.
        unregisterDoorListeners();
        super.onDestroy();
    }

    private void registerDoorListeners() {
        door.addConnectionListener(doorConnectionListener);
        doorAuthenticator.addAuthenticationListener(doorAuthenticationListener);
    }

    private void unregisterDoorListeners() {
        door.removeConnectionListener(doorConnectionListener);
        doorAuthenticator.removeAuthenticationListener(doorAuthenticationListener);
    }

    static void hideInternetWarningOnUi(PayUsingZetaIDEnterAmountActivity context) {
        context.hideInternetWarning();
    }

    /**
     * Fading the banner out then re-running the Next-key check lets the keypad re-enable itself as
     * soon as authentication returns.
     */
    private void hideInternetWarning() {
        if (shouldShowInternetConnectivityWarning) {
            noInternetTv.animate().alpha(0).start();
            enableNextInKeypad();
        }
    }

    static void showInternetWarningOnUi(PayUsingZetaIDEnterAmountActivity context) {
        context.showInternetWarning();
    }

    /**
     * Besides showing the banner, this forces the pay button's disabled look and turns off the
     * keypad's Next key.
     */
    private void showInternetWarning() {
        if (shouldShowInternetConnectivityWarning) {
            noInternetTv.animate().alpha(1).start();
            payAmountBtn.setBackgroundResource(R.drawable.border_button_disabled);
            payAmountBtn.setTextColor(getResources().getColor(R.color.text_disabled));
            keypad.setNextEnabled(false);
        }
    }

    /**
     * Vending-machine payments always report QR_CODE. Otherwise flow 0 reports SHOP_ID and flow 1
     * reports QR_CODE.
     */
    private PaymentResource.PaymentMode resolvePaymentOrigin() {
        return isVendingMachinePayment ? PaymentResource.PaymentMode.QR_CODE : flow == 0 ? PaymentResource.PaymentMode.SHOP_ID : PaymentResource.PaymentMode.QR_CODE;
    }
}
