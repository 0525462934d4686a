package in.zeta.android.di.component;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.app.BaseAppManager;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.currency.CurrencyService;
import in.apollo.android.di.ApolloApplicationComponent;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.locker.LogUploader;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.zeta.android.AddMoneyFlowManager;
import in.zeta.android.AppDataPublisher;
import in.zeta.android.AppDataPublisherFactory;
import in.zeta.android.AppStartupControllerFactory;
import in.zeta.android.AuthorizationBuilderFactory;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.DeepLinkIntentResolverFactory;
import in.zeta.android.DeeplinkTransformer;
import in.zeta.android.DeeplinkTransformerFactory;
import in.zeta.android.EmptyObjectFactory;
import in.zeta.android.PaymentPushBuilderFactory;
import in.zeta.android.PaymentRequestBuilderFactory;
import in.zeta.android.PaymentService;
import in.zeta.android.PaymentSessionFactory;
import in.zeta.android.SuperCardFloaterControllerFactory;
import in.zeta.android.ZetaApplicationInjector;
import in.zeta.android.address.AddressAllocationClient;
import in.zeta.android.address.AddressAllocationClientFactory;
import in.zeta.android.address.ShortAddressManager;
import in.zeta.android.address.ShortAddressManagerFactory;
import in.zeta.android.apptour.AppTourStore;
import in.zeta.android.apptour.AppTourStore_Factory;
import in.zeta.android.bills.BillUploaderFactory;
import in.zeta.android.bills.BillerDoorClient;
import in.zeta.android.bills.BillerDoorClientFactory;
import in.zeta.android.biller.BillerService;
import in.zeta.android.client.BharatQrPaymentClientFactory;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.CountryCodes;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.contacts.ContactSearcher;
import in.zeta.android.contacts.ContactSearcherFactory;
import in.zeta.android.database.UserDatabaseManager;
import in.zeta.android.injection.modules.AcsClientFactory;
import in.zeta.android.injection.modules.AcsManagerFactory;
import in.zeta.android.injection.modules.AcsUiConnectorFactory;
import in.zeta.android.injection.modules.AdConfigFactory;
import in.zeta.android.injection.modules.AdManagerFactory;
import in.zeta.android.injection.modules.AdRepositoryFactory;
import in.zeta.android.injection.modules.ConfigStringOneFactory;
import in.zeta.android.injection.modules.ContextIntentFactory;
import in.zeta.android.injection.modules.EducationDatabaseFactory;
import in.zeta.android.injection.modules.EducationSessionFactory;
import in.zeta.android.injection.modules.IfiUserProfileFactory;
import in.zeta.android.injection.modules.OffersServiceFactory;
import in.zeta.android.injection.modules.ProvidedStringLFactory;
import in.zeta.android.injection.modules.RequestSuperCardClientFactory;
import in.zeta.android.injection.modules.ShortcutManagerFactory;
import in.zeta.android.injection.modules.UpiClientFactory;
import in.zeta.android.injection.modules.ZsaServiceFactory;
import in.zeta.android.education.EducationManager;
import in.zeta.android.education.EducationManagerFactory;
import in.zeta.android.offers.OffersFragment;
import in.zeta.android.offers.OffersFragmentMembersInjector;
import in.zeta.android.onboarding.OnboardingStoreFactory;
import in.zeta.android.paymentattributes.DoorModule_ProvideClientFactory;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.paymentattributes.GeoOtpManager_Factory;
import in.zeta.android.templates.HomeDataInjectorFactory;
import in.zeta.android.templates.TemplateErrorReporterFactory;
import in.zeta.android.tour.AppTourService;
import in.zeta.android.tour.TourHelperFactory;
import in.zeta.android.payments.BankSyncService;
import in.zeta.android.payments.BankSyncServiceFactory;
import in.zeta.android.payments.RecentTxnServiceFactory;
import in.zeta.android.sendmoney.storage.SendCounterFactory;
import in.zeta.android.datainjection.DataInjectionStoreFactory;
import in.zeta.android.ui.activity.ActivateSuperCardsActivity;
import in.zeta.android.ui.activity.ActivateSuperCardsActivityMembersInjector;
import in.zeta.android.ui.activity.AddCashInstrumentsActivity;
import in.zeta.android.ui.activity.AddCashInstrumentsActivityMembersInjector;
import in.zeta.android.ui.activity.AddCashWebViewActivity;
import in.zeta.android.ui.activity.AddCashWebViewActivityMembersInjector;
import in.zeta.android.ui.activity.AppBlockerActivity;
import in.zeta.android.ui.activity.AppBlockerActivityMembersInjector;
import in.zeta.android.ui.activity.AppOnBoardingTourActivity;
import in.zeta.android.ui.activity.AppOnBoardingTourActivityMembersInjector;
import in.zeta.android.ui.activity.AppZappWebViewActivity;
import in.zeta.android.ui.activity.AppZappWebViewActivityInjector;
import in.zeta.android.ui.activity.ChangeLocationActivity;
import in.zeta.android.ui.activity.ChangeLocationActivityInjector;
import in.zeta.android.ui.activity.ChooseMedicalTransactionWebViewActivity;
import in.zeta.android.ui.activity.ChooseMedicalTransactionWebViewActivityInjector;
import in.zeta.android.ui.activity.CloudCardInfoWebViewActivity;
import in.zeta.android.ui.activity.CloudCardInfoWebViewActivityInjector;
import in.zeta.android.ui.activity.LogoutActivity;
import in.zeta.android.ui.activity.LogoutActivityMembersInjector;
import in.zeta.android.ui.activity.ManageSuperTagsWebViewActivity;
import in.zeta.android.ui.activity.ManageSuperTagsWebViewActivityInjector;
import in.zeta.android.ui.activity.MerchantCurationActivity;
import in.zeta.android.ui.activity.MerchantCurationActivityInjector;
import in.zeta.android.ui.activity.NetBankingSelectBankActivity;
import in.zeta.android.ui.activity.NetBankingSelectBankActivityInjector;
import in.zeta.android.ui.activity.OpenZsaWebViewActivityInjector;
import in.zeta.android.ui.activity.PayAndClaimActivityInjector;
import in.zeta.android.ui.activity.RequestSuperCardActivityInjector;
import in.zeta.android.ui.activity.SendMoneyEnterAmountMembersInjector;
import in.zeta.android.ui.activity.SendMoneySearchContactsMembersInjector;
import in.zeta.android.ui.activity.SubmitMedicalBilActivityMembersInjector;
import in.zeta.android.ui.activity.SuperCardPinSetActivityMembersInjector;
import in.zeta.android.ui.activity.SwipeToPayActivityMembersInjector;
import in.zeta.android.ui.activity.UpiPaymentActivityMembersInjector;
import in.zeta.android.ui.activity.ZetletWebViewActivityMembersInjector;
import in.zeta.android.ui.dialogs.AddCreditCardDialog;
import in.zeta.android.ui.dialogs.AddCreditCardDialogMembersInjector;
import in.zeta.android.ui.dialogs.CardBalanceViewDialog;
import in.zeta.android.ui.dialogs.CardBalanceViewDialogMembersInjector;
import in.zeta.android.ui.dialogs.SwipeAndPayDialogMembersInjector;
import in.zeta.android.ui.fragments.OnBoardingTourFragmentMembersInjector;
import in.zeta.android.ui.fragments.UploadBillSelectCardFragmentInjector;
import in.zeta.android.ui.fragments.ZappWebViewFragmentInjector;
import in.zeta.android.ui.services.SupportChatLauncherFactory;
import in.zeta.android.ui.widgets.CardBriefView;
import in.zeta.android.ui.widgets.CardBriefViewMembersInjector;
import in.zeta.android.ui.widgets.PayeeDetailsViewMembersInjector;
import in.zeta.android.ui.widgets.SendMoneyAvatarViewMembersInjector;
import in.zeta.android.user.CorpConfigService;
import in.zeta.android.user.plugin.AddressPickerPlugin;
import in.zeta.android.user.plugin.AddressPickerPluginInjector;
import in.zeta.android.wallet.IfiService;
import in.zeta.android.zms.MerchantCurationServiceFactory;
import in.zeta.android.zms.ZmsDoorModuleFactory;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.config.GatekeeperService;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.migration.di2.SsoServiceFactory;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.storage.EncryptedStoreService;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import javax.inject.Provider;

