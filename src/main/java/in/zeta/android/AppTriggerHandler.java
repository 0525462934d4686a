/*
 * Listens for trigger items in a per-user collection and turns each into an app action. The
 * actions include a rating prompt, an inbox push, a silent log upload, a payment notification,
 * stored injection data, and wallet, profile or payment instrument refreshes. The constructor
 * wires PIN-store and profile-fetch reactions. registerListeners must then be called to subscribe
 * to the collection on profile updates and door authentication, start the first-run fetch flows,
 * and hear PIN and key events. onItemChanged tries trigger models in a fixed order against the
 * same JSON item, with expiry and due-by checks compared against server time rather than the
 * device clock.
 */
package in.zeta.android;

import android.content.Context;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import in.zeta.android.commons.crypto.EcCurve;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.payment.DefaultPaymentNotification;
import in.zeta.android.payment.PaymentNotification;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.door.model.Message2;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.SignatoryImpl;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.logs.AppLogsSender;
import in.zeta.android.logs.UserTrigger;
import in.zeta.android.datainjection.DataInjectionStore;
import in.zeta.android.datainjection.DataInjectionAction;
import in.zeta.android.apprating.AppRatingManager;
import in.zeta.android.apprating.model.AppRatingTrigger;
import in.zeta.android.door.model.DoorAction;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

public class AppTriggerHandler implements CollectionManager.CollectionListener, PinSecureStore.PinListener, Signatory.KeyListener {
    /**
     * Action type of the trigger that makes the authentication manager run onTimeout.
     */
    private static final String CLEAR_DISABLE_DEVICE_LOCK_KEY_TRIGGER = "app.clearDisableDeviceLockKey";
    /**
     * Action type of the trigger that asks the startup controller for an app restart.
     */
    private static final String APP_RESTART_USER_TRIGGER = "app.restartApp";
    /**
     * Prefix of the per-user trigger collection id; the user id follows it directly.
     */
    public static final String USER_ACTIONS_PREFIX = "user_triggers.";
    /**
     * Source name given to the push handler for inbox pushes that arrive as collection items.
     */
    public static final String SOURCE_COLLECTION = "AppTrigger";
    private static final String INBOX_PUSH_TRIGGER_TYPE = "inbox.push";

    private final UserProfileManager userProfileService;
    private final SuperCardService superCardService;
    @Named("doorAuthenticator")
    private final AuthManager doorAuthenticator;
    private final ShadowCardManager shadowCardService;
    private final PinSecureStore encryptedStoreService;
    private final WalletManager walletService;
    private final WalletAuth walletAuthService;
    @Named("signingAuthority")
    private final Signatory signingAuthority;
    @Named("collectionsService")
    private final CollectionManager collectionsService;
    private final PaymentService paymentService;
    private final CorpConfigManager corpConfigService;
    private final IfiConfigManager ifiService;
    private final AppRatingManager appRatingService;
    @Named("pushMessageHandler")
    private final PushMessageHandler pushMessageHandler;
    private final DataInjectionStore userTriggerDataInjectionService;
    private final AppLogsSender zetaLogsSender;
    private final GatekeeperManager gatekeeperService;
    private final AppStartupController zetaLifecycleManager;
    @Named("serverStateManager")
    private final ServerTimeStore serverStateManager;
    private final AuthenticationManager authenticationManager;
    private final PaymentInstrumentService paymentInstrumentService;

