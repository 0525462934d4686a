/*
 * Shows a payment receipt drawn from a zetlet template and, for push-sourced receipts, may queue a
 * trust-merchant screen to open when the receipt is dismissed. onCreate reads the extras, then
 * either renders at once from a payment-info JSON extra or fetches payment info by receipt ID and
 * renders when it arrives. The trust check fetches the user profile, then the trusted-merchant
 * list, and replaces intentToFireOnDismiss with the trust screen intent when the payee store is
 * not active. While that chain is pending, shouldNotBlockUserTillMerchantDataLoaded stays false,
 * so back presses only show a spinner, and the merchant callbacks repeat the back press once they
 * finish. A five-minute handler timer ends the screen on its own.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.PaymentService;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.ToolbarTemplateBinding;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.payment.PaymentInfoResponse;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.tapandpay.TemplateTrustMerchantActivity;
import in.zeta.android.tapandpay.TrustedMerchant;
import in.zeta.android.tapandpay.TrustedMerchantRepository;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;
import in.zeta.android.wallet.IfiConfig;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.auth.AuthException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class TemplatedPaymentReceiptActivity extends BaseBindingActivity<ToolbarTemplateBinding> implements ZetletView.ActionHandler {
    public static final String ARG_SOURCE = "source";
    /**
     * PUSH and RECEIPT_PUSH are the only source values for which checkTrustMerchantPrompt starts
     * the trust lookup.
     */
    public static final String PUSH = "pushPayment";
    public static final String RECEIPT_PUSH = "receiptPush";
    public static final String INBOX = "inbox";
    public static final String ARG_INTENT_TO_FIRE_ON_DISMISS = "intentToFireOnDismiss";
    public static final String ARG_PAYMENT_RECEIPT = "paymentReceipt";
    /**
     * isPaymentReceiptUri matches this authority exactly, while handleActions matches it ignoring
     * case.
     */
    public static final String PAYMENT_RECEIPT_DEEPLINK_AUTHORITY = "paymentReceipt";
    /**
     * Key in the profile attrs whose value is a comma-separated list of businessId:storeId entries
     * that never get the trust prompt.
     */
    public static final String NEVER_TRUST_MERCHANT = "neverTrustMerchant";
    public static final String ARG_PAYMENT_INFO = "paymentInfoObject";
    public static final String ARG_RECEIPT_ID = "receiptID";
    /**
     * The one template renderTemplate looks up; a blank ID would skip rendering entirely.
     */
    private static final String templateId = "detailedPushPaymentReceipt";
    private static final Gson gson = new Gson();
    /**
     * The rendered template fills the container width and wraps its own height.
     */
    private static final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * 5 * 60 * 1000 = 300000 ms, the delay before autoDismissRunnable runs.
     */
    private static final long AUTO_DISMISS_TIME = 5 * 60 * 1000; // 5 mins

    /**
     * Replaced on each successful renderTemplate call; onDestroy clears its exception handler.
     */
    private ZetletView rootView;
    @BindView(R.id.template_view) RelativeLayout templateLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.bg_view) ImageView dimBackground;

    @Inject PaymentService paymentService;
    @Inject TemplateService templateService;
    @Inject UserProfileManager userProfileService;
    @Inject TemplateErrorReporter templateErrorLogger;
    @Inject ZetletService zetletService;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    TrustedMerchantRepository tapAndPayClient;
    @Inject RemoteConfigManager remoteConfigService;
    @Inject GatekeeperManager gatekeeperService;

    private static final String KEY_INTERNAL_ZETLET_ACTION = "internalZetletAction";
    private static final String KEY_DISMISS_RECEIPT = "dismissReceipt";

    private String receiptId;
    private String source;
    private Intent intentToFireOnDismiss;
    /**
     * Becomes the template's paymentInfo: parsed from the extra, serialized from the fetched
     * response, or rebuilt from paymentReceipt by buildTemplateData.
     */
    private JsonObject paymentInfoObject;
    private PaymentReceipt paymentReceipt;
    private ListenableFuture<UserProfile> userProfileListenableFuture;
    private ListenableFuture<List<TrustedMerchant>> trustedMerchantListenableFuture;
    /**
     * Gate read by onBackPressed: while false, back shows a spinner instead of leaving.
     */
    private boolean shouldNotBlockUserTillMerchantDataLoaded = false;
    /**
     * Remembers a blocked back press so the merchant callbacks can repeat it after loading ends.
     */
    private boolean isOnBackPressed = false;
    /**
     * checkTrustMerchantPrompt runs from onCreate and again after a receipt fetch; this flag lets
     * the profile lookup start at most once.
     */
    private AtomicBoolean isShowTrustCalled = new AtomicBoolean(false);
    /**
     * Only posts and removes the auto-dismiss timer.
     */
    private final Handler autoDismissHandler = new Handler();

    @Override protected int getLayoutId() {
        return 1;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZetaApplication.getComponent(this).inject(this);
        bindLayout(R.layout.generic_templated_view_activity);
        getWindow().getAttributes().windowAnimations = R.style.FadeInDialogAnimation;
        // Lets a touch outside the window finish the activity, as for a dialog.
        setFinishOnTouchOutside(true);
        // Views must be bound before readIntentExtras, which may render into templateLayout
        // synchronously; readIntentExtras must precede markReceiptViewed and
        // checkTrustMerchantPrompt, which read paymentReceipt and source.
        ButterKnife.bind(this);
        readIntentExtras();
        setupToolbar();
        // Starts before any data loads; onDestroy removes it.
        autoDismissHandler.postDelayed(autoDismissRunnable, AUTO_DISMISS_TIME);
        disableScreenshots();
        markReceiptViewed();
        checkTrustMerchantPrompt();
    }

    private void checkTrustMerchantPrompt() {
        if (!isShowTrustCalled.get()) {
            // The gatekeeper value defaults to true; the lookup starts only for push sources with
            // a receipt already in hand, otherwise back is released at once.
            if (gatekeeperService.getGkValue("app.enable_trust_merchant_prompt", true) &&
                    (PUSH.equals(source) || RECEIPT_PUSH.equals(source)) && paymentReceipt != null) {

                // Keep back blocked until the profile and merchant lookups finish.
                shouldNotBlockUserTillMerchantDataLoaded = false;
                isShowTrustCalled.set(true);
                fetchUserProfile();
            } else {
                shouldNotBlockUserTillMerchantDataLoaded = true;
            }
        }
    }

    /**
     * The fetched profile itself is unused: success and failure both continue with
     * loadTrustMerchantStatus on the UI thread, which reads getStoredProfile, so a failed refresh
     * falls back to the cached profile.
     */
    private void fetchUserProfile() {
        userProfileListenableFuture = userProfileService.fetchProfile();
        Futures.addCallback(userProfileListenableFuture, new FutureCallback() {
            @Override public void onSuccess(final Object result) {
                handleProfileFetched((UserProfile) result);
            }

            void handleProfileFetched(final UserProfile profile) {
                runOnUiThread(TemplatedPaymentReceiptActivity.this::loadTrustMerchantStatus);
            }

            @Override public void onFailure(final Throwable t) {
                timber.log.Timber.i(t, "Unable to fetch profile, Continuing with old cached profile");
                runOnUiThread(TemplatedPaymentReceiptActivity.this::loadTrustMerchantStatus);
            }
        });
    }

    /**
     * Each guard that prevents the lookup releases the back gate before returning, without
     * repeating a pending back press; checks run as receipt, IFI and URL presence, IFI support,
     * domain and profile, then the business-store key.
     */
    private void loadTrustMerchantStatus() {
        //Load trust merchant status here
        if (paymentReceipt == null || !hasIfiInfo() || !hasReceiptUrl()) {
            shouldNotBlockUserTillMerchantDataLoaded = true;
            return;
        }

        // hasIfiInfo already confirmed that the first debit has an ifi member.
        String ifi = ((JsonObject) paymentReceipt.getDebits().get(0)).get("ifi").getAsString();
        String receiptUrl = paymentReceipt.getPayerInfo().getFormFactorURI();

        IfiConfig ifiConfig = ifiService.getIfiConfig(ifi);
        boolean isIfiSupported = ifiConfig != null && ifiConfig.isShouldShowTrustMerchantPrompt();
        if (StringHelper.isBlank(ifi) || StringHelper.isBlank(receiptUrl) || !isIfiSupported) {
            shouldNotBlockUserTillMerchantDataLoaded = true;
            return;
        }

        String merchantDomain = Uri.parse(receiptUrl).getAuthority();
        UserProfile profile = userProfileService.getStoredProfile();
        if (StringHelper.isBlank(merchantDomain) || profile == null) {
            shouldNotBlockUserTillMerchantDataLoaded = true;
            return;
        }

        String businessStoreId = getBusinessStoreId(profile);
        if (businessStoreId == null) {
            shouldNotBlockUserTillMerchantDataLoaded = true;
            return;
        }

        // Callbacks use runOnUiThread because they may run on whichever thread completes the
        // future.
        trustedMerchantListenableFuture = tapAndPayClient.fetchTrustedMerchants(ifi, merchantDomain);
        Futures.addCallback(trustedMerchantListenableFuture, new FutureCallback() {
            @Override public void onSuccess(final Object result) {
                runOnUiThread(() -> handleTrustedMerchants((List<TrustedMerchant>) result));
            }

            // Opens the trust screen when the list is null or empty or the payee store is not
            // ACTIVE, releases the gate, then repeats any blocked back press, which launches the
            // queued intent.
            void handleTrustedMerchants(List<TrustedMerchant> trustedMerchants) {
                shouldNotBlockUserTillMerchantDataLoaded = true;
                if (trustedMerchants == null
                        || trustedMerchants.size() <= 0
                        || !isMerchantActive(trustedMerchants, businessStoreId)) {
                    openTrustMerchantDialog();
                }

                if (isOnBackPressed) {
                    TemplatedPaymentReceiptActivity.this.onBackPressed();
                }
            }

            @Override public void onFailure(final Throwable t) {
                // On failure no trust screen is queued; the gate is still released so back works
                // again.
                timber.log.Timber.e("Not able to show trust dialog", t);
                runOnUiThread(() -> {
                    shouldNotBlockUserTillMerchantDataLoaded = true;
                    if (isOnBackPressed) {
                        TemplatedPaymentReceiptActivity.this.onBackPressed();
                    }
                });
            }
        });
    }

    /**
     * The receipt URL is the payer's form factor URI; a missing payer info counts as no URL.
     */
    private boolean hasReceiptUrl() {
        return paymentReceipt.getPayerInfo() != null && !StringHelper.isBlank(paymentReceipt.getPayerInfo().getFormFactorURI());
    }

    /**
     * Only the first debit entry is checked, the same one loadTrustMerchantStatus reads the IFI
     * from.
     */
    private boolean hasIfiInfo() {
        return !paymentReceipt.getDebits().isEmpty()
                && paymentReceipt.getDebits().get(0) != null
                && ((JsonObject) paymentReceipt.getDebits().get(0)).get("ifi") != null
                && !StringHelper.isBlank(((JsonObject) paymentReceipt.getDebits().get(0)).get("ifi").toString());
    }

    /**
     * The first merchant whose store address equals the key decides: for key "b1:s9", a match with
     * status "ACTIVE" gives true, any other status false, and no match gives false.
     */
    private boolean isMerchantActive(List<TrustedMerchant> merchants, String businessStoreId) {
        for (TrustedMerchant merchant : merchants) {
            if (!merchant.getStore().getStoreAddress().equals(businessStoreId)) {
                continue;
            }
            return "ACTIVE".equals(merchant.getStatus());
        }

        return false;
    }

    /**
     * Key is businessId:storeId, so "b1" and "s9" give "b1:s9". Returns null when the payee
     * or either part is blank, or when the key is an exact entry of the comma-separated
     * never-trust preference ("b1:s9,b2:s3" matches; " b1:s9" does not, since entries are not
     * trimmed).
     */
    private String getBusinessStoreId(UserProfile profile) {
        Map<String, String> userPreferences = profile.getAttrs();
        String businessStoreId;
        if (paymentReceipt.getPayeeInfo() == null ||
                StringHelper.isBlank(paymentReceipt.getPayeeInfo().getBusinessId())
                || StringHelper.isBlank(paymentReceipt.getPayeeInfo().getStoreId())) {
            businessStoreId = null;
        } else {
            businessStoreId = paymentReceipt.getPayeeInfo().getBusinessId() + ":" + paymentReceipt.getPayeeInfo().getStoreId();
            if (userPreferences != null
                    && userPreferences.containsKey(NEVER_TRUST_MERCHANT)
                    && Arrays.asList(userPreferences.get(NEVER_TRUST_MERCHANT).split(","))
                    .contains(businessStoreId)) {
                businessStoreId = null;
            }
        }
        return businessStoreId;
    }

    /**
     * Launches nothing itself: the trust screen intent carries the previous dismiss intent as
     * "intent_to_fire_on_close" and then replaces it, so the next dismissal opens the trust screen
     * first.
     */
    private void openTrustMerchantDialog() {
        Intent intent = TemplateTrustMerchantActivity.Companion.createIntent(this);
        if (intentToFireOnDismiss != null) {
            intent.putExtra("intent_to_fire_on_close", intentToFireOnDismiss);
        }

        intent.putExtra("payment_receipt", paymentReceipt);
        intentToFireOnDismiss = intent;
    }

    /**
     * Lets startIfNotBlocked skip this receipt later; it applies when a receipt with a non-blank
     * ID came in the intent or was restored from the payment-info extra.
     */
    private void markReceiptViewed() {
        if (paymentReceipt != null && !StringHelper.isBlank(paymentReceipt.getReceiptID())) {
            paymentService.markReceiptShown(paymentReceipt.getReceiptID());
        }
    }

    /**
     * Three paths: a payment-info extra renders synchronously and returns; with no receipt ID
     * anywhere the screen stays empty; otherwise a non-cancelable progress dialog shows while
     * payment info is fetched.
     */
    private void readIntentExtras() {
        receiptId = getIntent().getStringExtra(ARG_RECEIPT_ID);
        source = getIntent().getStringExtra(ARG_SOURCE);
        intentToFireOnDismiss = getIntent().getParcelableExtra(ARG_INTENT_TO_FIRE_ON_DISMISS);
        paymentReceipt = getIntent().getParcelableExtra(ARG_PAYMENT_RECEIPT);
        // The payment-info extra takes precedence over the receiptId and paymentReceipt extras.
        if (!StringHelper.isBlank(getIntent().getStringExtra(ARG_PAYMENT_INFO))) {
            paymentInfoObject = gson.fromJson(getIntent().getStringExtra(ARG_PAYMENT_INFO), JsonObject.class);
            renderTemplate();
            restorePaymentReceipt();
            timber.log.Timber.d("Template data: " + paymentInfoObject);
            return;
        }

        if (StringHelper.isBlank(receiptId) && (paymentReceipt == null || StringHelper.isBlank(paymentReceipt.getReceiptID()))) {
            timber.log.Timber.d("Template data: " + paymentInfoObject);
            return;
        }

        ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.fetching_info));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // receiptId wins over the receipt's own ID, so receiptId "r2" with a receipt whose ID is
        // "r1" fetches "r2".
        String id = !StringHelper.isBlank(receiptId) ? receiptId : paymentReceipt.getReceiptID();
        // These callbacks run on the executor from ExecutorProvider.
        Futures.addCallback(paymentService.requestPaymentInfo(null, id, null), new FutureCallback() {
            @Override public void onSuccess(final Object result) {
                handlePaymentInfo((PaymentInfoResponse) result);
            }

            void handlePaymentInfo(final PaymentInfoResponse paymentInfoResponse) {
                DialogUtils.dismissSafely(TemplatedPaymentReceiptActivity.this, progressDialog);
                if (paymentInfoResponse == null || paymentInfoResponse.authorizationReceipt == null) {
                    UiUtils.showShortToast(TemplatedPaymentReceiptActivity.this, getString(R.string.payment_receipt_not_found));
                    finish();
                    return;
                }
                // The Gson round trip turns the response into a JsonObject for the template;
                // clearing paymentReceipt keeps buildTemplateData from overwriting it and lets
                // restorePaymentReceipt rebuild the receipt from the response's paymentReceipt
                // member.
                paymentInfoObject = gson.fromJson(gson.toJson(paymentInfoResponse), JsonObject.class);
                paymentReceipt = null;
                renderTemplate();
                restorePaymentReceipt();
                // Re-run the trust check now that a receipt may exist; isShowTrustCalled keeps it
                // to one lookup.
                checkTrustMerchantPrompt();
            }

            @Override public void onFailure(final Throwable t) {
                DialogUtils.dismissSafely(TemplatedPaymentReceiptActivity.this, progressDialog);
                // Authentication failures get their own message; both branches finish the
                // activity.
                if (t instanceof AuthException) {
                    UiUtils.showShortToast(TemplatedPaymentReceiptActivity.this, R.string.need_to_authenticate_mesage);
                    finish();
                } else {
                    timber.log.Timber.w(t, "Receipt not found, skipping display of receipt screen");
                    UiUtils.showShortToast(TemplatedPaymentReceiptActivity.this, getString(R.string.payment_receipt_not_found));
                    finish();
                }
            }
        }, ExecutorProvider.getExecutor());
    }

    /**
     * Fills paymentReceipt only while it is still null; paymentInfoObject must be non-null here.
     */
    private void restorePaymentReceipt() {
        if (paymentReceipt == null && paymentInfoObject.get(ARG_PAYMENT_RECEIPT) != null) {
            paymentReceipt = gson.fromJson(paymentInfoObject.get(ARG_PAYMENT_RECEIPT), PaymentReceipt.class);
        }
    }

    /**
     * Empty title text and no up arrow; the toolbar only hosts the frame.
     */
    private void setupToolbar() {
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        isOnBackPressed = true;
        if (shouldNotBlockUserTillMerchantDataLoaded) {
            super.onBackPressed();
            if (intentToFireOnDismiss != null) {
                startActivity(intentToFireOnDismiss);
            }
        } else {
            dimBackground.bringToFront();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }
    }

    /**
     * A missing template or view leaves the current content in place, and any exception is logged
     * and swallowed; on success the container's children are replaced.
     */
    private void renderTemplate() {
        if (StringHelper.isBlank(templateId)) {
            return;
        }

        try {
            final TemplateData templateData = templateService.findTemplate(templateId);
            if (templateData == null) {
                return;
            }

            rootView = zetletService.createZetletView(this, templateData.getTemplate());
            if (rootView == null) {
                timber.log.Timber.e("Template not found - " + templateId);
                return;
            }

            // Template errors are reported with the template ID until onDestroy clears the
            // handler.
            rootView.setExceptionHandler(error -> templateErrorLogger.reportError(templateId, error));
            zetletService.renderTemplate(rootView, templateData.getDataTemplate(), buildTemplateData());
            templateLayout.removeAllViews();
            templateLayout.addView(rootView, lp);
            // Taps inside the template reach handleActions.
            rootView.setElementActionHandler(this);
        } catch (final Exception ex) {
            timber.log.Timber.w(ex, "Could not draw template " + templateId);
        }
    }

    /**
     * With paymentReceipt set, paymentInfoObject is replaced by {"paymentReceipt": ...}, dropping
     * any other fields; the context always has paymentInfo, source and gatekeepers, and userID
     * only when a stored profile exists.
     */
    private JsonObject buildTemplateData() {
        if (paymentReceipt != null) {
            paymentInfoObject = new JsonObject();
            paymentInfoObject.add(ARG_PAYMENT_RECEIPT, gson.toJsonTree(paymentReceipt));
        }

        final JsonObject templateContext = new JsonObject();
        templateContext.add("paymentInfo", paymentInfoObject);
        templateContext.addProperty(ARG_SOURCE, source);
        templateContext.add("gatekeepers", gson.toJsonTree(gatekeeperService.getGkValues()));

        if (userProfileService.getStoredProfile() != null) {
            templateContext.addProperty("userID", userProfileService.getStoredProfile().getUserId());
        }

        return templateContext;
    }

    /**
     * Stops the timer and cancels lookups that have not completed; futures already done are left
     * as they are.
     */
    @Override protected void onDestroy() {
        if (rootView != null) {
            rootView.clearExceptionHandler();
        }

        if (userProfileListenableFuture != null && !userProfileListenableFuture.isDone()) {
            userProfileListenableFuture.cancel(true);
            userProfileListenableFuture = null;
        }

        if (trustedMerchantListenableFuture != null && !trustedMerchantListenableFuture.isDone()) {
            trustedMerchantListenableFuture.cancel(true);
            trustedMerchantListenableFuture = null;
        }

        autoDismissHandler.removeCallbacks(autoDismissRunnable);
        super.onDestroy();
    }

    /**
     * A null paymentInfo puts a null extra, so readIntentExtras skips the info path;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void launchWithPaymentInfo(final Context context, final JsonElement paymentInfo, final String source) {
        final Intent receiptActivity = new Intent(context, TemplatedPaymentReceiptActivity.class);
        receiptActivity.putExtra(ARG_PAYMENT_INFO, paymentInfo == null ? null : gson.toJson(paymentInfo));
        receiptActivity.putExtra(ARG_SOURCE, source);
        receiptActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(receiptActivity);
    }

    /**
     * Only "tap" actions are considered, each one in turn, and the result is true if any was
     * handled; the receipt deep-link authority only shows a toast here.
     */
    @Override public boolean handleActions(final List<ZetletAction> actions) {
        timber.log.Timber.d("On handle actions called with actions: " + Arrays.toString(actions.toArray()));
        boolean isHandled = false;
        for (ZetletAction action : TextStyleUtils.filterActions("tap", actions)) {
            if (action == null || StringHelper.isBlank(action.getUrl())) {
                continue;
            }

            final Uri actionUri = Uri.parse(action.getUrl());

            final String actionAuthority = actionUri.getAuthority();
            if (PAYMENT_RECEIPT_DEEPLINK_AUTHORITY.equalsIgnoreCase(actionAuthority)) {
                UiUtils.showShortToast(this, "Will show dialog from here");
                isHandled = true;
            } else if (KEY_INTERNAL_ZETLET_ACTION.equalsIgnoreCase(actionAuthority)
                    && KEY_DISMISS_RECEIPT.equalsIgnoreCase(actionUri.getQueryParameter("id"))) {
                onBackPressed();
                isHandled = true;
            }
        }

        return isHandled;
    }

    public static boolean isPaymentReceiptUri(final Uri uri) {
        return uri.getAuthority().equals(PAYMENT_RECEIPT_DEEPLINK_AUTHORITY)
                && (!StringHelper.isBlank(uri.getQueryParameter(ARG_PAYMENT_INFO))
                || !StringHelper.isBlank(uri.getQueryParameter(ARG_RECEIPT_ID))) && !PaymentReceiptWebViewActivity.isReceiptDeepLink(uri);
    }

    /**
     * Copies only non-blank paymentInfoObject, source and receiptID query parameters into extras
     * of the same names.
     */
    public static Intent createIntentFromUri(final Context context, final Uri uri) {
        final Intent intent = new Intent(context, TemplatedPaymentReceiptActivity.class);
        if (!StringHelper.isBlank(uri.getQueryParameter(ARG_PAYMENT_INFO))) {
            intent.putExtra(ARG_PAYMENT_INFO, uri.getQueryParameter(ARG_PAYMENT_INFO));
        }

        if (!StringHelper.isBlank(uri.getQueryParameter(ARG_SOURCE))) {
            intent.putExtra(ARG_SOURCE, uri.getQueryParameter(ARG_SOURCE));
        }

        if (!StringHelper.isBlank(uri.getQueryParameter(ARG_RECEIPT_ID))) {
            intent.putExtra(ARG_RECEIPT_ID, uri.getQueryParameter(ARG_RECEIPT_ID));
        }

        return intent;
    }

    /**
     * Puts both extras as given, even when null or blank.
     */
    public static Intent createIntentWithInfo(Context context, String paymentInfo, String source) {
        final Intent intent = new Intent(context, TemplatedPaymentReceiptActivity.class);
        intent.putExtra(ARG_PAYMENT_INFO, paymentInfo);
        intent.putExtra(ARG_SOURCE, source);
        return intent;
    }

    /**
     * Launch is skipped when the receipt has no ID or paymentService already marks it shown.
     */
    public static void startIfNotBlocked(final Context context, final PaymentService paymentService,
                                         final PaymentReceipt paymentReceipt, final Intent intentToFireOnDismiss, final String source) {
        if (paymentReceipt.getReceiptID() == null) {
            return;
        }

        if (paymentService.isReceiptShown(paymentReceipt.getReceiptID())) {
            return;
        }

        final Intent intent = new Intent(context, TemplatedPaymentReceiptActivity.class);
        intent.putExtra(ARG_PAYMENT_RECEIPT, paymentReceipt);
        intent.putExtra(ARG_INTENT_TO_FIRE_ON_DISMISS, intentToFireOnDismiss);
        intent.putExtra(ARG_SOURCE, source);
        context.startActivity(intent);
    }

    /**
     * Starts the dismiss intent only when the services config reports enabled, then always
     * finishes, without waiting for the trust lookup.
     */
    private final Runnable autoDismissRunnable = () -> {
        if (intentToFireOnDismiss != null && ZetaApplication.createGoogleServicesConfig().isEnabled()) {
            startActivity(intentToFireOnDismiss);
        }

        finish();
    };

    @Override protected void onResume() {
        super.onResume();
        // Warn when the screen is shown on more than one display
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