/**
 * Component implementation that holds one Provider or MembersInjector per binding. The fields are
 * not final and are only filled by initializeProviders, so any read before that method runs sees
 * null. A binding is read at most once per component only where it is wrapped in DoubleCheck;
 * every other Provider here may hand out a new object or go back to the Apollo component on each
 * get().
 */
public final class AppComponentImpl implements AppComponent {
  private MembersInjector<ActivateSuperCardsActivity> activateSuperCardsActivityMembersInjector;
  private MembersInjector<AddCashInstrumentsActivity> addCashInstrumentsActivityMembersInjector;
  private MembersInjector<AddCashWebViewActivity> addCashWebViewActivityMembersInjector;
  private MembersInjector<AddCreditCardDialog> addCreditCardDialogMembersInjector;
  private Provider<AddMoneyFlowManager> addMoneyFlowManagerProvider;
  private Provider<AddressAllocationClient> addressAllocationClientProvider;
  /**
   * Despite its name, this field holds a Provider<ShortAddressManager>, not an
   * AddressAllocationClient. That client is addressAllocationClientProvider.
   */
  private Provider<ShortAddressManager> addressAllocationServiceProvider;
  private MembersInjector<AddressPickerPlugin> addressPickerPluginMembersInjector;
  private MembersInjector<AppBlockerActivity> appBlockerActivityMembersInjector;
  private Provider<AppConfigManager> appConfigServiceProvider;
  private Provider<AppDataStore> appDataProvider;
  /**
   * appEndpointProvider, appNameProvider and appVersionProvider share the type Provider<String>.
   * The compiler cannot catch one being passed where another is meant, so only the field name
   * tells them apart.
   */
  private Provider<String> appEndpointProvider;
  private Provider<String> appNameProvider;
  private MembersInjector<AppOnBoardingTourActivity> appOnBoardingTourActivityMembersInjector;
  private Provider<AppTourService> appTourServiceProvider;
  /**
   * This holds AppTourStore, while appTourServiceProvider holds AppTourService. They are different
   * types built by different factories (1035 and 660).
   */
  private Provider<AppTourStore> appTourServiceProvider2;
  private Provider<String> appVersionProvider;
  private MembersInjector<AppZappWebViewActivity> appZappWebViewActivityMembersInjector;
  /**
   * appthreadPoolServiceProvider, bgthreadPoolServiceProvider and httpthreadPoolServiceProvider
   * are all Provider<ThreadPoolService>. Passing the wrong pool compiles silently. This one is
   * filled from the Apollo component at 442.
   */
  private Provider<ThreadPoolService> appthreadPoolServiceProvider;
  private Provider<BankSyncService> bankDetailsServiceProvider;
  private Provider<AppDataPublisher> baseAppDataProvider;
  private Provider<BaseAppManager> baseAppManagerProvider;
  private Provider<ThreadPoolService> bgthreadPoolServiceProvider;
  private Provider<BillerDoorClient> billerDoorClientProvider;
  private Provider<BillerService> billerServiceProvider;
  private Provider<BindingViewModel> bindingViewModelProvider;
  private Provider<BlockingScreenManager> blockingSpotlightServiceProvider;
  private MembersInjector<CardBalanceViewDialog> cardBalanceViewDialogMembersInjector;
  private MembersInjector<CardBriefView> cardBriefViewMembersInjector;
  private MembersInjector<ChangeLocationActivity> changeLocationActivityMembersInjector;
  private MembersInjector<ChooseMedicalTransactionWebViewActivity>
      chooseMedicalTransactionWebViewActivityMembersInjector;
  private MembersInjector<CloudCardInfoWebViewActivity> cloudCardInfoWebViewActivityMembersInjector;
  private Provider<CloudCardProgramRepository> cloudCardServiceProvider;
  private Provider<GeoOtpManager> codeProviderServiceProvider;
  private Provider<ContactSearcher> contactsServiceProvider;
  private Provider<Context> contextProvider;
  private Provider<CorpConfigService> corpConfigServiceProvider;
  private Provider<CountryCodes> countryCodeProvider;
  private Provider<CurrencyService> currencyServiceProvider;
  private Provider<UserDatabaseManager> databaseManagerProvider;
  private Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;
  private Provider<DeeplinkTransformer> deeplinkInterceptorProvider;
  private Provider<DeeplinkRouter> deeplinkingResolverProvider;
  private Provider<EducationManager> educationServiceProvider;
  private Provider<EncryptedStoreService> encryptedStoreServiceProvider;
  private Provider<GatekeeperService> gatekeeperServiceProvider;
  private Provider<SsoHandler> getSSOServiceProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ThreadPoolService> httpthreadPoolServiceProvider;
  private Provider<IfiService> iFIServiceProvider;
  private Provider<LocationServiceManager> locationServiceManagerProvider;
  private Provider<LogUploader> lockerProvider;
  private MembersInjector<LogoutActivity> logoutActivityMembersInjector;
  private MembersInjector<ManageSuperTagsWebViewActivity> manageSuperTagsWebViewActivityMembersInjector;
  private MembersInjector<MerchantCurationActivity> merchantCurationActivityMembersInjector;
  private MembersInjector<NetBankingSelectBankActivity> netBankingSelectBankActivityMembersInjector;
  private Provider<NotificationDisplayer> notificationServiceProvider;
  private MembersInjector<OffersFragment> offerFragmentMembersInjector;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<PaymentService> paymentServiceProvider;

