package in.zeta.android.di.component;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.DrawerHost;
import in.apollo.android.GenericNetworkOperationsManager;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.injection.ApolloApplicationComponent;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.locker.LogUploader;
import in.apollo.android.templating_engine.AppDataManager;
import in.zeta.android.ApiRequestExecutorImpl_Factory;
import in.zeta.android.AppNetworkCallManager;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.PaymentService;
import in.zeta.android.aboutus.AboutUsConnectorImpl;
import in.zeta.android.aboutus.AboutUsConnectorImpl_Factory;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.client.BharatQrCounterClient;
import in.zeta.android.client.BharatQrCounterClientFactory;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.injection.module.ApplicationModule_AppVersionNameFactory;
import in.zeta.android.injection.module.ApplicationModule_ProvideAboutUsConnectorFactory;
import in.zeta.android.injection.module.ApplicationModule_ProvideDataReportingServiceFactory;
import in.zeta.android.injection.module.ApplicationModule_ProvideDeviceInfoFactory;
import in.zeta.android.injection.module.ApplicationModule_ProvideDeviceInfoServiceFactory;
import in.zeta.android.injection.module.ApplicationModule_ProvidePackageChangeTrackerFactory;
import in.zeta.android.injection.module.ApplicationModule_ProvidePackageReportingServiceFactory;
import in.zeta.android.injection.modules.ClientIdFactory;
import in.zeta.android.injection.modules.FloatersProvidesFactory;
import in.zeta.android.injection.modules.InboxServiceFactory;
import in.zeta.android.injection.modules.PackageInfoTrackerFactory;
import in.zeta.android.injection.modules.PluginManagerFactory;
import in.zeta.android.injection.modules.ProvidedStringGFactory;
import in.zeta.android.injection.modules.UpiProfileFactory;
import in.zeta.android.onboarding.OnBoardingService;
import in.zeta.android.onboarding.SignUpController_Factory;
import in.zeta.android.optima_partner.MealTokenManagerFactory;
import in.zeta.android.optima_partner.MealTokenRepository;
import in.zeta.android.optima_partner.MealTokenRetrofit;
import in.zeta.android.optima_partner.MealTokenRetrofitFactory;
import in.zeta.android.optima_partner.OptimaPartnerCRNManager;
import in.zeta.android.optima_partner.OptimaPartnerCRNRetrofit;
import in.zeta.android.optima_partner.OptimaPartnerCRNRetrofitFactory;
import in.zeta.android.optima_partner.OptimaPartnerManagerFactory;
import in.zeta.android.optima_partner.OptimaPartnerTokenManagerFactory;
import in.zeta.android.optima_partner.OptimaPartnerTokenRetrofitFactory;
import in.zeta.android.payment.CodeProviderService;
import in.zeta.android.payment.PaymentAttributes;
import in.zeta.android.shortcuts.ShortcutCreationBroadcastReceiver_MembersInjector;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.tapandpay.TemplateTrustMerchantActivity_MembersInjector;
import in.zeta.android.ui.activity.AddFundEnterAmountActivity;
import in.zeta.android.ui.activity.AddFundEnterAmountActivity_MembersInjector;
import in.zeta.android.ui.activity.AppSignUpWebViewActivity;
import in.zeta.android.ui.activity.AppSignUpWebViewActivity_MembersInjector;
import in.zeta.android.ui.activity.BasePaymentUsingShadowCardActivity;
import in.zeta.android.ui.activity.BillImagesConfirmationActivity;
import in.zeta.android.ui.activity.BillImagesConfirmationActivityInjector;
import in.zeta.android.ui.activity.GenericStandaloneFragmentActivity;
import in.zeta.android.ui.activity.GenericStandaloneFragmentActivity_MembersInjector;
import in.zeta.android.ui.activity.GenericZetletScreenActivity;
import in.zeta.android.ui.activity.GenericZetletScreenActivity_MembersInjector;
import in.zeta.android.ui.activity.GettingStartedWithZetaPlusActivity;
import in.zeta.android.ui.activity.GettingStartedWithZetaPlusActivity_MembersInjector;
import in.zeta.android.ui.activity.HiddenPaymentInstrumentsActivity;
import in.zeta.android.ui.activity.HiddenPaymentInstrumentsActivity_MembersInjector;
import in.zeta.android.ui.activity.HomeActivity;
import in.zeta.android.ui.activity.LogoutActivity;
import in.zeta.android.ui.activity.MealTokensActivity;
import in.zeta.android.ui.activity.MealTokensActivityInjector;
import in.zeta.android.ui.activity.PayWithBharatQrActivity;
import in.zeta.android.ui.activity.PayWithBharatQrActivityInjector;
import in.zeta.android.ui.activity.PaymentInstrumentVisibilityStateChangeActivity;
import in.zeta.android.ui.activity.PaymentInstrumentVisibilityStateChangeActivityInjector;
import in.zeta.android.ui.activity.PaymentReceiptWebViewActivity;
import in.zeta.android.ui.activity.SessionExpiredActivityMembersInjector;
import in.zeta.android.ui.activity.ThemeCreatorActivityMembersInjector;
import in.zeta.android.ui.activity.TokensActivityMembersInjector;
import in.zeta.android.ui.dialogs.SwipeAndPayDialog;
import in.zeta.android.ui.dialogs.TransactionSummaryDialog_MembersInjector;
import in.zeta.android.ui.fragments.ActivitiesFragment;
import in.zeta.android.ui.fragments.ActivitiesFragment_MembersInjector;
import in.zeta.android.ui.fragments.HamburgerTemplateFragment;
import in.zeta.android.ui.fragments.HamburgerTemplateFragment_MembersInjector;
import in.zeta.android.ui.fragments.OffersTemplateFragment;
import in.zeta.android.ui.fragments.OffersTemplateFragment_MembersInjector;
import in.zeta.android.ui.fragments.ShopHooksTemplateFragment_MembersInjector;
import in.zeta.android.ui.fragments.UserCashTxnsListFragment;
import in.zeta.android.ui.paymentinstrument.PaymentInstrumentManager_Factory;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.paymentinstrument.PaymentInstrumentZetletViewService;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.android.ui.widgets.CurrencySymbolView_MembersInjector;
import in.zeta.android.ui.widgets.instruments.PaymentInstrumentZetletView;
import in.zeta.android.ui.widgets.instruments.PaymentInstrumentZetletView_MembersInjector;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.zetabridge.DeeplinkResolverPlugin;
import in.zeta.android.zetabridge.DeeplinkResolverPlugin_MembersInjector;
import in.zeta.android.zetabridge.ShortcutsPlugin_MembersInjector;
import in.zeta.android.zetletdata.CachedTemplatedDataManager;
import in.zeta.android.zetletdata.ZetletDataApiAppImpl_Factory;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.door.DoorAuthenticator;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.migration.injection.MigrationServiceModule_ProvideMigrationServiceFactory;
import in.zeta.apollo.migration.locale.HandyDoorAdapterFactory;
import in.zeta.apollo.migration.locale.LocaleServiceClient;
import in.zeta.apollo.migration.locale.LocaleUpdationManager;
import in.zeta.apollo.migration.locale.LocaleUpdationManager_Factory;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.store.EncryptedStoreService;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.upi.di.UpiRemoteServiceFactory;

