package in.zeta.android.di.component;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import in.apollo.android.config.AppConfigService;
import in.apollo.android.currency.CurrencyService;
import in.apollo.android.templating_engine.AppData;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.AddMoneyFlowManager;
import in.zeta.android.AppTriggerHandler;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.MainServiceFactory;
import in.zeta.android.ReferralConfigStoreFactory;
import in.zeta.android.SuperCardEducationInjector;
import in.zeta.android.address.AddressAllocationService;
import in.zeta.android.bank.BankDetailsService;
import in.zeta.android.biller.BillerService;
import in.zeta.android.cloudcard.CloudCardService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.CountryCode;
import in.zeta.android.db.DatabaseManager;
import in.zeta.android.injection.modules.CorpbenServiceFactory;
import in.zeta.android.injection.modules.GatekeeperFlagFactory;
import in.zeta.android.injection.modules.HandyDoorClientFactory;
import in.zeta.android.injection.modules.HandyDoorManagerFactory;
import in.zeta.android.di.module.HomeBannerTemplateFactory;
import in.zeta.android.di.module.HomeButtonsTemplateFactory;
import in.zeta.android.injection.modules.PayWithZetaClientFactory;
import in.zeta.android.injection.modules.PayWithZetaServiceFactory;
import in.zeta.android.injection.modules.PaymentBifrostClientFactory;
import in.zeta.android.injection.modules.ProfilingManagerFactory;
import in.zeta.android.injection.modules.PwzManagerFactory;
import in.zeta.android.injection.modules.ZendeskServiceClientFactory;
import in.zeta.android.education.EducationService;
import in.zeta.android.floatinghead.FloatingViewHelper;
import in.zeta.android.floatinghead.FloatingViewService;
import in.zeta.android.floatinghead.FloatingViewService_MembersInjector;
import in.zeta.android.floatinghead.HeadNotificationHandler_Factory;
import in.zeta.android.associateditems.TourPresenterFactory;
import in.zeta.android.logs.ZetaLogsSender_Factory;
import in.zeta.android.paycode.CodeProviderService;
import in.zeta.android.paymentattributes.PaymentSetup_Factory;
import in.zeta.android.plugin.CardProgramMembersInjector;
import in.zeta.android.plugin.CardProgramPlugin;
import in.zeta.android.preferences.UserPreferencesFactory;
import in.zeta.android.rating.AppRatingService;
import in.zeta.android.cards.CardServiceFactory;
import in.zeta.android.supercard.FloaterBaseAppManager_Factory;
import in.zeta.android.supercard.SupercardFloaterViewMembersInjector;
import in.zeta.android.tapandpay.TapAndPayClientFactory;
import in.zeta.android.tapandpay.TapAndPayRetrofitProviderFactory;
import in.zeta.android.templates.HomeTemplateProvider;
import in.zeta.android.templates.HomeTemplateProviderFactory;
import in.zeta.android.templates.TemplateCachingServiceFactory;
import in.zeta.android.tour.AppTourService;
import in.zeta.android.ui.activity.AcceptMoneyActivity;
import in.zeta.android.ui.activity.AcceptMoneyActivityMembersInjector;
import in.zeta.android.ui.activity.AddMoneyEnterAmountActivityV3;
import in.zeta.android.ui.activity.AddMoneyEnterAmountActivityV3MembersInjector;
import in.zeta.android.ui.activity.AddNewCommunicationConnectionWebViewActivity;
import in.zeta.android.ui.activity.AddNewCommunicationConnectionWebViewActivityMembersInjector;
import in.zeta.android.ui.activity.AppToAppPaymentActivity;
import in.zeta.android.ui.activity.AppToAppPaymentActivityMembersInjector;
import in.zeta.android.ui.activity.BillImagesAndAmountActivity;
import in.zeta.android.ui.activity.BillImagesAndAmountActivityInjector;
import in.zeta.android.ui.activity.ChooseIfiActivity;
import in.zeta.android.ui.activity.ChooseIfiActivityInjector;
import in.zeta.android.ui.activity.ExpectingOptimaBenefitsActivity;
import in.zeta.android.ui.activity.ExpectingOptimaBenefitsActivityInjector;
import in.zeta.android.ui.activity.GenericTemplatedViewActivity;
import in.zeta.android.ui.activity.GenericTemplatedViewActivityMembersInjector;
import in.zeta.android.ui.activity.HelpCenterActivity;
import in.zeta.android.ui.activity.HelpCenterActivityMembersInjector;
import in.zeta.android.ui.activity.HomeFragmentMembersInjector;
import in.zeta.android.ui.activity.HomeFragmentV4;
import in.zeta.android.ui.activity.ImpsAccountInfoActivity;
import in.zeta.android.ui.activity.ImpsAccountInfoActivityMembersInjector;
import in.zeta.android.ui.activity.InactiveCardsActivity;
import in.zeta.android.ui.activity.InactiveCardsActivityMembersInjector;
import in.zeta.android.ui.activity.KycRequiredActivityMembersInjector;
import in.zeta.android.ui.activity.ManageSuperCardActivityV3Injector;
import in.zeta.android.ui.activity.NetBankingSelectBankActivityV3Injector;
import in.zeta.android.ui.activity.PaySplashScreenActivityInjector;
import in.zeta.android.ui.activity.PayToVendingMachineActivityInjector;
import in.zeta.android.ui.activity.PayUsingZetaIdEnterAmountActivityInjector;
import in.zeta.android.ui.activity.PwzSwipeToPayActivityInjector;
import in.zeta.android.ui.activity.RBLTransferAmountActivityInjector;
import in.zeta.android.ui.activity.SavedShadowCardsActivityInjector;
import in.zeta.android.ui.activity.SendActivityV3Injector;
import in.zeta.android.ui.activity.SendMoneyFragmentPayPageV4MembersInjector;
import in.zeta.android.ui.activity.SubmitCommunicationBillActivityMembersInjector;
import in.zeta.android.ui.activity.TemplatedPaymentReceiptActivityMembersInjector;
import in.zeta.android.ui.dialogs.BankTransferNotifierDialog;
import in.zeta.android.ui.dialogs.BankTransferNotifierDialogMembersInjector;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialog;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialogMembersInjector;
import in.zeta.android.ui.dialogs.CardRequestSuccessDialog;
import in.zeta.android.ui.dialogs.CardRequestSuccessDialogMembersInjector;
import in.zeta.android.ui.dialogs.PayUsingZetaIDDialogMembersInjector;
import in.zeta.android.ui.dialogs.RateUsDialogMembersInjector;
import in.zeta.android.ui.dialogs.SodexoCardActivationFailedDialogMembersInjector;
import in.zeta.android.ui.dialogs.SuperCardActivatedDialogMembersInjector;
import in.zeta.android.ui.dialogs.SuperCardActivationNotifierDialogMembersInjector;
import in.zeta.android.ui.dialogs.TransferringMoneyDialogMembersInjector;
import in.zeta.android.ui.dialogs.UpdateCardStateDialogMembersInjector;
import in.zeta.android.ui.fragments.AcceptMoneyFromBankAccountFragment;
import in.zeta.android.ui.fragments.AcceptMoneyFromBankAccountFragmentMembersInjector;
import in.zeta.android.ui.fragments.AcceptMoneyFromMobilePhoneFragment;
import in.zeta.android.ui.fragments.AcceptMoneyFromMobilePhoneFragmentMembersInjector;
import in.zeta.android.ui.fragments.HelpCenterContactFragment;
import in.zeta.android.ui.fragments.HelpCenterContactFragmentMembersInjector;
import in.zeta.android.ui.fragments.HelpCenterToursFragment;
import in.zeta.android.ui.fragments.HelpCenterToursFragmentMembersInjector;
import in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragmentInjector;
import in.zeta.android.ui.fragments.SendMoneyQrCodeFragmentInjector;
import in.zeta.android.ui.fragments.UnusedCardsFragmentInjector;
import in.zeta.android.ui.services.ViewRefreshManagerFactory;
import in.zeta.android.ui.widgets.ShopHookTileMembersInjector;
import in.zeta.android.ui.widgets.SuperCardDetailsEntryViewMembersInjector;
import in.zeta.android.ui.widgets.education.SendMoneyEducationView_MembersInjector;
import in.zeta.android.ui.widgets.sendmoney.SearchItemView_MembersInjector;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.util.Blurrer;
import in.zeta.android.wallet.CashCardServiceFactory;
import in.zeta.android.wallet.CloudCardClientFactory;
import in.zeta.android.wallet.IFIService;
import in.zeta.android.zetabridge.PaymentPlugin_MembersInjector;
import in.zeta.android.zetabridge.PhotoPickerPlugin_PhotoPickerFragment_MembersInjector;
import in.zeta.android.zetabridge.SecurityPlugin_MembersInjector;
import in.zeta.android.zetabridge.SignatoryPlugin_MembersInjector;
import in.zeta.android.zetabridge.SmsPlugin_SmsListenerFragment_MembersInjector;
import in.zeta.android.zetabridge.SuperCardPlugin_MembersInjector;
import in.zeta.android.zetabridge.WalletPlugin_MembersInjector;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.AuthenticationPreferenceManager;
import in.zeta.apollo.auth.EncryptedStoreService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperService;
import in.zeta.apollo.spotlight.BlockingSpotlightService;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import javax.inject.Provider;

