/*
 * Turns deep links and web URLs into Android intents for the app's deep link router. The
 * constructor registers the instance with DeeplinkRouter as its parent handler.
 * resolveIntentAsync, resolveFallbackIntent, resolveUrlIntent and resolveWidget all parse the link
 * with parseDeepLinkUri and pass it through deeplinkInterceptor.transformDeeplink before matching.
 * resolveDeepLink then tests one handler after another and returns the first match. Some links are
 * acted on in place and return a marker intent instead of a screen. The single-permit semaphore is
 * the only mutable state, and it makes Home launches wait for each other.
 */
package in.zeta.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import timber.log.Timber;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.logging.ui.WebviewSessionLogsViewerActivity;
import in.apollo.android.ui.activity.GenericDrawerLayoutActivity;
import in.apollo.android.ui.activity.GenericWebViewActivity;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.commons.util.ClipboardUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.shortcuts.ZetaShortcutManager;
import in.zeta.android.ui.AboutUsActivity;
import in.zeta.android.ui.activity.AcceptMoneyActivity;
import in.zeta.android.ui.activity.ActivateSuperCardsActivity;
import in.zeta.android.ui.activity.AddFundEnterAmountActivity;
import in.zeta.android.ui.activity.AddNewCommunicationConnectionWebViewActivity;
import in.zeta.android.ui.activity.AppBlockerActivity;
import in.zeta.android.ui.activity.AppOnBoardingTourActivity;
import in.zeta.android.ui.activity.AppToAppPaymentActivity;
import in.zeta.android.ui.activity.AppZappWebViewActivity;
import in.zeta.android.ui.activity.ChangeLocationActivity;
import in.zeta.android.ui.activity.CloudCardInfoWebViewActivity;
import in.zeta.android.ui.activity.GenericStandaloneFragmentActivity;
import in.zeta.android.ui.activity.GenericZetletScreenActivity;
import in.zeta.android.ui.activity.GettingStartedWithZetaPlusActivity;
import in.zeta.android.ui.activity.HelpCenterActivity;
import in.zeta.android.ui.activity.HiddenPaymentInstrumentsActivity;
import in.zeta.android.ui.activity.HomeActivity;
import in.zeta.android.ui.activity.InactiveCardsActivity;
import in.zeta.android.ui.activity.KycRequiredActivity;
import in.zeta.android.ui.activity.LogoutActivity;
import in.zeta.android.ui.activity.ManageSuperCardActivityV3;
import in.zeta.android.ui.activity.MerchantCurationActivity;
import in.zeta.android.ui.activity.OpenZSAWebViewActivity;
import in.zeta.android.ui.activity.PayAndClaimActivity;
import in.zeta.android.ui.activity.PayUsingZetaIDEnterAmountActivity;
import in.zeta.android.ui.activity.PaymentInstrumentVisibilityStateChangeActivity;
import in.zeta.android.ui.activity.PaymentReceiptWebViewActivity;
import in.zeta.android.ui.activity.RBLTransferAmountActivity;
import in.zeta.android.ui.activity.RequestSuperCardActivity;
import in.zeta.android.ui.activity.SavedShadowCardsActivity;
import in.zeta.android.ui.activity.SendActivityV3;
import in.zeta.android.ui.activity.SendMoneySearchContactsActivity;
import in.zeta.android.ui.activity.TemplatedPaymentReceiptActivity;
import in.zeta.android.ui.activity.ThemeCreatorActivity;
import in.zeta.android.ui.activity.TokensActivity;
import in.zeta.android.ui.activity.UserTxnHistoryActivity;
import in.zeta.android.ui.activity.ZetletWebViewActivity;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.services.SupportChatLauncher;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.util.CallDeepLinkHelper;
import in.zeta.android.util.EmailDeepLinkHelper;
import in.zeta.android.util.SendLogsDeepLinkHelper;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowActivity;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import in.zeta.android.wallet.WalletManager;