    /**
     * The Context and UserAuthManager parameters are not kept as fields; the auth manager lives on
     * only inside the unrecoverable-store handler below.
     */
    @Inject
    public AppTriggerHandler(Context context,
                             UserProfileManager userProfileService,
                             SuperCardService superCardService,
                             @Named("doorAuthenticator") AuthManager doorAuthenticator,
                             ShadowCardManager shadowCardService,
                             PinSecureStore encryptedStoreService,
                             WalletManager walletService,
                             WalletAuth walletAuthService,
                             @Named("signingAuthority") Signatory signingAuthority,
                             @Named("collectionsService") CollectionManager collectionsService,
                             PaymentService paymentService,
                             CorpConfigManager corpConfigService,
                             IfiConfigManager ifiService,
                             AppRatingManager appRatingService,
                             @Named("pushMessageHandler") PushMessageHandler pushMessageHandler,
                             DataInjectionStore userTriggerDataInjectionService,
                             AppLogsSender zetaLogsSender,
                             GatekeeperManager gatekeeperService,
                             AppStartupController zetaLifecycleManager,
                             @Named("serverStateManager") ServerTimeStore serverStateManager,
                             AuthenticationManager authenticationManager,
                             PaymentInstrumentService paymentInstrumentService,
                             @Named("userAuthManager") UserAuthManager userAuthManager) {
        this.userProfileService = userProfileService;
        this.superCardService = superCardService;
        this.doorAuthenticator = doorAuthenticator;
        this.shadowCardService = shadowCardService;
        this.encryptedStoreService = encryptedStoreService;
        this.walletService = walletService;
        this.walletAuthService = walletAuthService;
        this.signingAuthority = signingAuthority;
        this.collectionsService = collectionsService;
        this.paymentService = paymentService;
        this.corpConfigService = corpConfigService;
        this.ifiService = ifiService;
        this.appRatingService = appRatingService;
        this.pushMessageHandler = pushMessageHandler;
        this.userTriggerDataInjectionService = userTriggerDataInjectionService;
        this.zetaLogsSender = zetaLogsSender;
        this.gatekeeperService = gatekeeperService;
        this.zetaLifecycleManager = zetaLifecycleManager;
        this.serverStateManager = serverStateManager;
        this.authenticationManager = authenticationManager;
        this.paymentInstrumentService = paymentInstrumentService;

        // When the PIN store reports an unrecoverable state, the user is logged out. The direct
        // executor runs the logout on whichever thread dispatches that event.
        encryptedStoreService.storeInUnrecoverableState.addHandler(new ResultDispatcher.ResultHandler<Void>() {
            @Override
            public void run(Void aVoid) {
                userAuthManager.logout();
            }
            @Override
            public Executor getExecutor() {
                return MoreExecutors.directExecutor();
            }
        });

        this.userProfileService.addUserProfileFetchListener(new UserProfileManager.UserProfileFetchListener() {
            @Override
            public void onProfileFetched(UserProfile profile) {
                // Static PIN setup runs only for a fetched profile that asks for a static PIN
                // while no PIN mode is set yet, so fetches after the mode is set do nothing here.
                if(profile != null && userProfileService.shouldUseStaticPin() &&
                        !encryptedStoreService.isModeSet()) {
                    encryptedStoreService.initializeStaticPin();
                    // Keys are ported to the PRIME_256_V1 curve right after the static PIN is
                    // initialised. The cast expects a SignatoryImpl, and a failed cast or port is
                    // only logged, leaving the static PIN in place.
                    try {
                        ((SignatoryImpl)signingAuthority).portKeys(EcCurve.PRIME_256_V1);
                    } catch (Exception e) {
                        timber.log.Timber.w(e, "Couldn't port keys");
                    }
                }
            }
        });
    }

    /**
     * Must be called after construction. Until then no trigger collection is subscribed, the
     * startup flows are not registered, and this handler hears no PIN or key events.
     */
    public void registerListeners() {
        UserProfileManager.userProfileUpdatedEvent.addHandler(new ResultDispatcher.ResultHandler<UserProfile>() {
            @Override
            public void run(UserProfile userProfile) {
                subscribeUserTriggers(userProfile);
            }

            @Override
            public Executor getExecutor() {
                return MoreExecutors.directExecutor();
            }
        });

        // On each door authentication the stored profile, if any, is subscribed again, so triggers
        // are subscribed after login even when no profile update event fires.
        doorAuthenticator.addAuthenticationListener(new AuthManager.AuthenticationListener() {
            @Override
            public void onAuthenticated() {
                UserProfile userProfile = userProfileService.getStoredProfile();
                if (userProfile != null) {
                    subscribeUserTriggers(userProfile);
                }
            }
        });

        // Runs after both subscription listeners are added; the PIN and key listeners are added
        // last.
        runStartupFlows();
        encryptedStoreService.addPinListener(this);
        signingAuthority.addEncryptedKeyListener(this);
    }

    private void subscribeUserTriggers(UserProfile userProfile) {
        // For example, user id 42 gives "user_triggers.42", and this handler receives that
        // collection's item changes.
        final String userTriggersCollectionId = USER_ACTIONS_PREFIX + userProfile.getUserId();
        collectionsService.addListener(userTriggersCollectionId, this);
    }

    /**
     * Registers fetch work for every door authentication, but only if no PIN mode is set at the
     * time of this call. Once a PIN mode exists the flows are left to the PIN path, as the log
     * line says.
     */
    private void runStartupFlows() {
        if (encryptedStoreService.isModeSet()) {
            timber.log.Timber.d("Pin set already triggers the flows, skipping the flow");
        } else {
            doorAuthenticator.addAuthenticationListener(new AuthManager.AuthenticationListener() {
                @Override
                public void onAuthenticated() {
                    // On authentication, super cards are fetched when the service asks for it and
                    // shadow card attributes are always refreshed. A usable PIN store without a
                    // wallet secret also calls isAutoAuthSetUp, whose result is ignored.
                    if(superCardService.shouldFetchSuperCards()) {
                        superCardService.fetchSuperCards();
                    }
                    shadowCardService.refreshAllCardAttributes();
                    if (encryptedStoreService.isUsable()) {
                        if (!walletAuthService.hasSecret()) {
                            walletAuthService.isAutoAuthSetUp();
                        }
                    }
                }
            });
        }
    }

