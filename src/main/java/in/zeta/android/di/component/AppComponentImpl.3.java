package in.zeta.android.di.component;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import in.apollo.android.registry.ConnectorRegistry;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.injection.ApolloApplicationComponent;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.logout.LogoutService;
import in.apollo.android.sessions.SessionsManagementClient;
import in.apollo.android.userdata.calllogs.CallLogsClient;
import in.apollo.android.userdata.reporting.CallLogReporterService;
import in.apollo.android.userdata.reporting.ContactsReportingService;
import in.apollo.android.userdata.reporting.LocationReportingService;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.AddMoneyStore;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.cards2.CloudCardProgramRepositoryFactory;
import in.zeta.android.commons.crypto.aes.AesCtrCipherFactory;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.database.UserDatabaseManager;
import in.zeta.android.database.UserDatabaseManagerFactory;
import in.zeta.android.injection.modules.AddMoneyStoreFactory;
import in.zeta.android.injection.modules.ApiBaseUrlFactory;
import in.zeta.android.injection.modules.AuthServiceFactory;
import in.zeta.android.injection.module.CallLogReporterServiceFactory;
import in.zeta.android.injection.modules.CollectionIdListFactory;
import in.zeta.android.injection.modules.ConfigStringTwoFactory;
import in.zeta.android.injection.module.IfiConfigCollectionIdFactory;
import in.zeta.android.injection.modules.LedgerManagerFactory;
import in.zeta.android.injection.modules.LocationProviderFactory;
import in.zeta.android.injection.modules.ShadowCardFactory;
import in.zeta.android.injection.modules.SigningAuthorityFactory;
import in.zeta.android.injection.modules.SimRoamingFactory;
import in.zeta.android.injection.modules.StringFactory;
import in.zeta.android.injection.modules.SuperCardClientFactory;
import in.zeta.android.injection.modules.SuperCardFactory;
import in.zeta.android.injection.modules.SuperCardStoreFactory;
import in.zeta.android.injection.modules.TokenManagerFactory;
import in.zeta.android.injection.module.UserActionsPrefixFactory;
import in.zeta.android.injection.modules.UserDataManagerFactory;
import in.zeta.android.injection.modules.UserDataStoreFactory;
import in.zeta.android.injection.modules.UserDataStoreFactory2;
import in.zeta.android.injection.modules.UserSyncStoreFactory;
import in.zeta.android.ledger.LedgerClient;
import in.zeta.android.ledger.LedgerClientFactory;
import in.zeta.android.offers.persistence.OfferDatabaseHelper;
import in.zeta.android.offers.persistence.OfferDatabaseHelperFactory;
import in.zeta.android.poweradd.AcsDetailsManager;
import in.zeta.android.poweradd.AcsDetailsManagerFactory;
import in.zeta.android.apprating.AppRatingManager;
import in.zeta.android.apprating.AppRatingManager_Factory;
import in.zeta.android.shadowcard.ShadowCardService;
import in.zeta.android.ssc.SscClientFactory;
import in.zeta.android.ssc.SscProteusClientFactory;
import in.zeta.android.ssc.SscProteusNetworkProviderFactory;
import in.zeta.android.ssc.SscServiceFactory;
import in.zeta.android.supercard.SuperCardConfigManager_Factory;
import in.zeta.android.ui.activity.BasePaymentUsingShadowCardActivity;
import in.zeta.android.ui.activity.BasePaymentUsingShadowCardActivityInjector;
import in.zeta.android.ui.activity.HomeActivity;
import in.zeta.android.ui.activity.HomeActivityMembersInjector;
import in.zeta.android.ui.activity.PaymentReceiptWebViewActivity;
import in.zeta.android.ui.activity.PaymentReceiptWebViewActivityInjector;
import in.zeta.android.ui.util.UiConfigStoreFactory;
import in.zeta.android.ui.fragments.UserCashTxnsListFragmentInjector;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.services.PaymentInstrumentServiceFactory;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.CorpConfigManagerFactory;
import in.zeta.android.user.UserProfileManagerFactory;
import in.zeta.android.user.api.UserApiFactory;
import in.zeta.android.user.store.UserProfileStoreFactory;
import in.zeta.android.util.BlurBitmapTask;
import in.zeta.android.util.BlurBitmapTask_Factory;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.IfiConfigManagerFactory;
import in.zeta.android.wallet.WalletApiFactory;
import in.zeta.android.wallet.WalletComponentFactory;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionVersionStore;
import in.zeta.apollo.collections.CollectionsClient;
import in.zeta.apollo.collections.CollectionsService;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.inbox.InboxManagerFactory;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManagerFactory;
import in.zeta.apollo.communication.spotlight.SpotlightManagerFactory;
import in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenterFactory;
import in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenterMembersInjector;
import in.zeta.apollo.c.AppConfig;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.ReconnectingTransport;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.doorauth.DoorAuthStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.migration.di2.AnalyticsManagerFactory;
import in.zeta.apollo.migration.di2.CollectionVersionStoreFactory;
import in.zeta.apollo.migration.di2.CollectionsClientFactory;
import in.zeta.apollo.migration.di2.CollectionsServiceFactory;
import in.zeta.apollo.migration.di2.DoorAuthStoreFactory;
import in.zeta.apollo.migration.di2.DoorAuthenticatorFactory;
import in.zeta.apollo.migration.di2.DoorFactory;
import in.zeta.apollo.migration.di2.HandyDoorFactory;
import in.zeta.apollo.migration.di2.LogoutServiceFactory;
import in.zeta.apollo.migration.di2.PushMessageHandlerFactory;
import in.zeta.apollo.migration.di2.ReconnectingTransportFactory;
import in.zeta.apollo.migration.di2.ServerStateManagerFactory;
import in.zeta.apollo.migration.di2.SessionsManagementClientFactory;
import in.zeta.apollo.migration.di2.StateManagerFactory;
import in.zeta.apollo.migration.di2.UaInfoGeneratorFactory;
import in.zeta.apollo.migration.di2.UserAuthManagerFactory;
import in.zeta.apollo.migration.di2.UserDataConnectorFactory;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.sdkauth.SdkAuthService;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.signatory.store.SecureStore;
import in.zeta.apollo.userauth.AuthManagerStore;
import in.zeta.apollo.userauth.IUserServiceClient;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletFactory;
import in.zeta.apollo.wallet.WalletServiceClientFactory;