import java.util.concurrent.Semaphore;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Provides Built-in handling for deep links.
 */
public class DeepLinkIntentResolver implements DeeplinkRouter.ParentDeeplinkHandler {

    /**
     * Former extra key of the marker intents for links acted on in place; those markers now carry
     * "stateSuccessfullyCompleted" (see buildStateCompletedIntent).
     */
    public static final String KEY_IS_HANDLED = "isHandled";
    /**
     * Compared case-insensitively with the transformed link's authority in resolveDeepLink. A
     * match yields a marker intent only when the user profile check also passes.
     */
    private static final String CISCO_PIN_SETUP_DEEPLINK_AUTHORITY = "setupDeviceLock";
    private static final String SCHEME_XML_PLACEHOLDER = "${ZETA_SCHEME}";
    /**
     * Read with Uri.getBooleanQueryParameter, which gives false for an absent parameter and for
     * "false" or "0", and true for any other value.
     */
    private static final String LAUNCH_IN_BROWSER = "launchInBrowser";
    private final ZetaShortcutManager zetaShortcutManager;
    private final SuperCardFloaterController zetaSupercardFloaterManager;
    /**
     * Every parsed link passes through transformDeeplink before any predicate runs, so all
     * matching sees the transformed URI and not the caller's raw link.
     */
    private final DeeplinkTransformer deeplinkInterceptor;
    @Named("ssoService")
    private final SsoHandler ssoService;
    @Named("userAuthManager")
    private final UserAuthManager userAuthManager;
    /**
     * Used twice: the async path asks it to generate blocking-screen data, and the synchronous
     * path only reads isTemplateReady from whatever state it already holds.
     */
    private final BlockingScreenManager blockingSpotlightService;
    private final SupportChatLauncher supportService;
    private final UserProfileManager userProfileService;
    /**
     * Used only by openHomeAfterAuthCheck, whose store write must report back before Home is
     * started.
     */
    private final PinSecureStore encryptedStoreService;
    private final WalletManager walletService;
    private final PaymentInstrumentService paymentInstrumentService;
    /**
     * Holds one permit. openHomeAfterAuthCheck takes it before the store write and the write's
     * listener callbacks give it back, so a second Home link blocks the calling thread until the
     * first write reports.
     */
    private final Semaphore semaphore = new Semaphore(1);

    /**
     * deeplinkRouter is not kept as a field. It is used only on the last line to register this
     * resolver, and that line comes after every field is assigned, so the router's first call
     * finds the instance fully set up.
     */
    @Inject
    public DeepLinkIntentResolver(ZetaShortcutManager zetaShortcutManager, SuperCardFloaterController zetaSupercardFloaterManager,
        DeeplinkTransformer deeplinkInterceptor, @Named("ssoService") SsoHandler ssoService,
        @Named("userAuthManager") UserAuthManager userAuthManager, DeeplinkRouter deeplinkRouter,
        BlockingScreenManager blockingSpotlightService, SupportChatLauncher supportService,
        UserProfileManager userProfileService, PinSecureStore encryptedStoreService, WalletManager walletService,
        PaymentInstrumentService paymentInstrumentService) {
        this.zetaShortcutManager = zetaShortcutManager;
        this.zetaSupercardFloaterManager = zetaSupercardFloaterManager;
        this.deeplinkInterceptor = deeplinkInterceptor;
        this.ssoService = ssoService;
        this.userAuthManager = userAuthManager;
        this.blockingSpotlightService = blockingSpotlightService;
        this.supportService = supportService;
        this.userProfileService = userProfileService;
        this.encryptedStoreService = encryptedStoreService;
        this.walletService = walletService;
        this.paymentInstrumentService = paymentInstrumentService;
        deeplinkRouter.setParentDeeplinkHandler(this);
    }