// Dagger component that builds the providers and members injectors of the app's dependency graph.
public final class AppComponentImpl implements AppComponent {
    /**
     * Every field is assigned inside initialize, not where it is declared. Reading one before its
     * assignment there yields null, and each create() call keeps whatever value the field holds at
     * that moment.
     */
    private MembersInjector<AcceptMoneyActivity> acceptMoneyActivityMembersInjector;
    private MembersInjector<AcceptMoneyFromBankAccountFragment> acceptMoneyFromBankAccountFragmentMembersInjector;
    private MembersInjector<AcceptMoneyFromMobilePhoneFragment> acceptMoneyFromMobilePhoneFragmentMembersInjector;
    private MembersInjector<AddMoneyEnterAmountActivityV3> addMoneyEnterAmountActivityV3MembersInjector;
    private Provider<AddMoneyFlowManager> addMoneyFlowManagerProvider;
    private MembersInjector<AddNewCommunicationConnectionWebViewActivity> addNewCommunicationConnectionWebViewActivityMembersInjector;
    private Provider<AddressAllocationService> addressAllocationServiceProvider;
    private Provider<AppConfigService> appConfigServiceProvider;
    private Provider<AppData> appDataProvider;
    /**
     * appEndpointProvider, appVersionProvider and deviceIdProvider are all Provider<String>. Only
     * their names keep them apart, so the compiler cannot catch a mix-up between them.
     */
    private Provider<String> appEndpointProvider;
    private Provider<AppRatingService> appRatingServiceProvider;
    private Provider<AppTriggerHandler> appServicesManagerProvider;
    private MembersInjector<AppToAppPaymentActivity> appToAppPaymentActivityMembersInjector;
    private Provider<AppTourService> appTourServiceProvider2;
    private Provider<String> appVersionProvider;
    private Provider<AuthenticationManager> authenticationManagerProvider;
    private Provider<AuthenticationPreferenceManager> authenticationPreferenceManagerProvider;
    private Provider<BankDetailsService> bankDetailsServiceProvider;
    private MembersInjector<BankTransferNotifierDialog> bankTransferNotifierDialogMembersInjector;
    /**
     * This is one of two Provider<ThreadPoolService> fields; only the name separates it from
     * httpthreadPoolServiceProvider.
     */
    private Provider<ThreadPoolService> bgthreadPoolServiceProvider;
    private MembersInjector<BillImagesAndAmountActivity> billImagesAndAmountActivityMembersInjector;
    private MembersInjector<BillUploadSuccessDialog> billUploadSuccessDialogMembersInjector;
    private Provider<BillerService> billerServiceProvider;
    private Provider<BindingViewModel> bindingViewModelProvider;
    private Provider<BlockingSpotlightService> blockingSpotlightServiceProvider;
    private Provider<Blurrer> blurrerProvider;
    /**
     * The field name does not match its type. It holds the cached HomeTemplateProvider assigned at
     * 271.
     */
    private Provider<HomeTemplateProvider> cachedTemplatedDataManagerProvider;
    private MembersInjector<CardProgramPlugin> cardProgramPluginMembersInjector;
    private MembersInjector<CardRequestSuccessDialog> cardRequestSuccessDialogMembersInjector;
    private MembersInjector<ChooseIfiActivity> chooseIfiActivityMembersInjector;
    private Provider<CloudCardService> cloudCardServiceProvider;
    private Provider<CodeProviderService> codeProviderServiceProvider;
    private Provider<Context> contextProvider;
    private Provider<CorpConfigManager> corpConfigServiceProvider;
    private Provider<CountryCode> countryCodeProvider;
    private Provider<CurrencyService> currencyServiceProvider;
    private Provider<DatabaseManager> databaseManagerProvider;
    private Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;
    private Provider<String> deviceIdProvider;
    private Provider<AuthManager> doorAuthenticatorProvider;
    private Provider<EducationService> educationServiceProvider;
    private Provider<EncryptedStoreService> encryptedStoreServiceProvider;
    private MembersInjector<ExpectingOptimaBenefitsActivity> expectingOptimaBenefitsActivityMembersInjector;
    private Provider<FloatingViewHelper> floatingViewHelperProvider;
    private MembersInjector<FloatingViewService> floatingViewServiceMembersInjector;
    private Provider<GatekeeperService> gatekeeperServiceProvider;
    private MembersInjector<GenericTemplatedViewActivity> genericTemplatedViewActivityMembersInjector;
    private Provider<Gson> gsonProvider;
    private MembersInjector<HelpCenterActivity> helpCenterActivityMembersInjector;
    private MembersInjector<HelpCenterContactFragment> helpCenterContactFragmentMembersInjector;
    private MembersInjector<HelpCenterToursFragment> helpCenterToursFragmentMembersInjector;
    private MembersInjector<HomeFragmentV4> homeFragmentV4MembersInjector;
    private Provider<ThreadPoolService> httpthreadPoolServiceProvider;
    private Provider<IFIService> iFIServiceProvider;
    private MembersInjector<ImpsAccountInfoActivity> impsAccountInfoActivityMembersInjector;
    private MembersInjector<InactiveCardsActivity> inactiveCardsActivityMembersInjector;
    private Provider<TemplateService> templateServiceProvider;