  // Bindings exposed by the Apollo component are wrapped in null-checking factories;
  // scoped bindings are wrapped in DoubleCheck.
  private void initializeProviders(final Builder builder) {
    // Whatever provideLogoutServiceProvider holds at this point is what the injector keeps. A null
    // field here yields an injector that passes null.
    logoutActivityMembersInjector = LogoutActivityMembersInjector.create(provideLogoutServiceProvider);
    // This is cached, so the payment session (264) and the send-money amount screen (841) share
    // one door client.
    providePaymentDoorClientProvider =
        DoubleCheck.provider(DoorModule_ProvideClientFactory.create(builder.paymentModule, provideHandyDoorProvider));
    // The one cached authorization builder is shared by the push builder (235), the biller service
    // (715) and the send-money amount screen (841).
    paymentAuthorizationBuilderProvider =
        DoubleCheck.provider(
            AuthorizationBuilderFactory.create(
                provideSigningAuthorityProvider, provideAuthManagerProvider));
    // This is cached, so the payment session and the send-money amount screen use the same push
    // builder. It depends on 231 being assigned first.
    paymentPushBuilderProvider =
        DoubleCheck.provider(
            PaymentPushBuilderFactory.create(
                paymentAuthorizationBuilderProvider,
                provideSigningAuthorityProvider,
                provideAuthManagerProvider,
                currencyServiceProvider,
                provideUAInfoGeneratorProvider,
                locationServiceManagerProvider,
                contextProvider));
    addressAllocationClientProvider =
        DoubleCheck.provider(AddressAllocationClientFactory.create(provideHandyDoorProvider));
    // The cached ShortAddressManager is shared by the payment session (264) and GeoOtpManager
    // (783). Both must come after this line.
    addressAllocationServiceProvider =
        DoubleCheck.provider(
            ShortAddressManagerFactory.create(
                locationServiceManagerProvider,
                addressAllocationClientProvider,
                contextProvider,
                provideAuthManagerProvider,
                provideDoorAuthenticatorProvider,
                provideServerStateManagerProvider));
    // This is not wrapped in DoubleCheck, so each get() from the payment session asks the factory
    // again instead of reusing one builder.
    paymentRequestBuilderProvider =
        PaymentRequestBuilderFactory.create(
            provideServerStateManagerProvider,
            provideSigningAuthorityProvider,
            provideAuthManagerProvider,
            currencyServiceProvider);
    // This is also unscoped: no DoubleCheck, so this component adds no caching between get()
    // calls.
    paymentChannelClientProvider =
        BharatQrPaymentClientFactory.create(provideHandyDoorProvider);
    // create() receives the current value of each provider field, not a live reference to the
    // field. Every provider passed here must already be assigned above, or the session captures
    // null. That is why 229, 235, 247, 256 and 262 all run first. The same ordering rule holds for
    // every statement in this method.
    paymentServiceProvider =
        DoubleCheck.provider(
            PaymentSessionFactory.create(
                providePaymentDoorClientProvider,
                paymentPushBuilderProvider,
                addressAllocationServiceProvider,
                provideAuthManagerProvider,
                paymentRequestBuilderProvider,
                provideSigningAuthorityProvider,
                paymentChannelClientProvider,
                provideWalletAuthServiceProvider,
                locationServiceManagerProvider,
                provideUAInfoGeneratorProvider));
    // This anonymous factory copies builder.apolloApplicationComponent once, when this statement
    // runs; reassigning the builder field later has no effect. If that field is null, nothing
    // fails here, and the NullPointerException comes on the first get(). The factory caches
    // nothing, so each get() calls the Apollo component again and returns whatever instance it
    // gives. The same pattern is used at 316, 343, 359, 380, 396, 442, 458, 524, 572, 597, 697,
    // 735, 751, 767 and 982.
    permissionManagerProvider =
        new Factory<PermissionScenarioManager>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public PermissionScenarioManager get() {
            return permissionScenarioManager();
          }

          public PermissionScenarioManager permissionScenarioManager() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.permissionManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The permission manager factory from 277 is captured here and again at 561 and 817. Each
    // get() on it goes back to the Apollo component.
    swipeAndPayDialogMembersInjector =
        SwipeAndPayDialogMembersInjector.create(
            paymentServiceProvider,
            walletServiceProvider,
            corpConfigServiceProvider,
            currencyServiceProvider,
            permissionManagerProvider);
    // The string is computed at most once and then shared by the offers service (302) and
    // OffersFragment injection (332). Both therefore see the same cell id.
    provideOffersCellIdProvider =
        DoubleCheck.provider(ProvidedStringLFactory.create(builder.applicationModule));
    provideOfferServiceProvider =
        DoubleCheck.provider(
            OffersServiceFactory.create(
                builder.applicationModule,
                contextProvider,
                provideCollectionsServiceProvider,
                provideServerStateManagerProvider,
                templateServiceProvider,
                databaseManagerProvider,
                locationServiceManagerProvider,
                userProfileServiceProvider,
                paymentInstrumentServiceProvider,
                gatekeeperServiceProvider,
                provideOffersCellIdProvider));
    bindingViewModelProvider =
        new Factory<BindingViewModel>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public BindingViewModel get() {
            return bindingViewModel();
          }

          public BindingViewModel bindingViewModel() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.bindingViewModel(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // bindingViewModelProvider is not cached here, so each OffersFragment injection asks the
    // Apollo component for a BindingViewModel again.
    offerFragmentMembersInjector =
        OffersFragmentMembersInjector.create(
            provideOfferServiceProvider,
            templateServiceProvider,
            gatekeeperServiceProvider,
            bgthreadPoolServiceProvider,
            iFIServiceProvider,
            walletServiceProvider,
            zetletServiceProvider,
            provideOffersCellIdProvider,
            bindingViewModelProvider);
    // deeplinkingResolverProvider, a DeeplinkRouter from the Apollo component, differs only by one
    // letter's case from deepLinkingResolverProvider, a DeepLinkIntentResolver built at 620. 620
    // takes this one as an input, so this one must be assigned first.
    deeplinkingResolverProvider =
        new Factory<DeeplinkRouter>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public DeeplinkRouter get() {
            return deeplinkRouter();
          }

          public DeeplinkRouter deeplinkRouter() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.deeplinkingResolver(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    webviewSessionLogsManagerProvider =
        new Factory<WebviewLogsStore>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public WebviewLogsStore get() {
            return webviewLogsStore();
          }

          public WebviewLogsStore webviewLogsStore() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.getLogger(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This needs 343 and 359 set above. Neither is cached locally, so each fragment injection
    // reaches the Apollo component twice.
    zappWebViewFragmentMembersInjector =
        ZappWebViewFragmentInjector.create(
            deeplinkingResolverProvider,
            webviewSessionLogsManagerProvider,
            provideAuthManagerProvider);
    // This reads ServerTimeStore from the Apollo component. It is a separate field from
    // provideServerStateManagerProvider, which is used at 247, 256 and elsewhere. Only the UPI
    // injector at 425 uses this one.
    serverStateManagerProvider =
        new Factory<ServerTimeStore>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public ServerTimeStore get() {
            return serverTimeStore();
          }

          public ServerTimeStore serverTimeStore() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.serverStateManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This is the Apollo-backed UAInfoProvider used by the UPI screen. It is a different field
    // from provideUAInfoGeneratorProvider, which is used by the payment builders at 235 and 264.
    uaInfoGeneratorProvider =
        new Factory<UAInfoProvider>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public UAInfoProvider get() {
            return uAInfoProvider();
          }

          public UAInfoProvider uAInfoProvider() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.uaInfoGenerator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    provideRecentTxnTableProvider =
        DoubleCheck.provider(
            AdRepositoryFactory.create(
                builder.applicationModule,
                databaseManagerProvider,
                bgthreadPoolServiceProvider));
    // One cached recent-transaction service is shared by the UPI screen (425), contact search
    // (824), the amount screen (841) and bank sync (964). It must follow 412, whose table it
    // wraps.
    recentTxnServiceProvider =
        DoubleCheck.provider(
            RecentTxnServiceFactory.create(
                provideRecentTxnTableProvider, bgthreadPoolServiceProvider));
    provideUpiAnalyticsConnectorProvider =
        DoubleCheck.provider(
            UpiClientFactory.create(builder.applicationModule, zetaAnalyticsManagerProvider));
    // This captures the Apollo-backed 380 and 396 and the cached 418 and 422. All four must
    // already be assigned.
    upiPaymentActivityMembersInjector =
        UpiPaymentActivityMembersInjector.create(
            userProfileServiceProvider,
            iFIServiceProvider,
            paymentServiceProvider,
            locationServiceManagerProvider,
            serverStateManagerProvider,
            currencyServiceProvider,
            uaInfoGeneratorProvider,
            recentTxnServiceProvider,
            provideUpiAnalyticsConnectorProvider);
    addCashInstrumentsActivityMembersInjector =
        AddCashInstrumentsActivityMembersInjector.create(
            walletServiceProvider,
            gatekeeperServiceProvider,
            provideShadowCardServiceProvider,
            currencyServiceProvider);
    appthreadPoolServiceProvider =
        new Factory<ThreadPoolService>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public ThreadPoolService get() {
            return threadPoolService();
          }

          public ThreadPoolService threadPoolService() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.appThreadPoolService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    appDataProvider =
        new Factory<AppDataStore>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public AppDataStore get() {
            return appDataStore();
          }

          public AppDataStore appDataStore() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.appData(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    userTriggersDataInjectionServiceProvider =
        DoubleCheck.provider(
            DataInjectionStoreFactory.create(contextProvider));
    provideZetaShortcutManagerProvider =
        DoubleCheck.provider(
            ShortcutManagerFactory.create(
                builder.applicationModule,
                bgthreadPoolServiceProvider,
                zetaAnalyticsManagerProvider));
    provideEducationItemsTableProvider =
        DoubleCheck.provider(
            EducationDatabaseFactory.create(
                builder.applicationModule,
                databaseManagerProvider,
                bgthreadPoolServiceProvider));
    provideEducationClientProvider =
        DoubleCheck.provider(
            IfiUserProfileFactory.create(
                builder.applicationModule, iFIServiceProvider, userProfileServiceProvider));
    // This depends on the table at 483 and the client at 489, and it is later captured by 501 and
    // 824.
    educationServiceProvider =
        DoubleCheck.provider(
            EducationManagerFactory.create(
                contextProvider,
                provideDoorAuthenticatorProvider,
                provideCollectionsServiceProvider,
                provideEducationItemsTableProvider,
                provideEducationClientProvider));
    // Thirteen inputs are captured here. appDataProvider (458), the data-injection store (474),
    // the shortcut manager (477) and the education manager (493) must already be set.
    baseAppDataProvider =
        DoubleCheck.provider(
            AppDataPublisherFactory.newInstance(
                appDataProvider,
                walletServiceProvider,
                iFIServiceProvider,
                corpConfigServiceProvider,
                userProfileServiceProvider,
                gatekeeperServiceProvider,
                paymentInstrumentServiceProvider,
                superCardConfigServiceProvider,
                cloudCardServiceProvider,
                userTriggersDataInjectionServiceProvider,
                provideZetaShortcutManagerProvider,
                provideSuperCardServiceProvider,
                educationServiceProvider));
    templateContextProviderImplProvider =
        DoubleCheck.provider(
            HomeDataInjectorFactory.create(
                contextProvider,
                paymentInstrumentServiceProvider,
                userProfileServiceProvider,
                baseAppManagerProvider));
    appConfigServiceProvider =
        new Factory<AppConfigManager>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public AppConfigManager get() {
            return appConfigManager();
          }

          public AppConfigManager appConfigManager() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.appConfigService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    onBoardingServiceProvider =
        DoubleCheck.provider(
            OnboardingStoreFactory.create(
                contextProvider));
    // This is left unscoped, so every get() asks ContextIntentFactory again. The SSO handler at
    // 549 receives this provider, not a single intent.
    provideSignUpWebviewIntentProvider =
        ContextIntentFactory.create(builder.applicationModule, contextProvider);
    signupEndpointProvider =
        DoubleCheck.provider(
            ConfigStringOneFactory.create(builder.applicationModule));
    // appEndpointProvider, appNameProvider and appVersionProvider are all Provider<String>, passed
    // by position together with signupEndpointProvider. Swapping any two still compiles, but it
    // feeds the wrong value into the SSO handler.
    getSSOServiceProvider =
        DoubleCheck.provider(
            SsoServiceFactory.create(
                builder.appSSOServiceModule,
                provideSignUpWebviewIntentProvider,
                provideSigningAuthorityProvider,
                appEndpointProvider,
                signupEndpointProvider,
                appNameProvider,
                appVersionProvider,
                zetaAnalyticsManagerProvider,
                provideUserDataConnectorImplProvider));
    zetaSupercardFloaterManagerProvider =
        DoubleCheck.provider(
            SuperCardFloaterControllerFactory.create(
                contextProvider,
                paymentInstrumentServiceProvider,
                userProfileServiceProvider,
                gatekeeperServiceProvider,
                walletServiceProvider,
                superCardConfigServiceProvider,
                permissionManagerProvider,
                zetaAnalyticsManagerProvider));
    remoteConfigServiceProvider =
        new Factory<RemoteConfigManager>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public RemoteConfigManager get() {
            return remoteConfigManager();
          }

          public RemoteConfigManager remoteConfigManager() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.remoteConfigService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // appDataProvider and remoteConfigServiceProvider are uncached Apollo factories, but the
    // transformer itself is built once. It keeps the provider objects, not a single resolved
    // value.
    deeplinkInterceptorProvider =
        DoubleCheck.provider(
            DeeplinkTransformerFactory.create(
                remoteConfigServiceProvider,
                gsonProvider,
                zetaAnalyticsManagerProvider,
                contextProvider,
                zetletServiceProvider,
                appDataProvider));
    blockingSpotlightServiceProvider =
        new Factory<BlockingScreenManager>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public BlockingScreenManager get() {
            return blockingScreenManager();
          }

          public BlockingScreenManager blockingScreenManager() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.blockingSpotlightService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This mixes the Apollo-backed appConfigServiceProvider (524) with cached local bindings. The
    // launcher itself is built at most once.
    supportServiceProvider =
        DoubleCheck.provider(
            SupportChatLauncherFactory.create(
                gatekeeperServiceProvider,
                appConfigServiceProvider,
                iFIServiceProvider,
                provideServerStateManagerProvider));
    // This needs 343, 549, 561, 588, 597 and 613 assigned above. It must be assigned before 635,
    // 723, 793 and 902, which capture it. Because it is cached, all of those share one resolver.
    deepLinkingResolverProvider =
        DoubleCheck.provider(
            DeepLinkIntentResolverFactory.create(
                provideZetaShortcutManagerProvider,
                zetaSupercardFloaterManagerProvider,
                deeplinkInterceptorProvider,
                getSSOServiceProvider,
                provideAuthManagerProvider,
                deeplinkingResolverProvider,
                blockingSpotlightServiceProvider,
                supportServiceProvider,
                userProfileServiceProvider,
                encryptedStoreServiceProvider,
                walletServiceProvider,
                paymentInstrumentServiceProvider));
    // This takes deepLinkingResolverProvider, so it must follow 620. It must also precede 646,
    // which injects it into the application.
    zetaLifecycleManagerProvider =
        DoubleCheck.provider(
            AppStartupControllerFactory.create(
                contextProvider,
                onBoardingServiceProvider,
                getSSOServiceProvider,
                provideAuthManagerProvider,
                deepLinkingResolverProvider,
                blockingSpotlightServiceProvider,
                zetaAnalyticsManagerProvider,
                gsonProvider));
    // This runs after every provider it lists has been assigned: the lifecycle manager at 635, the
    // app data at 501, the template context at 517 and the Apollo-backed config and thread pool at
    // 524 and 442. Moving it earlier would capture nulls.
    zetaApplicationMembersInjector =
        ZetaApplicationInjector.create(
            appthreadPoolServiceProvider,
            provideAuthManagerProvider,
            zetaAnalyticsManagerProvider,
            baseAppManagerProvider,
            baseAppDataProvider,
            provideReconnectingTransportProvider,
            templateContextProviderImplProvider,
            appConfigServiceProvider,
            provideCollectionsServiceProvider,
            gsonProvider,
            zetaLifecycleManagerProvider,
            provideDoorAuthenticatorProvider);
    // This provides AppTourService for the onboarding tour screen. It is unrelated to
    // appTourServiceProvider2, which is built at 1035.
    appTourServiceProvider =
        DoubleCheck.provider(
            TourHelperFactory.create());
    appOnBoardingTourActivityMembersInjector =
        AppOnBoardingTourActivityMembersInjector.create(
            appTourServiceProvider,
            zetaAnalyticsManagerProvider,
            provideSigningAuthorityProvider,
            provideAuthManagerProvider);
    provideZmsDoorClientProvider =
        DoubleCheck.provider(
            ZmsDoorModuleFactory.create(builder.zmsModule, provideHandyDoorProvider));
    zmsServiceProvider =
        DoubleCheck.provider(
            MerchantCurationServiceFactory.create(provideZmsDoorClientProvider));
    merchantCurationActivityMembersInjector =
        MerchantCurationActivityInjector.create(
            provideAuthManagerProvider,
            locationServiceManagerProvider,
            zmsServiceProvider,
            iFIServiceProvider,
            gsonProvider);
    templateErrorLoggerProvider =
        DoubleCheck.provider(
            TemplateErrorReporterFactory.create(
                zetaAnalyticsManagerProvider));
    appBlockerActivityMembersInjector =
        AppBlockerActivityMembersInjector.create(
            templateServiceProvider,
            blockingSpotlightServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            walletServiceProvider,
            userProfileServiceProvider,
            gatekeeperServiceProvider);
    changeLocationActivityMembersInjector =
        ChangeLocationActivityInjector.create(locationServiceManagerProvider);
    lockerProvider =
        new Factory<LogUploader>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public LogUploader get() {
            return logUploader();
          }

          public LogUploader logUploader() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.locker(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // newInstance result is stored without DoubleCheck, so this component does not cache the
    // biller door client.
    billerDoorClientProvider =
        BillerDoorClientFactory.newInstance(provideHandyDoorProvider);
    // This is not wrapped in DoubleCheck, so PayAndClaim (723) and SubmitMedicalBil (954)
    // injections each call get() without a shared cached instance from this component.
    billerServiceProvider =
        BillUploaderFactory.newInstance(
            contextProvider,
            billerDoorClientProvider,
            provideAuthManagerProvider,
            paymentAuthorizationBuilderProvider,
            provideSigningAuthorityProvider,
            currencyServiceProvider);
    // lockerProvider (697) and billerServiceProvider (715) are uncached, so each PayAndClaim
    // injection fetches them again.
    payAndClaimActivityMembersInjector =
        PayAndClaimActivityInjector.create(
            lockerProvider,
            billerServiceProvider,
            walletServiceProvider,
            provideAuthManagerProvider,
            iFIServiceProvider,
            gatekeeperServiceProvider,
            deepLinkingResolverProvider);
    onBoardingTourFragmentMembersInjector =
        OnBoardingTourFragmentMembersInjector.create(
            templateServiceProvider, zetletServiceProvider, templateErrorLoggerProvider);
    shopHookServiceProvider =
        new Factory<ShopHookRepository>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public ShopHookRepository get() {
            return shopHookRepository();
          }

          public ShopHookRepository shopHookRepository() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.shopHookService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    scriptProvider =
        new Factory<ZappScriptLoader>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public ZappScriptLoader get() {
            return zappScriptLoader();
          }

          public ZappScriptLoader zappScriptLoader() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.script(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    templateResolverProvider =
        new Factory<TemplateDialogBridge>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public TemplateDialogBridge get() {
            return templateDialogBridge();
          }

          public TemplateDialogBridge templateDialogBridge() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.templateResolver(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This must follow 247, whose cached ShortAddressManager it shares with the payment session.
    codeProviderServiceProvider =
        DoubleCheck.provider(
            GeoOtpManager_Factory.create(
                addressAllocationServiceProvider,
                provideServerStateManagerProvider,
                gatekeeperServiceProvider,
                walletServiceProvider,
                provideWalletAuthServiceProvider,
                locationServiceManagerProvider,
                bgthreadPoolServiceProvider));
    // Twenty providers are passed by position. appVersionProvider (10th) and appEndpointProvider
    // (14th) are both Provider<String>, so an exchange between them would not be caught.
    appZappWebViewActivityMembersInjector =
        AppZappWebViewActivityInjector.create(
            shopHookServiceProvider,
            cloudCardServiceProvider,
            paymentServiceProvider,
            scriptProvider,
            templateResolverProvider,
            templateServiceProvider,
            gatekeeperServiceProvider,
            locationServiceManagerProvider,
            iFIServiceProvider,
            appVersionProvider,
            providePushMessageHandlerProvider,
            bgthreadPoolServiceProvider,
            codeProviderServiceProvider,
            appEndpointProvider,
            currencyServiceProvider,
            deepLinkingResolverProvider,
            webviewSessionLogsManagerProvider,
            provideAuthManagerProvider,
            paymentInstrumentServiceProvider,
            walletServiceProvider);
    addressPickerPluginMembersInjector =
        AddressPickerPluginInjector.create(userProfileServiceProvider);
    // The cached ContactSearcher is shared by 824, 841, 872 and 909, so all four screens see the
    // same search state.
    contactsServiceProvider =
        DoubleCheck.provider(
            ContactSearcherFactory.create(
                contextProvider,
                bgthreadPoolServiceProvider,
                permissionManagerProvider,
                countryCodeProvider));
    sendMoneySearchContactsActivityMembersInjector =
        SendMoneySearchContactsMembersInjector.create(
            contactsServiceProvider,
            recentTxnServiceProvider,
            provideCallLogsClientProvider,
            bgthreadPoolServiceProvider,
            gatekeeperServiceProvider,
            educationServiceProvider,
            userProfileServiceProvider,
            countryCodeProvider);
    // This is unscoped, so each SendMoneyEnterAmount injection calls get() on the factory afresh.
    sendKVStoreProvider =
        SendCounterFactory.create(
            contextProvider);
    // The cached bank table is shared by the amount screen (841) and bank sync (964). It must be
    // assigned before both.
    provideBankTableProvider =
        DoubleCheck.provider(
            AdConfigFactory.create(
                builder.applicationModule, databaseManagerProvider, bgthreadPoolServiceProvider));
    // Twenty providers are passed by position. It shares the contacts searcher from 817, the push
    // builder from 235, the door client from 229, the recent-transaction service from 418 and the
    // bank table from 837 with other screens, so all of these must be assigned above.
    sendMoneyEnterAmountActivityMembersInjector =
        SendMoneyEnterAmountMembersInjector.create(
            contactsServiceProvider,
            walletServiceProvider,
            paymentAuthorizationBuilderProvider,
            paymentPushBuilderProvider,
            bgthreadPoolServiceProvider,
            providePaymentDoorClientProvider,
            recentTxnServiceProvider,
            sendKVStoreProvider,
            gatekeeperServiceProvider,
            provideDoorProvider,
            paymentServiceProvider,
            provideBankTableProvider,
            iFIServiceProvider,
            corpConfigServiceProvider,
            paymentInstrumentServiceProvider,
            provideDoorAuthenticatorProvider,
            appEndpointProvider,
            currencyServiceProvider,
            countryCodeProvider,
            providePushMessageHandlerProvider);
    cardBalanceViewDialogMembersInjector =
        CardBalanceViewDialogMembersInjector.create(
            walletServiceProvider, gatekeeperServiceProvider, iFIServiceProvider);
    uploadBillSelectCardFragmentMembersInjector =
        UploadBillSelectCardFragmentInjector.create(
            walletServiceProvider, iFIServiceProvider, provideAuthManagerProvider);
    cardBriefViewMembersInjector =
        CardBriefViewMembersInjector.create(
            walletServiceProvider, currencyServiceProvider, gatekeeperServiceProvider);
    sendMoneyAvatarViewMembersInjector =
        SendMoneyAvatarViewMembersInjector.create(contactsServiceProvider);
    cloudCardInfoWebViewActivityMembersInjector =
        CloudCardInfoWebViewActivityInjector.create(provideAuthManagerProvider);
    addCreditCardDialogMembersInjector =
        AddCreditCardDialogMembersInjector.create(
            provideShadowCardServiceProvider,
            walletServiceProvider,
            iFIServiceProvider,
            gatekeeperServiceProvider,
            userProfileServiceProvider,
            paymentInstrumentServiceProvider);
    // This is cached, so every AddCashWebViewActivity injected by this component gets the same
    // AddMoneyFlowManager. For example, injecting three activities calls the underlying factory
    // once.
    addMoneyFlowManagerProvider =
        DoubleCheck.provider(
            EmptyObjectFactory.create());
    addCashWebViewActivityMembersInjector =
        AddCashWebViewActivityMembersInjector.create(
            walletServiceProvider,
            provideSigningAuthorityProvider,
            provideAuthManagerProvider,
            gatekeeperServiceProvider,
            powerAddServiceProvider,
            provideAddMoneyStoreProvider,
            iFIServiceProvider,
            encryptedStoreServiceProvider,
            bgthreadPoolServiceProvider,
            paymentInstrumentServiceProvider,
            appEndpointProvider,
            addMoneyFlowManagerProvider,
            currencyServiceProvider);
    zetletWebViewActivityMembersInjector =
        ZetletWebViewActivityMembersInjector.create(
            provideAuthManagerProvider,
            gatekeeperServiceProvider,
            walletServiceProvider,
            iFIServiceProvider,
            deepLinkingResolverProvider);
    payeeDetailsViewMembersInjector =
        PayeeDetailsViewMembersInjector.create(contactsServiceProvider);
    superCardPinSetActivityMembersInjector =
        SuperCardPinSetActivityMembersInjector.create(
            walletServiceProvider,
            gatekeeperServiceProvider,
            provideSuperCardServiceProvider,
            iFIServiceProvider,
            superCardConfigServiceProvider,
            bgthreadPoolServiceProvider,
            paymentInstrumentServiceProvider);
    // This shares the okHttpClientProvider with 936 and 975. Which client instance they end up
    // with depends on how that provider was bound.
    provideRequestSuperCardClientProvider =
        DoubleCheck.provider(
            RequestSuperCardClientFactory.create(
                builder.applicationModule, provideAuthManagerProvider, okHttpClientProvider));
    requestSuperCardActivityMembersInjector =
        RequestSuperCardActivityInjector.create(
            provideCollectionsServiceProvider,
            provideAuthManagerProvider,
            userProfileServiceProvider,
            provideSuperCardServiceProvider,
            gatekeeperServiceProvider,
            provideRequestSuperCardClientProvider,
            walletServiceProvider,
            paymentInstrumentServiceProvider,
            iFIServiceProvider,
            provideServerStateManagerProvider);
    provideZsaServiceProvider =
        DoubleCheck.provider(
            ZsaServiceFactory.create(
                builder.applicationModule,
                paymentServiceProvider,
                provideAuthManagerProvider,
                okHttpClientProvider,
                httpthreadPoolServiceProvider,
                currencyServiceProvider));
    openZSAWebViewActivityMembersInjector =
        OpenZsaWebViewActivityInjector.create(
            provideAuthManagerProvider,
            provideDoorProvider,
            provideZsaServiceProvider,
            userProfileServiceProvider,
            iFIServiceProvider,
            appEndpointProvider,
            countryCodeProvider);
    submitMedicalBilActivityMembersInjector =
        SubmitMedicalBilActivityMembersInjector.create(
            billerServiceProvider,
            walletServiceProvider,
            gatekeeperServiceProvider,
            iFIServiceProvider,
            currencyServiceProvider);
    provideBankAccountsTableProvider =
        DoubleCheck.provider(
            AdManagerFactory.create(builder.applicationModule, databaseManagerProvider, bgthreadPoolServiceProvider));
    // This needs the two tables from 837 and 961 and the recent-transaction service from 418, all
    // assigned above.
    bankDetailsServiceProvider =
        DoubleCheck.provider(
            BankSyncServiceFactory.create(
                contextProvider,
                provideBankTableProvider,
                provideBankAccountsTableProvider,
                recentTxnServiceProvider,
                gatekeeperServiceProvider,
                provideCollectionsServiceProvider));
    netBankingSelectBankActivityMembersInjector =
        NetBankingSelectBankActivityInjector.create(bankDetailsServiceProvider);
    provideAcsClientProvider =
        DoubleCheck.provider(
            AcsClientFactory.create(
                builder.applicationModule, okHttpClientProvider, httpthreadPoolServiceProvider));
    provideAcsUiConnectorProvider =
        DoubleCheck.provider(
            AcsUiConnectorFactory.create(builder.applicationModule));
    notificationServiceProvider =
        new Factory<NotificationDisplayer>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public NotificationDisplayer get() {
            return notificationDisplayer();
          }

          public NotificationDisplayer notificationDisplayer() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.notificationService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This needs the client at 975, the UI connector at 979 and the Apollo-backed notification
    // displayer at 982, all assigned above.
    provideAcsServiceProvider =
        DoubleCheck.provider(
            AcsManagerFactory.create(
                builder.applicationModule,
                contextProvider,
                provideAcsClientProvider,
                provideSigningAuthorityProvider,
                provideAuthManagerProvider,
                provideAcsUiConnectorProvider,
                providePushMessageHandlerProvider,
                notificationServiceProvider,
                gatekeeperServiceProvider,
                zetaAnalyticsManagerProvider));
    // This captures the cached ACS service from 998 and the uncached Apollo shop hook factory from
    // 735.
    swipeToPayActivityMembersInjector =
        SwipeToPayActivityMembersInjector.create(
            provideAcsServiceProvider,
            provideServerStateManagerProvider,
            walletServiceProvider,
            provideWalletAuthServiceProvider,
            gatekeeperServiceProvider,
            iFIServiceProvider,
            zetaAnalyticsManagerProvider,
            shopHookServiceProvider,
            currencyServiceProvider);
    activateSuperCardsActivityMembersInjector =
        ActivateSuperCardsActivityMembersInjector.create(
            gatekeeperServiceProvider,
            walletServiceProvider,
            provideSuperCardServiceProvider,
            iFIServiceProvider,
            superCardConfigServiceProvider,
            paymentInstrumentServiceProvider);
    chooseMedicalTransactionWebViewActivityMembersInjector =
        ChooseMedicalTransactionWebViewActivityInjector.create(
            provideAuthManagerProvider, appEndpointProvider);
    manageSuperTagsWebViewActivityMembersInjector =
        ManageSuperTagsWebViewActivityInjector.create(provideAuthManagerProvider);
    appTourServiceProvider2 =
        DoubleCheck.provider(
            AppTourStore_Factory.create(contextProvider));
    // This is the last assignment. Nothing below depends on it, so moving it earlier only matters
    // if a later statement starts taking it as an input.
    provideEducationItemsProviderImplProvider =
        DoubleCheck.provider(
            EducationSessionFactory.create(
                builder.applicationModule,
                walletServiceProvider,
                gatekeeperServiceProvider,
                iFIServiceProvider,
                corpConfigServiceProvider,
                paymentInstrumentServiceProvider,
                appEndpointProvider));
  }
}