    /**
     * Fragment counts play no part; only individual item changes drive triggers.
     */
    @Override
    public void onFragmentFetched(String collectionID, int fragmentCount) {
    }

    @Override
    public void onItemChanged(String collectionId, JsonElement item, CollectionChange change) {
        timber.log.Timber.d("Item updated for collectionID %s", collectionId);
        Gson gson = new Gson();
        // Deleted items, null items and non-object JSON are ignored. Each model below is parsed
        // from the same item, and Gson skips unknown fields, so a successful parse proves little
        // and actionType decides.
        if (!change.getIsDeleted() && item != null && item.isJsonObject()) {
            // Read once for each change and compared directly with the expiry and dueBy values
            // below.
            final long serverTime = serverStateManager.getServerTime();
            AppRatingTrigger appRatingTrigger = null;
            Type appRatingTriggerType = new TypeToken<AppRatingTrigger>(){}.getType();
            try {
                appRatingTrigger = gson.fromJson(item, appRatingTriggerType);
            } catch (Exception e) {
                timber.log.Timber.w(e,"Unable to create app rating trigger object");
            }
            // A rating trigger is passed on only if its expiry is present, not earlier than the
            // server time, and it has not been shown. Expiry 1000 with server time 1000 still
            // dispatches, while server time 1001 drops it. Any other rating trigger is dropped
            // without trying later models.
            if (appRatingTrigger != null && "ratingTrigger".equals(appRatingTrigger.actionType)) {
                if (appRatingTrigger.payload != null
                        && appRatingTrigger.payload.getExpiryInEpoch() != null
                        && appRatingTrigger.payload.getExpiryInEpoch() >= serverTime
                        && !appRatingTrigger.payload.isDidShow()) {
                    appRatingService.saveAndDispatch(change.getItemID(), appRatingTrigger);
                }
            } else {
                DoorAction doorAction = null;
                Type pushTriggerType = new TypeToken<DoorAction>(){}.getType();
                try {
                    doorAction = gson.fromJson(item, pushTriggerType);
                }catch (Exception e){
                    timber.log.Timber.w(e,"Unable to create inbox push trigger object");
                }
                // An inbox push without an expiry never expires; one with an expiry must not be
                // earlier than the server time. The Message2 fields go one by one to the push
                // handler with SOURCE_COLLECTION as the source.
                if(doorAction != null && INBOX_PUSH_TRIGGER_TYPE.equals(doorAction.actionType)) {
                    if(doorAction.payload != null && (doorAction.getExpiry() == null || ( doorAction.getExpiry() != null && doorAction.getExpiry() >= serverTime))) {
                        Message2 message = doorAction.payload;
                        pushMessageHandler.handlePush(
                                SOURCE_COLLECTION,
                                message.from,
                                message.body,
                                message.payloads,
                                message.notification,
                                message.pushId,
                                message.attributes
                        );
                    }
                } else {

                    Type sendLogsTriggerType = new TypeToken<UserTrigger>() {}.getType();
                    UserTrigger sendLogsTrigger = null;
                    try {
                        sendLogsTrigger  = gson.fromJson(item, sendLogsTriggerType);
                    }catch (Exception e){
                        timber.log.Timber.w(e,"Unable to create send logs trigger object");
                    }
                    // Logs are sent silently only when the gatekeeper flag, which defaults to
                    // true, is on and the payload is missing or says the logs were not sent yet.
                    if(sendLogsTrigger != null && "app.sendLogs".equals(sendLogsTrigger.actionType)) {
                        boolean isEnabled = gatekeeperService.getGkValue("app.enable_send_logs_via_trigger", true);
                        if((sendLogsTrigger.payload == null || (sendLogsTrigger.payload != null && !sendLogsTrigger.payload.getDidSendLogs())) && isEnabled ) {
                            zetaLogsSender.sendLogsSilently();
                        }
                    } else {
                        Type paymentNotificationType = new TypeToken<PaymentNotification>() {}.getType();
                        PaymentNotification notification = null;
                        try {
                            notification = gson.fromJson(item, paymentNotificationType);
                        } catch (Exception e) {
                            timber.log.Timber.w(e, "Unable to create app payment notification object");
                        }

                        // Every item reaching this point is also parsed as a PaymentNotification.
                        // If that parse throws, the item is dropped without trying the later
                        // models.
                        if (notification != null)
                        {
                            // A nonzero dueBy earlier than the server time drops the item,
                            // whatever its action type, before the injection, instrument and
                            // notification checks; a dueBy of 0 means no limit. For example, dueBy
                            // 500 with server time 600 is skipped.
                            if(notification.payload != null && notification.payload.paymentRequest !=null && notification.payload.paymentRequest.getDueBy() != 0 && notification.payload.paymentRequest.getDueBy() < serverTime) {
                                timber.log.Timber.d("Skipping the notification as it is older than dueBy time limit.");
                            } else {
                                Type injectionType = new TypeToken<DataInjectionAction>() {}.getType();
                                DataInjectionAction injectionAction = null;
                                try {
                                    injectionAction = gson.fromJson(item, injectionType);
                                } catch (Exception e) {
                                    timber.log.Timber.w(e, "Unable to create user triggers data injection trigger object");
                                }
                                // An injection trigger is stored under the item id only when it
                                // carries a payload.
                                if (injectionAction != null && "app.injectData".equals(injectionAction.actionType)) {
                                    if (injectionAction.payload != null) {
                                        userTriggerDataInjectionService.storeInjection(change.getItemID(), injectionAction);
                                    }
                                } else {
                                    ActionMessage sscUpdateTrigger = null;
                                    Type sscUpdateTriggerType = new TypeToken<ActionMessage>() {
                                    }.getType();
                                    // Only JsonSyntaxException is caught here, so other runtime
                                    // exceptions from this parse leave onItemChanged.
                                    try {
                                        sscUpdateTrigger = gson.fromJson(item, sscUpdateTriggerType);
                                    } catch (JsonSyntaxException e) {
                                        timber.log.Timber.w(e, "Unable to create payment instrument update trigger object, %s", item);
                                    }
                                    if (sscUpdateTrigger != null && "ssc.RefreshPaymentInstruments".equals(sscUpdateTrigger.actionType)) {
                                        paymentInstrumentService.refreshPaymentInstruments();
                                    } else if ("wallet.PaymentNotification".equalsIgnoreCase(notification.actionType)) {
                                        paymentService.handlePaymentNotification(notification);
                                    } else if ("wallet.InsufficientBalance".equalsIgnoreCase(notification.actionType)) {
                                        // The insufficient-balance case is wrapped in a
                                        // DefaultPaymentNotification with the same payload and
                                        // action type before dispatch.
                                        DefaultPaymentNotification insufficientBalanceNotification = new DefaultPaymentNotification(notification.payload, notification.actionType);
                                        paymentService.dispatchInsufficientBalanceNotification(insufficientBalanceNotification);
                                    } else if ("zetauser.getKyc".equalsIgnoreCase(notification.actionType)) {
                                        userProfileService.refreshKycInfoIfLoggedIn();
                                    } else if ("zetauser.getProfile".equalsIgnoreCase(notification.actionType)) {
                                        userProfileService.fetchProfile();
                                    } else {
                                        // Any other action type ends here. wallet.RefreshWallet
                                        // and corpben.getUserConfig both refetch the wallet. The
                                        // item is then parsed once more as an ActionMessage for
                                        // the restart and device-lock triggers, which match
                                        // case-sensitively.
                                        if ("wallet.RefreshWallet".equalsIgnoreCase(notification.actionType) ||
                                                "corpben.getUserConfig".equalsIgnoreCase(notification.actionType)) {
                                            walletService.fetchWallet();
                                        }
                                        ActionMessage actionMessage = null;

                                        try {
                                            actionMessage = gson.fromJson(item, ActionMessage.class);
                                        } catch (Exception e) {
                                            timber.log.Timber.w(e, "Unable to match payload data with any trigger payload");
                                        }

                                        // The restart and device-lock checks run independently,
                                        // though a single action type can match at most one of
                                        // them.
                                        if (actionMessage != null && APP_RESTART_USER_TRIGGER.equals(actionMessage.actionType)) {
                                            zetaLifecycleManager.requestRestart();
                                        }

                                        if (actionMessage != null && CLEAR_DISABLE_DEVICE_LOCK_KEY_TRIGGER.equals(actionMessage.actionType)) {
                                            authenticationManager.onTimeout();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A PIN state change refetches missing super cards only when an encrypted private key is
     * already stored.
     */
    @Override
    public void onPinStateChanged() {
        if (signingAuthority.isEncryptedPrivateKeyStored()) {
            superCardService.fetchIfCardsMissing();
        }
    }

    /**
     * A newly stored key always checks for missing super cards, with no PIN condition.
     */
    @Override
    public void onKeyStored() {
        superCardService.fetchIfCardsMissing();
    }
}