    // Wires the templating, payment, help center, floating head and plugin providers and injectors.
    private void initialize(AppComponentBuilder builder) {
        // This runs first so the cached view refresher exists before the home fragment injector
        // below takes it. appDataProvider and templateServiceProvider must already hold their
        // providers here, because create() receives the fields' current values and a later
        // assignment would not reach it.
        this.viewRefresherServiceProvider = DoubleCheck.provider(ViewRefreshManagerFactory.create(this.appDataProvider, this.templateServiceProvider));
        // This bridges one getter of the apollo component into this graph. It is not wrapped in
        // DoubleCheck, so every get() calls the getter again, and whether the same object comes
        // back is up to that component.
        this.underscoreTemplatingEngineProvider = new Factory() {
            // This is read once, when the factory object is built, so reassigning
            // builder.apolloApplicationComponent afterwards has no effect here. If it is null,
            // initialize still completes and the failure is a NullPointerException at the first
            // get().
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideUnderscoreTemplatingEngine();
            }

            // The raw Factory's get() returns Object, so the compiler never ties this return type
            // to the field's type argument. The two have to be kept matching by hand, or consumers
            // fail with a ClassCastException when they use the value.
            public in.apollo.android.templating_engine.UnderscoreTemplatingEngine provideUnderscoreTemplatingEngine() {
                // A null from the apollo component fails here with this message instead of
                // reaching a consumer as an unexpected null.
                return Preconditions.checkNotNull(apolloApplicationComponent.getUnderscoreTemplatingEngine(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // This uses the same bridging pattern as the factory above, and must be assigned before it
        // is passed in at 254.
        this.onBlockingStatusUpdateListenerProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideBlockingStatusUpdateListener();
            }

            public in.zeta.apollo.blocker.BlockingStatusUpdateListener provideBlockingStatusUpdateListener() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getBlockingStatusUpdateListener(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // This is also passed in at 254, so it stays above that line.
        this.templateCollectionsListenerProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideCollectionsSyncer();
            }

            public in.apollo.android.zetlet.CollectionsSyncer provideCollectionsSyncer() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getCollectionsSyncer(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // This needs the three apollo bridges just above it, so it has to stay below them; placed
        // earlier, null would be passed in their places. DoubleCheck makes the result one instance
        // for this component, created on the first get() and returned on every later one.
        this.paymentInstrumentsAssociatedItemsServiceProvider = DoubleCheck.provider(TourPresenterFactory.create(this.contextProvider, this.appDataProvider, this.paymentInstrumentServiceProvider, this.walletServiceProvider, this.templateServiceProvider, this.gsonProvider, this.underscoreTemplatingEngineProvider, this.onBlockingStatusUpdateListenerProvider, this.templateCollectionsListenerProvider));
        // The caching service at 268 takes this bridge, so it is assigned first.
        this.templateContextProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideZetletInfo();
            }

            public in.apollo.android.zetlet.listeners.ZetletInfo provideZetletInfo() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getZetletInfo(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // zetletServiceProvider and the other providers passed here must already be set when this
        // line runs. The caching service is created once and shared through 271.
        this.templateCachingServiceProvider = DoubleCheck.provider(TemplateCachingServiceFactory.create(this.contextProvider, this.templateServiceProvider, this.zetletServiceProvider, this.appDataProvider, this.templateContextProvider, this.gsonProvider));
        // This is not wrapped in DoubleCheck, so this component adds no caching. Whether get()
        // returns the same template object each time is up to applicationModule.
        this.provideHomeButtonsTemplateProvider = HomeButtonsTemplateFactory.create(builder.applicationModule);
        this.provideHomeBannerTemplateProvider = HomeBannerTemplateFactory.create(builder.applicationModule);
        // This depends on lines 268 to 270, so those stay above it. The field holds a
        // HomeTemplateProvider, cached once for the component.
        this.cachedTemplatedDataManagerProvider = DoubleCheck.provider(HomeTemplateProviderFactory.create(this.paymentInstrumentServiceProvider, this.templateCachingServiceProvider, this.gsonProvider, this.appDataProvider, this.provideHomeButtonsTemplateProvider, this.provideHomeBannerTemplateProvider));
        this.provideZetaProfilingManagerProvider = DoubleCheck.provider(ProfilingManagerFactory.create(builder.applicationModule));
        // This is assigned just before the home fragment injector, its only consumer in this
        // method. It is a separate provider from provideDoorAuthenticatorProvider, which goes into
        // the same call.
        this.doorAuthenticatorProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideAuthManager();
            }

            public in.zeta.apollo.doorauth.AuthManager provideAuthManager() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getAuthManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Arguments are matched by position. Several of them share a type, such as the
        // Provider<ThreadPoolService> and provider fields of related services, so a swapped pair
        // still compiles and injects the wrong object.
        this.homeFragmentV4MembersInjector = HomeFragmentMembersInjector.create(this.gatekeeperServiceProvider, this.userProfileServiceProvider, this.walletServiceProvider, this.provideWalletAuthServiceProvider, this.codeProviderServiceProvider, this.provideDoorAuthenticatorProvider, this.provideDoorProvider, this.appTourServiceProvider2, this.educationServiceProvider, this.provideEducationItemsProviderImplProvider, this.providePushMessageHandlerProvider, this.paymentServiceProvider, this.iFIServiceProvider, this.bgthreadPoolServiceProvider, this.corpConfigServiceProvider, this.templateServiceProvider, this.paymentInstrumentServiceProvider, this.deepLinkingResolverProvider, this.viewRefresherServiceProvider, this.zetaSupercardFloaterManagerProvider, this.zetletServiceProvider, this.gsonProvider, this.paymentInstrumentsAssociatedItemsServiceProvider, this.templateErrorLoggerProvider, this.currencyServiceProvider, this.cachedTemplatedDataManagerProvider, this.provideHomeButtonsTemplateProvider, this.provideHomeBannerTemplateProvider, this.provideZetaProfilingManagerProvider, this.doorAuthenticatorProvider);
        this.sendMoneyFragmentPayPageV4MembersInjector = SendMoneyFragmentPayPageV4MembersInjector.create(this.userProfileServiceProvider, this.appTourServiceProvider2, this.blockingSpotlightServiceProvider, this.blurrerProvider, this.provideDoorProvider, this.providePushMessageHandlerProvider, this.iFIServiceProvider, this.locationServiceManagerProvider, this.gatekeeperServiceProvider, this.codeProviderServiceProvider, this.paymentServiceProvider, this.addressAllocationServiceProvider, this.bgthreadPoolServiceProvider, this.permissionManagerProvider, this.provideServerStateManagerProvider, this.currencyServiceProvider, this.paymentInstrumentServiceProvider);
        this.selectCashInstrumentDialogV3MembersInjector = in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3MembersInjector.create(this.addMoneyFlowManagerProvider);
        this.netBankingSelectBankActivityV3MembersInjector = NetBankingSelectBankActivityV3Injector.create(this.bankDetailsServiceProvider);
        // This bridge must be assigned before line 303, which takes it. The check rejects only
        // null.
        this.deviceIdProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideDeviceId();
            }

            public String provideDeviceId() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getDeviceId(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // appVersionProvider and deviceIdProvider are both Provider<String>, so their order here
        // is checked only by position, never by type. The result is cached once and shared by
        // lines 304, 398, 428 and 430.
        this.paymentAttributesProvider = DoubleCheck.provider(PaymentSetup_Factory.create(this.contextProvider, this.provideAuthManagerProvider, this.paymentInstrumentServiceProvider, this.provideSuperCardServiceProvider, this.userProfileServiceProvider, this.appVersionProvider, this.deviceIdProvider, this.countryCodeProvider));
        this.payUsingZetaIDEnterAmountActivityMembersInjector = PayUsingZetaIdEnterAmountActivityInjector.create(this.provideDoorAuthenticatorProvider, this.paymentServiceProvider, this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideDoorProvider, this.iFIServiceProvider, this.paymentInstrumentServiceProvider, this.paymentAttributesProvider, this.provideServerStateManagerProvider, this.currencyServiceProvider);
        this.addMoneyEnterAmountActivityV3MembersInjector = AddMoneyEnterAmountActivityV3MembersInjector.create(this.walletServiceProvider, this.provideShadowCardServiceProvider, this.userProfileServiceProvider, this.iFIServiceProvider, this.gatekeeperServiceProvider, this.paymentInstrumentServiceProvider, this.currencyServiceProvider);
        this.rBLTransferAmountActivityMembersInjector = RBLTransferAmountActivityInjector.create(this.walletServiceProvider, this.provideShadowCardServiceProvider, this.userProfileServiceProvider, this.provideZsaServiceProvider, this.iFIServiceProvider, this.currencyServiceProvider);
        this.paymentTourDialogMembersInjector = in.zeta.android.ui.dialogs.PaymentTourDialogMembersInjector.create(this.appTourServiceProvider2, this.iFIServiceProvider);
        this.selectOrAddCashInstrumentFragmentMembersInjector = SelectOrAddCashInstrumentFragmentInjector.create(this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideShadowCardServiceProvider, this.iFIServiceProvider, this.provideTokenServiceProvider, this.corpConfigServiceProvider, this.uiConfigServiceProvider, this.addMoneyFlowManagerProvider, this.deepLinkingResolverProvider, this.currencyServiceProvider);
        // This bridge feeds the card items service at 322, so it stays above that line.
        this.shadowCardsTemplatingServiceProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideCardTemplateRenderer();
            }

            public in.apollo.android.templating_engine.CardTemplateRenderer provideCardTemplateRenderer() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getCardTemplateRenderer(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // This is cached once; the saved-cards injector at 323 receives the same shared provider.
        this.shadowCardItemsServiceProvider = DoubleCheck.provider(CardServiceFactory.create(this.contextProvider, this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideShadowCardServiceProvider, this.userProfileServiceProvider, this.shadowCardsTemplatingServiceProvider, this.templateServiceProvider, this.educationServiceProvider, this.iFIServiceProvider, this.corpConfigServiceProvider, this.appVersionProvider, this.bgthreadPoolServiceProvider, this.gsonProvider));
        this.savedShadowCardsActivityMembersInjector = SavedShadowCardsActivityInjector.create(this.walletServiceProvider, this.shadowCardItemsServiceProvider, this.gatekeeperServiceProvider, this.bgthreadPoolServiceProvider, this.iFIServiceProvider, this.zetletServiceProvider, this.templateErrorLoggerProvider);
        this.billImagesAndAmountActivityMembersInjector = BillImagesAndAmountActivityInjector.create(this.walletServiceProvider, this.billerServiceProvider, this.iFIServiceProvider, this.currencyServiceProvider);
        this.payUsingZetaIDDialogMembersInjector = PayUsingZetaIDDialogMembersInjector.create(this.providePaymentDoorClientProvider, this.paymentServiceProvider, this.recentTxnServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.bgthreadPoolServiceProvider, this.zetaAnalyticsManagerProvider, this.provideZmsDoorClientProvider, this.gatekeeperServiceProvider, this.currencyServiceProvider);
        // The client is built and cached first, so that the service at 327 wraps one shared
        // client. Both calls use the same applicationModule.
        this.provideCorpbenServiceClientProvider = DoubleCheck.provider(HandyDoorClientFactory.create(builder.applicationModule, this.provideHandyDoorProvider));
        this.provideCorpbenServiceProvider = DoubleCheck.provider(CorpbenServiceFactory.create(builder.applicationModule, this.provideCorpbenServiceClientProvider));
        this.submitCommunicationBillActivityMembersInjector = SubmitCommunicationBillActivityMembersInjector.create(this.billerServiceProvider, this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideCorpbenServiceProvider, this.iFIServiceProvider, this.currencyServiceProvider);
        this.addNewCommunicationConnectionWebViewActivityMembersInjector = AddNewCommunicationConnectionWebViewActivityMembersInjector.create(this.provideAuthManagerProvider);
        this.photoPickerFragmentMembersInjector = PhotoPickerPlugin_PhotoPickerFragment_MembersInjector.create(this.billerServiceProvider, this.lockerProvider, this.permissionManagerProvider);
        this.superCardActivatedDialogMembersInjector = SuperCardActivatedDialogMembersInjector.create(this.provideSuperCardServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.zetaAnalyticsManagerProvider);
        // This is not cached here. Each get() goes back to applicationModule with the gatekeeper
        // service, and the ManageSuperCard injector at 333 receives it as a plain provider.
        this.provideAddOnCardsGkProvider = GatekeeperFlagFactory.create(builder.applicationModule, this.gatekeeperServiceProvider);
        this.manageSuperCardActivityV3MembersInjector = ManageSuperCardActivityV3Injector.create(this.walletServiceProvider, this.provideSuperCardServiceProvider, this.paymentInstrumentServiceProvider, this.gatekeeperServiceProvider, this.iFIServiceProvider, this.superCardConfigServiceProvider, this.bgthreadPoolServiceProvider, this.corpConfigServiceProvider, this.provideAddOnCardsGkProvider, this.deepLinkingResolverProvider);
        this.updateCardStateDialogMembersInjector = UpdateCardStateDialogMembersInjector.create(this.walletServiceProvider, this.iFIServiceProvider, this.bgthreadPoolServiceProvider);
        this.acceptMoneyActivityMembersInjector = AcceptMoneyActivityMembersInjector.create(this.gatekeeperServiceProvider, this.walletServiceProvider, this.iFIServiceProvider);
        this.smsListenerFragmentMembersInjector = SmsPlugin_SmsListenerFragment_MembersInjector.create(this.provideZsaServiceProvider, this.permissionManagerProvider);
        this.signatoryPluginMembersInjector = SignatoryPlugin_MembersInjector.create(this.provideAuthManagerProvider, this.provideSigningAuthorityProvider);
        this.acceptMoneyFromBankAccountFragmentMembersInjector = AcceptMoneyFromBankAccountFragmentMembersInjector.create(this.userProfileServiceProvider, this.iFIServiceProvider, this.gatekeeperServiceProvider);
        this.acceptMoneyFromMobilePhoneFragmentMembersInjector = AcceptMoneyFromMobilePhoneFragmentMembersInjector.create(this.userProfileServiceProvider, this.locationServiceManagerProvider, this.gatekeeperServiceProvider, this.bgthreadPoolServiceProvider, this.permissionManagerProvider);
        this.userPreferenceServiceProvider = DoubleCheck.provider(UserPreferencesFactory.create(this.contextProvider));
        this.sendActivityV3MembersInjector = SendActivityV3Injector.create(this.gatekeeperServiceProvider, this.uiConfigServiceProvider, this.paymentServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.userPreferenceServiceProvider, this.bgthreadPoolServiceProvider, this.corpConfigServiceProvider);
        // This takes the HTTP pool, not the background one. Both fields are
        // Provider<ThreadPoolService>, so a swap would compile unnoticed.
        this.providePayWithZetaClientProvider = DoubleCheck.provider(PayWithZetaClientFactory.create(builder.applicationModule, this.okHttpClientProvider, this.httpthreadPoolServiceProvider));
        this.providepayWithZetaUiConnectorProvider = DoubleCheck.provider(PwzManagerFactory.create(builder.applicationModule));
        // This takes the client from 342 and the connector from 343, so both stay above it; the
        // swipe-to-pay injector at 345 then takes this service.
        this.providePayWithZetaServiceProvider = DoubleCheck.provider(PayWithZetaServiceFactory.create(builder.applicationModule, this.contextProvider, this.providePayWithZetaClientProvider, this.provideSigningAuthorityProvider, this.provideAuthManagerProvider, this.providepayWithZetaUiConnectorProvider, this.providePushMessageHandlerProvider, this.notificationServiceProvider, this.gatekeeperServiceProvider));
        this.pwzSwipeToPayActivityMembersInjector = PwzSwipeToPayActivityInjector.create(this.providePayWithZetaServiceProvider, this.provideServerStateManagerProvider, this.walletServiceProvider, this.provideWalletAuthServiceProvider, this.gatekeeperServiceProvider, this.currencyServiceProvider, this.paymentInstrumentServiceProvider);
        this.referralConstantsFetcherProvider = DoubleCheck.provider(ReferralConfigStoreFactory.create(this.contextProvider, this.provideDoorAuthenticatorProvider, this.provideCollectionsServiceProvider));
        this.rBLAccountDetailsDialogMembersInjector = in.zeta.android.zsa.RBLAccountDetailsDialog_MembersInjector.create(this.provideZsaServiceProvider, this.provideAuthManagerProvider);
        this.transferringMoneyDialogMembersInjector = TransferringMoneyDialogMembersInjector.create(this.paymentServiceProvider, this.providePaymentDoorClientProvider, this.recentTxnServiceProvider, this.provideDoorProvider, this.iFIServiceProvider, this.appEndpointProvider, this.currencyServiceProvider);
        this.helpCenterToursFragmentMembersInjector = HelpCenterToursFragmentMembersInjector.create(this.educationServiceProvider, this.gatekeeperServiceProvider, this.provideEducationItemsProviderImplProvider, this.corpConfigServiceProvider, this.zetaAnalyticsManagerProvider);
        this.helpCenterContactFragmentMembersInjector = HelpCenterContactFragmentMembersInjector.create(this.gatekeeperServiceProvider, this.appConfigServiceProvider, this.iFIServiceProvider);
        this.superCardEducationClientMembersInjector = SuperCardEducationInjector.create(this.walletServiceProvider, this.zetaAnalyticsManagerProvider);
        this.searchItemViewMembersInjector = SearchItemView_MembersInjector.create(this.provideServerStateManagerProvider, this.walletServiceProvider, this.iFIServiceProvider, this.gatekeeperServiceProvider, this.paymentInstrumentServiceProvider);
        this.unusedCardsFragmentMembersInjector = UnusedCardsFragmentInjector.create(this.templateServiceProvider, this.gatekeeperServiceProvider, this.bgthreadPoolServiceProvider, this.paymentInstrumentServiceProvider, this.paymentInstrumentsAssociatedItemsServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.zetletServiceProvider, this.templateErrorLoggerProvider);
        this.inactiveCardsActivityMembersInjector = InactiveCardsActivityMembersInjector.create(this.walletServiceProvider, this.gatekeeperServiceProvider, this.paymentInstrumentServiceProvider, this.paymentInstrumentsAssociatedItemsServiceProvider);
        this.superCardDetailsEntryViewMembersInjector = SuperCardDetailsEntryViewMembersInjector.create(this.gatekeeperServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.superCardConfigServiceProvider);
        // This bridge is consumed only by the ShopHookTile injector at 369, so it is assigned just
        // before it.
        this.themeManagerProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideThemeConfigManager();
            }

            public in.zeta.apollo.themeconfig.ThemeConfigManager2 provideThemeConfigManager() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getThemeConfigManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.shopHookTileMembersInjector = ShopHookTileMembersInjector.create(this.iFIServiceProvider, this.deepLinkingResolverProvider, this.zetaAnalyticsManagerProvider, this.themeManagerProvider, this.bindingViewModelProvider);
        this.superCardActivationNotifierDialogMembersInjector = SuperCardActivationNotifierDialogMembersInjector.create(this.provideSuperCardServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.zetaAnalyticsManagerProvider);
        this.sendMoneyEducationViewMembersInjector = SendMoneyEducationView_MembersInjector.create(this.educationServiceProvider);
        // This begins a fixed chain: 385 takes this provider, 386 takes 385, and 387 takes 386.
        // Each step needs the previous field already set.
        this.retrofitComponentProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideNetworkProvider();
            }

            public in.zeta.android.commons.util.network.NetworkProvider provideNetworkProvider() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getNetworkProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // This component caches neither this provider nor the client at 386. Any reuse across
        // get() calls depends on the factories themselves.
        this.tapAndPayRetrofitProvider = TapAndPayRetrofitProviderFactory.create(this.zetaBaseEndpointProvider, this.isDebugProvider, this.retrofitComponentProvider);
        this.tapAndPayClientProvider = TapAndPayClientFactory.create(this.tapAndPayRetrofitProvider, this.provideAuthManagerProvider, this.provideServerStateManagerProvider);
        this.templatedPaymentReceiptActivityMembersInjector = TemplatedPaymentReceiptActivityMembersInjector.create(this.templateServiceProvider, this.zetletServiceProvider, this.paymentServiceProvider, this.userProfileServiceProvider, this.remoteConfigServiceProvider, this.gatekeeperServiceProvider, this.templateErrorLoggerProvider, this.tapAndPayClientProvider, this.iFIServiceProvider);
        this.expectingOptimaBenefitsActivityMembersInjector = ExpectingOptimaBenefitsActivityInjector.create(this.gatekeeperServiceProvider, this.appConfigServiceProvider, this.iFIServiceProvider, this.provideServerStateManagerProvider);
        this.kycRequiredActivityMembersInjector = KycRequiredActivityMembersInjector.create(this.walletServiceProvider, this.iFIServiceProvider, this.appEndpointProvider);
        this.superCardBotServiceProvider = DoubleCheck.provider(FloaterBaseAppManager_Factory.create(this.bgthreadPoolServiceProvider, this.provideCollectionsServiceProvider, this.databaseManagerProvider));
        // provideHandyDoorProvider is also passed in at 326 and 402. Each of those results is
        // cached separately, so this yields a different object from the corpben client and the
        // cloud card client.
        this.provideAddressResolutionClientProvider = DoubleCheck.provider(HandyDoorManagerFactory.create(builder.applicationModule, this.provideHandyDoorProvider));
        this.sendMoneyQrCodeFragmentMembersInjector = SendMoneyQrCodeFragmentInjector.create(this.locationServiceManagerProvider, this.gatekeeperServiceProvider, this.provideAddressResolutionClientProvider, this.userPreferenceServiceProvider, this.userProfileServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.provideSuperCardServiceProvider, this.superCardConfigServiceProvider, this.appConfigServiceProvider, this.recentTxnServiceProvider, this.permissionManagerProvider, this.zetaAnalyticsManagerProvider, this.gsonProvider, this.paymentInstrumentServiceProvider, this.remoteConfigServiceProvider, this.provideUAInfoGeneratorProvider);
        this.floatingViewServiceMembersInjector = FloatingViewService_MembersInjector.create(this.permissionManagerProvider, this.currencyServiceProvider, this.gsonProvider);
        // The field is typed FloatingViewHelper but is filled by HeadNotificationHandler_Factory.
        // It is cached once for the component.
        this.floatingViewHelperProvider = DoubleCheck.provider(HeadNotificationHandler_Factory.create(this.contextProvider, this.providePushMessageHandlerProvider, this.notificationServiceProvider, this.gsonProvider));
        this.supercardFloaterViewMembersInjector = SupercardFloaterViewMembersInjector.create(this.zetaAnalyticsManagerProvider, this.provideSuperCardServiceProvider);
        this.helpCenterActivityMembersInjector = HelpCenterActivityMembersInjector.create(this.walletServiceProvider, this.corpConfigServiceProvider);
        this.walletPluginMembersInjector = WalletPlugin_MembersInjector.create(this.walletServiceProvider, this.paymentInstrumentServiceProvider, this.iFIServiceProvider);
        this.paymentPluginMembersInjector = PaymentPlugin_MembersInjector.create(this.provideServerStateManagerProvider, this.provideSigningAuthorityProvider, this.provideAuthManagerProvider, this.walletServiceProvider, this.provideWalletAuthServiceProvider, this.paymentPushBuilderProvider, this.paymentAuthorizationBuilderProvider, this.paymentInstrumentServiceProvider, this.paymentAttributesProvider, this.currencyServiceProvider);
        this.impsAccountInfoActivityMembersInjector = ImpsAccountInfoActivityMembersInjector.create(this.userProfileServiceProvider, this.gatekeeperServiceProvider, this.iFIServiceProvider);
        this.cardRequestSuccessDialogMembersInjector = CardRequestSuccessDialogMembersInjector.create(this.walletServiceProvider, this.iFIServiceProvider);
        this.youtubeFeedListFragmentMembersInjector = in.zeta.android.youtubeFeed.PlaylistFragmentMembersInjector.create(this.okHttpClientProvider, this.httpthreadPoolServiceProvider);
        // The cloud card client is cached first, so the service at 403 wraps a single client. The
        // ChooseIfi injector at 404 then takes that service.
        this.walletCloudCardClientProvider = DoubleCheck.provider(CloudCardClientFactory.create(this.provideHandyDoorProvider));
        this.walletCloudCardServiceProvider = DoubleCheck.provider(CashCardServiceFactory.create(this.walletCloudCardClientProvider));
        this.chooseIfiActivityMembersInjector = ChooseIfiActivityInjector.create(this.iFIServiceProvider, this.provideAuthManagerProvider, this.walletCloudCardServiceProvider);
        this.bankTransferNotifierDialogMembersInjector = BankTransferNotifierDialogMembersInjector.create(this.iFIServiceProvider, this.currencyServiceProvider);
        // MembersInjectors.noOp() means the created sender gets no field injection from this
        // component after construction. Only the providers listed after it reach the sender.
        this.zetaLogsSenderProvider = DoubleCheck.provider(ZetaLogsSender_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.lockerProvider, this.provideDoorAuthenticatorProvider, this.provideAuthManagerProvider, this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideCollectionsServiceProvider));
        // This bridge must be set before 420 and 445, which both take it.
        this.authenticationManagerProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideAuthenticationManager();
            }

            public in.zeta.apollo.auth.AuthenticationManager provideAuthenticationManager() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getAuthenticationManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The trigger handler is not wrapped in DoubleCheck, so this component does not cache it.
        // It depends on zetaLogsSenderProvider from 406 and authenticationManagerProvider from
        // 407, so it stays below both.
        this.appServicesManagerProvider = MainServiceFactory.create(this.contextProvider, this.userProfileServiceProvider, this.provideSuperCardServiceProvider, this.provideDoorAuthenticatorProvider, this.provideShadowCardServiceProvider, this.encryptedStoreServiceProvider, this.walletServiceProvider, this.provideWalletAuthServiceProvider, this.provideSigningAuthorityProvider, this.provideCollectionsServiceProvider, this.paymentServiceProvider, this.corpConfigServiceProvider, this.iFIServiceProvider, this.appRatingServiceProvider, this.providePushMessageHandlerProvider, this.userTriggersDataInjectionServiceProvider, this.zetaLogsSenderProvider, this.gatekeeperServiceProvider, this.zetaLifecycleManagerProvider, this.provideServerStateManagerProvider, this.authenticationManagerProvider, this.paymentInstrumentServiceProvider, this.provideAuthManagerProvider);
        this.genericTemplatedViewActivityMembersInjector = GenericTemplatedViewActivityMembersInjector.create(this.templateServiceProvider, this.zetletServiceProvider, this.templateErrorLoggerProvider);
        this.sodexoCardActivationFailedDialogMembersInjector = SodexoCardActivationFailedDialogMembersInjector.create(this.provideAuthManagerProvider);
        // The Zendesk client is cached so that the RateUs injector at 424 receives one shared
        // instance.
        this.provideZendeskServiceClientProvider = DoubleCheck.provider(ZendeskServiceClientFactory.create(builder.applicationModule, this.provideAuthManagerProvider, this.okHttpClientProvider, this.userProfileServiceProvider));
        this.rateUsDialogMembersInjector = RateUsDialogMembersInjector.create(this.httpthreadPoolServiceProvider, this.provideZendeskServiceClientProvider, this.appRatingServiceProvider, this.iFIServiceProvider, this.zetaAnalyticsManagerProvider, this.provideServerStateManagerProvider);
        this.superCardPluginMembersInjector = SuperCardPlugin_MembersInjector.create(this.walletServiceProvider, this.userProfileServiceProvider, this.codeProviderServiceProvider, this.paymentInstrumentServiceProvider, this.zetaSupercardFloaterManagerProvider, this.provideSuperCardServiceProvider);
        this.billUploadSuccessDialogMembersInjector = BillUploadSuccessDialogMembersInjector.create(this.iFIServiceProvider, this.appConfigServiceProvider);
        this.cardProgramPluginMembersInjector = CardProgramMembersInjector.create(this.cloudCardServiceProvider);
        this.appToAppPaymentActivityMembersInjector = AppToAppPaymentActivityMembersInjector.create(this.provideSigningAuthorityProvider, this.provideAuthManagerProvider, this.provideWalletAuthServiceProvider, this.bgthreadPoolServiceProvider, this.appVersionProvider, this.gatekeeperServiceProvider, this.zetaAnalyticsManagerProvider, this.provideCollectionsServiceProvider, this.iFIServiceProvider, this.provideServerStateManagerProvider, this.authenticationPreferenceManagerProvider, this.paymentAttributesProvider, this.paymentInstrumentServiceProvider, this.currencyServiceProvider);
        // The background pool comes before the HTTP pool here. Both are
        // Provider<ThreadPoolService>, so the order is enforced only by position.
        this.providePaymentBifrostClientProvider = DoubleCheck.provider(PaymentBifrostClientFactory.create(builder.applicationModule, this.okHttpClientProvider, this.bgthreadPoolServiceProvider, this.httpthreadPoolServiceProvider));
        // This shares paymentAttributesProvider from 303 with the payment plugin and app-to-app
        // injectors, so all of them see the same cached payment setup.
        this.payToVendingMachineActivityMembersInjector = PayToVendingMachineActivityInjector.create(this.provideSigningAuthorityProvider, this.provideAuthManagerProvider, this.provideWalletAuthServiceProvider, this.bgthreadPoolServiceProvider, this.appVersionProvider, this.gatekeeperServiceProvider, this.iFIServiceProvider, this.providePaymentBifrostClientProvider, this.recentTxnServiceProvider, this.paymentServiceProvider, this.providePushMessageHandlerProvider, this.provideServerStateManagerProvider, this.paymentInstrumentServiceProvider, this.paymentAttributesProvider, this.currencyServiceProvider);
        this.paySplashScreenActivityMembersInjector = PaySplashScreenActivityInjector.create(this.provideAuthManagerProvider, this.userProfileServiceProvider, this.gatekeeperServiceProvider, this.provideCollectionsServiceProvider, this.deepLinkingResolverProvider);
        // This is assigned just before its only consumer, the security plugin injector at 445.
        this.shouldEnableOnDemandUserAuthProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideOnDemandUserAuthV2Enabled();
            }

            // The check runs on the boxed Boolean. A null therefore fails here with the message,
            // rather than later as an unboxing NullPointerException in the consumer.
            public Boolean provideOnDemandUserAuthV2Enabled() {
                return Preconditions.checkNotNull(apolloApplicationComponent.isOnDemandUserAuthV2Enabled(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // This is the last step and needs 407 and 432 already assigned. Moving it earlier would
        // hand null to the injector in their places.
        this.securityPluginMembersInjector = SecurityPlugin_MembersInjector.create(this.authenticationManagerProvider, this.encryptedStoreServiceProvider, this.authenticationPreferenceManagerProvider, this.zetaAnalyticsManagerProvider, this.shouldEnableOnDemandUserAuthProvider);
    }
}