import java.util.List;

import javax.inject.Provider;

/**
 * Dagger component implementing {@link AppComponent}.
 * Wires the providers and members injectors of the service graph.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Every provider field stays null until initialize runs. Each create call copies a field's
     * current value, not the field itself, so a field passed on before it is assigned would hand
     * over null.
     */
    private Provider<AppConfig> apolloConfigServiceProvider;
    private Provider<String> appEndpointProvider;
    private Provider<String> appIdProvider;
    private Provider<String> appNameProvider;
    private Provider<AppRatingManager> appRatingServiceProvider;
    private Provider<String> appVersionProvider;
    private Provider<String> authTypeProvider;
    private Provider<AuthFlowHost> authenticationPreferenceManagerProvider;
    private Provider<ConnectorRegistry> baseAppManagerProvider;
    private MembersInjector<BasePaymentUsingShadowCardActivity> basePaymentUsingShadowCardActivityMembersInjector;
    private Provider<ThreadPoolService> bgthreadPoolServiceProvider;
    private Provider<BlurBitmapTask> blurrerProvider;
    private Provider<CloudCardProgramRepository> cloudCardServiceProvider;
    private Provider<OfferDatabaseHelper> commonDbV2HelperProvider;
    private Provider<Context> contextProvider;
    private Provider<CorpConfigManager> corpConfigServiceProvider;
    private Provider<StringSupplier> countryCodeProvider;
    private Provider<CurrencyManager> currencyServiceProvider;
    private Provider<UserDatabaseManager> databaseManagerProvider;
    private Provider<PinSecureStore> encryptedStoreServiceProvider;
    private Provider<GatekeeperManager> gatekeeperServiceProvider;
    private Provider<Gson> gsonProvider;
    private Provider<GzipUtils> gzipUtilProvider;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    private Provider<ThreadPoolService> httpthreadPoolServiceProvider;
    private Provider<IfiConfigManager> iFIServiceProvider;
    private Provider<InboxDatabaseManager> inboxDatabaseManagerProvider;
    private Provider<InboxManager> inboxServiceProvider;
    private Provider<Boolean> isAppUpdatedProvider;
    private Provider<Boolean> isDebugProvider;
    private Provider<LedgerClient> ledgerServiceClientProvider;
    private Provider<LocationServiceManager> locationServiceManagerProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<String> osNameProvider;
    private Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
    private MembersInjector<PaymentReceiptWebViewActivity> paymentReceiptWebViewActivityMembersInjector;
    private Provider<AcsDetailsManager> powerAddServiceProvider;
    private Provider<AddMoneyStore> provideAddMoneyStoreProvider;
    private Provider<UserAuthManager> provideAuthManagerProvider;
    private Provider<AuthManagerStore> provideAuthMangerStoreProvider;
    private Provider<CallLogReporterService> provideCallLogReporterServiceProvider;
    private Provider<CallLogsClient> provideCallLogsClientProvider;
    private Provider<CollectionVersionStore> provideCollectionVersionStoreProvider;
    private Provider<CollectionsClient> provideCollectionsClientProvider;
    private Provider<CollectionsService> provideCollectionsServiceProvider;
    private Provider<ContactsReportingService> provideContactsReportingServiceProvider;
    private Provider<String> provideCorpConfigCollectionIDProvider;
    private Provider<DoorAuthStore> provideDoorAuthStoreProvider;
    private Provider<AuthManager> provideDoorAuthenticatorProvider;
    private Provider<DoorService> provideDoorProvider;
    private Provider<HandyDoor> provideHandyDoorProvider;
    private Provider<IUserServiceClient> provideIUserServiceClientProvider;
    private Provider<String> provideIfiConfigCollectionIDProvider;
    private Provider<LocationReportingService> provideLocationReportingServiceProvider;
    private Provider<LogoutService> provideLogoutServiceProvider;
    private Provider<List<String>> provideOfflineCollectionsToBeInitialisedProvider;
    private Provider<PushMessageHandler> providePushMessageHandlerProvider;
    private Provider<ReconnectingTransport> provideReconnectingTransportProvider;
    private Provider<ServerTimeStore> provideServerStateManagerProvider;
    private Provider<SessionsManagementClient> provideSessionsManagementClientProvider;
    private Provider<ShadowCardService> provideShadowCardServiceProvider;
    private Provider<TemplateService> templateServiceProvider;

    /**
     * Wires the whole graph once, in dependency order: every provider is assigned above its first
     * use. The only exceptions are four cycles (auth manager, HandyDoor, door authenticator,
     * wallet manager), which are bridged by DelegateFactory placeholders and closed later in this
     * method. No get() is called here; services are created later, when consumers first call
     * get().
     */
    private void initialize(final AppComponentBuilder builder) {
        // A plain Factory, not DoubleCheck, so nothing is cached and every get() asks the parent
        // component again. A null from the parent becomes a NullPointerException with the message
        // below instead of being passed on. The other parent-backed providers in this method
        // follow the same pattern.
        this.contextProvider = new Factory<Context>() {
            // Read from the builder once, when this anonymous provider is created, so changing the
            // builder after initialize has no effect here.
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Context get() {
                return provideContext();
            }

            public Context provideContext() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getContext(),
                                "Cannot return null from a non-@Nullable component method");
            }
        };
        // DoubleCheck gives one lazily built instance per component: the first get() creates it,
        // later calls return the same object, and concurrent first calls still create only one.
        this.provideReconnectingTransportProvider =
                DoubleCheck.provider(ReconnectingTransportFactory.create(builder.appDoorModule));

        // Assigned this early because the push handler just below and many later services take it.
        this.provideServerStateManagerProvider = DoubleCheck.provider(ServerStateManagerFactory.createFactory(builder.appCommonsModule, contextProvider));
        this.providePushMessageHandlerProvider =
                DoubleCheck.provider(
                        PushMessageHandlerFactory.create(
                                builder.appPushModule, contextProvider, provideServerStateManagerProvider));

        // Unlike the other parent-backed providers, this one has no null check, so a null auth
        // type from the parent reaches the UA info generator unchanged.
        this.authTypeProvider =
      new Factory<String>() {
        private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

        @Override
        public String get() {
            return provideAuthType();
        }

        public String provideAuthType() {
                return apolloApplicationComponent.getAuthType();
        }
      };


        this.appIdProvider = new Factory<String>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public String get() {
                return provideAppId();
            }

            public String provideAppId() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getAppId(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.appNameProvider = new Factory<String>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public String get() {
                return provideAppName();
            }

            public String provideAppName() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getAppName(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Takes the three string providers above, so they must be assigned before this line.
        this.provideUAInfoGeneratorProvider =
                DoubleCheck.provider(UaInfoGeneratorFactory.createFactory(builder.appCommonsModule, authTypeProvider, appIdProvider, appNameProvider));
        // Needs the transport, the push handler and the UA info generator, all assigned above.
        this.provideDoorProvider =
                DoubleCheck.provider(
                        DoorFactory.create(
                                builder.appDoorModule,
                                provideReconnectingTransportProvider,
                                providePushMessageHandlerProvider,
                                provideUAInfoGeneratorProvider));

        this.provideDoorAuthStoreProvider =
                DoubleCheck.provider(DoorAuthStoreFactory.createFactory(builder.appAuthManagerModule, contextProvider));
        this.bgthreadPoolServiceProvider = new Factory<ThreadPoolService>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public ThreadPoolService get() {
                return provideBgThreadPoolService();
            }

            public ThreadPoolService provideBgThreadPoolService() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getBgThreadPoolService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideAuthMangerStoreProvider =
                DoubleCheck.provider(
                        StateManagerFactory.create(builder.appUserAuthManagerModule, contextProvider, provideServerStateManagerProvider));

        this.locationServiceManagerProvider = new Factory<LocationServiceManager>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public LocationServiceManager get() {
                return provideLocationServiceManager();
            }

            public LocationServiceManager provideLocationServiceManager() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getLocationServiceManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The secure store and the encrypted store below both feed the signing authority, so they
        // come before it.
        this.secureStoreProvider = new Factory<SecureStore>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public SecureStore get() {
                return provideSecureStore();
            }

            public SecureStore provideSecureStore() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getSecureStore(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.encryptedStoreServiceProvider = new Factory<PinSecureStore>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public PinSecureStore get() {
                return provideEncryptedStore();
            }

            public PinSecureStore provideEncryptedStore() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getEncryptedStore(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Delegates break the dependency cycles; the real providers are set further down.
        this.provideAuthManagerProvider = new DelegateFactory<>();
        // Receives the auth manager placeholder, not the final provider, because the signing
        // authority and the auth manager depend on each other. A get() that reaches the
        // placeholder before its delegate is set below fails with IllegalStateException.
        this.provideSigningAuthorityProvider = DoubleCheck.provider(SigningAuthorityFactory.create(builder.applicationModule,
                this.secureStoreProvider, this.encryptedStoreServiceProvider, this.provideAuthManagerProvider));

        this.zetaAnalyticsManagerProvider = new Factory<AnalyticsTracker>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public AnalyticsTracker get() {
                return provideZetaAnalyticsManager();
            }

            public AnalyticsTracker provideZetaAnalyticsManager() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getZetaAnalyticsManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Wraps the parent's analytics tracker in a singleton for the user auth manager.
        this.provideUserAuthAnalyticsConnectorProvider =
                DoubleCheck.provider(AnalyticsManagerFactory.create(
                        builder.appUserAuthManagerModule, zetaAnalyticsManagerProvider));

        // Second placeholder. The user API needs HandyDoor, and HandyDoor needs the door
        // authenticator. That needs the user data connector, which needs the auth manager, which
        // in turn needs this user API.
        this.provideHandyDoorProvider = new DelegateFactory<>();
        // Not wrapped in DoubleCheck. It holds both the HandyDoor and auth manager placeholders,
        // so it works only after both delegates are set below.
        this.userServiceDoorClientProvider =
        UserApiFactory.create(this.provideHandyDoorProvider,
                this.provideAuthManagerProvider);
        // This singleton wraps the user API above and is one of the auth manager's inputs.
        this.provideIUserServiceClientProvider =
                DoubleCheck.provider(AuthServiceFactory.create(builder.applicationModule, userServiceDoorClientProvider));

        this.sdkAuthServiceProvider = new Factory<SdkAuthService>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public SdkAuthService get() {
                return provideSdkAuthService();
            }

            public SdkAuthService provideSdkAuthService() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getSdkAuthService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.apolloConfigServiceProvider = new Factory<AppConfig>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public AppConfig get() {
                return provideAppConfig();
            }

            public AppConfig provideAppConfig() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getAppConfig(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Third placeholder, for the door authenticator. The auth manager needs it, while the real
        // door authenticator needs the user data connector, which needs the auth manager.
        this.provideDoorAuthenticatorProvider = new DelegateFactory<>();
        // Keeps the placeholder before the field is overwritten; without this reference the cycle
        // could not be closed. The field holds a DelegateFactory since its assignment above, so
        // the cast holds.
        DelegateFactory<UserAuthManager> authManagerDelegate = (DelegateFactory) this.provideAuthManagerProvider;
        // From here on the field points at the real DoubleCheck provider. Consumers wired below
        // get it directly, while those wired above go through the placeholder, and both reach the
        // same singleton once the delegate is set.
        this.provideAuthManagerProvider =
                DoubleCheck.provider(UserAuthManagerFactory.create(builder.appUserAuthManagerModule,
                contextProvider, provideAuthMangerStoreProvider, provideUAInfoGeneratorProvider,
                this.provideDoorAuthenticatorProvider, provideDoorProvider, locationServiceManagerProvider,
                provideSigningAuthorityProvider, provideUserAuthAnalyticsConnectorProvider, encryptedStoreServiceProvider, provideServerStateManagerProvider,
                provideIUserServiceClientProvider, sdkAuthServiceProvider, apolloConfigServiceProvider, bgthreadPoolServiceProvider));
        // Closes the auth manager cycle. A DelegateFactory accepts one delegate, so a second call
        // fails. This must happen before any get() reaches the placeholder.
        authManagerDelegate.setDelegatedProvider(this.provideAuthManagerProvider);
        // Built from the final auth manager provider, since the field was reassigned above.
        this.provideUserDataConnectorImplProvider =
                DoubleCheck.provider(UserDataConnectorFactory.createFactory(builder.appUserAuthManagerModule, this.provideAuthManagerProvider));

        // The door authenticator cycle is closed the same way: keep the placeholder, build the
        // real provider, then point the placeholder at it.
        DelegateFactory<AuthManager> doorAuthenticatorDelegate = (DelegateFactory) this.provideDoorAuthenticatorProvider;
        // All inputs are already assigned, including the user data connector, which now holds the
        // final auth manager provider.
        this.provideDoorAuthenticatorProvider =
                DoubleCheck.provider(
                        DoorAuthenticatorFactory.createFactory(
                                builder.appAuthManagerModule,
                                provideDoorProvider,
                                provideDoorAuthStoreProvider,
                                provideUAInfoGeneratorProvider,
                                bgthreadPoolServiceProvider,
                                provideUserDataConnectorImplProvider,
                                provideServerStateManagerProvider));
        // After this, the auth manager's door authenticator input resolves to this singleton.
        doorAuthenticatorDelegate.setDelegatedProvider(this.provideDoorAuthenticatorProvider);

        // Assigned just before HandyDoor, its only consumer here.
        shouldEnableDoorMonitorProvider = new Factory<Boolean>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Boolean get() {
                return provideShouldEnableDoorMonitor();
            }

            public Boolean provideShouldEnableDoorMonitor() {
                return Preconditions.checkNotNull(apolloApplicationComponent.shouldEnableDoorMonitor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The HandyDoor cycle is closed the same way; the user API built earlier still holds this
        // placeholder.
        DelegateFactory<HandyDoor> handyDoorDelegate = (DelegateFactory) this.provideHandyDoorProvider;
        // Takes the final door authenticator provider, because that field was reassigned above.
        this.provideHandyDoorProvider =
                DoubleCheck.provider(
                        HandyDoorFactory.create(
                                builder.appHandyDoorModule,
                                contextProvider,
                                provideDoorProvider,
                                this.provideDoorAuthenticatorProvider,
                                zetaAnalyticsManagerProvider,
                                shouldEnableDoorMonitorProvider));
        // Closes the last auth-related cycle. From here, direct users of HandyDoor and users going
        // through the placeholder share one instance.
        handyDoorDelegate.setDelegatedProvider(this.provideHandyDoorProvider);

        // Wired after the HandyDoor swap, so it receives the DoubleCheck provider directly.
        this.ledgerServiceClientProvider =
                DoubleCheck.provider(
                        LedgerClientFactory.create(this.provideHandyDoorProvider));

        // The no-op members injector means the helper gets no field injection beyond its
        // construction.
        this.commonDbV2HelperProvider =
                DoubleCheck.provider(OfferDatabaseHelperFactory.create(MembersInjectors.noOp()));

        this.inboxDatabaseManagerProvider =
                DoubleCheck.provider(InboxDatabaseManagerFactory.create(MembersInjectors.noOp(), contextProvider));

        this.baseAppManagerProvider = new Factory<ConnectorRegistry>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public ConnectorRegistry get() {
                return provideBaseAppManager();
            }

            public ConnectorRegistry provideBaseAppManager() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getBaseAppManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Needs the offer helper and inbox database singletons above, plus the parent's
        // ConnectorRegistry.
        this.databaseManagerProvider = DoubleCheck.provider(
                UserDatabaseManagerFactory.create(contextProvider,
                        bgthreadPoolServiceProvider,
                        commonDbV2HelperProvider,
                        inboxDatabaseManagerProvider,
                        baseAppManagerProvider));

        // Takes the ledger client and database manager singletons, so it comes after both.
        this.provideUserLedgerServiceProvider =
                DoubleCheck.provider(
                        LedgerManagerFactory.create(
                                builder.applicationModule, ledgerServiceClientProvider, databaseManagerProvider));


        this.currencyServiceProvider = new Factory<CurrencyManager>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public CurrencyManager get() {
                return provideCurrencyService();
            }

            public CurrencyManager provideCurrencyService() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getCurrencyService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Injector for the cash transactions list fragment; it injects only the ledger manager and
        // the currency service.
        this.userCashTxnsListFragmentMembersInjector =
                UserCashTxnsListFragmentInjector.create(
                        provideUserLedgerServiceProvider, currencyServiceProvider);

        // This client, the wallet API and the wallet auth client below are wired after the
        // HandyDoor swap, so they bind the final HandyDoor provider.
        this.sscClientProvider =
        DoubleCheck.provider(SscClientFactory.create(this.provideHandyDoorProvider, appIdProvider));

        // Not wrapped in DoubleCheck; no caching is added here.
        this.walletServiceClientProvider =
        WalletApiFactory.create(
                this.provideHandyDoorProvider,
                sscClientProvider);

        this.provideWalletAuthServiceClientProvider = DoubleCheck.provider(
                WalletServiceClientFactory.create(builder.walletAuthModule, this.provideHandyDoorProvider));

        // All three auth-related cycles are closed by now, so this receives the final auth manager
        // and door authenticator providers.
        this.provideWalletAuthServiceProvider = DoubleCheck.provider(
                WalletFactory.create(builder.walletAuthModule,
                        contextProvider,
                        provideSigningAuthorityProvider,
                        provideWalletAuthServiceClientProvider,
                        encryptedStoreServiceProvider,
                        provideServerStateManagerProvider,
                        this.provideDoorAuthenticatorProvider,
                        this.provideAuthManagerProvider,
                        bgthreadPoolServiceProvider));

        // The OkHttp client and the HTTP pool below go only to the token manager, the super card
        // client and the shadow card service.
        this.okHttpClientProvider = new Factory<OkHttpClient>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public OkHttpClient get() {
                return provideOkHttpClient();
            }

            public OkHttpClient provideOkHttpClient() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getOkHttpClient(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // A separate pool from the background one. The shown wiring passes it only to the token
        // manager, the super card client and the shadow card service.
        this.httpthreadPoolServiceProvider = new Factory<ThreadPoolService>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public ThreadPoolService get() {
                return provideHttpThreadPoolService();
            }

            public ThreadPoolService provideHttpThreadPoolService() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getHttpThreadPoolService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideTokenServiceProvider =
                DoubleCheck.provider(
                        TokenManagerFactory.create(
                                builder.applicationModule,
                                contextProvider,
                                encryptedStoreServiceProvider,
                                okHttpClientProvider,
                                httpthreadPoolServiceProvider));



        // Needed by the collections service further down, so it is wired first.
        provideCollectionVersionStoreProvider =
                DoubleCheck.provider(CollectionVersionStoreFactory.createFactory(builder.appCollectionsModule, contextProvider));

        // Read by the collections client and the SSC Proteus network provider.
        this.isDebugProvider = new Factory<Boolean>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Boolean get() {
                return provideIsDebug();
            }

            public Boolean provideIsDebug() {
                return Preconditions.checkNotNull(apolloApplicationComponent.isDebug(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        provideCollectionsClientProvider =
                DoubleCheck.provider(CollectionsClientFactory.createFactory(builder.appCollectionsModule, this.provideHandyDoorProvider, isDebugProvider));


        this.gzipUtilProvider = new Factory<GzipUtils>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public GzipUtils get() {
                return provideGzipUtils();
            }

            public GzipUtils provideGzipUtils() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getGzipUtils(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // This singleton string feeds both the offline collection list below and the super card
        // config manager, so both see the same value.
        provideSupercardConfigCollectionIDProvider =
                DoubleCheck.provider(ApiBaseUrlFactory.create(builder.applicationModule));

        // Feeds the offline collection list below and the corp config manager.
        provideCorpConfigCollectionIDProvider =
                DoubleCheck.provider(StringFactory.create(builder.applicationModule));


        // Built from the two collection ID singletons above, which must be assigned first.
        provideOfflineCollectionsToBeInitialisedProvider =
                DoubleCheck.provider(CollectionIdListFactory.create(builder.applicationModule,
                        provideSupercardConfigCollectionIDProvider, provideCorpConfigCollectionIDProvider));

        this.shouldForceFetchCollectionProvider = new Factory<Boolean>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Boolean get() {
                return provideShouldForceFetchCollection();
            }

            public Boolean provideShouldForceFetchCollection() {
                return Preconditions.checkNotNull(apolloApplicationComponent.shouldForceFetchCollection(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.isAppUpdatedProvider = new Factory<Boolean>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Boolean get() {
                return provideIsAppUpdated();
            }

            public Boolean provideIsAppUpdated() {
                return Preconditions.checkNotNull(apolloApplicationComponent.isAppUpdated(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.appVersionProvider = new Factory<String>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public String get() {
                return provideAppVersion();
            }

            public String provideAppVersion() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getAppVersion(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Nearly every later manager takes this service, so it has to come before them. It
        // receives the final door authenticator provider.
        this.provideCollectionsServiceProvider =
                DoubleCheck.provider(CollectionsServiceFactory.createFactory(
                        builder.appCollectionsModule,
                        contextProvider,
                        provideCollectionVersionStoreProvider,
                        providePushMessageHandlerProvider,
                        provideCollectionsClientProvider,
                        this.provideDoorAuthenticatorProvider,
                        gzipUtilProvider,
                        provideOfflineCollectionsToBeInitialisedProvider,
                        zetaAnalyticsManagerProvider,
                        shouldForceFetchCollectionProvider,
                        bgthreadPoolServiceProvider,
                        isAppUpdatedProvider,
                        appVersionProvider));

        // Fourth placeholder. The cloud card repository needs the wallet manager, and the wallet
        // manager needs the cloud card repository.
        this.walletServiceProvider = new DelegateFactory<>();

        // Holds the wallet placeholder, so a get() on the wallet before its delegate is set below
        // fails.
        this.cloudCardServiceProvider = DoubleCheck.provider(CloudCardProgramRepositoryFactory
                .create(contextProvider, this.walletServiceProvider,
                        provideCollectionsServiceProvider, bgthreadPoolServiceProvider));

        this.gatekeeperServiceProvider =
        new Factory<GatekeeperManager>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public GatekeeperManager get() {
                return provideGatekeeperService();
            }

            public GatekeeperManager provideGatekeeperService() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getGatekeeperService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        osNameProvider = new Factory<String>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public String get() {
                return provideOsName();
            }

            public String provideOsName() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getOsName(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Feeds the SSC Proteus network provider, which is not cached either.
        zetaBaseEndpointProvider = DoubleCheck.provider(ConfigStringTwoFactory.create(builder.applicationModule));
        sscProteusNetworkProvider = SscProteusNetworkProviderFactory.create(
                zetaBaseEndpointProvider, isDebugProvider);
        this.gsonProvider = new Factory<Gson>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Gson get() {
                return provideGson();
            }

            public Gson provideGson() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getGson(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Not wrapped in DoubleCheck; every get() goes through the factory.
        sscProteusClientProvider = SscProteusClientFactory.create(this.provideAuthManagerProvider,
                sscProteusNetworkProvider, gsonProvider);

        // Needs the SSC client, the SSC Proteus client, gatekeeper and the app metadata strings,
        // all assigned above.
        sscServiceProvider = DoubleCheck.provider(
                SscServiceFactory.create(sscClientProvider, this.provideAuthManagerProvider,
                        provideUAInfoGeneratorProvider, appVersionProvider, osNameProvider,
                        appIdProvider, gatekeeperServiceProvider, sscProteusClientProvider));

        // Same pattern as the auth cycles: keep the placeholder, build the real wallet manager,
        // then point the placeholder at it.
        DelegateFactory<WalletManager> walletServiceDelegate = (DelegateFactory) this.walletServiceProvider;
        // The AES-CTR cipher factory is created inline and passed only to the wallet manager.
        this.walletServiceProvider =
                DoubleCheck.provider(
                        WalletComponentFactory.create(
                                contextProvider,
                                this.provideAuthManagerProvider,
                                walletServiceClientProvider,
                                provideWalletAuthServiceProvider,
                                this.provideDoorAuthenticatorProvider,
                                provideTokenServiceProvider,
                                AesCtrCipherFactory.create(),
                                provideSigningAuthorityProvider,
                                cloudCardServiceProvider,
                                encryptedStoreServiceProvider,
                                providePushMessageHandlerProvider,
                                bgthreadPoolServiceProvider,
                                gatekeeperServiceProvider,
                                sscServiceProvider,
                                zetaAnalyticsManagerProvider,
                                provideServerStateManagerProvider));
        // Closes the wallet cycle, so the cloud card repository now reaches this singleton.
        walletServiceDelegate.setDelegatedProvider(this.walletServiceProvider);

        // Wired after the wallet swap, like everything below that takes the wallet.
        powerAddServiceProvider =
                DoubleCheck.provider(
                        AcsDetailsManagerFactory.create(provideCollectionsServiceProvider,
                                gatekeeperServiceProvider));

        provideAddMoneyStoreProvider =
                DoubleCheck.provider(AddMoneyStoreFactory.create(builder.applicationModule, contextProvider));
        provideIfiConfigCollectionIDProvider =
                DoubleCheck.provider(IfiConfigCollectionIdFactory.create(builder.applicationModule));
        // Receives the final wallet provider and the IFI config collection ID singleton just
        // above.
        iFIServiceProvider =
                DoubleCheck.provider(IfiConfigManagerFactory.create(contextProvider, provideCollectionsServiceProvider,
                        this.walletServiceProvider, this.provideDoorAuthenticatorProvider, sscServiceProvider,
                        provideIfiConfigCollectionIDProvider));

        // The user profile manager below needs this store.
        this.userProfileStoreProvider =
                DoubleCheck.provider(UserProfileStoreFactory.create(contextProvider));

        this.userProfileServiceProvider = DoubleCheck
                .provider(UserProfileManagerFactory.create(userProfileStoreProvider,
                        userServiceDoorClientProvider, gatekeeperServiceProvider,
                        providePushMessageHandlerProvider, this.provideDoorAuthenticatorProvider,
                        provideSigningAuthorityProvider, this.provideAuthManagerProvider));
        // Not wrapped in DoubleCheck, unlike most managers here, so no caching is added at this
        // point.
        this.corpConfigServiceProvider =
                CorpConfigManagerFactory.create(contextProvider, provideCollectionsServiceProvider,
                        userProfileServiceProvider, this.provideDoorAuthenticatorProvider,
                        provideCorpConfigCollectionIDProvider);
        this.provideSuperCardClientProvider =
                DoubleCheck.provider(
                        SuperCardClientFactory.create(
                                builder.applicationModule, okHttpClientProvider, httpthreadPoolServiceProvider));
        // Needs the super card client singleton and the final wallet and auth manager providers.
        this.provideSuperCardServiceProvider =
                DoubleCheck.provider(
                        SuperCardFactory.create(
                                builder.applicationModule,
                                contextProvider,
                                provideSuperCardClientProvider,
                                this.provideAuthManagerProvider,
                                provideServerStateManagerProvider,
                                provideSigningAuthorityProvider,
                                this.walletServiceProvider,
                                bgthreadPoolServiceProvider,
                                encryptedStoreServiceProvider));
        // Needs the database manager singleton, so it comes after it.
        this.provideSuperCardConfigTableProvider =
                DoubleCheck.provider(SuperCardStoreFactory.create(builder.applicationModule,
                        databaseManagerProvider, bgthreadPoolServiceProvider));
        this.superCardConfigServiceProvider = DoubleCheck.provider(
                SuperCardConfigManager_Factory.create(
                        provideCollectionsServiceProvider,
                        this.provideDoorAuthenticatorProvider,
                        provideSuperCardConfigTableProvider,
                        provideSupercardConfigCollectionIDProvider));
        // Not cached here. It is passed to both the payment instrument service and the home
        // activity injector.
        this.uiConfigServiceProvider =
                UiConfigStoreFactory.create(contextProvider, provideCollectionsServiceProvider);
        // Needs the wallet, IFI config, corp config, super card, super card config and UI config
        // providers, so it follows all of them.
        this.paymentInstrumentServiceProvider =
                DoubleCheck.provider(PaymentInstrumentServiceFactory.create(
                        contextProvider,
                        this.walletServiceProvider,
                        iFIServiceProvider,
                        corpConfigServiceProvider,
                        provideSuperCardServiceProvider,
                        gatekeeperServiceProvider,
                        superCardConfigServiceProvider,
                        uiConfigServiceProvider,
                        bgthreadPoolServiceProvider,
                        sscServiceProvider,
                        gsonProvider));
        this.appEndpointProvider = new Factory<String>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public String get() {
                return provideAppEndpoint();
            }

            public String provideAppEndpoint() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getAppEndpoint(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Android creates activities itself, so their fields are filled through this injector
        // rather than by a constructor.
        this.basePaymentUsingShadowCardActivityMembersInjector =
                BasePaymentUsingShadowCardActivityInjector
                        .create(
                                this.walletServiceProvider,
                                provideSigningAuthorityProvider,
                                this.provideAuthManagerProvider,
                                gatekeeperServiceProvider,
                                powerAddServiceProvider,
                                provideAddMoneyStoreProvider,
                                iFIServiceProvider,
                                encryptedStoreServiceProvider,
                                bgthreadPoolServiceProvider,
                                paymentInstrumentServiceProvider,
                                appEndpointProvider);
        this.templateServiceProvider = new Factory<TemplateService>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public TemplateService get() {
                return provideTemplateService();
            }

            public TemplateService provideTemplateService() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getTemplateService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Assigned before spotlight, which takes this inbox singleton.
        this.inboxServiceProvider =
                DoubleCheck.provider(InboxManagerFactory.create(
                        provideCollectionsServiceProvider,
                        this.provideAuthManagerProvider,
                        templateServiceProvider,
                        inboxDatabaseManagerProvider,
                        this.provideDoorAuthenticatorProvider,
                        bgthreadPoolServiceProvider,
                        zetaAnalyticsManagerProvider,
                        provideServerStateManagerProvider,
                        gsonProvider,
                        appIdProvider));

        // Takes the inbox singleton above.
        this.spotlightServiceProvider =
                DoubleCheck.provider(SpotlightManagerFactory.create(
                        contextProvider,
                        provideCollectionsServiceProvider,
                        this.provideAuthManagerProvider,
                        this.provideDoorAuthenticatorProvider,
                        templateServiceProvider,
                        bgthreadPoolServiceProvider,
                        zetaAnalyticsManagerProvider,
                        provideServerStateManagerProvider,
                        inboxServiceProvider,
                        appIdProvider));

        this.blurrerProvider =
                DoubleCheck.provider(BlurBitmapTask_Factory.create(bgthreadPoolServiceProvider));

        this.zetletServiceProvider = new Factory<ZetletService>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public ZetletService get() {
                return provideZetletService();
            }

            public ZetletService provideZetletService() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getZetletService(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Field injector for the spotlight presenter, passed to the presenter factory below.
        this.spotlightAdapterMembersInjector =
                SpotlightPresenterMembersInjector.create(
                        zetaAnalyticsManagerProvider, bgthreadPoolServiceProvider, zetletServiceProvider);

        // Needs the injector above and the spotlight singleton.
        this.spotlightAdapterProvider =
                DoubleCheck.provider(SpotlightPresenterFactory.create(
                        spotlightAdapterMembersInjector, spotlightServiceProvider, templateServiceProvider));
        // The app rating manager below takes this singleton string.
        this.provideUserActionsPrefixProvider =
                DoubleCheck.provider(UserActionsPrefixFactory.create(builder.applicationModule));

        // Needs the collections service, the user profile manager and the prefix above.
        this.appRatingServiceProvider =
                DoubleCheck.provider(
                        AppRatingManager_Factory.create(
                                contextProvider,
                                this.provideCollectionsServiceProvider,
                                this.userProfileServiceProvider,
                                this.bgthreadPoolServiceProvider,
                                this.provideUserActionsPrefixProvider));

        this.authenticationPreferenceManagerProvider = new Factory<AuthFlowHost>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public AuthFlowHost get() {
                return provideAuthenticationPreferenceManager();
            }

            public AuthFlowHost provideAuthenticationPreferenceManager() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getAuthenticationPreferenceManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.provideUserDataDatabaseManagerProvider =
                DoubleCheck.provider(UserDataStoreFactory.create(builder.applicationModule, contextProvider));
        // Needs the user data database manager singleton just above.
        this.provideUserContactsTableProvider = DoubleCheck.provider(
                UserDataStoreFactory2.create(builder.applicationModule,
                        provideUserDataDatabaseManagerProvider,
                        bgthreadPoolServiceProvider));
        this.countryCodeProvider = new Factory<StringSupplier>() {
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public StringSupplier get() {
                return provideCountryCode();
            }

            public StringSupplier provideCountryCode() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getCountryCode(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Takes the contacts table singleton and the country code supplier, so both come first.
        this.provideContactsReportingServiceProvider = DoubleCheck.provider(
                UserSyncStoreFactory
                        .create(builder.applicationModule,
                                contextProvider, provideCollectionsServiceProvider,
                                this.provideAuthManagerProvider,
                                gatekeeperServiceProvider,
                                bgthreadPoolServiceProvider,
                                provideServerStateManagerProvider,
                                provideUserContactsTableProvider,
                                countryCodeProvider));
        this.provideSimRoamingTrackerProvider = DoubleCheck.provider(
                LocationProviderFactory
                        .create(builder.applicationModule, contextProvider));
        // Takes the singleton just above together with the country code supplier.
        this.provideCallLogsClientProvider = DoubleCheck.provider(
                SimRoamingFactory.create(builder.applicationModule,
                        provideSimRoamingTrackerProvider, contextProvider, countryCodeProvider));
        // Needs the call logs client singleton above.
        this.provideCallLogReporterServiceProvider = DoubleCheck.provider(CallLogReporterServiceFactory
                .create(builder.applicationModule,
                        contextProvider, provideCallLogsClientProvider,
                        provideCollectionsServiceProvider, this.provideAuthManagerProvider,
                        gatekeeperServiceProvider, bgthreadPoolServiceProvider));

        // Uses the parent's location service manager, the same provider the auth manager takes.
        this.provideLocationReportingServiceProvider = DoubleCheck.provider(UserDataManagerFactory.create(
                builder.applicationModule, contextProvider,
                provideCollectionsServiceProvider,
                this.provideAuthManagerProvider, gatekeeperServiceProvider,
                bgthreadPoolServiceProvider, locationServiceManagerProvider));
        // Receives the final wallet and door authenticator providers and the shared HTTP client
        // and pool.
        this.provideShadowCardServiceProvider = DoubleCheck.provider(
                ShadowCardFactory
                                .create(builder.applicationModule,
                                        contextProvider, encryptedStoreServiceProvider,
                                        this.walletServiceProvider, this.provideDoorAuthenticatorProvider,
                                        okHttpClientProvider, httpthreadPoolServiceProvider,
                                        gatekeeperServiceProvider));
        // Takes nineteen providers, the widest consumer in the graph, so every one of them must
        // already be assigned.
        this.homeActivityMembersInjector =
                HomeActivityMembersInjector.create(
                        gatekeeperServiceProvider,
                        spotlightServiceProvider,
                        inboxServiceProvider,
                        blurrerProvider,
                        spotlightAdapterProvider,
                        iFIServiceProvider,
                        this.walletServiceProvider,
                        corpConfigServiceProvider,
                        appRatingServiceProvider,
                        authenticationPreferenceManagerProvider,
                        encryptedStoreServiceProvider,
                        uiConfigServiceProvider,
                        paymentInstrumentServiceProvider,
                        zetaAnalyticsManagerProvider,
                        provideContactsReportingServiceProvider,
                        provideCallLogReporterServiceProvider,
                        provideLocationReportingServiceProvider,
                        provideTokenServiceProvider,
                        provideShadowCardServiceProvider);
        // Receives the final auth manager provider.
        this.paymentReceiptWebViewActivityMembersInjector =
                PaymentReceiptWebViewActivityInjector.create(this.provideAuthManagerProvider);
        // Binds the final HandyDoor provider.
        this.provideSessionsManagementClientProvider =
                DoubleCheck.provider(SessionsManagementClientFactory.create(builder.appLogoutModule, this.provideHandyDoorProvider));

        // Needs the sessions client above and the auth manager, so it is wired last.
        this.provideLogoutServiceProvider = DoubleCheck.provider(LogoutServiceFactory.create(builder.appLogoutModule,
                contextProvider, provideSessionsManagementClientProvider, this.provideAuthManagerProvider));
    }
}