    @Override
    public ListenableFuture<Intent> resolveIntentAsync(final Context context, Uri deeplink) {
        // Only blocking-spotlight links wait for asynchronous data. Any other link is resolved at
        // once on the caller's thread, and the returned future may hold null when nothing matched.
        if (!AppBlockerActivity.isCheckBlockingSpotlightUri(deeplink)) {
            return Futures.immediateFuture(resolveFallbackIntent(context, deeplink));
        }

        // Both callback branches complete this future: on success with either the blocker screen
        // or a marker, and on failure with a marker.
        final SettableFuture<Intent> futureIntent = SettableFuture.create();
        Futures.addCallback(blockingSpotlightService.generateBlockingScreenData(), new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                handleSpotlightResult(result);
            }

            private void handleSpotlightResult(Void result) {
                // Generating the data may still leave no template. The caller then gets a success
                // marker and no blocker screen is shown.
                if (!blockingSpotlightService.isTemplateReady()) {
                    futureIntent.set(buildStateCompletedIntent(true));
                    return;
                }
                futureIntent.set(AppBlockerActivity.createIntent(context));
            }

            @Override
            public void onFailure(Throwable thrown) {
                // A failure to generate the data is reported as a success marker, so the caller
                // launches nothing and gets no error.
                futureIntent.set(buildStateCompletedIntent(true));
            }
        });
        return futureIntent;
    }

    @Override
    public Intent resolveFallbackIntent(Context context, Uri deeplink) {
        String actionUrl;
        // The assignment happens only when deeplink is non-null. A null or blank link returns null
        // without reaching resolveDeepLink.
        if (deeplink != null && !StringHelper.isBlank(actionUrl = deeplink.toString())) {
            return resolveDeepLink(context, actionUrl);
        }

        return null;
    }

    /**
     * Builds a componentless intent that carries the boolean under KEY_IS_HANDLED.
     */
    private Intent buildHandledResult(boolean isActionHandled) {
        Intent result = new Intent();
        result.putExtra(KEY_IS_HANDLED, isActionHandled);
        return result;
    }

    /**
     * Marker intent with no component, used where a link or step was acted on in place and needs
     * no screen but the caller expects an intent back. Callers read the extra instead of launching
     * it; the boolean says whether that handling succeeded.
     */
    private Intent buildStateCompletedIntent(boolean isSuccessfullyCompleted) {
        Intent result = new Intent();
        result.putExtra("stateSuccessfullyCompleted", isSuccessfullyCompleted);
        return result;
    }

    /**
     * Uses the same parsing and transformation as resolveDeepLink. The result is null when the
     * string does not parse into a scheme and an authority, or when UriFragmentFactory does not
     * accept the transformed URI.
     */
    @Override
    public FragmentFactory resolveWidget(String actionUrl) {
        final Uri uri = parseDeepLinkUri(actionUrl);
        return uri == null ? null : UriFragmentFactory.createForUri(deeplinkInterceptor.transformDeeplink(uri));
    }

    /**
     * Tries handlers in a fixed order and returns the first match, so order matters where
     * predicates overlap. For example, any link UriFragmentFactory accepts is taken before the
     * theme, visibility, SSO and later checks. A null return means that nothing matched. A link
     * handled by a side effect (shortcut, floater, external browser, home launch, log report or
     * clipboard copy) returns the "stateSuccessfullyCompleted" marker, which callers do not launch.
     */
    public Intent resolveDeepLink(Context context, String actionUrl) {
        final Uri uri = parseDeepLinkUri(actionUrl);
        if (uri == null) {
            return null;
        }

        // A link may parse but lose its authority in the transformer. This check also keeps the
        // later getAuthority().equalsIgnoreCase call from running on null.
        final Uri actionUri = deeplinkInterceptor.transformDeeplink(uri);
        if (actionUri.getAuthority() == null) {
            return null;
        }

        if (zetaShortcutManager.isShortcutDeepLink(actionUri)) {
            zetaShortcutManager.handleDeepLink(actionUri);
            return buildStateCompletedIntent(true);
        }

        if (zetaSupercardFloaterManager.isFloaterDeepLink(actionUri)) {
            // The marker carries the floater handler's own result, so false means the link was
            // recognised but not handled.
            boolean isHandled = zetaSupercardFloaterManager.handleFloaterDeepLink(actionUri);
            return buildStateCompletedIntent(isHandled);
        }

        // Tests the raw string, not the transformed URI, and the prefix match is case-sensitive. A
        // link with this prefix never reaches the later handlers, so anything other than an
        // app-to-app link returns null.
        if (actionUrl.startsWith("zetapay://")) {
            if (AppToAppPaymentActivity.isAppToAppUri(actionUrl, actionUri)) {
                return AppToAppPaymentActivity.createIntent(context, actionUri);
            } else {
                Timber.d("Couldn't initiate zeta pay flow because uri authority is incorrect");
                return null;
            }
        }

        if ("external".equals(actionUri.getAuthority())) {
            // The url parameter comes back decoded. A url beginning with "https:" passes
            // isWebScheme, while a missing parameter becomes a URI with no scheme and returns
            // null.
            String url = actionUri.getQueryParameter("url");
            Uri externalUri = Uri.parse(Strings.nullToEmpty(url));
            if (!isWebScheme(externalUri.getScheme())) {
                Timber.d("Couldn't open external url because its scheme is not supported");
                return null;
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, externalUri);
            // Starts the browser directly and returns the completed marker, so the caller has
            // nothing to launch. Only when no app handles ACTION_VIEW does it fall back to the
            // in-app web view with the original url string.
            try {
                context.startActivity(browserIntent);
                return buildStateCompletedIntent(true);
            } catch (ActivityNotFoundException e) {
                Timber.w("Opening external url in GenericWebViewActivity: %s", url);
                // The fallback is given the raw parameter string, not the parsed externalUri.
                return GenericWebViewActivity.createIntent(context, url);
            }
        }

        // From here each predicate belongs to its target screen, and the first one that matches
        // builds the intent.
        if (LogoutActivity.isLogoutDeeplink(actionUri)) {
            return LogoutActivity.createIntent(context, actionUri);
        }
        if (SplashScreenActivity.isClaimPhysicalCardCallback(actionUri)) {
            return SplashScreenActivity.createIntent(context);
        }
        // This predicate and a few later ones take the context, so whether they match can depend
        // on app state as well as the URI.
        if (SavedShadowCardsActivity.canHandleDeepLink(context, actionUri)) {
            return SavedShadowCardsActivity.buildDeleteCardIntent(context, actionUri);
        }
        if (ManageSuperCardActivityV3.isManageSuperCardUri(actionUri)) {
            return ManageSuperCardActivityV3.createIntentFromUri(context, actionUri);
        }

        // Home is started later, from the store callback, and is not returned. The caller
        // therefore gets the completed marker.
        if (HomeActivity.isDeepLinkSupported(context, actionUri)) {
            // May block the calling thread on the semaphore until an earlier Home launch's store
            // write has reported back.
            openHomeAfterAuthCheck(context, actionUri);
            return buildStateCompletedIntent(true);
        }

        if (GenericDrawerLayoutActivity.isDeepLinkUri(actionUri)) {
            return GenericDrawerLayoutActivity.buildIntent(context, actionUri);
        }

        if (MerchantCurationActivity.isValidDeepLink(actionUri)) {
            return MerchantCurationActivity.createIntent(context, actionUri);
        }

        if (EmailDeepLinkHelper.isEmailUsDeepLink(actionUri)) {
            return EmailDeepLinkHelper.createEmailIntent(actionUri);
        }

        if (TemplatedPaymentReceiptActivity.isPaymentReceiptUri(actionUri)) {
            return TemplatedPaymentReceiptActivity.createIntentFromUri(context, actionUri);
        }

        if (PaymentReceiptWebViewActivity.isReceiptDeepLink(actionUri)) {
            return PaymentReceiptWebViewActivity.createIntent(context, actionUri);
        }

        if (PayAndClaimActivity.isUploadBillLink(actionUri)) {
            return PayAndClaimActivity.createIntentFromLink(context, actionUri);
        }

        if (AddFundEnterAmountActivity.isAddFundUri(actionUri)) {
            return AddFundEnterAmountActivity.createIntent(context, actionUri);
        }

        if (UserTxnHistoryActivity.isValidDeepLink(actionUri)) {
            return UserTxnHistoryActivity.createIntent(context, actionUri);
        }

        if (OpenZSAWebViewActivity.isZsaDeepLink(actionUri)) {
            return OpenZSAWebViewActivity.createIntent(context, actionUri);
        }

        if (CloudCardInfoWebViewActivity.canHandleDeepLink(actionUri)) {
            return CloudCardInfoWebViewActivity.createIntent(context, actionUri);
        }

        // The scheme prefix alone decides this branch. The result is a plain ACTION_VIEW intent
        // with no component, and the system picks the app that opens it.
        if (isMarketUri(actionUri)) {
            return buildViewIntent(actionUri);
        }

        if (AppZappWebViewActivity.isZappUri(actionUri)) {
            return AppZappWebViewActivity.createLaunchIntent(context, actionUri);
        }

        if (AddNewCommunicationConnectionWebViewActivity.isConfigureConnectionUri(actionUri)) {
            return AddNewCommunicationConnectionWebViewActivity.createIntentFromUri(context, actionUri);
        }

        if (GettingStartedWithZetaPlusActivity.isSetupKycDeepLink(actionUri)) {
            return GettingStartedWithZetaPlusActivity.createIntent(context);
        }

        if (AcceptMoneyActivity.isReceiveFundsDeeplink(actionUri)) {
            return AcceptMoneyActivity.createIntent(context);
        }

        if (SendMoneySearchContactsActivity.isDeepLink(actionUri)) {
            return SendMoneySearchContactsActivity.createIntent(context);
        }

        if (RBLTransferAmountActivity.isTransferDeepLink(actionUri)) {
            return RBLTransferAmountActivity.createTransferIntent(context, actionUri);
        }

        if (HelpCenterActivity.isHelpDeepLink(actionUri)) {
            return HelpCenterActivity.createIntent(context, actionUri);
        }

        if (RequestSuperCardActivity.isRequestRequired(context, actionUri)) {
            return RequestSuperCardActivity.newIntent(context);
        }

        if (ActivateSuperCardsActivity.shouldHandleDeeplink(context, actionUri)) {
            return ActivateSuperCardsActivity.createIntent(context);
        }

        if (InactiveCardsActivity.isPausedCardsUri(actionUri)) {
            return InactiveCardsActivity.intentForUri(context, actionUri);
        }

        if (GenericZetletScreenActivity.isValidDeepLink(actionUri)) {
            return GenericZetletScreenActivity.createIntent(context, actionUri);
        }

        if (KycRequiredActivity.isKycDeeplink(actionUri)) {
            return KycRequiredActivity.createIntent(context);
        }
        if (SendActivityV3.isPayHomeUri(actionUri)) {
            return SendActivityV3.buildLaunchIntent(context, actionUri);
        }

        if (PayUsingZetaIDEnterAmountActivity.isPayDeepLink(actionUri)) {
            return PayUsingZetaIDEnterAmountActivity.createIntentFromUri(context, actionUri);
        }

        if (ChangeLocationActivity.isChangeLocationDeeplink(actionUri)) {
            return ChangeLocationActivity.createIntent(context);
        }

        if (AboutUsActivity.isAboutDeepLink(actionUri)) {
            return AboutUsActivity.createIntent(context);
        }

        // getAuthority is known to be non-null here because of the check right after the
        // transform.
        if (actionUri.getAuthority().equalsIgnoreCase("chatWithUs")) {
            return supportService.createSupportIntent(context);
        }

        if(CallDeepLinkHelper.isCallDeepLink(actionUri)){
            return CallDeepLinkHelper.createCallIntent(actionUri);
        }
        if (SendLogsDeepLinkHelper.isSendLogsDeepLink(actionUri)) {
            // Only sends a silent report. No screen opens, so the caller gets a marker.
            SendLogsDeepLinkHelper.reportSilentException();
            return buildStateCompletedIntent(true);
        }

        if (ClipboardUtils.isCopyUri(actionUri)) {
            ClipboardUtils.copyFromUri(context, actionUri);
            return buildStateCompletedIntent(true);
        }

        // The factory built here serves only as a test and is discarded, and
        // GenericStandaloneFragmentActivity receives the URI instead. Because this check comes
        // first, it takes any link that the later theme, visibility or SSO predicates would also
        // accept.
        if (UriFragmentFactory.createForUri(actionUri) != null) {
            return GenericStandaloneFragmentActivity.createIntent(context, actionUri);
        }

        if (ThemeCreatorActivity.isThemeDeepLink(actionUri)) {
            return ThemeCreatorActivity.createIntent(context);
        }

        if (PaymentInstrumentVisibilityStateChangeActivity.isSetStateDeepLink(actionUri)) {
            return PaymentInstrumentVisibilityStateChangeActivity.createIntent(context, actionUri);
        }

        if (HiddenPaymentInstrumentsActivity.isUnhideDeepLink(actionUri)) {
            return HiddenPaymentInstrumentsActivity.createIntent(context);
        }

        if (AppOnBoardingTourActivity.isAppIntroUri(actionUri)) {
            return AppOnBoardingTourActivity.createIntent(context);
        }

        // When the authority matches but the profile check fails, the link falls through to the
        // remaining handlers and most likely ends as null.
        if (CISCO_PIN_SETUP_DEEPLINK_AUTHORITY.equalsIgnoreCase(actionUri.getAuthority()) && userProfileService.hasCiscoEmail()) {
            return buildStateCompletedIntent(true);
        }
        if (ssoService.isSsoUri(actionUri)) {
            // The sign-up intent is built with the client session id that the auth manager holds
            // at this moment.
            return ssoService.prepareSignUpIntent(userAuthManager.getClientSessionId(), context);
        }

        // The synchronous form of the spotlight check. It tests the transformed URI and does not
        // generate data first, unlike resolveIntentAsync, which tests the raw link.
        if (AppBlockerActivity.isCheckBlockingSpotlightUri(actionUri)) {
            if (!blockingSpotlightService.isTemplateReady()) {
                return buildStateCompletedIntent(true);
            }
            return AppBlockerActivity.createIntent(context);
        }

        if (WebviewSessionLogsViewerActivity.isWebviewLogsUri(actionUri)) {
            return WebviewSessionLogsViewerActivity.createIntent(context);
        }

        if (UpiRegisterFlowActivity.isDeepLink(actionUri)) {
            return UpiRegisterFlowActivity.createIntent(context);
        }

        if ("startOnboarderFlow".equals(actionUri.getAuthority())) {
            Uri zappUri = Uri.parse("zeta://zapp").buildUpon().appendQueryParameter("paramsType", "query")
                .appendQueryParameter("zappID", "signupFlow")
                .appendQueryParameter("callbackUrl", "zeta://signupFlowCallback").build();
            return AppZappWebViewActivity.createLaunchIntent(context, zappUri);
        }

        if ("startCookieConsent".equals(actionUri.getAuthority())) {
            Uri zappUri = Uri.parse("zeta://zapp").buildUpon().appendQueryParameter("paramsType", "query")
                .appendQueryParameter("zappID", "cookieConsent")
                .appendQueryParameter("callbackUrl", "zeta://cookieConsentFlowCallback").build();
            return AppZappWebViewActivity.createLaunchIntent(context, zappUri);
        }

        if (TokensActivity.matchesDeeplink(actionUri)) {
            // Unlike the other handlers, this one is passed the wallet and payment-instrument
            // services.
            return TokensActivity.createIntent(context, actionUri, walletService, paymentInstrumentService);
        }

        // Null means no handler claimed the link. Callers such as resolveIntentAsync pass this on
        // as a future holding null.
        return null;
    }

    private void openHomeAfterAuthCheck(final Context context, final Uri actionUri) {
        Timber.d("---- isStoreAuthenticatedFirstLaunch ----- ");
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            Timber.e("Semaphore Acquire Failed! " + e);
        }
        Timber.d("------ semaphore ---- isStoreAuthenticatedFirstLaunch ----- ");
        // Home is started only from onValue. On onError the permit is returned and nothing opens,
        // even though resolveDeepLink has already returned a success marker.
        encryptedStoreService.putValue("dummy", new byte[0], new PinSecureStore.ValueListener() {
            @Override
            public void onValue(String key, byte[] value) {
                // The permit is released before the launch, so a waiting call can proceed even if
                // startActivity throws.
                semaphore.release();
                context.startActivity(HomeActivity.getDeepLinkIntent(context, actionUri));
            }

            @Override
            public void onError(Exception e) {
                semaphore.release();
            }

            @Override
            public boolean shouldDeleteAfterRead() {
                semaphore.release();
                return false;
            }
        });
    }

    private static Uri parseDeepLinkUri(String actionUrl) {
        // Both a scheme and an authority are required. For example, "zeta:about" is an opaque URI
        // with no authority, so it returns null.
        Uri uri = Uri.parse(Strings.nullToEmpty(actionUrl));

        if (uri.getAuthority() == null || uri.getScheme() == null) {
            return null;
        }

        // Handle schemes in XML
        if (uri.getScheme().equalsIgnoreCase(SCHEME_XML_PLACEHOLDER)) {
            uri = uri.buildUpon().scheme("zeta").build();
        }
        return uri;
    }

    private static boolean isWebScheme(String scheme) {
        // equalsIgnoreCase returns false for a null scheme, so a URI without a scheme is not a web
        // scheme.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private static boolean isMarketUri(Uri actionUri) {
        String scheme = actionUri.getScheme();
        // This is a prefix test, so any scheme that starts with "market" matches.
        return scheme.startsWith("market");
    }

    private static Intent buildViewIntent(Uri actionUri) {
        return new Intent(Intent.ACTION_VIEW, actionUri);
    }

    @Override
    public Intent resolveUrlIntent(Context context, String actionUrl, boolean isMerchant) {
        // Blank input returns null. Otherwise http and https URLs go to a web screen, and every
        // other scheme goes through resolveDeepLink.
        if (StringHelper.isBlank(actionUrl)) {
            return null;
        }

        Uri actionUri = Uri.parse(actionUrl);
        if (actionUri != null) {
            String actionScheme = Strings.nullToEmpty(actionUri.getScheme());

            boolean isWebViewUri = actionScheme.equalsIgnoreCase("http") || actionScheme.equalsIgnoreCase("https");
            if (isWebViewUri) {
                // The browser is chosen only when the link asks for it. Without the parameter, web
                // URLs always open in ZetletWebViewActivity.
                boolean shouldLaunchInBrowser = actionUri.getBooleanQueryParameter(LAUNCH_IN_BROWSER, false);
                if (shouldLaunchInBrowser) {
                    Intent browserIntent = buildViewIntent(actionUri);
                    // This checks whether any app can open the intent before returning it, whereas
                    // the external branch of resolveDeepLink starts the intent and catches
                    // ActivityNotFoundException.
                    if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                        return browserIntent;
                    }
                    Timber.d("No browser found. Handing over the intent to ZetletWebViewActivity.");
                }
                // isMerchant is passed only to the web view. The deep link path below does not use
                // it.
                return ZetletWebViewActivity.createIntent(context, actionUrl, isMerchant);
            }
        }

        // Non-web URLs, including ones with no scheme, reach the handler chain here, and
        // parseDeepLinkUri turns those without a scheme or authority into null.
        return resolveDeepLink(context, actionUrl);
    }
}
