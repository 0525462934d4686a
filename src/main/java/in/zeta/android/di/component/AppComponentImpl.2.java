package in.zeta.android.di.component;
import android.content.Intent;

import dagger.MembersInjector;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.ZetaApplication;
import in.zeta.android.ReferralConfigStore;
import in.zeta.android.SuperCardEducation;
import in.zeta.android.AppStartupController;
import in.zeta.android.SuperCardFloaterController;
import in.zeta.android.client.PaymentBifrostClient;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.shadowcarditems.ShadowCardManager;
import in.zeta.android.pwz.PayWithZetaClient;
import in.zeta.android.shortcuts.ShortcutCreationBroadcastReceiver;
import in.zeta.android.ssc.SscProteusNetworkProvider;
import in.zeta.android.supercard.RequestSuperCardClient;
import in.zeta.android.supercard.SuperCardClient;
import in.zeta.android.supercard.SupercardFloaterView;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.tapandpay.TapAndPayRetrofitProvider;
import in.zeta.android.tapandpay.TemplateTrustMerchantActivity;
import in.zeta.android.ui.AboutUsFragment;
import in.zeta.android.ui.AboutUsFragment_MembersInjector;
import in.zeta.android.ui.activity.PwzSwipeToPayActivity;
import in.zeta.android.ui.activity.RBLTransferAmountActivity;
import in.zeta.android.ui.activity.RequestSuperCardActivity;
import in.zeta.android.ui.activity.SavedShadowCardsActivity;
import in.zeta.android.ui.activity.SendActivityV3;
import in.zeta.android.ui.activity.SendMoneyEnterAmountActivity;
import in.zeta.android.ui.activity.SendMoneyFragmentPayPageV4;
import in.zeta.android.ui.activity.SendMoneySearchContactsActivity;
import in.zeta.android.ui.activity.SubmitCommunicationBillActivity;
import in.zeta.android.ui.activity.SubmitMedicalBilActivity;
import in.zeta.android.ui.activity.SuperCardPinSetActivity;
import in.zeta.android.ui.activity.SwipeToPayActivity;
import in.zeta.android.ui.activity.TemplatedPaymentReceiptActivity;
import in.zeta.android.ui.activity.ThemeCreatorActivity;
import in.zeta.android.ui.activity.TokensActivity;
import in.zeta.android.ui.activity.UpiPaymentActivity;
import in.zeta.android.ui.activity.ZetletWebViewActivity;
import in.zeta.android.ui.activity.SessionExpiredActivity;
import in.zeta.android.ui.di.AboutUsSubcomponent;
import in.zeta.android.ui.dialogs.RateUsDialog;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;
import in.zeta.android.ui.dialogs.SodexoCardActivationFailedDialog;
import in.zeta.android.ui.dialogs.SuperCardActivatedDialog;
import in.zeta.android.ui.dialogs.SuperCardActivationNotifierDialog;
import in.zeta.android.ui.dialogs.SwipeAndPayDialog;
import in.zeta.android.ui.dialogs.TransactionSummaryDialog;
import in.zeta.android.ui.dialogs.TransferringMoneyDialog;
import in.zeta.android.ui.dialogs.UpdateCardStateDialog;
import in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragment;
import in.zeta.android.ui.fragments.SendMoneyQrCodeFragment;
import in.zeta.android.ui.fragments.ShopHooksTemplateFragment;
import in.zeta.android.ui.fragments.UnusedCardsFragment;
import in.zeta.android.ui.fragments.UploadBillSelectCardFragment;
import in.zeta.android.ui.fragments.UserCashTxnsListFragment;
import in.zeta.android.ui.fragments.ZappWebViewFragment;
import in.zeta.android.ui.widgets.SendMoneyAvatarView;
import in.zeta.android.ui.widgets.ShopHookTile;
import in.zeta.android.ui.widgets.SuperCardDetailsEntryView;
import in.zeta.android.ui.widgets.education.SendMoneyEducationView;
import in.zeta.android.ui.widgets.sendmoney.SearchItemView;
import in.zeta.android.zendesk.ZendeskServiceClient;
import in.zeta.android.zetabridge.SecurityPlugin;
import in.zeta.android.zetabridge.ShortcutsPlugin;
import in.zeta.android.zetabridge.SignatoryPlugin;
import in.zeta.android.zetabridge.SmsPlugin;
import in.zeta.android.zetabridge.SuperCardPlugin;
import in.zeta.android.zetabridge.WalletPlugin;
import in.zeta.android.zsa.RBLAccountDetailsDialog;
import in.zeta.android.zsa.ZsaService;
import in.zeta.apollo.collections.CollectionVersionStore;
import in.zeta.apollo.door.ReconnectingTransport;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds every Provider and MembersInjector the app component hands out, one field each. Fields are
 * wired once, in the constructor, before the instance leaves the builder.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Non-static on purpose: it reads the enclosing component's provider fields through
     * AppComponentImpl.this. So it can only exist alongside an AppComponentImpl whose constructor
     * has already run.
     */
    private final class AboutUsFragmentInjector implements AboutUsSubcomponent {
        /**
         * Not final, because it is assigned in initialize() rather than directly in the
         * constructor. Java lets a final field be assigned only in a constructor or initializer.
         */
        private MembersInjector<AboutUsFragment> aboutUsFragmentMembersInjector;

        /**
         * Building the subcomponent builds its members injector at once, so any cost or failure
         * shows up here, not on the first inject call.
         */
        private AboutUsFragmentInjector() {
            // This class declares its own initialize(), so an unqualified initialize(...) here
            // never reaches the outer class's initialize methods. Java stops name lookup at the
            // innermost class that declares the name. Reach the outer ones through
            // AppComponentImpl.this.
            initialize();
        }

        private void initialize() {
            // It passes the two Provider objects, not their values, so what the fragment receives
            // is resolved on each inject call. If either outer field is still null when this runs,
            // the injector captures that null.
            aboutUsFragmentMembersInjector = AboutUsFragment_MembersInjector.create(AppComponentImpl.this.provideAboutUsConnectorProvider,
                    AppComponentImpl.this.bindingViewModelProvider);
        }

        /**
         * Every call uses the same injector built once at construction, so injecting several
         * fragments costs no extra setup.
         */
        @Override
        public void inject(AboutUsFragment fragment) {
            // It assigns the fragment's injected members in place. The fragment must already
            // exist, and injecting it again overwrites what it received before.
            aboutUsFragmentMembersInjector.injectMembers(fragment);
        }
    }
    /**
     * These fields are not final for the same reason as the inner class's field: the initialize
     * methods assign them, not the constructor. Read before the constructor finishes, any of them
     * is still null.
     */
    private Provider<CollectionVersionStore> provideCollectionVersionStoreProvider;
    private Provider<in.zeta.apollo.collections.CollectionsClient> provideCollectionsClientProvider;
    private Provider<in.zeta.apollo.collections.CollectionsService> provideCollectionsServiceProvider;
    private Provider<in.apollo.android.userdata.reporting.ContactsReportingService> provideContactsReportingServiceProvider;
    private Provider<String> provideCorpConfigCollectionIDProvider;
    private Provider<in.zeta.android.corpben.CorpbenServiceClient> provideCorpbenServiceClientProvider;
    private Provider<in.zeta.android.corpben.CorpbenService> provideCorpbenServiceProvider;
    private Provider<in.apollo.android.userdata.reporting.DataReportingService> provideDataReportingServiceProvider;
    private Provider<in.apollo.android.userdata.device.DeviceInfo> provideDeviceInfoProvider;
    private Provider<in.apollo.android.userdata.reporting.DeviceInfoService> provideDeviceInfoServiceProvider;
    private Provider<in.zeta.apollo.doorauth.DoorAuthStore> provideDoorAuthStoreProvider;
    private Provider<in.zeta.apollo.doorauth.DoorAuthenticator> provideDoorAuthenticatorProvider;
    private Provider<in.zeta.apollo.door.Door> provideDoorProvider;
    private Provider<in.zeta.android.education.EducationClient> provideEducationClientProvider;
    private Provider<in.zeta.android.education.EducationItemsProviderImpl> provideEducationItemsProviderImplProvider;
    private Provider<in.zeta.android.education.db.EducationItemsTable> provideEducationItemsTableProvider;
    private Provider<in.zeta.android.floaters.FloaterConnector> provideFloaterConnectorProvider;
    /**
     * Several fields share the type Provider<String>, and only the field name tells them apart.
     * Assigning one to another compiles cleanly but wires the wrong value.
     */
    private Provider<String> provideHamburgerMenuTemplateProvider;
    private Provider<in.zeta.apollo.door.handy.HandyDoor> provideHandyDoorProvider;
    private Provider<String> provideHomeBannerTemplateProvider;
    private Provider<String> provideHomeButtonsTemplateProvider;
    private Provider<in.zeta.apollo.userauth.IUserServiceClient> provideIUserServiceClientProvider;
    private Provider<String> provideIfiConfigCollectionIDProvider;
    private Provider<in.zeta.apollo.communication.inbox.config.InboxConfig> provideInboxConfigProvider;
    private Provider<in.apollo.android.userdata.reporting.LocationReportingService> provideLocationReportingServiceProvider;
    private Provider<in.apollo.android.logout.LogoutManager> provideLogoutServiceProvider;
    private Provider<in.zeta.apollo.migration.MigrationService> provideMigrationServiceProvider;
    private Provider<in.zeta.android.offers.OfferService> provideOfferServiceProvider;
    private Provider<String> provideOffersCellIdProvider;
    /**
     * It yields a list of collection IDs. An empty list is a valid value for the type.
     */
    private Provider<List<String>> provideOfflineCollectionsToBeInitialisedProvider;
    private Provider<in.apollo.android.userdata.packages.PackageChangeTracker> providePackageChangeTrackerProvider;
    private Provider<in.apollo.android.userdata.packages.PackageInfoClient> providePackageInfoClientProvider;
    private Provider<in.apollo.android.userdata.reporting.PackageReportingService> providePackageReportingServiceProvider;
    private Provider<PayWithZetaClient> providePayWithZetaClientProvider;
    private Provider<in.zeta.android.pwz.PayWithZetaService> providePayWithZetaServiceProvider;
    private Provider<PaymentBifrostClient> providePaymentBifrostClientProvider;
    private Provider<in.zeta.android.client.PaymentDoorClient> providePaymentDoorClientProvider;
    /**
     * A second PushMessageHandler provider is held at line 174. They are separate fields, so which
     * one a consumer sees depends on which field its injector was built from.
     */
    private Provider<in.zeta.apollo.push.PushMessageHandler> providePushMessageHandlerProvider;
    private Provider<in.zeta.android.sendmoney.storage.RecentTransactionTable> provideRecentTxnTableProvider;
    private Provider<ReconnectingTransport> provideReconnectingTransportProvider;
    private Provider<RequestSuperCardClient> provideRequestSuperCardClientProvider;
    /**
     * A second ServerStateManager provider is held at line 200. Keep track of which field each
     * consumer is wired to before merging or removing one.
     */
    private Provider<in.zeta.android.commons.serverstate.ServerStateManager> provideServerStateManagerProvider;
    private Provider<in.apollo.android.q.SessionApi> provideSessionsManagementClientProvider;
    private Provider<in.zeta.android.shadowcard.ShadowCardService> provideShadowCardServiceProvider;
    /**
     * It provides an android.content.Intent, which is mutable. A consumer that changes an instance
     * it got changes that instance, not this provider.
     */
    private Provider<Intent> provideSignUpWebviewIntentProvider;
    private Provider<in.zeta.apollo.signatory.Signatory> provideSigningAuthorityProvider;
    private Provider<in.apollo.android.userdata.location.RoamingTracker> provideSimRoamingTrackerProvider;
    private Provider<SuperCardClient> provideSuperCardClientProvider;
    private Provider<in.zeta.android.supercard.SuperCardConfigDao> provideSuperCardConfigTableProvider;
    private Provider<SuperCardService> provideSuperCardServiceProvider;
    private Provider<String> provideSupercardConfigCollectionIDProvider;
    private Provider<in.zeta.android.token.TokenService> provideTokenServiceProvider;
    /**
     * A second UAInfoProvider provider is held at line 256. The two fields are independent, so
     * changing one does not affect consumers of the other.
     */
    private Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> provideUAInfoGeneratorProvider;
    private Provider<in.zeta.apollo.upi.UpiAnalyticsConnector> provideUpiAnalyticsConnectorProvider;
    private Provider<String> provideUpiBaseUrlProvider;
    private Provider<in.zeta.apollo.upi.data.DataConnector> provideUpiDataConnectorProvider;
    private Provider<in.zeta.apollo.upi.upiservice.UpiService> provideUpiServiceProvider;
    private Provider<String> provideUserActionsPrefixProvider;
    private Provider<in.zeta.apollo.userauth.UserAuthAnalyticsConnector> provideUserAuthAnalyticsConnectorProvider;
    private Provider<in.apollo.android.userdata.contacts.UserContactsTable> provideUserContactsTableProvider;
    /**
     * It yields AuthStateStore despite the field name. Consumers are matched by type, not by this
     * name.
     */
    private Provider<AuthStateStore> provideUserDataConnectorImplProvider;
    private Provider<in.apollo.android.userdata.database.UserDataDatabaseManager> provideUserDataDatabaseManagerProvider;
    private Provider<in.zeta.android.ledger.UserLedgerService> provideUserLedgerServiceProvider;
    private Provider<in.zeta.apollo.walletauth.WalletAuthServiceClient> provideWalletAuthServiceClientProvider;
    private Provider<in.zeta.apollo.walletauth.WalletAuthService> provideWalletAuthServiceProvider;
    private Provider<ZendeskServiceClient> provideZendeskServiceClientProvider;
    private Provider<in.zeta.android.profiling.ZetaProfilingManager> provideZetaProfilingManagerProvider;
    private Provider<in.zeta.android.shortcuts.ZetaShortcutManager> provideZetaShortcutManagerProvider;
    private Provider<in.zeta.android.zms.ZmsDoorClient> provideZmsDoorClientProvider;
    private Provider<ZsaService> provideZsaServiceProvider;
    private Provider<in.zeta.android.pwz.PayWithZetaUiConnector> providepayWithZetaUiConnectorProvider;
    /**
     * Same type as line 140; the two are kept apart only by field name.
     */
    private Provider<in.zeta.apollo.push.PushMessageHandler> pushMessageHandlerProvider;
    private MembersInjector<PwzSwipeToPayActivity> pwzSwipeToPayActivityMembersInjector;
    private MembersInjector<RBLAccountDetailsDialog> rBLAccountDetailsDialogMembersInjector;
    private MembersInjector<RBLTransferAmountActivity> rBLTransferAmountActivityMembersInjector;
    private MembersInjector<RateUsDialog> rateUsDialogMembersInjector;
    private Provider<in.zeta.android.payments.RecentTxnService> recentTxnServiceProvider;
    private Provider<ReferralConfigStore> referralConstantsFetcherProvider;
    private Provider<in.zeta.apollo.gatekeeper.RemoteConfigManager> remoteConfigServiceProvider;
    private MembersInjector<RequestSuperCardActivity> requestSuperCardActivityMembersInjector;
    private Provider<in.zeta.android.commons.util.network.NetworkProvider> retrofitComponentProvider;
    private MembersInjector<SavedShadowCardsActivity> savedShadowCardsActivityMembersInjector;
    private Provider<in.apollo.android.hooks.shop.Script> scriptProvider;
    private Provider<in.zeta.apollo.sdkauth.SdkAuthService> sdkAuthServiceProvider;
    private MembersInjector<SearchItemView> searchItemViewMembersInjector;
    private Provider<in.zeta.apollo.signatory.store.SecureStore> secureStoreProvider;
    private MembersInjector<SecurityPlugin> securityPluginMembersInjector;
    private MembersInjector<SelectCashInstrumentDialogV3> selectCashInstrumentDialogV3MembersInjector;
    private MembersInjector<SelectOrAddCashInstrumentFragment> selectOrAddCashInstrumentFragmentMembersInjector;
    private MembersInjector<SendActivityV3> sendActivityV3MembersInjector;
    private Provider<in.zeta.android.recents.store.SendKVStore> sendKVStoreProvider;
    private MembersInjector<SendMoneyAvatarView> sendMoneyAvatarViewMembersInjector;
    private MembersInjector<SendMoneyEducationView> sendMoneyEducationViewMembersInjector;
    private MembersInjector<SendMoneyEnterAmountActivity> sendMoneyEnterAmountActivityMembersInjector;
    private MembersInjector<SendMoneyFragmentPayPageV4> sendMoneyFragmentPayPageV4MembersInjector;
    private MembersInjector<SendMoneyQrCodeFragment> sendMoneyQrCodeFragmentMembersInjector;
    private MembersInjector<SendMoneySearchContactsActivity> sendMoneySearchContactsActivityMembersInjector;
    /**
     * Same type as line 144; the two are kept apart only by field name.
     */
    private Provider<in.zeta.android.commons.serverstate.ServerStateManager> serverStateManagerProvider;
    private Provider<ShadowCardManager> shadowCardItemsServiceProvider;
    private Provider<in.apollo.android.templating_engine.TemplatingService> shadowCardsTemplatingServiceProvider;
    private Provider<in.apollo.android.hooks.shop.ShopHookService> shopHookServiceProvider;
    private MembersInjector<ShopHookTile> shopHookTileMembersInjector;
    private MembersInjector<ShopHooksTemplateFragment> shopHooksTemplateFragmentMembersInjector;
    private MembersInjector<ShortcutCreationBroadcastReceiver> shortcutCreationBroadcastReceiverMembersInjector;
    private MembersInjector<ShortcutsPlugin> shortcutsPluginMembersInjector;
    /**
     * These Boolean providers are flags read through get(). A boxed Boolean unboxed into a boolean
     * throws NullPointerException if the provider yields null.
     */
    private Provider<Boolean> shouldEnableDoorMonitorProvider;
    private Provider<Boolean> shouldEnableOnDemandUserAuthProvider;
    private Provider<Boolean> shouldForceFetchCollectionProvider;
    private Provider<in.zeta.android.onboarding.OnboardingCallbacks> signUpControllerProvider;
    private MembersInjector<SignatoryPlugin> signatoryPluginMembersInjector;
    private Provider<String> signupEndpointProvider;
    private MembersInjector<SmsPlugin.SmsListenerFragment> smsListenerFragmentMembersInjector;
    private MembersInjector<SodexoCardActivationFailedDialog> sodexoCardActivationFailedDialogMembersInjector;
    /**
     * It injects SessionExpiredActivity; the field name does not match the type it serves.
     */
    private MembersInjector<SessionExpiredActivity> softLogoutActivityMembersInjector;
    /**
     * This members injector and the provider on the next line target the same SpotlightPresenter
     * type. One fills an existing instance, the other hands out instances.
     */
    private MembersInjector<in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenter> spotlightAdapterMembersInjector;
    private Provider<in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenter> spotlightAdapterProvider;
    private Provider<in.zeta.apollo.communication.spotlight.SpotlightService> spotlightServiceProvider;
    private Provider<in.zeta.android.ssc.SscClient> sscClientProvider;
    private Provider<in.zeta.android.ssc.SscProteusClient> sscProteusClientProvider;
    private Provider<SscProteusNetworkProvider> sscProteusNetworkProvider;
    private Provider<in.zeta.android.ssc.SscService> sscServiceProvider;
    private MembersInjector<SubmitCommunicationBillActivity> submitCommunicationBillActivityMembersInjector;
    private MembersInjector<SubmitMedicalBilActivity> submitMedicalBilActivityMembersInjector;
    private MembersInjector<SuperCardActivatedDialog> superCardActivatedDialogMembersInjector;
    private MembersInjector<SuperCardActivationNotifierDialog> superCardActivationNotifierDialogMembersInjector;
    private Provider<in.zeta.android.supercard.SuperCardBotService> superCardBotServiceProvider;
    private Provider<in.zeta.android.supercard.SuperCardConfigService> superCardConfigServiceProvider;
    private MembersInjector<SuperCardDetailsEntryView> superCardDetailsEntryViewMembersInjector;
    private MembersInjector<SuperCardEducation> superCardEducationClientMembersInjector;
    private MembersInjector<SuperCardPinSetActivity> superCardPinSetActivityMembersInjector;
    private MembersInjector<SuperCardPlugin> superCardPluginMembersInjector;
    private MembersInjector<SupercardFloaterView> supercardFloaterViewMembersInjector;
    private Provider<in.zeta.android.ui.services.SupportChatLauncher> supportServiceProvider;
    private MembersInjector<SwipeAndPayDialog> swipeAndPayDialogMembersInjector;
    private MembersInjector<SwipeToPayActivity> swipeToPayActivityMembersInjector;
    private Provider<in.zeta.android.tapandpay.TrustedMerchantRepository> tapAndPayClientProvider;
    private Provider<TapAndPayRetrofitProvider> tapAndPayRetrofitProvider;
    private Provider<in.zeta.android.templates.TemplateCachingService> templateCachingServiceProvider;
    private Provider<in.apollo.android.zetlet.CollectionsSyncer> templateCollectionsListenerProvider;
    private Provider<in.apollo.android.zetlet.context.TemplateInfo> templateContextProvider;
    private Provider<in.zeta.android.templates.TemplateContextProviderImpl> templateContextProviderImplProvider;
    private Provider<in.zeta.android.templates.TemplateErrorReporter> templateErrorLoggerProvider;
    private Provider<in.apollo.android.hooks.resolver.TemplateResolver> templateResolverProvider;
    private Provider<TemplateService> templateServiceProvider;
    private MembersInjector<TemplateTrustMerchantActivity> templateTrustMerchantActivityMembersInjector;
    private MembersInjector<TemplatedPaymentReceiptActivity> templatedPaymentReceiptActivityMembersInjector;
    private MembersInjector<ThemeCreatorActivity> themeCreatorActivityMembersInjector;
    private Provider<in.zeta.apollo.themeconfig.ThemeManager> themeManagerProvider;
    private Provider<in.zeta.android.optima_partner.TokenClient> tokenClientProvider;
    private Provider<in.zeta.android.optima_partner.TokenRetrofit> tokenRetrofitProvider;
    private MembersInjector<TokensActivity> tokensActivityMembersInjector;
    private MembersInjector<TransactionSummaryDialog> transactionSummaryDialogMembersInjector;
    private MembersInjector<TransferringMoneyDialog> transferringMoneyDialogMembersInjector;
    /**
     * Same type as line 155; the two are kept apart only by field name.
     */
    private Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> uaInfoGeneratorProvider;
    private Provider<in.zeta.android.ui.util.UiConfigStore> uiConfigServiceProvider;
    private Provider<in.apollo.android.templating_engine.UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider;
    private MembersInjector<UnusedCardsFragment> unusedCardsFragmentMembersInjector;
    private MembersInjector<UpdateCardStateDialog> updateCardStateDialogMembersInjector;
    private MembersInjector<UpiPaymentActivity> upiPaymentActivityMembersInjector;
    private MembersInjector<UploadBillSelectCardFragment> uploadBillSelectCardFragmentMembersInjector;
    private Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;
    private MembersInjector<UserCashTxnsListFragment> userCashTxnsListFragmentMembersInjector;
    private Provider<in.zeta.android.preferences.UserPreferenceService> userPreferenceServiceProvider;
    private Provider<in.zeta.android.user.UserProfileManager> userProfileServiceProvider;
    private Provider<in.zeta.android.user.store.UserProfileStore> userProfileStoreProvider;
    private Provider<in.zeta.android.user.door.UserServiceDoorClient> userServiceDoorClientProvider;
    private Provider<in.zeta.android.triggers.UserTriggersDataInjectionService> userTriggersDataInjectionServiceProvider;
    private Provider<in.zeta.android.ui.services.ViewRefresherService> viewRefresherServiceProvider;
    private Provider walletCloudCardClientProvider;
    private Provider<in.zeta.android.wallet.WalletCloudCardService> walletCloudCardServiceProvider;
    private MembersInjector<WalletPlugin> walletPluginMembersInjector;
    private Provider<in.zeta.apollo.wallet.WalletServiceClient> walletServiceClientProvider;
    private Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider;
    private Provider<in.apollo.android.logging.WebviewSessionLogsManager> webviewSessionLogsManagerProvider;
    private MembersInjector<in.zeta.android.youtubeFeed.PlaylistFragment> youtubeFeedListFragmentMembersInjector;
    private MembersInjector<ZappWebViewFragment> zappWebViewFragmentMembersInjector;
    private Provider<in.zeta.apollo.analytics.ZetaAnalyticsManager> zetaAnalyticsManagerProvider;
    private MembersInjector<ZetaApplication> zetaApplicationMembersInjector;
    private Provider<String> zetaBaseEndpointProvider;
    /**
     * It yields AppStartupController; the name and the type differ, and the type is what consumers
     * match on.
     */
    private Provider<AppStartupController> zetaLifecycleManagerProvider;
    private Provider<in.zeta.android.logs.ZetaLogsSender> zetaLogsSenderProvider;
    private Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider;
    private Provider<in.zeta.android.templates.EncryptedStorageZetlet> zetletDataApiAppImplProvider;
    private Provider<ZetletService> zetletServiceProvider;
    private MembersInjector<ZetletWebViewActivity> zetletWebViewActivityMembersInjector;
    private Provider<in.zeta.android.zms.MerchantCurationService> zmsServiceProvider;

    // Provider setup is split across several initializer methods.
    private AppComponentImpl(ApplicationComponentBuilder builder) {
        // Java assertions run only when enabled at runtime (-ea), and are off by default. With
        // them off, a null builder is not caught here and fails later inside the first initializer
        // that reads it.
        assert builder != null;
        // Order matters: each initializer can rely only on fields assigned by the ones before it.
        // Moving a field's assignment into a later method leaves it null for any earlier step that
        // reads it.
        initialize(builder);
        initialize2(builder);
        initialize3(builder);
        // Once this returns, every field has had its single assignment. Nothing in this class
        // reassigns them afterwards.
        initialize4(builder);
    }

    /**
     * Each call returns a fresh builder, so two callers never share builder state. The constructor
     * is private, so outside code reaches an instance only through this builder.
     */
    public static ApplicationComponentBuilder builder() {
        return new ApplicationComponentBuilder();
    }
}