import javax.inject.Provider;

/**
 * Dagger component that holds one Provider or MembersInjector field per binding. Providers wrapped
 * in DoubleCheck create their instance lazily on the first get() and return that same instance for
 * the life of this component, with locking so concurrent first calls still build only one.
 * Providers not wrapped go back to their factory on every get(), so nothing in this class caches
 * their result.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<AboutUsConnectorImpl> aboutUsConnectorImplProvider;

  private MembersInjector<ActivitiesFragment> activitiesFragmentMembersInjector;

  private MembersInjector<AddFundEnterAmountActivity> addFundEnterAmountActivityMembersInjector;

  private Provider<AppConfigManager> appConfigServiceProvider;

  private Provider<AppDataManager> appDataProvider;

  private Provider<String> appEndpointProvider;

  private Provider<String> appIdProvider;

  private Provider<String> appNameProvider;

  private Provider<AppNetworkCallManager> appNetworkCallManagerProvider;

  private MembersInjector<AppSignUpWebViewActivity> appSignUpWebViewActivityMembersInjector;

  private Provider<String> appVersionNameProvider;

  private Provider<String> appVersionProvider;

  private Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  private Provider<DrawerHost> baseUIConnectorProvider;

  private Provider<ThreadPoolService> bgthreadPoolServiceProvider;

  private MembersInjector<BillImagesConfirmationActivity>
      billImagesConfirmationActivityMembersInjector;

  private Provider<BillUploader> billerServiceProvider;

  private Provider<BindingViewModel> bindingViewModelProvider;

  private Provider<BharatQrCounterClient> businessClientProvider;

  private Provider<CachedTemplatedDataManager> cachedTemplatedDataManagerProvider;

  private Provider<CodeProviderService> codeProviderServiceProvider;

  private Provider<Context> contextProvider;

  private Provider<CurrencyManager> currencyServiceProvider;

  private MembersInjector<CurrencySymbolView> currencySymbolViewMembersInjector;

  private Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  private MembersInjector<DeeplinkResolverPlugin> deeplinkResolverPluginMembersInjector;

  private Provider<DoorAuthenticator> doorAuthenticatorProvider;

  private Provider<EncryptedStoreService> encryptedStoreServiceProvider;

  private Provider<GatekeeperManager> gatekeeperServiceProvider;

  private Provider<GenericNetworkOperationsManager> genericNetworkOperationsManagerProvider;

  private MembersInjector<GenericStandaloneFragmentActivity>
      genericStandaloneFragmentActivityMembersInjector;

  private MembersInjector<GenericZetletScreenActivity> genericZetletScreenActivityMembersInjector;

  private Provider<SsoHandler> getSSOServiceProvider;

  private MembersInjector<GettingStartedWithZetaPlusActivity>
      gettingStartedWithZetaPlusActivityMembersInjector;

  private Provider<Gson> gsonProvider;

  private MembersInjector<HamburgerTemplateFragment> hamburgerTemplateFragmentMembersInjector;

  private MembersInjector<HiddenPaymentInstrumentsActivity>
      hiddenPaymentInstrumentsActivityMembersInjector;

  private Provider<IfiConfigManager> iFIServiceProvider;

  private Provider<LocaleServiceClient> localeServiceClientProvider;

  private Provider<LocaleUpdationManager> localeUpdationManagerProvider;

  private Provider<LocationServiceManager> locationServiceManagerProvider;

  private Provider<LogUploader> lockerProvider;

  private Provider<MealTokenRepository> mealTokenClientProvider;

  private Provider<MealTokenRetrofit> mealTokenRetrofitProvider;

  private MembersInjector<MealTokensActivity> mealTokensActivityMembersInjector;

  private MembersInjector<OffersTemplateFragment> offersTemplateFragmentMembersInjector;

  private Provider<OnBoardingService> onBoardingServiceProvider;

  private Provider<OptimaPartnerCRNManager> optimaPartnerCRNClientProvider;

  private Provider<OptimaPartnerCRNRetrofit> optimaPartnerCRNRetrofitProvider;

  private MembersInjector<PayWithBharatQrActivity> payWithBharatQrActivityMembersInjector;

  private Provider<PaymentAttributes> paymentAttributesProvider;

  private Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private MembersInjector<PaymentInstrumentVisibilityStateChangeActivity>
      paymentInstrumentVisibilityStateChangeActivityMembersInjector;

  private MembersInjector<PaymentInstrumentZetletView> paymentInstrumentZetletViewMembersInjector;

  private Provider<PaymentInstrumentZetletViewService> paymentInstrumentZetletViewServiceProvider;

  private Provider<PaymentService> paymentServiceProvider;

  private Provider<PermissionScenarioManager> permissionManagerProvider;

  private Provider<SuperCardService> provideSuperCardServiceProvider;

  // Wires the remaining providers and members injectors; order matters, later ones read earlier fields.
  private void initialize4(final Builder builder) {
    // Java passes each provider field by value, so this injector keeps the references the fields
    // hold right now. A field still unassigned at this point is kept as null and is not picked up
    // when it is set later.
    this.shopHooksTemplateFragmentMembersInjector =
        ShopHooksTemplateFragment_MembersInjector.create(
            templateServiceProvider,
            shopHookServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            appDataProvider);
    // Must be assigned before the hamburger injector below, which takes this field's current
    // value.
    this.provideHamburgerMenuTemplateProvider =
        ProvidedStringGFactory.create(builder.applicationModule);
    this.hamburgerTemplateFragmentMembersInjector =
        HamburgerTemplateFragment_MembersInjector.create(
            templateServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            provideHamburgerMenuTemplateProvider,
            appDataProvider,
            gsonProvider);
    this.genericZetletScreenActivityMembersInjector =
        GenericZetletScreenActivity_MembersInjector.create(
            walletServiceProvider,
            userProfileServiceProvider,
            templateServiceProvider,
            zetletServiceProvider,
            iFIServiceProvider,
            remoteConfigServiceProvider,
            appConfigServiceProvider,
            templateErrorLoggerProvider,
            cachedTemplatedDataManagerProvider,
            appDataProvider);
    this.templateTrustMerchantActivityMembersInjector =
        TemplateTrustMerchantActivity_MembersInjector.create(
            templateServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            tapAndPayClientProvider,
            userProfileServiceProvider);
    // DoubleCheck makes this one shared instance. The zetlet view injector below is given this
    // same provider, so every injected view receives the same service object.
    this.paymentInstrumentZetletViewServiceProvider =
        DoubleCheck.provider(
            PaymentInstrumentManager_Factory.create(
                superCardConfigServiceProvider,
                appDataProvider,
                paymentInstrumentServiceProvider,
                templateServiceProvider,
                uiConfigServiceProvider,
                bgthreadPoolServiceProvider,
                zetaAnalyticsManagerProvider,
                gsonProvider,
                contextProvider,
                zetletServiceProvider,
                provideSuperCardServiceProvider));
    // Depends on paymentInstrumentZetletViewServiceProvider from just above. Moving this
    // assignment earlier would pass null instead.
    this.paymentInstrumentZetletViewMembersInjector =
        PaymentInstrumentZetletView_MembersInjector.create(
            walletServiceProvider,
            codeProviderServiceProvider,
            superCardConfigServiceProvider,
            zetaAnalyticsManagerProvider,
            paymentInstrumentZetletViewServiceProvider,
            templateServiceProvider,
            paymentInstrumentServiceProvider,
            provideServerStateManagerProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            bindingViewModelProvider);
    this.activitiesFragmentMembersInjector =
        ActivitiesFragment_MembersInjector.create(
            templateServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            appDataProvider,
            gsonProvider);
    // The shortcuts plugin and the shortcut broadcast receiver share one shortcut manager
    // provider. Whether they share one instance depends on how that provider was wrapped when it
    // was assigned.
    this.shortcutsPluginMembersInjector =
        ShortcutsPlugin_MembersInjector.create(provideZetaShortcutManagerProvider);
    this.shortcutCreationBroadcastReceiverMembersInjector =
        ShortcutCreationBroadcastReceiver_MembersInjector.create(provideZetaShortcutManagerProvider);
    this.offersTemplateFragmentMembersInjector =
        OffersTemplateFragment_MembersInjector.create(
            templateServiceProvider,
            zetletServiceProvider,
            provideServerStateManagerProvider,
            provideOfferServiceProvider,
            paymentInstrumentServiceProvider,
            permissionManagerProvider,
            zetaAnalyticsManagerProvider,
            templateErrorLoggerProvider,
            appDataProvider);
    this.genericStandaloneFragmentActivityMembersInjector =
        GenericStandaloneFragmentActivity_MembersInjector.create(
            deepLinkingResolverProvider,
            gsonProvider);
    // Takes the same appEndpointProvider that the deeplink resolver plugin injector uses below.
    this.gettingStartedWithZetaPlusActivityMembersInjector =
        GettingStartedWithZetaPlusActivity_MembersInjector.create(appEndpointProvider);
    this.currencySymbolViewMembersInjector =
        CurrencySymbolView_MembersInjector.create(currencyServiceProvider);
    this.transactionSummaryDialogMembersInjector =
        TransactionSummaryDialog_MembersInjector.create(currencyServiceProvider);
    this.deeplinkResolverPluginMembersInjector =
        DeeplinkResolverPlugin_MembersInjector.create(
            appEndpointProvider, deepLinkingResolverProvider);
    this.themeCreatorActivityMembersInjector =
        ThemeCreatorActivityMembersInjector.create(themeManagerProvider);
    // Reads the parent component from the builder once, when this factory object is built. A later
    // change to builder.apolloApplicationComponent is not seen. If that field is null, the failure
    // comes only at the first get(), not here. Each get() asks the parent component again. A null
    // result throws NullPointerException with the message below. Because this is not wrapped in
    // DoubleCheck, any caching is up to the parent component.
    this.userAuthManagerProvider =
        new Factory<UserAuthManager>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public UserAuthManager get() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.userAuthManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The retrofit provider must be set before the CRN manager provider on the next statement,
    // which takes it as input.
    this.optimaPartnerCRNRetrofitProvider =
        OptimaPartnerCRNRetrofitFactory.create(retrofitComponentProvider);
    this.optimaPartnerCRNClientProvider =
        OptimaPartnerManagerFactory.create(
            optimaPartnerCRNRetrofitProvider, provideAuthManagerProvider);
    // Assigned before the Bharat QR activity injector, which takes it as businessClientProvider.
    this.businessClientProvider =
        BharatQrCounterClientFactory.create(provideHandyDoorProvider);
    // Same delegation as userAuthManagerProvider: the parent component is read from the builder
    // now, and each get() calls the parent again and rejects null.
    this.pushMessageHandlerProvider =
        new Factory<PushMessageHandler>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public PushMessageHandler get() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.pushMessageHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Needs userAuthManagerProvider, optimaPartnerCRNClientProvider, businessClientProvider and
    // pushMessageHandlerProvider, all assigned above. Any of them moved below this statement would
    // be passed as null.
    this.payWithBharatQrActivityMembersInjector =
        PayWithBharatQrActivityInjector.create(
            zetletServiceProvider,
            remoteConfigServiceProvider,
            gsonProvider,
            walletServiceProvider,
            codeProviderServiceProvider,
            paymentInstrumentServiceProvider,
            doorAuthenticatorProvider,
            paymentServiceProvider,
            paymentAttributesProvider,
            userAuthManagerProvider,
            optimaPartnerCRNClientProvider,
            businessClientProvider,
            appDataProvider,
            serverStateManagerProvider,
            currencyServiceProvider,
            pushMessageHandlerProvider,
            contextProvider);
    this.hiddenPaymentInstrumentsActivityMembersInjector =
        HiddenPaymentInstrumentsActivity_MembersInjector.create(
            bgthreadPoolServiceProvider,
            provideSuperCardServiceProvider,
            walletServiceProvider,
            iFIServiceProvider,
            superCardConfigServiceProvider,
            deepLinkingResolverProvider,
            bindingViewModelProvider,
            paymentInstrumentServiceProvider);
    this.paymentInstrumentVisibilityStateChangeActivityMembersInjector =
        PaymentInstrumentVisibilityStateChangeActivityInjector.create(
            bgthreadPoolServiceProvider,
            sscServiceProvider,
            paymentInstrumentServiceProvider,
            iFIServiceProvider,
            zetaAnalyticsManagerProvider);
    this.addFundEnterAmountActivityMembersInjector =
        AddFundEnterAmountActivity_MembersInjector.create(
            iFIServiceProvider,
            currencyServiceProvider);
    // Takes provideAuthManagerProvider, the same auth provider the token, meal-token and migration
    // bindings use. This is separate from userAuthManagerProvider, which comes from the parent
    // component.
    this.billImagesConfirmationActivityMembersInjector =
        BillImagesConfirmationActivityInjector.create(
            provideAuthManagerProvider, billerServiceProvider, walletServiceProvider, lockerProvider);
    this.softLogoutActivityMembersInjector =
        SessionExpiredActivityMembersInjector.create(provideAuthManagerProvider);
    this.appSignUpWebViewActivityMembersInjector =
        AppSignUpWebViewActivity_MembersInjector.create(
            getSSOServiceProvider,
            deepLinkingResolverProvider);
    // Token chain order: the retrofit provider first, then the token manager that wraps it, then
    // both token screens that use the manager.
    this.tokenRetrofitProvider =
        OptimaPartnerTokenRetrofitFactory.create(retrofitComponentProvider);
    // Not wrapped in DoubleCheck. The tokens and meal-tokens injectors share this provider object,
    // but each get() goes back to the factory.
    this.tokenClientProvider =
        OptimaPartnerTokenManagerFactory.create(
            tokenRetrofitProvider, provideAuthManagerProvider);
    this.tokensActivityMembersInjector =
        TokensActivityMembersInjector.create(
            tokenClientProvider,
            walletServiceProvider,
            paymentInstrumentServiceProvider,
            provideSuperCardServiceProvider,
            sscServiceProvider);
    // Meal-token chain order: the retrofit provider first, then the manager, and both before the
    // meal-tokens injector.
    this.mealTokenRetrofitProvider =
        MealTokenRetrofitFactory.create(retrofitComponentProvider);
    this.mealTokenClientProvider =
        MealTokenManagerFactory.create(mealTokenRetrofitProvider, provideAuthManagerProvider);
    // Reuses tokenClientProvider and the other providers given to the tokens injector above, and
    // adds mealTokenClientProvider at the end.
    this.mealTokensActivityMembersInjector =
        MealTokensActivityInjector.create(
            tokenClientProvider,
            walletServiceProvider,
            paymentInstrumentServiceProvider,
            provideSuperCardServiceProvider,
            sscServiceProvider,
            mealTokenClientProvider);
    // The factory takes no inputs. DoubleCheck keeps one sign-up controller for the component's
    // lifetime.
    this.signUpControllerProvider =
        DoubleCheck.provider(SignUpController_Factory.create());
    // Takes builder.migrationServiceModule directly, so the builder must hold that module before
    // initialize4 runs.
    this.provideMigrationServiceProvider =
        DoubleCheck.provider(
            MigrationServiceModule_ProvideMigrationServiceFactory.create(
                builder.migrationServiceModule,
                contextProvider,
                onBoardingServiceProvider,
                provideDoorAuthenticatorProvider,
                provideAuthManagerProvider,
                walletServiceProvider,
                provideWalletAuthServiceProvider,
                gsonProvider,
                authenticationPreferenceManagerProvider));
    this.zetletDataApiAppImplProvider =
        DoubleCheck.provider(
            ZetletDataApiAppImpl_Factory.create(
                contextProvider,
                encryptedStoreServiceProvider,
                provideSuperCardServiceProvider,
                gsonProvider));
    // Package chain order: the change tracker first, then the info client built on it, then the
    // reporting service built on the client.
    this.providePackageChangeTrackerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePackageChangeTrackerFactory.create(
                builder.applicationModule, contextProvider));
    this.providePackageInfoClientProvider =
        DoubleCheck.provider(
            PackageInfoTrackerFactory.create(
                builder.applicationModule, contextProvider, providePackageChangeTrackerProvider));
    this.providePackageReportingServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePackageReportingServiceFactory.create(
                builder.applicationModule,
                providePackageInfoClientProvider,
                provideCollectionsServiceProvider,
                contextProvider,
                provideAuthManagerProvider,
                gatekeeperServiceProvider,
                bgthreadPoolServiceProvider));
    // Device info must be assigned before the device info service on the next statement, which
    // takes it as input.
    this.provideDeviceInfoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDeviceInfoFactory.create(builder.applicationModule, contextProvider));
    this.provideDeviceInfoServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDeviceInfoServiceFactory.create(
                builder.applicationModule,
                provideDeviceInfoProvider,
                provideCollectionsServiceProvider,
                provideAuthManagerProvider,
                provideUAInfoGeneratorProvider,
                gsonProvider,
                appVersionProvider,
                appIdProvider));
    // Takes the same collections, auth, gatekeeper and background thread pool providers as the
    // package reporting service above.
    this.provideDataReportingServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDataReportingServiceFactory.create(
                builder.applicationModule,
                contextProvider,
                provideAuthManagerProvider,
                provideCollectionsServiceProvider,
                gatekeeperServiceProvider,
                bgthreadPoolServiceProvider));
    // Same delegation to the parent component. It must be set before
    // appNetworkCallManagerProvider, which takes it as its last input.
    this.genericNetworkOperationsManagerProvider =
        new Factory<GenericNetworkOperationsManager>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public GenericNetworkOperationsManager get() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.genericNetworkOperationsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The AppNetworkCallManager binding is built by ApiRequestExecutorImpl_Factory. DoubleCheck
    // keeps a single instance.
    this.appNetworkCallManagerProvider =
        DoubleCheck.provider(
            ApiRequestExecutorImpl_Factory.create(
                provideHandyDoorProvider,
                retrofitComponentProvider,
                provideAuthManagerProvider,
                bgthreadPoolServiceProvider,
                genericNetworkOperationsManagerProvider));
    // Both the locale client and the locale manager are wrapped in DoubleCheck. The client must be
    // assigned first because the manager takes it as input.
    this.localeServiceClientProvider =
        DoubleCheck.provider(HandyDoorAdapterFactory.create(provideHandyDoorProvider));
    this.localeUpdationManagerProvider =
        DoubleCheck.provider(
            LocaleUpdationManager_Factory.create(
                contextProvider,
                provideAuthManagerProvider,
                provideDoorAuthenticatorProvider,
                appConfigServiceProvider,
                localeServiceClientProvider));
    this.provideFloaterConnectorProvider =
        DoubleCheck.provider(FloatersProvidesFactory.create(builder.applicationModule));
    // Of the connectors in this group, this is the only one that takes an input besides the
    // module: the currency provider.
    this.provideAddFundsConnectorProvider =
        DoubleCheck.provider(PluginManagerFactory.create(builder.applicationModule, currencyServiceProvider));
    // Must come before the UPI service provider, which takes this as its base URL input.
    this.provideUpiBaseUrlProvider =
        DoubleCheck.provider(ClientIdFactory.create(builder.applicationModule));
    // Takes builder.upiModule, so the builder must hold that module here, as it must hold
    // applicationModule for the other module factories.
    this.provideUpiServiceProvider =
        DoubleCheck.provider(
            UpiRemoteServiceFactory.create(
                builder.upiModule,
                provideUpiBaseUrlProvider,
                provideAuthManagerProvider,
                bgthreadPoolServiceProvider));
    this.provideUpiDataConnectorProvider =
        DoubleCheck.provider(
            UpiProfileFactory.create(
                builder.applicationModule, contextProvider, userProfileServiceProvider, iFIServiceProvider));
    this.provideInboxConfigProvider =
        DoubleCheck.provider(InboxServiceFactory.create(builder.applicationModule));
    // Same delegation to the parent component as the other anonymous factories. Each get() calls
    // drawerHost() again and rejects null.
    this.baseUIConnectorProvider =
        new Factory<DrawerHost>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public DrawerHost get() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.drawerHost(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Assigned before the about-us implementation, which takes the version name as its last input.
    this.appVersionNameProvider =
        DoubleCheck.provider(
            ApplicationModule_AppVersionNameFactory.create(builder.applicationModule, contextProvider));
    // The implementation is its own single instance. It must be assigned before the module binding
    // below, which wraps it.
    this.aboutUsConnectorImplProvider =
        DoubleCheck.provider(
            AboutUsConnectorImpl_Factory.create(
                contextProvider,
                locationServiceManagerProvider,
                provideDoorAuthenticatorProvider,
                provideDoorProvider,
                userProfileServiceProvider,
                paymentInstrumentServiceProvider,
                deepLinkingResolverProvider,
                iFIServiceProvider,
                appNameProvider,
                appVersionNameProvider));
    // The module method receives the implementation provider. DoubleCheck keeps whatever it
    // returns on the first call for the component's lifetime.
    this.provideAboutUsConnectorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAboutUsConnectorFactory.create(
                builder.applicationModule, aboutUsConnectorImplProvider));
  }

  /**
   * Each inject method forwards to its members injector. That injector field must be set during
   * construction before any inject call, or the call throws NullPointerException.
   */
  @Override
  public void inject(UserCashTxnsListFragment userCashTxnsListFragment) {
    userCashTxnsListFragmentMembersInjector.injectMembers(userCashTxnsListFragment);
  }

  @Override
  public void inject(BasePaymentUsingShadowCardActivity basePaymentUsingShadowCardActivity) {
    basePaymentUsingShadowCardActivityMembersInjector.injectMembers(basePaymentUsingShadowCardActivity);
  }

  /**
   * Field injection into an existing HomeActivity. The activity is created by the platform, not by
   * this component, so only its members are filled in.
   */
  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(PaymentReceiptWebViewActivity paymentReceiptWebViewActivity) {
    paymentReceiptWebViewActivityMembersInjector.injectMembers(paymentReceiptWebViewActivity);
  }

  @Override
  public void inject(LogoutActivity logoutActivity) {
    logoutActivityMembersInjector.injectMembers(logoutActivity);
  }

  /**
   * Field injection into a dialog that was created elsewhere. Whether its injected fields get
   * fresh or shared instances depends on how each provider was wrapped.
   */
  @Override
  public void inject(SwipeAndPayDialog swipeAndPayDialog) {
    swipeAndPayDialogMembersInjector.injectMembers(swipeAndPayDialog);
  }
}
