/*
 * Builds and holds the app's object graph with Dagger. AppComponentBuilder collects the modules
 * and the ApolloApplicationComponent, and build() fills in defaults and rejects missing required
 * pieces. The private constructor then runs initialize, initialize2, initialize3 and initialize4
 * in that order to set the outer Provider and MembersInjector fields. Many bindings are read from
 * the Apollo component through small null-checking Factory wrappers, while bindings built here are
 * mostly wrapped in DoubleCheck so one instance is shared for the component's life. Cycles among
 * the user auth manager, door authenticator, handy door and wallet manager are closed with
 * DelegateFactory placeholders that are later pointed at the real providers. After construction,
 * inject methods hand Android objects to prepared injectors, getters return shared services, and
 * subcomponent getters build small inner classes that reuse the outer providers.
 */
package in.zeta.android.di.component;

import in.apollo.android.ApiRequestExecutor;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.DrawerHost;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.injection.ApolloApplicationComponent;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.locker.LogUploader;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.registry.ConnectorRegistry;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.userdata.UserDataComponent;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.AddMoneyStore;
import in.zeta.android.ApiRequestExecutorFactory;
import in.zeta.android.AppDataPublisher;
import in.zeta.android.AppDataPublisherFactory;
import in.zeta.android.AppStartupController;
import in.zeta.android.AppStartupControllerFactory;
import in.zeta.android.AppTriggerHandler;
import in.zeta.android.AuthorizationBuilderFactory;
import in.zeta.android.CardProgramSubcomponent;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.DeepLinkIntentResolverFactory;
import in.zeta.android.DeeplinkTransformer;
import in.zeta.android.DeeplinkTransformerFactory;
import in.zeta.android.EmptyObjectFactory;
import in.zeta.android.FloatersSubcomponent;
import in.zeta.android.FundsAdderSubcomponent;
import in.zeta.android.MainServiceFactory;
import in.zeta.android.PaymentPushBuilderFactory;
import in.zeta.android.PaymentPushService;
import in.zeta.android.PaymentRequestBuilder;
import in.zeta.android.PaymentRequestBuilderFactory;
import in.zeta.android.PaymentService;
import in.zeta.android.PaymentSessionFactory;
import in.zeta.android.ReferralConfigStore;
import in.zeta.android.ReferralConfigStoreFactory;
import in.zeta.android.RequestAuthorizer;
import in.zeta.android.SuperCardEducation;
import in.zeta.android.SuperCardEducationInjector;
import in.zeta.android.SuperCardFloaterController;
import in.zeta.android.SuperCardFloaterControllerFactory;
import in.zeta.android.ZetaApplication;
import in.zeta.android.ZetaApplicationInjector;
import in.zeta.android.about.PaymentDetailsProviderFactory;
import in.zeta.android.acs.AcsClient;
import in.zeta.android.acs.AcsRequestHandler;
import in.zeta.android.address.AddressAllocationClient;
import in.zeta.android.address.AddressAllocationClientFactory;
import in.zeta.android.address.ShortAddressManager;
import in.zeta.android.address.ShortAddressManagerFactory;
import in.zeta.android.apprating.AppRatingManager;
import in.zeta.android.apprating.AppRatingManager_Factory;
import in.zeta.android.apptour.AppTourStore;
import in.zeta.android.apptour.AppTourStore_Factory;
import in.zeta.android.associateditems.AssociatedItemsManager;
import in.zeta.android.associateditems.TourPresenterFactory;
import in.zeta.android.bharatqr.widgets.ConfigurableBottomSheetDialogFragment;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.bills.BillUploaderFactory;
import in.zeta.android.bills.BillerDoorClient;
import in.zeta.android.bills.BillerDoorClientFactory;
import in.zeta.android.cards.CardServiceFactory;
import in.zeta.android.cards.ShadowCardManager;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.cards2.CloudCardProgramRepositoryFactory;
import in.zeta.android.client.BharatQrCounterClient;
import in.zeta.android.client.BharatQrCounterClientFactory;
import in.zeta.android.client.BharatQrPaymentClientFactory;
import in.zeta.android.client.PaymentBifrostClient;
import in.zeta.android.commons.crypto.aes.AesCtrCipherFactory;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.contacts.ContactSearcher;
import in.zeta.android.contacts.ContactSearcherFactory;
import in.zeta.android.database.UserDatabaseManager;
import in.zeta.android.database.UserDatabaseManagerFactory;
import in.zeta.android.datainjection.DataInjectionStoreFactory;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.floater.di.FloaterComponent;
import in.zeta.android.injection.modules.AppModule;
import in.zeta.android.offers.OffersManager;
import in.zeta.apollo.migration.MigrationStep;
import in.zeta.android.injection.modules.HomeBannerTemplateFactory;
import in.zeta.android.injection.modules.HomeButtonsTemplateFactory;
import in.zeta.android.education.EducationComponent;
import in.zeta.android.education.EducationManager;
import in.zeta.android.education.EducationManagerFactory;
import in.zeta.android.education.presenter.EducationStepPresenter;
import in.zeta.android.education.presenter.EducationStepPresenterInjector;
import in.zeta.android.floaters.FloatersService;
import in.zeta.android.floaters.FloatersServiceMembersInjector;
import in.zeta.android.floatinghead.FloatingViewService;
import in.zeta.android.floatinghead.FloatingViewService_MembersInjector;
import in.zeta.android.floatinghead.HeadNotificationHandler_Factory;
import in.zeta.android.injection.modules.ContextStringFactory;
import in.zeta.android.injection.modules.AboutUsUiFactory;
import in.zeta.android.injection.modules.DeviceLocationStoreFactory;
import in.zeta.android.injection.modules.DeviceInfoFactory;
import in.zeta.android.injection.modules.UaInfoStoreFactory;
import in.zeta.android.injection.modules.UserDataClientFactory;
import in.zeta.android.injection.modules.UserDataServiceFactory;
import in.zeta.android.injection.modules.UserDataStoreFactory2;
import in.zeta.android.injection.modules.IfiConfigCollectionIdFactory;
import in.zeta.android.injection.modules.ApiKeyFactory;
import in.zeta.android.injection.modules.AcsClientFactory;
import in.zeta.android.injection.modules.AcsManagerFactory;
import in.zeta.android.injection.modules.AcsUiConnectorFactory;
import in.zeta.android.injection.modules.AdConfigFactory;
import in.zeta.android.injection.modules.AdManagerFactory;
import in.zeta.android.injection.modules.AdRepositoryFactory;
import in.zeta.android.injection.modules.AddMoneyStoreFactory;
import in.zeta.android.injection.modules.ApiBaseUrlFactory;
import in.zeta.android.injection.modules.AuthServiceFactory;
import in.zeta.android.injection.modules.ClientIdFactory;
import in.zeta.android.injection.modules.CollectionIdListFactory;
import in.zeta.android.injection.modules.ConfigStringOneFactory;
import in.zeta.android.injection.modules.ConfigStringTwoFactory;
import in.zeta.android.injection.modules.ContextIntentFactory;
import in.zeta.android.injection.modules.CorpbenServiceFactory;
import in.zeta.android.injection.modules.EducationDatabaseFactory;
import in.zeta.android.injection.modules.EducationSessionFactory;
import in.zeta.android.injection.modules.FloatersProvidesFactory;
import in.zeta.android.injection.modules.GatekeeperFlagFactory;
import in.zeta.android.injection.modules.HandyDoorClientFactory;
import in.zeta.android.injection.modules.HandyDoorManagerFactory;
import in.zeta.android.injection.modules.IfiUserProfileFactory;
import in.zeta.android.injection.modules.InboxServiceFactory;
import in.zeta.android.injection.modules.LedgerManagerFactory;
import in.zeta.android.injection.modules.LocationProviderFactory;
import in.zeta.android.injection.modules.OffersServiceFactory;
import in.zeta.android.injection.modules.PackageInfoTrackerFactory;
import in.zeta.android.injection.modules.PayWithZetaClientFactory;
import in.zeta.android.injection.modules.PayWithZetaServiceFactory;
import in.zeta.android.injection.modules.PaymentBifrostClientFactory;
import in.zeta.android.injection.modules.PluginManagerFactory;
import in.zeta.android.injection.modules.ProfilingManagerFactory;
import in.zeta.android.injection.modules.HamburgerMenuTemplateFactory;
import in.zeta.android.injection.modules.OffersCellIdFactory;
import in.zeta.android.injection.modules.PwzManagerFactory;
import in.zeta.android.injection.modules.RequestSuperCardClientFactory;
import in.zeta.android.injection.modules.ShadowCardFactory;
import in.zeta.android.injection.modules.ShortcutManagerFactory;
import in.zeta.android.injection.modules.SigningAuthorityFactory;
import in.zeta.android.injection.modules.SimRoamingFactory;
import in.zeta.android.injection.modules.StringFactory;
import in.zeta.android.injection.modules.SuperCardClientFactory;
import in.zeta.android.injection.modules.SuperCardFactory;
import in.zeta.android.injection.modules.SuperCardStoreFactory;
import in.zeta.android.injection.modules.TokenManagerFactory;
import in.zeta.android.injection.modules.UpiClientFactory;
import in.zeta.android.injection.modules.UpiProfileFactory;
import in.zeta.android.injection.modules.UserDataManagerFactory;
import in.zeta.android.injection.modules.UserDataStoreFactory;
import in.zeta.android.injection.modules.UserDataStoreFactory2;
import in.zeta.android.injection.modules.UserSyncStoreFactory;
import in.zeta.android.injection.modules.ZendeskServiceClientFactory;
import in.zeta.android.injection.modules.ZsaServiceFactory;
import in.zeta.android.ledger.LedgerClientFactory;
import in.zeta.android.logs.AppLogsSender_Factory;
import in.zeta.android.offers.OffersFragment;
import in.zeta.android.offers.OffersFragmentMembersInjector;
import in.zeta.android.offers.persistence.OfferDatabaseHelper;
import in.zeta.android.offers.persistence.OfferDatabaseHelperFactory;
import in.zeta.android.onboarding.OnboardingStoreFactory;
import in.zeta.android.onboarding.OnboardingCallbacksFactory;
import in.zeta.android.optima_partner.MealTokenManagerFactory;
import in.zeta.android.optima_partner.MealTokenRepository;
import in.zeta.android.optima_partner.MealTokenRetrofitFactory;
import in.zeta.android.optima_partner.OptimaPartnerCRNManager;
import in.zeta.android.optima_partner.OptimaPartnerCRNRetrofitFactory;
import in.zeta.android.optima_partner.OptimaPartnerManagerFactory;
import in.zeta.android.optima_partner.OptimaPartnerTokenManagerFactory;
import in.zeta.android.optima_partner.OptimaPartnerTokenRetrofitFactory;
import in.zeta.android.payment.PaymentAttributes;
import in.zeta.android.paymentattributes.DoorModule_ProvideClientFactory;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.paymentattributes.GeoOtpManager_Factory;
import in.zeta.android.paymentattributes.PaymentSetup_Factory;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.android.payments.BankSyncService;
import in.zeta.android.payments.BankSyncServiceFactory;
import in.zeta.android.payments.RecentTxnServiceFactory;
import in.zeta.android.plugin.AddFundsConnector;
import in.zeta.android.plugin.CardProgramMembersInjector;
import in.zeta.android.plugin.CardProgramPlugin;
import in.zeta.android.plugin.FundsAdderMembersInjector;
import in.zeta.android.plugin.FundsAdderPlugin;
import in.zeta.android.poweradd.AcsDetailsManager;
import in.zeta.android.poweradd.AcsDetailsManagerFactory;
import in.zeta.android.preferences.UserPreferencesFactory;
import in.zeta.android.pwz.PayWithZetaClient;
import in.zeta.android.pwz.PayWithZetaManager;
import in.zeta.android.sendmoney.storage.SendCounterFactory;
import in.zeta.android.shortcuts.ShortcutCreationBroadcastReceiver;
import in.zeta.android.shortcuts.ShortcutCreationBroadcastReceiver_MembersInjector;
import in.zeta.android.ssc.SscClientFactory;
import in.zeta.android.ssc.SscProteusClientFactory;
import in.zeta.android.ssc.SscProteusNetworkProvider;
import in.zeta.android.ssc.SscProteusNetworkProviderFactory;
import in.zeta.android.ssc.SscRepository_Factory;
import in.zeta.android.supercard.FloaterBaseAppManager;
import in.zeta.android.supercard.FloaterBaseAppManager_Factory;
import in.zeta.android.supercard.RequestSuperCardClient;
import in.zeta.android.supercard.SuperCardClient;
import in.zeta.android.supercard.SuperCardConfigManager_Factory;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.supercard.SupercardFloaterView;
import in.zeta.android.supercard.SupercardFloaterViewMembersInjector;
import in.zeta.android.tapandpay.TapAndPayClientFactory;
import in.zeta.android.tapandpay.TapAndPayRetrofitProvider;
import in.zeta.android.tapandpay.TapAndPayRetrofitProviderFactory;
import in.zeta.android.tapandpay.TemplateTrustMerchantActivity;
import in.zeta.android.tapandpay.TemplateTrustMerchantActivity_MembersInjector;
import in.zeta.android.templates.HomeDataInjector;
import in.zeta.android.templates.HomeDataInjectorFactory;
import in.zeta.android.templates.HomeTemplateProvider;
import in.zeta.android.templates.HomeTemplateProviderFactory;
import in.zeta.android.templates.TemplateCachingServiceFactory;
import in.zeta.android.templates.TemplateErrorReporterFactory;
import in.zeta.android.tour.TourHelper;
import in.zeta.android.tour.TourHelperFactory;
import in.zeta.android.ui.AboutUsFragment;
import in.zeta.android.ui.AboutUsFragment_MembersInjector;
import in.zeta.android.ui.SwipeToPayDialog;
import in.zeta.android.ui.SwipeToPayDialog_MembersInjector;
import in.zeta.android.ui.SwipeToPayFancyDialog;
import in.zeta.android.ui.SwipeToPayFancyDialog_MembersInjector;
import in.zeta.android.ui.activity.AcceptMoneyActivity;
import in.zeta.android.ui.activity.AcceptMoneyActivityMembersInjector;
import in.zeta.android.ui.activity.ActivateSuperCardsActivity;
import in.zeta.android.ui.activity.ActivateSuperCardsActivityMembersInjector;
import in.zeta.android.ui.activity.AddCashInstrumentsActivity;
import in.zeta.android.ui.activity.AddCashInstrumentsActivityMembersInjector;
import in.zeta.android.ui.activity.AddCashWebViewActivity;
import in.zeta.android.ui.activity.AddCashWebViewActivityMembersInjector;
import in.zeta.android.ui.activity.AddFundEnterAmountActivity;
import in.zeta.android.ui.activity.AddFundEnterAmountActivityMembersInjector;
import in.zeta.android.ui.activity.AddMoneyEnterAmountActivityV3;
import in.zeta.android.ui.activity.AddMoneyEnterAmountActivityV3MembersInjector;
import in.zeta.android.ui.activity.AddNewCommunicationConnectionWebViewActivity;
import in.zeta.android.ui.activity.AddNewCommunicationConnectionWebViewActivityMembersInjector;
import in.zeta.android.ui.activity.AppBlockerActivity;
import in.zeta.android.ui.activity.AppBlockerActivityMembersInjector;
import in.zeta.android.ui.activity.AppOnBoardingTourActivity;
import in.zeta.android.ui.activity.AppOnBoardingTourActivityMembersInjector;
import in.zeta.android.ui.activity.AppSignUpWebViewActivity;
import in.zeta.android.ui.activity.AppSignUpWebViewActivityMembersInjector;
import in.zeta.android.ui.activity.AppToAppPaymentActivity;
import in.zeta.android.ui.activity.AppToAppPaymentActivityMembersInjector;
import in.zeta.android.ui.activity.AppZappWebViewActivity;
import in.zeta.android.ui.activity.AppZappWebViewActivityInjector;
import in.zeta.android.ui.activity.BasePaymentUsingShadowCardActivity;
import in.zeta.android.ui.activity.BasePaymentUsingShadowCardActivityInjector;
import in.zeta.android.ui.activity.BillImagesAndAmountActivity;
import in.zeta.android.ui.activity.BillImagesAndAmountActivityInjector;
import in.zeta.android.ui.activity.BillImagesConfirmationActivity;
import in.zeta.android.ui.activity.BillImagesConfirmationActivityInjector;
import in.zeta.android.ui.activity.CaptureQrCodeActivity;
import in.zeta.android.ui.activity.ChangeLocationActivity;
import in.zeta.android.ui.activity.ChangeLocationActivityInjector;
import in.zeta.android.ui.activity.ChooseIfiActivity;
import in.zeta.android.ui.activity.ChooseIfiActivityInjector;
import in.zeta.android.ui.activity.ChooseMedicalTransactionWebViewActivity;
import in.zeta.android.ui.activity.ChooseMedicalTransactionWebViewActivityInjector;
import in.zeta.android.ui.activity.CloudCardInfoWebViewActivity;
import in.zeta.android.ui.activity.CloudCardInfoWebViewActivityInjector;
import in.zeta.android.ui.activity.ExpectingOptimaBenefitsActivity;
import in.zeta.android.ui.activity.ExpectingOptimaBenefitsActivityInjector;
import in.zeta.android.ui.activity.GenericStandaloneFragmentActivity;
import in.zeta.android.ui.activity.GenericStandaloneFragmentActivityMembersInjector;
import in.zeta.android.ui.activity.GenericTemplatedViewActivity;
import in.zeta.android.ui.activity.GenericTemplatedViewActivityMembersInjector;
import in.zeta.android.ui.activity.GenericZetletScreenActivity;
import in.zeta.android.ui.activity.GenericZetletScreenActivityMembersInjector;
import in.zeta.android.ui.activity.GettingStartedWithZetaPlusActivity;
import in.zeta.android.ui.activity.GettingStartedWithZetaPlusActivityMembersInjector;
import in.zeta.android.ui.activity.HelpCenterActivity;
import in.zeta.android.ui.activity.HelpCenterActivityMembersInjector;
import in.zeta.android.ui.activity.HiddenPaymentInstrumentsActivity;
import in.zeta.android.ui.activity.HiddenPaymentInstrumentsActivityMembersInjector;
import in.zeta.android.ui.activity.HomeActivity;
import in.zeta.android.ui.activity.HomeActivityMembersInjector;
import in.zeta.android.ui.activity.HomeFragmentMembersInjector;
import in.zeta.android.ui.activity.HomeFragmentV4;
import in.zeta.android.ui.activity.ImpsAccountInfoActivity;
import in.zeta.android.ui.activity.ImpsAccountInfoActivityMembersInjector;
import in.zeta.android.ui.activity.InactiveCardsActivity;
import in.zeta.android.ui.activity.InactiveCardsActivityMembersInjector;
import in.zeta.android.ui.activity.KycRequiredActivity;
import in.zeta.android.ui.activity.KycRequiredActivityMembersInjector;
import in.zeta.android.ui.activity.LogoutActivity;
import in.zeta.android.ui.activity.LogoutActivityMembersInjector;
import in.zeta.android.ui.activity.ManageSuperCardActivityV3;
import in.zeta.android.ui.activity.ManageSuperCardActivityV3Injector;
import in.zeta.android.ui.activity.ManageSuperTagsWebViewActivity;
import in.zeta.android.ui.activity.ManageSuperTagsWebViewActivityInjector;
import in.zeta.android.ui.activity.MealTokensActivity;
import in.zeta.android.ui.activity.MealTokensActivityInjector;
import in.zeta.android.ui.activity.MerchantCurationActivity;
import in.zeta.android.ui.activity.MerchantCurationActivityInjector;
import in.zeta.android.ui.activity.NetBankingSelectBankActivity;
import in.zeta.android.ui.activity.NetBankingSelectBankActivityInjector;
import in.zeta.android.ui.activity.NetBankingSelectBankActivityV3;
import in.zeta.android.ui.activity.NetBankingSelectBankActivityV3Injector;
import in.zeta.android.ui.activity.OpenZSAWebViewActivity;
import in.zeta.android.ui.activity.OpenZsaWebViewActivityInjector;
import in.zeta.android.ui.activity.PayAndClaimActivity;
import in.zeta.android.ui.activity.PayAndClaimActivityInjector;
import in.zeta.android.ui.activity.PaySplashScreenActivity;
import in.zeta.android.ui.activity.PaySplashScreenActivityInjector;
import in.zeta.android.ui.activity.PayToVendingMachineActivity;
import in.zeta.android.ui.activity.PayToVendingMachineActivityInjector;
import in.zeta.android.ui.activity.PayUsingZetaIDEnterAmountActivity;
import in.zeta.android.ui.activity.PayUsingZetaIdEnterAmountActivityInjector;
import in.zeta.android.ui.activity.PayWithBharatQrActivity;
import in.zeta.android.ui.activity.PayWithBharatQrActivityInjector;
import in.zeta.android.ui.activity.PaymentInstrumentVisibilityStateChangeActivity;
import in.zeta.android.ui.activity.PaymentInstrumentVisibilityStateChangeActivityInjector;
import in.zeta.android.ui.activity.PaymentReceiptWebViewActivity;
import in.zeta.android.ui.activity.PaymentReceiptWebViewActivityInjector;
import in.zeta.android.ui.activity.PwzSwipeToPayActivity;
import in.zeta.android.ui.activity.PwzSwipeToPayActivityInjector;
import in.zeta.android.ui.activity.RBLTransferAmountActivity;
import in.zeta.android.ui.activity.RBLTransferAmountActivityInjector;
import in.zeta.android.ui.activity.RequestSuperCardActivity;
import in.zeta.android.ui.activity.RequestSuperCardActivityInjector;
import in.zeta.android.ui.activity.SavedShadowCardsActivity;
import in.zeta.android.ui.activity.SavedShadowCardsActivityInjector;
import in.zeta.android.ui.activity.SendActivityV3;
import in.zeta.android.ui.activity.SendActivityV3Injector;
import in.zeta.android.ui.activity.SendMoneyEnterAmountActivity;
import in.zeta.android.ui.activity.SendMoneyEnterAmountMembersInjector;
import in.zeta.android.ui.activity.SendMoneyFragmentPayPageV4;
import in.zeta.android.ui.activity.SendMoneyFragmentPayPageV4MembersInjector;
import in.zeta.android.ui.activity.SendMoneySearchContactsActivity;
import in.zeta.android.ui.activity.SendMoneySearchContactsMembersInjector;
import in.zeta.android.ui.activity.SessionExpiredActivity;
import in.zeta.android.ui.activity.SessionExpiredActivityMembersInjector;
import in.zeta.android.ui.activity.SubmitCommunicationBillActivity;
import in.zeta.android.ui.activity.SubmitCommunicationBillActivityMembersInjector;
import in.zeta.android.ui.activity.SubmitMedicalBilActivity;
import in.zeta.android.ui.activity.SubmitMedicalBilActivityMembersInjector;
import in.zeta.android.ui.activity.SuperCardPinSetActivity;
import in.zeta.android.ui.activity.SuperCardPinSetActivityMembersInjector;
import in.zeta.android.ui.activity.SwipeToPayActivity;
import in.zeta.android.ui.activity.SwipeToPayActivityMembersInjector;
import in.zeta.android.ui.activity.TemplatedPaymentReceiptActivity;
import in.zeta.android.ui.activity.TemplatedPaymentReceiptActivityMembersInjector;
import in.zeta.android.ui.activity.ThemeCreatorActivity;
import in.zeta.android.ui.activity.ThemeCreatorActivityMembersInjector;
import in.zeta.android.ui.activity.TokensActivity;
import in.zeta.android.ui.activity.TokensActivityMembersInjector;
import in.zeta.android.ui.activity.UpiPaymentActivity;
import in.zeta.android.ui.activity.UpiPaymentActivityMembersInjector;
import in.zeta.android.ui.activity.UpiSelectIDAndAddMoneyActivity;
import in.zeta.android.ui.activity.ZetletWebViewActivity;
import in.zeta.android.ui.activity.ZetletWebViewActivityMembersInjector;
import in.zeta.android.ui.component.UiSubcomponent;
import in.zeta.android.ui.dialogs.AddCreditCardDialog;
import in.zeta.android.ui.dialogs.AddCreditCardDialogMembersInjector;
import in.zeta.android.ui.dialogs.BankTransferErrorDialog;
import in.zeta.android.ui.dialogs.BankTransferNotifierDialog;
import in.zeta.android.ui.dialogs.BankTransferNotifierDialogMembersInjector;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialog;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialogMembersInjector;
import in.zeta.android.ui.dialogs.CardBalanceViewDialog;
import in.zeta.android.ui.dialogs.CardBalanceViewDialogMembersInjector;
import in.zeta.android.ui.dialogs.CardRequestSuccessDialog;
import in.zeta.android.ui.dialogs.CardRequestSuccessDialogMembersInjector;
import in.zeta.android.ui.dialogs.InsufficientFundsDialog;
import in.zeta.android.ui.dialogs.PayUsingZetaIDDialog;
import in.zeta.android.ui.dialogs.PayUsingZetaIDDialogMembersInjector;
import in.zeta.android.ui.dialogs.PaymentTourDialog;
import in.zeta.android.ui.dialogs.RateUsDialog;
import in.zeta.android.ui.dialogs.RateUsDialogMembersInjector;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;
import in.zeta.android.ui.dialogs.SodexoCardActivationFailedDialog;
import in.zeta.android.ui.dialogs.SodexoCardActivationFailedDialogMembersInjector;
import in.zeta.android.ui.dialogs.SuperCardActivatedDialog;
import in.zeta.android.ui.dialogs.SuperCardActivatedDialogMembersInjector;
import in.zeta.android.ui.dialogs.SuperCardActivationNotifierDialog;
import in.zeta.android.ui.dialogs.SuperCardActivationNotifierDialogMembersInjector;
import in.zeta.android.ui.dialogs.SwipeAndPayDialog;
import in.zeta.android.ui.dialogs.SwipeAndPayDialogMembersInjector;
import in.zeta.android.ui.dialogs.TransactionSummaryDialog;
import in.zeta.android.ui.dialogs.TransactionSummaryDialogMembersInjector;
import in.zeta.android.ui.dialogs.TransferringMoneyDialog;
import in.zeta.android.ui.dialogs.TransferringMoneyDialogMembersInjector;
import in.zeta.android.ui.dialogs.UpdateCardStateDialog;
import in.zeta.android.ui.dialogs.UpdateCardStateDialogMembersInjector;
import in.zeta.android.ui.fragments.AcceptMoneyFromBankAccountFragment;
import in.zeta.android.ui.fragments.AcceptMoneyFromBankAccountFragmentMembersInjector;
import in.zeta.android.ui.fragments.AcceptMoneyFromMobilePhoneFragment;
import in.zeta.android.ui.fragments.AcceptMoneyFromMobilePhoneFragmentMembersInjector;
import in.zeta.android.ui.fragments.ActivitiesFragment;
import in.zeta.android.ui.fragments.ActivitiesFragmentMembersInjector;
import in.zeta.android.ui.fragments.HamburgerTemplateFragment;
import in.zeta.android.ui.fragments.HamburgerTemplateFragmentMembersInjector;
import in.zeta.android.ui.fragments.HelpCenterContactFragment;
import in.zeta.android.ui.fragments.HelpCenterContactFragmentMembersInjector;
import in.zeta.android.ui.fragments.HelpCenterToursFragment;
import in.zeta.android.ui.fragments.HelpCenterToursFragmentMembersInjector;
import in.zeta.android.ui.fragments.OffersTemplateFragment;
import in.zeta.android.ui.fragments.OffersTemplateFragmentMembersInjector;
import in.zeta.android.ui.fragments.OnBoardingTourFragment;
import in.zeta.android.ui.fragments.OnBoardingTourFragmentMembersInjector;
import in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragment;
import in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragmentInjector;
import in.zeta.android.ui.fragments.SendMoneyQrCodeFragment;
import in.zeta.android.ui.fragments.SendMoneyQrCodeFragmentInjector;
import in.zeta.android.ui.fragments.ShopHooksTemplateFragment;
import in.zeta.android.ui.fragments.ShopHooksTemplateFragmentInjector;
import in.zeta.android.ui.fragments.UnusedCardsFragment;
import in.zeta.android.ui.fragments.UnusedCardsFragmentInjector;
import in.zeta.android.ui.fragments.UploadBillSelectCardFragment;
import in.zeta.android.ui.fragments.UploadBillSelectCardFragmentInjector;
import in.zeta.android.ui.fragments.UserCashTxnsListFragment;
import in.zeta.android.ui.fragments.UserCashTxnsListFragmentInjector;
import in.zeta.android.ui.fragments.ZappWebViewFragment;
import in.zeta.android.ui.fragments.ZappWebViewFragmentInjector;
import in.zeta.android.ui.services.PaymentInstrumentManagerFactory;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.services.PaymentInstrumentServiceFactory;
import in.zeta.android.ui.services.SupportChatLauncherFactory;
import in.zeta.android.ui.services.ViewRefreshManagerFactory;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.ui.util.UiConfigStoreFactory;
import in.zeta.android.ui.widgets.CardBriefView;
import in.zeta.android.ui.widgets.CardBriefViewMembersInjector;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.android.ui.widgets.CurrencySymbolViewMembersInjector;
import in.zeta.android.ui.widgets.PayeeDetailsView;
import in.zeta.android.ui.widgets.PayeeDetailsViewMembersInjector;
import in.zeta.android.ui.widgets.SendMoneyAvatarView;
import in.zeta.android.ui.widgets.SendMoneyAvatarViewMembersInjector;
import in.zeta.android.ui.widgets.ShopHookTile;
import in.zeta.android.ui.widgets.ShopHookTileMembersInjector;
import in.zeta.android.ui.widgets.SuperCardDetailsEntryView;
import in.zeta.android.ui.widgets.SuperCardDetailsEntryViewMembersInjector;
import in.zeta.android.ui.widgets.education.SendMoneyEducationView;
import in.zeta.android.ui.widgets.education.SendMoneyEducationView_MembersInjector;
import in.zeta.android.ui.widgets.instruments.PaymentInstrumentZetletView;
import in.zeta.android.ui.widgets.instruments.PaymentInstrumentZetletView_MembersInjector;
import in.zeta.android.ui.widgets.sendmoney.SearchItemView;
import in.zeta.android.ui.widgets.sendmoney.SearchItemView_MembersInjector;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.CorpConfigManagerFactory;
import in.zeta.android.user.UserComponent;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.UserProfileManagerFactory;
import in.zeta.android.user.api.UserApiFactory;
import in.zeta.android.user.plugin.AddressPickerPlugin;
import in.zeta.android.user.plugin.AddressPickerPluginInjector;
import in.zeta.android.user.plugin.KycPlugin;
import in.zeta.android.user.plugin.KycPluginInjector;
import in.zeta.android.user.plugin.UserPhoneNumbersPlugin;
import in.zeta.android.user.plugin.UserPhoneNumbersPluginInjector;
import in.zeta.android.user.plugin.UserProfilePlugin;
import in.zeta.android.user.plugin.UserProfilePluginInjector;
import in.zeta.android.user.store.UserProfileStoreFactory;
import in.zeta.android.util.BlurBitmapTask;
import in.zeta.android.util.BlurBitmapTask_Factory;
import in.zeta.android.wallet.CashCardServiceFactory;
import in.zeta.android.wallet.CloudCardClientFactory;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.IfiConfigManagerFactory;
import in.zeta.android.wallet.WalletApiFactory;
import in.zeta.android.wallet.WalletComponentFactory;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zendesk.ZendeskServiceClient;
import in.zeta.android.zetabridge.DeeplinkResolverPlugin;
import in.zeta.android.zetabridge.DeeplinkResolverPlugin_MembersInjector;
import in.zeta.android.zetabridge.OCRPlugin;
import in.zeta.android.zetabridge.PaymentPlugin;
import in.zeta.android.zetabridge.PaymentPlugin_MembersInjector;
import in.zeta.android.zetabridge.PhotoPickerPlugin;
import in.zeta.android.zetabridge.PhotoPickerPlugin_PhotoPickerFragment_MembersInjector;
import in.zeta.android.zetabridge.SecurityPlugin;
import in.zeta.android.zetabridge.SecurityPlugin_MembersInjector;
import in.zeta.android.zetabridge.ShortcutsPlugin;
import in.zeta.android.zetabridge.ShortcutsPlugin_MembersInjector;
import in.zeta.android.zetabridge.SignatoryPlugin;
import in.zeta.android.zetabridge.SignatoryPlugin_MembersInjector;
import in.zeta.android.zetabridge.SmsPlugin;
import in.zeta.android.zetabridge.SmsPlugin_SmsListenerFragment_MembersInjector;
import in.zeta.android.zetabridge.SuperCardPlugin;
import in.zeta.android.zetabridge.SuperCardPlugin_MembersInjector;
import in.zeta.android.zetabridge.WalletPlugin;
import in.zeta.android.zetabridge.WalletPlugin_MembersInjector;
import in.zeta.android.zms.MerchantCurationServiceFactory;
import in.zeta.android.zms.ZmsDoorModule;
import in.zeta.android.zms.ZmsDoorModuleFactory;
import in.zeta.android.zsa.RBLAccountDetailsDialog;
import in.zeta.android.zsa.ZsaService;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionVersionStore;
import in.zeta.apollo.communication.di.InboxSubcomponent;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.inbox.InboxManagerFactory;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManagerFactory;
import in.zeta.apollo.communication.inbox.ui.viewmodel.InboxViewModel;
import in.zeta.apollo.communication.inbox.ui.viewmodel.InboxViewModelMembersInjector;
import in.zeta.apollo.communication.inbox.ui2.InboxFragment;
import in.zeta.apollo.communication.inbox.ui2.InboxFragmentMembersInjector;
import in.zeta.apollo.communication.spotlight.SpotlightManagerFactory;
import in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenterFactory;
import in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenterMembersInjector;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.ReconnectingTransport;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.doorauth.DoorAuthStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.migration.di.PluginModule;
import in.zeta.apollo.migration.di.PluginsSubcomponent;
import in.zeta.apollo.migration.di2.AnalyticsManagerFactory;
import in.zeta.apollo.migration.di2.CollectionVersionStoreFactory;
import in.zeta.apollo.migration.di2.CollectionsClientFactory;
import in.zeta.apollo.migration.di2.CollectionsModule;
import in.zeta.apollo.migration.di2.CollectionsServiceFactory;
import in.zeta.apollo.migration.di2.DoorAuthModule;
import in.zeta.apollo.migration.di2.DoorAuthStoreFactory;
import in.zeta.apollo.migration.di2.DoorAuthenticatorFactory;
import in.zeta.apollo.migration.di2.DoorFactory;
import in.zeta.apollo.migration.di2.HandyDoorFactory;
import in.zeta.apollo.migration.di2.LogoutServiceFactory;
import in.zeta.apollo.migration.di2.PushMessageHandlerFactory;
import in.zeta.apollo.migration.di2.PushMessageHandlerModule;
import in.zeta.apollo.migration.di2.ReconnectingTransportFactory;
import in.zeta.apollo.migration.di2.ServerStateManagerFactory;
import in.zeta.apollo.migration.di2.SessionModule;
import in.zeta.apollo.migration.di2.SessionsManagementClientFactory;
import in.zeta.apollo.migration.di2.SsoModule;
import in.zeta.apollo.migration.di2.SsoServiceFactory;
import in.zeta.apollo.migration.di2.StateManagerFactory;
import in.zeta.apollo.migration.di2.UaInfoGeneratorFactory;
import in.zeta.apollo.migration.di2.UserAuthManagerFactory;
import in.zeta.apollo.migration.di2.UserAuthModule;
import in.zeta.apollo.migration.di2.UserDataConnectorFactory;
import in.zeta.apollo.migration.di.PluginModuleFactory;
import in.zeta.apollo.migration.locale.HandyDoorAdapterFactory;
import in.zeta.apollo.migration.locale.LocaleServiceClient;
import in.zeta.apollo.migration.locale.LocaleUpdationManager_Factory;
import in.zeta.apollo.migration.di2.DoorModule;
import in.zeta.apollo.migration.di2.DoorModule2;
import in.zeta.apollo.migration.plugins.AuthorizationPlugin;
import in.zeta.apollo.migration.plugins.AuthorizationPluginMembersInjector;
import in.zeta.apollo.migration.plugins.GatekeeperPlugin;
import in.zeta.apollo.migration.plugins.GatekeeperPluginMembersInjector;
import in.zeta.apollo.migration.plugins.LogoutPlugin;
import in.zeta.apollo.migration.plugins.LogoutPluginMembersInjector;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.sdkauth.SdkAuthService;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.store.SecureStore;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.swipetopay.SwipeToPayFragment;
import in.zeta.apollo.swipetopay.SwipeToPayFragmentMembersInjector;
import in.zeta.apollo.swipetopay.di.BlockingScreenSubcomponent;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.upi.UpiAnalyticsTracker;
import in.zeta.apollo.upi.data.DataConnector;
import in.zeta.apollo.upi.di.UpiModule;
import in.zeta.apollo.upi.di.UpiRemoteServiceFactory;
import in.zeta.apollo.upi.di.UpiSubcomponent;
import in.zeta.apollo.upi.upiregisterflow.PermissionUpiRegisterFlowActivityMembersInjector;
import in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowActivity;
import in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowActivityMembersInjector;
import in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowFragment;
import in.zeta.apollo.upi.upiservice.UpiRemoteService;
import in.zeta.apollo.wallet.WalletFactory;
import in.zeta.apollo.wallet.WalletModule;
import in.zeta.apollo.wallet.WalletServiceClientFactory;
import android.content.Context;
import android.content.Intent;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import dagger.MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

/**
 * Callers can only get an instance through builder() followed by build(), because the constructor
 * is private. Construction creates providers and injectors up front, but the services themselves
 * are built only when a provider's get() first runs, either inside an injector during inject or in
 * one of the getters. Scoped services therefore come into being lazily, and all later calls reuse
 * them.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * UiSubcomponent for the about-us fragment. getUiComponent() builds a new copy on every call,
     * but each copy is wired from the outer provideAboutUsConnectorProvider and
     * bindingViewModelProvider. The about-us connector is still one shared instance, because the
     * outer field is a DoubleCheck.
     */
    private final class AboutUsFragmentInjector
            implements in.zeta.android.ui.component.UiSubcomponent {
        /**
         * Set once in initialize and used by every inject call on this copy. It is private to the
         * copy, so two copies from two getUiComponent calls hold separate injectors over the same
         * outer providers.
         */
        private MembersInjector<in.zeta.android.ui.AboutUsFragment>
                aboutUsFragmentMembersInjector;

        /**
         * Runs initialize at once, so inject never sees a null injector. This depends on the outer
         * fields already being set: provideAboutUsConnectorProvider is assigned in initialize4 and
         * bindingViewModelProvider in initialize2. Both hold because copies are only made from
         * getUiComponent on a finished component.
         */
        private AboutUsFragmentInjector() {
            initialize();
        }

        /**
         * Reads the two outer fields at this moment, so the injector keeps the provider references
         * they hold now. Any later reassignment of an outer field would not reach an injector that
         * already exists.
         */
        private void initialize() {
            this.aboutUsFragmentMembersInjector =
                    in.zeta.android.ui.AboutUsFragment_MembersInjector.create(
                            AppComponentImpl.this.provideAboutUsConnectorProvider,
                            AppComponentImpl.this.bindingViewModelProvider);
        }

        /**
         * Fills the fragment's injectable members from the two providers captured in initialize.
         * The connector comes out of a DoubleCheck, so repeated injections hand the same connector
         * to each fragment instance.
         */
        @Override
        public void inject(in.zeta.android.ui.AboutUsFragment fragment) {
            aboutUsFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * PaymentDetailsProvider built in initialize4 from context, location, door, door
     * authenticator, user profile, payment instruments, deep-link resolver, IFI config, app name
     * and version name. AboutUsUiFactory wraps it into provideAboutUsConnectorProvider. Both are
     * DoubleCheck-scoped, so the about-us UI always sees one details provider.
     */
    private Provider<in.zeta.android.about.PaymentDetailsProvider> aboutUsConnectorImplProvider;
    private MembersInjector<AcceptMoneyActivity> acceptMoneyActivityMembersInjector;
    private MembersInjector<AcceptMoneyFromBankAccountFragment> acceptMoneyFromBankAccountFragmentMembersInjector;
    private MembersInjector<AcceptMoneyFromMobilePhoneFragment> acceptMoneyFromMobilePhoneFragmentMembersInjector;
    private MembersInjector<ActivateSuperCardsActivity> activateSuperCardsActivityMembersInjector;
    private MembersInjector<ActivitiesFragment> activitiesFragmentMembersInjector;
    private MembersInjector<AddCashInstrumentsActivity> addCashInstrumentsActivityMembersInjector;
    private MembersInjector<AddCashWebViewActivity> addCashWebViewActivityMembersInjector;
    private MembersInjector<AddCreditCardDialog> addCreditCardDialogMembersInjector;
    private MembersInjector<AddFundEnterAmountActivity> addFundEnterAmountActivityMembersInjector;
    private MembersInjector<AddMoneyEnterAmountActivityV3> addMoneyEnterAmountActivityV3MembersInjector;
    /**
     * Typed CreditAddressHolder but bound in initialize2 to a DoubleCheck over EmptyObjectFactory.
     * One shared instance backs the add-cash web view, the V3 cash-instrument dialog and the
     * select-or-add cash-instrument fragment, so state kept on it is seen by all three.
     */
    private Provider<in.zeta.android.CreditAddressHolder> addMoneyFlowManagerProvider;
    private MembersInjector<AddNewCommunicationConnectionWebViewActivity> addNewCommunicationConnectionWebViewActivityMembersInjector;
    /**
     * Door client for address allocation, built over the handy door. Its only reader in this class
     * is addressAllocationServiceProvider.
     */
    private Provider<in.zeta.android.address.AddressAllocationClient> addressAllocationClientProvider;
    /**
     * ShortAddressManager, DoubleCheck-scoped. It is shared by the payment service, the geo OTP
     * manager, the send-money pay page and getCardService(), so all of them see one allocation
     * state.
     */
    private Provider<in.zeta.android.address.ShortAddressManager> addressAllocationServiceProvider;
    private MembersInjector<AddressPickerPlugin> addressPickerPluginMembersInjector;
    /**
     * Apollo's AppConfig, from getAppConfig(). It is passed only to UserAuthManagerFactory. It is
     * a different binding from appConfigServiceProvider, which is Apollo's AppConfigManager and is
     * used by support chat, locale updates and several screens.
     */
    private Provider<in.zeta.apollo.config.AppConfig> apolloConfigServiceProvider;
    private MembersInjector<AppBlockerActivity> appBlockerActivityMembersInjector;
    /**
     * Apollo's AppConfigManager, from appConfigService(). It reaches ZetaApplication, support
     * chat, the help-center contact fragment, the locale updater and several screens. Do not
     * confuse it with apolloConfigServiceProvider, which carries AppConfig.
     */
    private Provider<in.apollo.android.config.AppConfigManager> appConfigServiceProvider;
    /**
     * Apollo's AppDataStore. Home data, templates, the deep-link transformer, the view refresher
     * and many template fragments read it, so it is the common store that templated screens bind
     * against.
     */
    private Provider<in.apollo.android.templating_engine.AppDataStore> appDataProvider;
    private Provider<String> appEndpointProvider;
    private Provider<String> appIdProvider;
    private Provider<String> appNameProvider;
    /**
     * The app's own ApiRequestExecutor, built in initialize4 over the handy door, the network
     * provider, the user auth manager, the bg pool and Apollo's executor. getDeviceService()
     * returns it; genericNetworkOperationsManagerProvider holds the Apollo executor it wraps.
     */
    private Provider<in.zeta.android.ApiRequestExecutor> appNetworkCallManagerProvider;
    private MembersInjector<AppOnBoardingTourActivity> appOnBoardingTourActivityMembersInjector;
    private Provider<in.zeta.android.apprating.AppRatingManager> appRatingServiceProvider;
    /**
     * AppTriggerHandler from MainServiceFactory.newInstance in initialize3, not wrapped in
     * DoubleCheck, so nothing in this class caches it. getSupercardRepository() returns whatever
     * each get() yields.
     */
    private Provider<AppTriggerHandler> appServicesManagerProvider;
    private MembersInjector<AppSignUpWebViewActivity> appSignUpWebViewActivityMembersInjector;
    private MembersInjector<AppToAppPaymentActivity> appToAppPaymentActivityMembersInjector;
    /**
     * TourHelper from TourHelperFactory, DoubleCheck-scoped. The onboarding tour activity injector
     * reads it and getYoutubeService() returns it. appTourServiceProvider2 is a different type
     * (AppTourStore) used by the home, pay page and payment tour screens.
     */
    private Provider<in.zeta.android.tour.TourHelper> appTourServiceProvider;
    /**
     * AppTourStore from AppTourStore_Factory over context, DoubleCheck-scoped. The home fragment,
     * the send-money pay page and the payment tour dialog share it, so tour progress written by
     * one is seen by the others.
     */
    private Provider<in.zeta.android.apptour.AppTourStore> appTourServiceProvider2;
    private Provider<String> appVersionNameProvider;
    private Provider<String> appVersionProvider;
    private MembersInjector<AppZappWebViewActivity> appZappWebViewActivityMembersInjector;
    /**
     * Three ThreadPoolService bindings come from separate Apollo getters. This app pool
     * (appThreadPoolService) reaches only ZetaApplication. bgthreadPoolServiceProvider
     * (getBgThreadPoolService) serves most stores and managers. httpthreadPoolServiceProvider
     * (getHttpThreadPoolService) goes alongside okHttpClientProvider into the HTTP clients.
     */
    private Provider<in.zeta.android.commons.executor.ThreadPoolService> appthreadPoolServiceProvider;
    /**
     * Auth type string from the Apollo component, read without a null check (see authTypeProvider
     * in initialize). It is used only by the user-agent generator.
     */
    private Provider<String> authTypeProvider;
    /**
     * Apollo's AuthenticationManager, set in initialize3. It feeds the app trigger handler and the
     * security plugin.
     */
    private Provider<in.zeta.apollo.auth.AuthenticationManager> authenticationManagerProvider;
    private Provider<in.zeta.android.payments.BankSyncService> bankDetailsServiceProvider;
    private MembersInjector<BankTransferNotifierDialog> bankTransferNotifierDialogMembersInjector;
    /**
     * AppDataPublisher built in initialize2 from app data, wallet, IFI, corp config, profile,
     * gatekeeper, payment instruments, super card config, cloud cards, data injection, shortcuts,
     * super card service and education. It is DoubleCheck-scoped and consumed by the
     * ZetaApplication injector.
     */
    private Provider<AppDataPublisher> baseAppDataProvider;
    private MembersInjector<BasePaymentUsingShadowCardActivity> basePaymentUsingShadowCardActivityMembersInjector;
    /**
     * Apollo's DrawerHost. Its only reader is the inbox fragment injector inside
     * InboxSubcomponentImpl.
     */
    private Provider<DrawerHost> baseUIConnectorProvider;
    /**
     * The background pool. Most scoped stores, managers and injectors take it, so work they hand
     * off shares one pool owned by the Apollo component.
     */
    private Provider<in.zeta.android.commons.executor.ThreadPoolService> bgthreadPoolServiceProvider;
    private MembersInjector<BillImagesAndAmountActivity> billImagesAndAmountActivityMembersInjector;
    private MembersInjector<BillImagesConfirmationActivity> billImagesConfirmationActivityMembersInjector;
    private MembersInjector<BillUploadSuccessDialog> billUploadSuccessDialogMembersInjector;
    private Provider<in.zeta.android.bills.BillerDoorClient> billerDoorClientProvider;
    private Provider<in.zeta.android.bills.BillUploader> billerServiceProvider;
    /**
     * Apollo's BindingViewModel, read through a null-checking Factory. It goes to the about-us
     * fragment, the offers fragment, the shop hook tile, the payment-instrument view and the
     * hidden-instruments screen.
     */
    private Provider<BindingViewModel> bindingViewModelProvider;
    /**
     * Apollo's BlockingScreenManager. It feeds the deep-link resolver, the startup controller, the
     * app blocker screen and the pay page.
     */
    private Provider<in.zeta.apollo.blocker.BlockingScreenManager> blockingSpotlightServiceProvider;
    /**
     * BlurBitmapTask over the bg pool, DoubleCheck-scoped. The home activity and the send-money
     * pay page share it.
     */
    private Provider<in.zeta.android.util.BlurBitmapTask> blurrerProvider;
    private MembersInjector<in.zeta.android.ui.dialogs.CardBalanceViewDialog> cardBalanceViewDialogMembersInjector;
    private MembersInjector<CardBriefView> cardBriefViewMembersInjector;
    private MembersInjector<CardProgramPlugin> cardProgramPluginMembersInjector;
    private MembersInjector<CardRequestSuccessDialog> cardRequestSuccessDialogMembersInjector;
    private MembersInjector<ChangeLocationActivity> changeLocationActivityMembersInjector;
    private MembersInjector<ChooseIfiActivity> chooseIfiActivityMembersInjector;
    private MembersInjector<ChooseMedicalTransactionWebViewActivity> chooseMedicalTransactionWebViewActivityMembersInjector;
    private MembersInjector<CloudCardInfoWebViewActivity> cloudCardInfoWebViewActivityMembersInjector;
    /**
     * CloudCardProgramRepository, built in initialize over the wallet placeholder. Because of the
     * wallet cycle, it can call the wallet manager only after setDelegatedProvider has run on that
     * placeholder.
     */
    private Provider<in.zeta.android.cards2.CloudCardProgramRepository> cloudCardServiceProvider;
    /**
     * GeoOtpManager from GeoOtpManager_Factory, DoubleCheck-scoped. It reads short addresses,
     * server time, gatekeeper, wallet, wallet auth, location and the bg pool.
     */
    private Provider<in.zeta.android.paymentattributes.GeoOtpManager> codeProviderServiceProvider;
    /**
     * Offers database helper, built in initialize with a no-op members injector. It is passed into
     * the user database manager, which must therefore be created after it.
     */
    private Provider<in.zeta.android.offers.persistence.OfferDatabaseHelper> commonDbV2HelperProvider;
    /**
     * ContactSearcher over context, the bg pool, permissions and country code. It is shared by
     * contact search, amount entry, the avatar view and payee details.
     */
    private Provider<in.zeta.android.contacts.ContactSearcher> contactsServiceProvider;
    /**
     * Source of the Android Context for almost every binding. Each get() goes back to the Apollo
     * component's getContext() and rejects null, rather than holding its own copy.
     */
    private Provider<Context> contextProvider;
    /**
     * CorpConfigManager from CorpConfigManagerFactory, assigned without DoubleCheck, so this class
     * keeps no single instance of it. Whatever reuse exists is up to the factory.
     */
    private Provider<in.zeta.android.user.CorpConfigManager> corpConfigServiceProvider;
    /**
     * Apollo's CurrencyManager. Nearly every payment, card and amount screen takes it for money
     * display.
     */
    private Provider<in.apollo.android.currency.CurrencyManager> currencyServiceProvider;
    private MembersInjector<CurrencySymbolView> currencySymbolViewMembersInjector;
    /**
     * UserDatabaseManager, DoubleCheck-scoped. Several table providers are built on it (ledger,
     * super card config, recent transactions, education items, banks, bank accounts, floater
     * manager), so one database manager backs them all.
     */
    private Provider<in.zeta.android.database.UserDatabaseManager> databaseManagerProvider;
    /**
     * The app's DeepLinkIntentResolver, built in initialize2. Note the capital L:
     * deeplinkingResolverProvider is Apollo's DeeplinkRouter and is one of this resolver's inputs.
     * Swapping the two changes which router a screen talks to.
     */
    private Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;
    /**
     * DeeplinkTransformer over remote config, Gson, analytics, context, zetlets and app data. It
     * is an input to deepLinkingResolverProvider.
     */
    private Provider<DeeplinkTransformer> deeplinkInterceptorProvider;
    private MembersInjector<DeeplinkResolverPlugin> deeplinkResolverPluginMembersInjector;
    /**
     * Apollo's DeeplinkRouter. It is read by the zapp web view fragment and passed into
     * DeepLinkIntentResolverFactory.
     */
    private Provider<in.apollo.android.DeeplinkRouter> deeplinkingResolverProvider;
    /**
     * Device id string from the Apollo component, set in initialize3. It is used only by the
     * payment attributes factory.
     */
    private Provider<String> deviceIdProvider;
    /**
     * Apollo's own AuthManager from getAuthManager(), set in initialize3. Only the home fragment
     * and the BharatQR screen take it. Other AuthManager consumers get the locally built
     * provideDoorAuthenticatorProvider, and the home fragment takes both.
     */
    private Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider;
    /**
     * EducationManager, DoubleCheck-scoped. It feeds the app data publisher, contact search, the
     * home fragment, help-center tours and card items, and getEducationRepository() returns it.
     */
    private Provider<in.zeta.android.education.EducationManager> educationServiceProvider;
    private MembersInjector<ExpectingOptimaBenefitsActivity> expectingOptimaBenefitsActivityMembersInjector;
    /**
     * ReceiptNotifier from HeadNotificationHandler_Factory, DoubleCheck-scoped.
     * getFloatHeadManager() returns it.
     */
    private Provider<in.zeta.android.floatinghead.ReceiptNotifier> floatingViewHelperProvider;
    private MembersInjector<FloatingViewService> floatingViewServiceMembersInjector;
    /**
     * Apollo's GatekeeperManager, read through a null-checking Factory. Most feature screens take
     * it to check flags.
     */
    private Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider;
    /**
     * Apollo's ApiRequestExecutor. Its only reader is appNetworkCallManagerProvider, which wraps
     * it.
     */
    private Provider<ApiRequestExecutor> genericNetworkOperationsManagerProvider;
    private MembersInjector<GenericStandaloneFragmentActivity> genericStandaloneFragmentActivityMembersInjector;
    private MembersInjector<GenericTemplatedViewActivity> genericTemplatedViewActivityMembersInjector;
    private MembersInjector<GenericZetletScreenActivity> genericZetletScreenActivityMembersInjector;
    /**
     * SsoHandler, DoubleCheck-scoped and built in initialize2. It feeds the deep-link resolver,
     * the startup controller and the sign-up web view, and getSsoService() returns it.
     */
    private Provider<in.zeta.apollo.sso.SsoHandler> getSSOServiceProvider;
    private MembersInjector<GettingStartedWithZetaPlusActivity> gettingStartedWithZetaPlusActivityMembersInjector;
    /**
     * Apollo's Gson. It is shared for JSON work across templates, deep links, inbox and payments.
     */
    private Provider<Gson> gsonProvider;
    /**
     * Apollo's GzipUtils, passed only into the collection manager.
     */
    private Provider<GzipUtils> gzipUtilProvider;
    private MembersInjector<HamburgerTemplateFragment> hamburgerTemplateFragmentMembersInjector;
    private MembersInjector<HelpCenterActivity> helpCenterActivityMembersInjector;
    private MembersInjector<HelpCenterContactFragment> helpCenterContactFragmentMembersInjector;
    private MembersInjector<HelpCenterToursFragment> helpCenterToursFragmentMembersInjector;
    private MembersInjector<HiddenPaymentInstrumentsActivity> hiddenPaymentInstrumentsActivityMembersInjector;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    private MembersInjector<HomeFragmentV4> homeFragmentV4MembersInjector;
    /**
     * The HTTP pool. It is passed where okHttpClientProvider is also passed (token, super card,
     * shadow card, ACS, PWZ, ZSA, bifrost, playlist) and to the rate-us dialog.
     */
    private Provider<in.zeta.android.commons.executor.ThreadPoolService> httpthreadPoolServiceProvider;
    /**
     * IfiConfigManager, DoubleCheck-scoped. It is one of the most widely injected services, and
     * getWalletService() returns it.
     */
    private Provider<in.zeta.android.wallet.IfiConfigManager> iFIServiceProvider;
    private MembersInjector<ImpsAccountInfoActivity> impsAccountInfoActivityMembersInjector;
    private MembersInjector<InactiveCardsActivity> inactiveCardsActivityMembersInjector;
    /**
     * Inbox database manager over context, made with a no-op members injector. The user database
     * manager, the inbox manager and the inbox view model all share it.
     */
    private Provider<in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager> inboxDatabaseManagerProvider;
    /**
     * InboxManager, DoubleCheck-scoped. The spotlight manager takes it, so it must be built first.
     */
    private Provider<in.zeta.apollo.communication.inbox.InboxManager> inboxServiceProvider;
    /**
     * Apollo's isAppUpdated flag, passed only into the collection manager. It is not cached here,
     * so each get() asks the component again.
     */
    private Provider<Boolean> isAppUpdatedProvider;
    /**
     * Apollo's isDebug flag. It is passed to the collections client, the SSC proteus network
     * provider and the tap-and-pay retrofit provider.
     */
    private Provider<Boolean> isDebugProvider;
    private MembersInjector<KycRequiredActivity> kycRequiredActivityMembersInjector;
    /**
     * Ledger door client over the real handy door. Its only reader is the ledger manager in
     * provideUserLedgerServiceProvider.
     */
    private Provider<in.zeta.android.ledger.LedgerApiClient> ledgerServiceClientProvider;
    private Provider<in.zeta.apollo.migration.locale.LocaleServiceClient> localeServiceClientProvider;
    /**
     * LocaleUpdater, DoubleCheck-scoped in initialize4. getMigrationProvider() returns it.
     */
    private Provider<in.zeta.apollo.migration.locale.LocaleUpdater> localeUpdationManagerProvider;
    /**
     * Apollo's LocationServiceManager. The auth manager, payment, address, offers and several
     * screens take it.
     */
    private Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider;
    private MembersInjector<LogoutActivity> logoutActivityMembersInjector;
    private MembersInjector<ManageSuperCardActivityV3> manageSuperCardActivityV3MembersInjector;
    private MembersInjector<ManageSuperTagsWebViewActivity> manageSuperTagsWebViewActivityMembersInjector;
    private Provider<in.zeta.android.optima_partner.MealTokenRepository> mealTokenClientProvider;
    /**
     * Retrofit provider for meal tokens over the network provider. It is not DoubleCheck-wrapped.
     */
    private Provider<in.zeta.android.optima_partner.MealTokenRetrofitProvider> mealTokenRetrofitProvider;
    private MembersInjector<MealTokensActivity> mealTokensActivityMembersInjector;
    private MembersInjector<MerchantCurationActivity> merchantCurationActivityMembersInjector;
    private MembersInjector<NetBankingSelectBankActivity> netBankingSelectBankActivityMembersInjector;
    private MembersInjector<NetBankingSelectBankActivityV3> netBankingSelectBankActivityV3MembersInjector;
    private MembersInjector<in.zeta.android.offers.OffersFragment> offerFragmentMembersInjector;
    private MembersInjector<OffersTemplateFragment> offersTemplateFragmentMembersInjector;
    /**
     * Apollo's OkHttpClient. Token, super card, shadow card, ACS, PWZ, ZSA, bifrost, playlist and
     * support clients all take it, so they share one HTTP client instance owned by the Apollo
     * component.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Apollo's BlockingStatusUpdateListener, set in initialize3 and used only by the
     * associated-items manager.
     */
    private Provider<in.zeta.apollo.blocker.BlockingStatusUpdateListener> onBlockingStatusUpdateListenerProvider;
    private Provider<in.zeta.android.onboarding.OnboardingStore> onBoardingServiceProvider;
    private MembersInjector<OnBoardingTourFragment> onBoardingTourFragmentMembersInjector;
    private MembersInjector<OpenZSAWebViewActivity> openZSAWebViewActivityMembersInjector;
    private Provider<in.zeta.android.optima_partner.OptimaPartnerCRNManager> optimaPartnerCRNClientProvider;
    private Provider<in.zeta.android.optima_partner.OptimaPartnerCRNRetrofitProvider> optimaPartnerCRNRetrofitProvider;
    /**
     * OS name from the Apollo component. It is used only by the SSC repository.
     */
    private Provider<String> osNameProvider;
    private MembersInjector<PayAndClaimActivity> payAndClaimActivityMembersInjector;
    private MembersInjector<PaySplashScreenActivity> paySplashScreenActivityMembersInjector;
    private MembersInjector<PayToVendingMachineActivity> payToVendingMachineActivityMembersInjector;
    private MembersInjector<PayUsingZetaIDDialog> payUsingZetaIDDialogMembersInjector;
    private MembersInjector<PayUsingZetaIDEnterAmountActivity> payUsingZetaIDEnterAmountActivityMembersInjector;
    private MembersInjector<PayWithBharatQrActivity> payWithBharatQrActivityMembersInjector;
    private MembersInjector<PayeeDetailsView> payeeDetailsViewMembersInjector;
    /**
     * RequestAuthorizer from the signing authority and the auth manager, DoubleCheck-scoped. The
     * push builder, bill uploader, send-money entry and payment plugin share it.
     */
    private Provider<RequestAuthorizer> paymentAuthorizationBuilderProvider;
    /**
     * BharatQrPaymentClient over the handy door. It is not DoubleCheck-wrapped and is read only by
     * the payment service.
     */
    private Provider<in.zeta.android.client.BharatQrPaymentClient> paymentChannelClientProvider;
    /**
     * PaymentInstrumentService, DoubleCheck-scoped. It is built from wallet, IFI, corp config,
     * super card, gatekeeper, super card config, UI config, the bg pool, SSC and Gson, and almost
     * every card and payment screen reads it.
     */
    private Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider;
    private MembersInjector<PaymentInstrumentVisibilityStateChangeActivity> paymentInstrumentVisibilityStateChangeActivityMembersInjector;
    private MembersInjector<PaymentInstrumentZetletView> paymentInstrumentZetletViewMembersInjector;
    private Provider<in.zeta.android.ui.services.PaymentInstrumentManager> paymentInstrumentZetletViewServiceProvider;
    private Provider<in.zeta.android.associateditems.AssociatedItemsManager> paymentInstrumentsAssociatedItemsServiceProvider;
    private MembersInjector<PaymentPlugin> paymentPluginMembersInjector;
    /**
     * PaymentPushService, DoubleCheck-scoped. It is built from the authorizer, signatory, auth
     * manager, currency, user agent, location and context.
     */
    private Provider<PaymentPushService> paymentPushBuilderProvider;
    private MembersInjector<PaymentReceiptWebViewActivity> paymentReceiptWebViewActivityMembersInjector;
    /**
     * PaymentRequestBuilder, not DoubleCheck-wrapped. It is read only by the payment service.
     */
    private Provider<PaymentRequestBuilder> paymentRequestBuilderProvider;
    /**
     * PaymentService, DoubleCheck-scoped. It combines the payment door client, push builder, short
     * addresses, auth manager, request builder, signatory, BharatQR client, wallet auth, location
     * and user agent. getPaymentFactory() returns it.
     */
    private Provider<PaymentService> paymentServiceProvider;
    private MembersInjector<PaymentTourDialog> paymentTourDialogMembersInjector;
    /**
     * Apollo's PermissionScenarioManager. Contact search, the offers templates, the floater, the
     * UPI flow and several fragments use it.
     */
    private Provider<in.zeta.apollo.permissions.scenario.PermissionScenarioManager> permissionManagerProvider;
    private MembersInjector<PhotoPickerPlugin.PhotoPickerFragment> photoPickerFragmentMembersInjector;
    /**
     * AboutUsConnector from AboutUsUiFactory over the payment-details provider,
     * DoubleCheck-scoped. It is read only by the about-us fragment injector inside
     * AboutUsFragmentInjector.
     */
    private Provider<in.zeta.android.ui.AboutUsConnector> provideAboutUsConnectorProvider;
    private Provider<AcsClient> provideAcsClientProvider;
    private Provider<in.zeta.android.acs.AcsRequestHandler> provideAcsServiceProvider;
    private Provider<in.zeta.android.acs.AcsUiConnector> provideAcsUiConnectorProvider;
    private Provider<in.zeta.android.plugin.AddFundsConnector> provideAddFundsConnectorProvider;
    private Provider<AddMoneyStore> provideAddMoneyStoreProvider;
    private Provider<Boolean> provideAddOnCardsGkProvider;
    private Provider<in.zeta.android.businessdetails.ShopAddressResolver> provideAddressResolutionClientProvider;
    /**
     * The locally built UserAuthManager. It starts as a DelegateFactory so the signing authority
     * and the user API can take it before it exists, and is then replaced in initialize by a
     * DoubleCheck. userAuthManagerProvider is a separate Apollo-backed binding.
     */
    private Provider<in.zeta.apollo.i.UserAuthManager> provideAuthManagerProvider;
    /**
     * ApolloSession store from StateManagerFactory. It is an input to the user auth manager.
     */
    private Provider<in.zeta.apollo.i.ApolloSession> provideAuthMangerStoreProvider;
    private Provider<in.zeta.android.sendmoney.storage.BankAccountTable> provideBankAccountsTableProvider;
    private Provider<in.zeta.android.sendmoney.storage.BankTable> provideBankTableProvider;
    private Provider<in.apollo.android.userdata.apps2.CallLogSync> provideCallLogReporterServiceProvider;
    private Provider<in.apollo.android.userdata.calllog.CallLogReader> provideCallLogsClientProvider;
    /**
     * CollectionVersionStore over context. It is an input to the collection manager.
     */
    private Provider<CollectionVersionStore> provideCollectionVersionStoreProvider;
    /**
     * CollectionsApi over the handy door and the debug flag. It is an input to the collection
     * manager.
     */
    private Provider<in.zeta.apollo.collections.CollectionsApi> provideCollectionsClientProvider;
    /**
     * CollectionManager, DoubleCheck-scoped. It is the shared source for config collections read
     * by cloud cards, IFI, corp, super card, UI config, offers, education, bank sync and more.
     * getCollectionsService() returns it.
     */
    private Provider<in.zeta.apollo.collections.CollectionManager> provideCollectionsServiceProvider;
    private Provider<in.apollo.android.userdata.apps2.ContactsSync> provideContactsReportingServiceProvider;
    /**
     * Corp config collection id, a String from StringFactory. It is put into the offline
     * collection list and given to CorpConfigManagerFactory.
     */
    private Provider<String> provideCorpConfigCollectionIDProvider;
    private Provider<in.zeta.android.corpben.CorpbenServiceClient> provideCorpbenServiceClientProvider;
    private Provider<in.zeta.android.corpben.UserConfigRepository> provideCorpbenServiceProvider;
    private Provider<in.apollo.android.userdata.apps2.AppsSync> provideDataReportingServiceProvider;
    private Provider<in.apollo.android.userdata.device.DeviceInfo> provideDeviceInfoProvider;
    private Provider<in.apollo.android.userdata.apps2.UaInfoSync> provideDeviceInfoServiceProvider;
    private Provider<in.zeta.apollo.doorauth.DoorAuthStore> provideDoorAuthStoreProvider;
    private Provider<in.zeta.android.education.EducationTourFactory> provideEducationClientProvider;
    private Provider<in.zeta.android.education.EducationItemProvider> provideEducationItemsProviderImplProvider;
    private Provider<in.zeta.android.education.storage.EducationItemStore> provideEducationItemsTableProvider;
    private Provider<in.zeta.android.floaters.FloaterNotificationFactory> provideFloaterConnectorProvider;
    private Provider<String> provideHamburgerMenuTemplateProvider;
    /**
     * The handy door. It starts as a DelegateFactory because the user API must be built before it,
     * and it becomes a DoubleCheck in initialize. Many door clients are built over it, and
     * getHandyDoor() returns it.
     */
    private Provider<in.zeta.apollo.door.handy.HandyDoor> provideHandyDoorProvider;
    private Provider<String> provideHomeBannerTemplateProvider;
    private Provider<String> provideHomeButtonsTemplateProvider;
    private Provider<in.zeta.apollo.i.SignatoryClient> provideIUserServiceClientProvider;
    /**
     * IFI config collection id from IfiConfigCollectionIdFactory. It is used only by the IFI
     * config manager.
     */
    private Provider<String> provideIfiConfigCollectionIDProvider;
    private Provider<in.zeta.apollo.communication.inbox.model.InboxLayoutParams> provideInboxConfigProvider;
    private Provider<in.apollo.android.userdata.apps2.LocationSync> provideLocationReportingServiceProvider;
    private Provider<in.apollo.android.logout.LogoutManager> provideLogoutServiceProvider;
    private Provider<MigrationStep> provideMigrationServiceProvider;
    private Provider<OffersManager> provideOfferServiceProvider;
    private Provider<String> provideOffersCellIdProvider;
    /**
     * List of collection ids, built from the super card config id and the corp config id. The
     * collection manager takes it as the collections to initialise offline.
     */
    private Provider<List<String>> provideOfflineCollectionsToBeInitialisedProvider;
    private Provider<in.apollo.android.userdata.apps.AppChangeTracker> providePackageChangeTrackerProvider;
    private Provider<in.apollo.android.userdata.apps.AppChangeFetcher> providePackageInfoClientProvider;
    private Provider<in.apollo.android.userdata.apps2.PackageReporter> providePackageReportingServiceProvider;
    private Provider<PayWithZetaClient> providePayWithZetaClientProvider;
    private Provider<in.zeta.android.pwz.PayWithZetaManager> providePayWithZetaServiceProvider;
    private Provider<PaymentBifrostClient> providePaymentBifrostClientProvider;
    private Provider<in.zeta.android.client.PaymentApi> providePaymentDoorClientProvider;
    /**
     * The locally built PushMessageHandler, DoubleCheck-scoped. The door, collections, wallet,
     * ACS, PWZ and many screens use it. pushMessageHandlerProvider is Apollo's handler, taken only
     * by the BharatQR screen and the UPI subcomponent.
     */
    private Provider<in.zeta.apollo.push.PushMessageHandler> providePushMessageHandlerProvider;
    private Provider<in.zeta.android.sendmoney.storage.RecentTransactionTable> provideRecentTxnTableProvider;
    /**
     * ReconnectingTransport from the door module, DoubleCheck-scoped. The door and the
     * ZetaApplication injector share it.
     */
    private Provider<ReconnectingTransport> provideReconnectingTransportProvider;
    private Provider<RequestSuperCardClient> provideRequestSuperCardClientProvider;
    private Provider<in.apollo.android.q.SessionApi> provideSessionsManagementClientProvider;
    /**
     * ShadowCardManager from ShadowCardFactory, DoubleCheck-scoped. Its declared type lives in the
     * shadowcard package, while shadowCardItemsServiceProvider is a different ShadowCardManager
     * type from the cards package.
     */
    private Provider<in.zeta.android.shadowcard.ShadowCardManager> provideShadowCardServiceProvider;
    private Provider<Intent> provideSignUpWebviewIntentProvider;
    /**
     * After initialize this holds a method reference to the Apollo component's getSignatory().
     * Every later consumer in this class (wallet, payments, super card, SSO, plugins) receives
     * that reference.
     */
    private Provider<in.zeta.apollo.signatory.Signatory> provideSigningAuthorityProvider;
    private Provider<in.apollo.android.userdata.location.RoamingTracker> provideSimRoamingTrackerProvider;
    private Provider<SuperCardClient> provideSuperCardClientProvider;
    private Provider<in.zeta.android.supercard.SuperCardConfigDao> provideSuperCardConfigTableProvider;
    /**
     * SuperCardService from SuperCardFactory, DoubleCheck-scoped. getSupercardManager() returns
     * it.
     */
    private Provider<SuperCardService> provideSuperCardServiceProvider;
    /**
     * Super card config collection id, a String from ApiBaseUrlFactory. It goes into the offline
     * collection list and the super card config manager.
     */
    private Provider<String> provideSupercardConfigCollectionIDProvider;
    private Provider<in.zeta.android.token.TokenCache> provideTokenServiceProvider;
    /**
     * The locally built UAInfoProvider, made from auth type, app id and app name.
     * uaInfoGeneratorProvider is Apollo's separate one, taken only by the two UPI payment
     * injectors.
     */
    private Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> provideUAInfoGeneratorProvider;
    private Provider<String> provideUpiBaseUrlProvider;
    private Provider<in.zeta.apollo.upi.data.DataConnector> provideUpiDataConnectorProvider;
    private Provider<String> provideUserActionsPrefixProvider;
    private Provider<in.zeta.apollo.i.ApolloMarker> provideUserAuthAnalyticsConnectorProvider;
    private Provider<in.apollo.android.userdata.contacts.UserContactStore> provideUserContactsTableProvider;
    /**
     * AuthStateStore derived from the user auth manager. The door authenticator and SSO read it,
     * which makes it one link in the auth cycle closed by the delegates.
     */
    private Provider<AuthStateStore> provideUserDataConnectorImplProvider;
    private Provider<in.apollo.android.userdata.database.DatabaseManager> provideUserDataDatabaseManagerProvider;
    private Provider<in.zeta.android.ledger.TransactionHistoryFetcher> provideUserLedgerServiceProvider;
    private Provider<in.zeta.apollo.wallet.WalletServiceClient> provideWalletAuthServiceClientProvider;
    private Provider<in.zeta.apollo.wallet.WalletAuth> provideWalletAuthServiceProvider;
    private Provider<ZendeskServiceClient> provideZendeskServiceClientProvider;
    private Provider<in.zeta.android.profiling.FirebaseTraceManager> provideZetaProfilingManagerProvider;
    private Provider<in.zeta.android.shortcuts.ZetaShortcutManager> provideZetaShortcutManagerProvider;
    private Provider<in.zeta.android.zms.ZmsDoorClient> provideZmsDoorClientProvider;
    private Provider<ZsaService> provideZsaServiceProvider;
    private Provider<in.zeta.android.pwz.PayWithZetaUiConnector> providepayWithZetaUiConnectorProvider;
    private Provider<in.zeta.apollo.push.PushMessageHandler> pushMessageHandlerProvider;
    private MembersInjector<PwzSwipeToPayActivity> pwzSwipeToPayActivityMembersInjector;
    private MembersInjector<RBLAccountDetailsDialog> rBLAccountDetailsDialogMembersInjector;
    private MembersInjector<RBLTransferAmountActivity> rBLTransferAmountActivityMembersInjector;
    /**
     * RateUsDialog injector, built in initialize3 over the HTTP pool, the support client, app
     * rating, IFI, analytics and server time.
     */
    private MembersInjector<RateUsDialog> rateUsDialogMembersInjector;
    private Provider<in.zeta.android.payments.RecentTxnService> recentTxnServiceProvider;
    private Provider<ReferralConfigStore> referralConstantsFetcherProvider;
    private Provider<in.zeta.apollo.gatekeeper.RemoteConfigManager> remoteConfigServiceProvider;
    private MembersInjector<RequestSuperCardActivity> requestSuperCardActivityMembersInjector;
    /**
     * Apollo's NetworkProvider, set in initialize3. initialize4 builds the optima, token,
     * meal-token and API executor providers on it, so initialize3 must run first.
     */
    private Provider<in.zeta.android.commons.util.network.NetworkProvider> retrofitComponentProvider;
    private MembersInjector<SavedShadowCardsActivity> savedShadowCardsActivityMembersInjector;
    private Provider<in.apollo.android.zapps.shophook.ZappScriptLoader> scriptProvider;
    private Provider<in.zeta.apollo.sdkauth.SdkAuthService> sdkAuthServiceProvider;
    private MembersInjector<SearchItemView> searchItemViewMembersInjector;
    private Provider<in.zeta.apollo.signatory.store.SecureStore> secureStoreProvider;
    private MembersInjector<SecurityPlugin> securityPluginMembersInjector;
    private MembersInjector<SelectCashInstrumentDialogV3> selectCashInstrumentDialogV3MembersInjector;
    private MembersInjector<SelectOrAddCashInstrumentFragment> selectOrAddCashInstrumentFragmentMembersInjector;
    private MembersInjector<SendActivityV3> sendActivityV3MembersInjector;
    /**
     * SendCounter over context, not DoubleCheck-wrapped. Only send-money amount entry takes it.
     */
    private Provider<in.zeta.android.sendmoney.storage.SendCounter> sendKVStoreProvider;
    private MembersInjector<SendMoneyAvatarView> sendMoneyAvatarViewMembersInjector;
    private MembersInjector<SendMoneyEducationView> sendMoneyEducationViewMembersInjector;
    private MembersInjector<SendMoneyEnterAmountActivity> sendMoneyEnterAmountActivityMembersInjector;
    private MembersInjector<SendMoneyFragmentPayPageV4> sendMoneyFragmentPayPageV4MembersInjector;
    private MembersInjector<SendMoneyQrCodeFragment> sendMoneyQrCodeFragmentMembersInjector;
    private MembersInjector<SendMoneySearchContactsActivity> sendMoneySearchContactsActivityMembersInjector;
    /**
     * Card-items ShadowCardManager from CardServiceFactory, DoubleCheck-scoped. getNavigator()
     * returns it.
     */
    private Provider<ShadowCardManager> shadowCardItemsServiceProvider;
    private Provider<in.apollo.android.templating_engine.CardTemplateRenderer> shadowCardsTemplatingServiceProvider;
    private Provider<in.apollo.android.zapps.shophook.ShopHookRepository> shopHookServiceProvider;
    private MembersInjector<ShopHookTile> shopHookTileMembersInjector;
    private MembersInjector<ShopHooksTemplateFragment> shopHooksTemplateFragmentMembersInjector;
    private MembersInjector<ShortcutCreationBroadcastReceiver> shortcutCreationBroadcastReceiverMembersInjector;
    private MembersInjector<ShortcutsPlugin> shortcutsPluginMembersInjector;
    /**
     * Apollo flag that decides door monitoring. It is read only by the handy door factory.
     */
    private Provider<Boolean> shouldEnableDoorMonitorProvider;
    /**
     * Apollo's isOnDemandUserAuthV2Enabled flag. It is read only by the security plugin injector.
     */
    private Provider<Boolean> shouldEnableOnDemandUserAuthProvider;
    /**
     * Apollo's shouldForceFetchCollection flag. It is read only by the collection manager.
     */
    private Provider<Boolean> shouldForceFetchCollectionProvider;
    private Provider<in.zeta.android.onboarding.OnboardingCallbacks> signUpControllerProvider;
    private MembersInjector<SignatoryPlugin> signatoryPluginMembersInjector;
    private Provider<String> signupEndpointProvider;
    private MembersInjector<SmsPlugin.SmsListenerFragment> smsListenerFragmentMembersInjector;
    private MembersInjector<SodexoCardActivationFailedDialog> sodexoCardActivationFailedDialogMembersInjector;
    private MembersInjector<SessionExpiredActivity> softLogoutActivityMembersInjector;
    private MembersInjector<in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenter> spotlightAdapterMembersInjector;
    /**
     * SpotlightPresenter, built with its own members injector. It is DoubleCheck-scoped, so the
     * home activity gets one presenter for the component's life.
     */
    private Provider<in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenter> spotlightAdapterProvider;
    private Provider<in.zeta.apollo.communication.spotlight.SpotlightManager> spotlightServiceProvider;
    /**
     * SSC client over the handy door and app id, DoubleCheck-scoped. The wallet API and the SSC
     * repository both take it.
     */
    private Provider<in.zeta.android.ssc.SscClient> sscClientProvider;
    private Provider<in.zeta.android.ssc.SscWalletRepository> sscProteusClientProvider;
    private Provider<SscProteusNetworkProvider> sscProteusNetworkProvider;
    /**
     * SscRepository, DoubleCheck-scoped. The wallet manager, IFI, payment instruments and token
     * screens take it.
     */
    private Provider<in.zeta.android.ssc.SscRepository> sscServiceProvider;
    private MembersInjector<SubmitCommunicationBillActivity> submitCommunicationBillActivityMembersInjector;
    private MembersInjector<SubmitMedicalBilActivity> submitMedicalBilActivityMembersInjector;
    private MembersInjector<SuperCardActivatedDialog> superCardActivatedDialogMembersInjector;
    private MembersInjector<SuperCardActivationNotifierDialog> superCardActivationNotifierDialogMembersInjector;
    /**
     * FloaterBaseAppManager over the bg pool, collections and database. getSupercardService()
     * returns it.
     */
    private Provider<FloaterBaseAppManager> superCardBotServiceProvider;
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
    /**
     * Apollo's CollectionsSyncer, used only by the associated-items manager.
     */
    private Provider<in.apollo.android.zetlet.CollectionsSyncer> templateCollectionsListenerProvider;
    /**
     * Apollo's ZetletInfo, used only by the template caching service.
     */
    private Provider<in.apollo.android.zetlet.listeners.ZetletInfo> templateContextProvider;
    /**
     * HomeDataInjector over context, payment instruments, profile and the base app manager. The
     * ZetaApplication injector takes it and getAppConfig() returns it.
     */
    private Provider<in.zeta.android.templates.HomeDataInjector> templateContextProviderImplProvider;
    private Provider<in.zeta.android.templates.TemplateErrorReporter> templateErrorLoggerProvider;
    private Provider<in.apollo.android.bridge.template.TemplateDialogBridge> templateResolverProvider;
    private Provider<TemplateService> templateServiceProvider;
    private MembersInjector<TemplateTrustMerchantActivity> templateTrustMerchantActivityMembersInjector;
    private MembersInjector<TemplatedPaymentReceiptActivity> templatedPaymentReceiptActivityMembersInjector;
    private MembersInjector<ThemeCreatorActivity> themeCreatorActivityMembersInjector;
    private Provider<in.zeta.apollo.themeconfig.ThemeConfigManager2> themeManagerProvider;
    private Provider<in.zeta.android.optima_partner.TokenManager> tokenClientProvider;
    private Provider<in.zeta.android.optima_partner.TokenRetrofitProvider> tokenRetrofitProvider;
    private MembersInjector<TokensActivity> tokensActivityMembersInjector;
    private MembersInjector<TransactionSummaryDialog> transactionSummaryDialogMembersInjector;
    private MembersInjector<TransferringMoneyDialog> transferringMoneyDialogMembersInjector;
    /**
     * Apollo's UAInfoProvider, separate from the local provideUAInfoGeneratorProvider. Only the
     * two UPI payment activity injectors take this one.
     */
    private Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> uaInfoGeneratorProvider;
    /**
     * UiConfigStore over context and collections, not DoubleCheck-wrapped. getUiFragmentFactory()
     * returns whatever each get() yields.
     */
    private Provider<in.zeta.android.ui.util.UiConfigStore> uiConfigServiceProvider;
    private Provider<in.apollo.android.templating_engine.UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider;
    private MembersInjector<UnusedCardsFragment> unusedCardsFragmentMembersInjector;
    private MembersInjector<UpdateCardStateDialog> updateCardStateDialogMembersInjector;
    private MembersInjector<UpiPaymentActivity> upiPaymentActivityMembersInjector;
    private MembersInjector<UploadBillSelectCardFragment> uploadBillSelectCardFragmentMembersInjector;
    /**
     * Apollo's UserAuthManager, read in initialize4. Only the BharatQR screen takes it. Other code
     * uses the local provideAuthManagerProvider, and getUserAuthManager() returns the local one.
     */
    private Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;
    private MembersInjector<UserCashTxnsListFragment> userCashTxnsListFragmentMembersInjector;
    private Provider<in.zeta.android.preferences.UserPreferences> userPreferenceServiceProvider;
    /**
     * UserProfileManager over the profile store, user API, gatekeeper, push, door authenticator,
     * signatory and auth manager. It is DoubleCheck-scoped, and getUserRepository() returns it.
     */
    private Provider<in.zeta.android.user.UserProfileManager> userProfileServiceProvider;
    private Provider<in.zeta.android.user.store.UserProfileStore> userProfileStoreProvider;
    /**
     * User API client over the handy-door and auth-manager placeholders. It is not
     * DoubleCheck-wrapped; calls through it work only after both placeholders are pointed at their
     * real providers.
     */
    private Provider<in.zeta.android.user.api.UserApi> userServiceDoorClientProvider;
    private Provider<in.zeta.android.datainjection.DataInjectionStore> userTriggersDataInjectionServiceProvider;
    private Provider<in.zeta.android.ui.services.ViewRefreshManager> viewRefresherServiceProvider;
    /**
     * Raw Provider from CloudCardClientFactory, DoubleCheck-scoped. Its only reader is
     * CashCardServiceFactory in initialize3.
     */
    private Provider walletCloudCardClientProvider;
    private Provider<in.zeta.android.wallet.CashCardService> walletCloudCardServiceProvider;
    private MembersInjector<WalletPlugin> walletPluginMembersInjector;
    private Provider<in.zeta.android.wallet.WalletApi> walletServiceClientProvider;
    /**
     * WalletManager. It starts as a DelegateFactory because the cloud card repository needs it
     * before it exists, and it becomes a DoubleCheck in initialize. getWalletRepository() returns
     * it.
     */
    private Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider;
    private Provider<in.apollo.android.logging.WebviewLogsStore> webviewSessionLogsManagerProvider;
    private MembersInjector<in.zeta.android.youtubeFeed.PlaylistFragment> youtubeFeedListFragmentMembersInjector;
    private MembersInjector<ZappWebViewFragment> zappWebViewFragmentMembersInjector;
    private MembersInjector<ZetaApplication> zetaApplicationMembersInjector;
    /**
     * Base endpoint String from ConfigStringTwoFactory, DoubleCheck-scoped. Both the SSC proteus
     * network provider and the tap-and-pay retrofit provider take it.
     */
    private Provider<String> zetaBaseEndpointProvider;
    /**
     * AppStartupController, DoubleCheck-scoped. It is wired into the ZetaApplication injector and
     * the app trigger handler.
     */
    private Provider<AppStartupController> zetaLifecycleManagerProvider;
    /**
     * AppLogsSender, built with a no-op members injector over context, the log uploader, door
     * authenticator, auth manager, wallet, gatekeeper and collections. The app trigger handler
     * takes it.
     */
    private Provider<in.zeta.android.logs.AppLogsSender> zetaLogsSenderProvider;
    /**
     * SuperCardFloaterController, DoubleCheck-scoped. The deep-link resolver, the home fragment
     * and the super card plugin share it.
     */
    private Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider;
    /**
     * EncryptedStorageZetlet from StoreServiceFactory, DoubleCheck-scoped. getSessionManager()
     * returns it.
     */
    private Provider<in.zeta.android.templates.EncryptedStorageZetlet> zetletDataApiAppImplProvider;
    private Provider<ZetletService> zetletServiceProvider;
    private MembersInjector<ZetletWebViewActivity> zetletWebViewActivityMembersInjector;
    private Provider<in.zeta.android.zms.MerchantCurationService> zmsServiceProvider;

    // Provider setup is split across several initializer methods.
    private AppComponentImpl(AppComponentBuilder builder) {
        // A Java assert, checked only when assertions are enabled. build() always passes its own
        // builder, and the constructor is private, so no other caller can pass null.
        assert builder != null;
        // The four initializers must run in this order. Later ones pass fields set by earlier
        // ones: initialize2 takes zetaAnalyticsManagerProvider from initialize, and initialize4
        // takes retrofitComponentProvider and paymentAttributesProvider from initialize3. A field
        // read before it is assigned would hand null to a factory.
        initialize(builder);
        initialize2(builder);
        initialize3(builder);
        initialize4(builder);
    }

    /**
     * The only way to get an AppComponentBuilder, since its constructor is private. Each call
     * returns a new, empty builder.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }
    /**
     * Apollo's AuthFlowHost, set in initialize. The home activity, the security plugin, app-to-app
     * payment and the migration step take it.
     */
    private Provider<AuthFlowHost> authenticationPreferenceManagerProvider;
    /**
     * Apollo's ConnectorRegistry. The user database manager, home data injector and
     * ZetaApplication take it.
     */
    private Provider<ConnectorRegistry> baseAppManagerProvider;
    /**
     * Apollo's country code as a StringSupplier. Contacts, call logs, phone numbers, ZSA and
     * payment attributes take it.
     */
    private Provider<StringSupplier> countryCodeProvider;
    /**
     * Apollo's PinSecureStore. The signing authority, auth manager, wallet, tokens, shadow cards
     * and security take it.
     */
    private Provider<PinSecureStore> encryptedStoreServiceProvider;
    /**
     * AcsDetailsManager over collections and gatekeeper, DoubleCheck-scoped. getAccountService()
     * returns it.
     */
    private Provider<AcsDetailsManager> powerAddServiceProvider;
    /**
     * The locally built door AuthManager. It starts as a DelegateFactory so the user auth manager
     * can take it, and it becomes a DoubleCheck in initialize. getDoorAuthenticator() returns it.
     */
    private Provider<AuthManager> provideDoorAuthenticatorProvider;
    /**
     * The door service, DoubleCheck-scoped. It is built from the transport, push handler and user
     * agent, and the door authenticator, handy door, auth manager and several screens share it.
     */
    private Provider<DoorService> provideDoorProvider;
    /**
     * The locally built ServerTimeStore from the commons module, DoubleCheck-scoped.
     * serverStateManagerProvider is Apollo's own store. Both exist side by side, and
     * getServerStateManager() returns this one.
     */
    private Provider<ServerTimeStore> provideServerStateManagerProvider;

    /**
     * Builds the core chain first: context, transport, server time, push handler, user agent,
     * door, auth manager, door authenticator and handy door. Ledger, database, wallet,
     * collections, payment-instrument and home-screen bindings follow. Statement order matters
     * here because each create() captures a field's current value.
     */
    private void initialize(final AppComponentBuilder builder) {
        // Reads getContext() on every get() instead of holding a copy. The same Factory shape
        // repeats below for most Apollo-backed bindings.
        this.contextProvider = new Factory<Context>() {
            // The component reference is captured when the Factory is created. Reassigning
            // builder.apolloApplicationComponent afterwards would not affect this provider.
            private final ApolloApplicationComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Context get() {
                return provideContext();
            }

            public Context provideContext() {
                // checkNotNull turns a null from the Apollo component into a NullPointerException
                // carrying this message at the first get(). This keeps null from flowing into a
                // dependent object.
                return Preconditions.checkNotNull(apolloApplicationComponent.getContext(),
                                "Cannot return null from a non-@Nullable component method");
            }
        };
        // Scoped with DoubleCheck, so the door and the ZetaApplication injector both get the same
        // transport.
        this.provideReconnectingTransportProvider =
                DoubleCheck.provider(ReconnectingTransportFactory.create(builder.appDoorModule));

        // Built before the push handler because PushMessageHandlerFactory takes it. Scoping gives
        // one server-time store to the auth, wallet, payment and collection code.
        this.provideServerStateManagerProvider = DoubleCheck.provider(ServerStateManagerFactory.createFactory(builder.appCommonsModule, contextProvider));
        // One push handler instance is shared by the door, collections, wallet, ACS, PWZ and
        // floater code, so a handler registered by one is seen by all of them.
        this.providePushMessageHandlerProvider =
                DoubleCheck.provider(
                        PushMessageHandlerFactory.create(
                                builder.appPushModule, contextProvider, provideServerStateManagerProvider));

        // Unlike its neighbours, get() returns getAuthType() without checkNotNull. A null auth
        // type therefore reaches the user-agent generator as is.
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


        // The app id feeds the user agent, the SSC client and repository, the inbox, the spotlight
        // and the device-info sync.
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

        // Must be built before the door, which sends this user agent. Auth type, app id and app
        // name are read lazily on the first get().
        this.provideUAInfoGeneratorProvider =
                DoubleCheck.provider(UaInfoGeneratorFactory.createFactory(builder.appCommonsModule, authTypeProvider, appIdProvider, appNameProvider));
        // Needs the transport, push handler and user agent, all set just above. Scoping keeps one
        // door for the handy door, the authenticators and the screens.
        this.provideDoorProvider =
                DoubleCheck.provider(
                        DoorFactory.create(
                                builder.appDoorModule,
                                provideReconnectingTransportProvider,
                                providePushMessageHandlerProvider,
                                provideUAInfoGeneratorProvider));

        // Persistent store for door auth, built from the auth module and context. Only the door
        // authenticator reads it.
        this.provideDoorAuthStoreProvider =
                DoubleCheck.provider(DoorAuthStoreFactory.createFactory(builder.appAuthManagerModule, contextProvider));
        // Background pool used by most stores and managers below.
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

        // The ApolloSession store the user auth manager keeps its session in. It takes server time
        // so stored state can be related to the server's clock.
        this.provideAuthMangerStoreProvider =
                DoubleCheck.provider(
                        StateManagerFactory.create(builder.appUserAuthManagerModule, contextProvider, provideServerStateManagerProvider));

        // Location access from the Apollo component. The user auth manager, payment push, payment,
        // offers, address and several screens use it.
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
        // Apollo's SecureStore. In this class it feeds only the SigningAuthorityFactory built just
        // below.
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
        // Apollo's PIN-protected store. It is passed to the user auth manager, wallet, super card,
        // token, shadow card and security code.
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
        this.provideSigningAuthorityProvider = DoubleCheck.provider(SigningAuthorityFactory.create(builder.applicationModule,
                this.secureStoreProvider, this.encryptedStoreServiceProvider, this.provideAuthManagerProvider));
        // One key for the app's and the SDK's sessions (the sign-up page carries one public key): the SDK's signatory.
        this.provideSigningAuthorityProvider = builder.apolloApplicationComponent::getSignatory;

        // The field is declared near the end of the class. It is assigned here so the user-auth
        // analytics connector, the handy door and many later bindings can take it.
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
        // An ApolloMarker for user-auth analytics, built over the app's analytics tracker and used
        // only by the user auth manager.
        this.provideUserAuthAnalyticsConnectorProvider =
                DoubleCheck.provider(AnalyticsManagerFactory.create(
                        builder.appUserAuthManagerModule, zetaAnalyticsManagerProvider));

        // Placeholder so the user API can be built before the real handy door. The real handy door
        // needs the door authenticator, which reaches back through the auth manager to the user
        // API. It is filled by setDelegatedProvider further down.
        this.provideHandyDoorProvider = new DelegateFactory<>();
        // Built over the two placeholders (handy door and auth manager), so it works only after
        // both setDelegatedProvider calls below. It is not DoubleCheck-wrapped.
        this.userServiceDoorClientProvider =
        UserApiFactory.create(this.provideHandyDoorProvider,
                this.provideAuthManagerProvider);
        // SignatoryClient over the user API, DoubleCheck-scoped. It is one input of the user auth
        // manager, which closes the loop that the auth-manager placeholder breaks.
        this.provideIUserServiceClientProvider =
                DoubleCheck.provider(AuthServiceFactory.create(builder.applicationModule, userServiceDoorClientProvider));

        // Apollo's SdkAuthService, read only by the user auth manager.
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

        // Apollo's AppConfig, read only by the user auth manager.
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
        // Placeholder for the door authenticator. UserAuthManagerFactory takes the door
        // authenticator, while DoorAuthenticatorFactory takes
        // provideUserDataConnectorImplProvider, which takes the user auth manager.
        this.provideDoorAuthenticatorProvider = new DelegateFactory<>();
        // Keeps a reference to the placeholder before the field is overwritten. The signing
        // factory and the user API already hold the placeholder and would otherwise never reach
        // the real manager.
        DelegateFactory<UserAuthManager> authManagerDelegate = (DelegateFactory) this.provideAuthManagerProvider;
        // The real user auth manager, scoped with DoubleCheck. Among its inputs,
        // provideDoorAuthenticatorProvider is still the placeholder at this point. So the manager
        // must not call the door authenticator while it is being built, only later once the
        // placeholder is filled.
        this.provideAuthManagerProvider =
                DoubleCheck.provider(UserAuthManagerFactory.create(builder.appUserAuthManagerModule,
                contextProvider, provideAuthMangerStoreProvider, provideUAInfoGeneratorProvider,
                this.provideDoorAuthenticatorProvider, provideDoorProvider, locationServiceManagerProvider,
                provideSigningAuthorityProvider, provideUserAuthAnalyticsConnectorProvider, encryptedStoreServiceProvider, provideServerStateManagerProvider,
                provideIUserServiceClientProvider, sdkAuthServiceProvider, apolloConfigServiceProvider, bgthreadPoolServiceProvider));
        // Points the placeholder at the scoped provider. A get() on the placeholder before this
        // line throws IllegalStateException, and a second setDelegatedProvider would also throw;
        // after it, both routes return the same instance.
        authManagerDelegate.setDelegatedProvider(this.provideAuthManagerProvider);
        // Built after the real user auth manager, so it takes the DoubleCheck directly rather than
        // the placeholder. The door authenticator below reads it.
        this.provideUserDataConnectorImplProvider =
                DoubleCheck.provider(UserDataConnectorFactory.createFactory(builder.appUserAuthManagerModule, this.provideAuthManagerProvider));

        // Same pattern as the auth manager: keep the placeholder so the user auth manager, which
        // already holds it, is routed to the real door authenticator once it is set.
        DelegateFactory<AuthManager> doorAuthenticatorDelegate = (DelegateFactory) this.provideDoorAuthenticatorProvider;
        // The real door authenticator over the door, its store, the user agent, the bg pool, the
        // auth state store and server time. Every binding created after this point receives the
        // DoubleCheck directly.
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
        // Completes the door-authenticator cycle. From here, get() on the user auth manager can
        // build its door-authenticator dependency without failing.
        doorAuthenticatorDelegate.setDelegatedProvider(this.provideDoorAuthenticatorProvider);

        // Apollo flag for door monitoring, checked for null like the other Boolean bindings. Only
        // the handy door factory takes it.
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

        // Holds the handy-door placeholder, which the user API already received, so it can be
        // filled once the real handy door exists.
        DelegateFactory<HandyDoor> handyDoorDelegate = (DelegateFactory) this.provideHandyDoorProvider;
        // The real handy door over context, door, door authenticator, analytics and the monitor
        // flag. All later door clients (ledger, SSC, wallet, collections, payments, bills) are
        // built over this scoped provider.
        this.provideHandyDoorProvider =
                DoubleCheck.provider(
                        HandyDoorFactory.create(
                                builder.appHandyDoorModule,
                                contextProvider,
                                provideDoorProvider,
                                this.provideDoorAuthenticatorProvider,
                                zetaAnalyticsManagerProvider,
                                shouldEnableDoorMonitorProvider));
        // Completes the last cycle opened in this method. The user API, and through it the
        // signatory client and the user auth manager, now reach the real handy door.
        handyDoorDelegate.setDelegatedProvider(this.provideHandyDoorProvider);

        // The ledger client can take the real handy door directly, because it is built after the
        // handy door has been replaced.
        this.ledgerServiceClientProvider =
                DoubleCheck.provider(
                        LedgerClientFactory.create(this.provideHandyDoorProvider));

        // Built with a no-op members injector. It must exist before databaseManagerProvider, which
        // takes it.
        this.commonDbV2HelperProvider =
                DoubleCheck.provider(OfferDatabaseHelperFactory.create(MembersInjectors.noOp()));

        // The inbox database manager is shared by the user database manager, the inbox manager and
        // the inbox view model.
        this.inboxDatabaseManagerProvider =
                DoubleCheck.provider(InboxDatabaseManagerFactory.create(MembersInjectors.noOp(), contextProvider));

        // Apollo's ConnectorRegistry, read by the user database manager, home data and
        // ZetaApplication.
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
        // Takes the offers DB helper and the inbox DB manager, so those two are built just above
        // it. Several table providers in later initializers are built on this manager.
        this.databaseManagerProvider = DoubleCheck.provider(
                UserDatabaseManagerFactory.create(contextProvider,
                        bgthreadPoolServiceProvider,
                        commonDbV2HelperProvider,
                        inboxDatabaseManagerProvider,
                        baseAppManagerProvider));

        // TransactionHistoryFetcher over the ledger client and the database. Only the
        // cash-transactions list fragment injector reads it.
        this.provideUserLedgerServiceProvider =
                DoubleCheck.provider(
                        LedgerManagerFactory.create(
                                builder.applicationModule, ledgerServiceClientProvider, databaseManagerProvider));


        // Currency access from the Apollo component. Amount, card and payment screens across the
        // class take it.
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

        // Injector for the cash-transactions list, built here because its two inputs already
        // exist.
        this.userCashTxnsListFragmentMembersInjector =
                UserCashTxnsListFragmentInjector.create(
                        provideUserLedgerServiceProvider, currencyServiceProvider);

        // Scoped SSC client over the real handy door and the app id. The wallet API and the SSC
        // repository share it.
        this.sscClientProvider =
        DoubleCheck.provider(SscClientFactory.create(this.provideHandyDoorProvider, appIdProvider));

        // Wallet API client over the handy door and the SSC client. It is not DoubleCheck-wrapped,
        // and its only reader is the wallet manager.
        this.walletServiceClientProvider =
        WalletApiFactory.create(
                this.provideHandyDoorProvider,
                sscClientProvider);

        // Wallet auth client over the handy door, taken from the wallet module.
        this.provideWalletAuthServiceClientProvider = DoubleCheck.provider(
                WalletServiceClientFactory.create(builder.walletAuthModule, this.provideHandyDoorProvider));

        // WalletAuth over context, signatory, its client, the PIN store, server time, door
        // authenticator, user auth manager and the bg pool. Payment, PWZ, swipe-to-pay and the
        // migration step all share it.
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

        // The Apollo component's OkHttpClient. The HTTP-based clients below share it.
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
        // Apollo's HTTP pool. It is paired with the OkHttp client in the HTTP-based clients.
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

        // TokenCache over context, the PIN store, OkHttp and the HTTP pool. The wallet manager,
        // the home activity and the cash-instrument fragment share it.
        this.provideTokenServiceProvider =
                DoubleCheck.provider(
                        TokenManagerFactory.create(
                                builder.applicationModule,
                                contextProvider,
                                encryptedStoreServiceProvider,
                                okHttpClientProvider,
                                httpthreadPoolServiceProvider));



        // Version store for collections, built before the collection manager, which takes it.
        provideCollectionVersionStoreProvider =
                DoubleCheck.provider(CollectionVersionStoreFactory.createFactory(builder.appCollectionsModule, contextProvider));

        // Debug flag from the Apollo component. The collections client, the SSC proteus network
        // and tap-and-pay use it.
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
        // Collections API over the real handy door and the debug flag.
        provideCollectionsClientProvider =
                DoubleCheck.provider(CollectionsClientFactory.createFactory(builder.appCollectionsModule, this.provideHandyDoorProvider, isDebugProvider));


        // Gzip helper from the Apollo component, used only by the collection manager.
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

        // String from ApiBaseUrlFactory, used as the super card config collection id. It goes into
        // the offline collection list and the super card config manager.
        provideSupercardConfigCollectionIDProvider =
                DoubleCheck.provider(ApiBaseUrlFactory.create(builder.applicationModule));

        // String from StringFactory, used as the corp config collection id. It goes into the
        // offline list and the corp config manager.
        provideCorpConfigCollectionIDProvider =
                DoubleCheck.provider(StringFactory.create(builder.applicationModule));


        // Built from the two ids above, so both must be assigned first. The collection manager
        // receives this list of collections to set up offline.
        provideOfflineCollectionsToBeInitialisedProvider =
                DoubleCheck.provider(CollectionIdListFactory.create(builder.applicationModule,
                        provideSupercardConfigCollectionIDProvider, provideCorpConfigCollectionIDProvider));

        // Apollo flag that tells the collection manager whether to force a fetch.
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

        // Apollo flag read by the collection manager together with appVersionProvider.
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

        // App version string from the Apollo component. It feeds collections, SSC, SSO, zapps,
        // cards, payment attributes and device-info sync.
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

        // The collection manager needs the push handler, the collections client and the door
        // authenticator, so it comes after the auth chain. Scoping gives one manager to every
        // config consumer.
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

        // Placeholder, because CloudCardProgramRepository needs the wallet manager and the wallet
        // manager takes the cloud card repository.
        this.walletServiceProvider = new DelegateFactory<>();

        // Receives the wallet placeholder. The repository must not use the wallet manager until
        // setDelegatedProvider below has run.
        this.cloudCardServiceProvider = DoubleCheck.provider(CloudCardProgramRepositoryFactory
                .create(contextProvider, this.walletServiceProvider,
                        provideCollectionsServiceProvider, bgthreadPoolServiceProvider));

        // Gatekeeper flags from the Apollo component, read across most screens and managers.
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

        // OS name from the Apollo component, used only by the SSC repository.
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

        // Base endpoint shared by the SSC proteus network and tap-and-pay.
        zetaBaseEndpointProvider = DoubleCheck.provider(ConfigStringTwoFactory.create(builder.applicationModule));
        // Network provider for the SSC proteus client, built from the base endpoint and the debug
        // flag. It is not DoubleCheck-wrapped.
        sscProteusNetworkProvider = SscProteusNetworkProviderFactory.create(
                zetaBaseEndpointProvider, isDebugProvider);
        // The Apollo component's Gson, shared for JSON work in templates, deep links, inbox and
        // payments.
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
        // Proteus-based SSC wallet repository over the auth manager, the network provider above
        // and Gson. It is not DoubleCheck-wrapped; only the SSC repository reads it.
        sscProteusClientProvider = SscProteusClientFactory.create(this.provideAuthManagerProvider,
                sscProteusNetworkProvider, gsonProvider);

        // SSC repository over the SSC client, auth manager, user agent, app version, OS name, app
        // id, gatekeeper and the proteus client. It must exist before the wallet manager, which
        // takes it.
        sscServiceProvider = DoubleCheck.provider(
                SscRepository_Factory.create(sscClientProvider, this.provideAuthManagerProvider,
                        provideUAInfoGeneratorProvider, appVersionProvider, osNameProvider,
                        appIdProvider, gatekeeperServiceProvider, sscProteusClientProvider));

        // Keeps the wallet placeholder that the cloud card repository already holds, so it can be
        // filled after the field is replaced.
        DelegateFactory<WalletManager> walletServiceDelegate = (DelegateFactory) this.walletServiceProvider;
        // The real wallet manager. AesCtrCipherFactory.create() is passed directly rather than
        // through a field, so no other binding in this class shares that cipher provider. Its
        // cloud card input already holds the wallet placeholder, which is what closes the cycle.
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
        // Fills the wallet placeholder. Bindings created from here on take the scoped wallet
        // manager directly.
        walletServiceDelegate.setDelegatedProvider(this.walletServiceProvider);

        // ACS details over collections and gatekeeper, scoped.
        powerAddServiceProvider =
                DoubleCheck.provider(
                        AcsDetailsManagerFactory.create(provideCollectionsServiceProvider,
                                gatekeeperServiceProvider));

        // Add-money store over context, scoped. The shadow-card payment base activity and the
        // add-cash web view share it.
        provideAddMoneyStoreProvider =
                DoubleCheck.provider(AddMoneyStoreFactory.create(builder.applicationModule, contextProvider));
        // IFI config collection id, used only by the IFI config manager.
        provideIfiConfigCollectionIDProvider =
                DoubleCheck.provider(IfiConfigCollectionIdFactory.create(builder.applicationModule));
        // Built after the wallet manager is replaced, so it receives the real scoped wallet
        // provider.
        iFIServiceProvider =
                DoubleCheck.provider(IfiConfigManagerFactory.create(contextProvider, provideCollectionsServiceProvider,
                        this.walletServiceProvider, this.provideDoorAuthenticatorProvider, sscServiceProvider,
                        provideIfiConfigCollectionIDProvider));

        // User profile store over context, the only persistence input of the profile manager.
        this.userProfileStoreProvider =
                DoubleCheck.provider(UserProfileStoreFactory.create(contextProvider));

        // Profile manager over the store, the user API, gatekeeper, push, door authenticator,
        // signatory and user auth manager. It is scoped and used across many screens.
        this.userProfileServiceProvider = DoubleCheck
                .provider(UserProfileManagerFactory.create(userProfileStoreProvider,
                        userServiceDoorClientProvider, gatekeeperServiceProvider,
                        providePushMessageHandlerProvider, this.provideDoorAuthenticatorProvider,
                        provideSigningAuthorityProvider, this.provideAuthManagerProvider));
        // Not DoubleCheck-wrapped, unlike most managers here. This class does not cache the
        // CorpConfigManager, so each consumer's get() goes through the factory.
        this.corpConfigServiceProvider =
                CorpConfigManagerFactory.create(contextProvider, provideCollectionsServiceProvider,
                        userProfileServiceProvider, this.provideDoorAuthenticatorProvider,
                        provideCorpConfigCollectionIDProvider);
        // Super card HTTP client over OkHttp and the HTTP pool, scoped.
        this.provideSuperCardClientProvider =
                DoubleCheck.provider(
                        SuperCardClientFactory.create(
                                builder.applicationModule, okHttpClientProvider, httpthreadPoolServiceProvider));
        // SuperCardService needs the wallet manager, so it comes after the wallet cycle is closed.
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
        // Super card config table over the database manager and the bg pool.
        this.provideSuperCardConfigTableProvider =
                DoubleCheck.provider(SuperCardStoreFactory.create(builder.applicationModule,
                        databaseManagerProvider, bgthreadPoolServiceProvider));
        // SuperCardConfigManager over collections, door authenticator, the table and the super
        // card config collection id. Its field is declared near the end of the class.
        this.superCardConfigServiceProvider = DoubleCheck.provider(
                SuperCardConfigManager_Factory.create(
                        provideCollectionsServiceProvider,
                        this.provideDoorAuthenticatorProvider,
                        provideSuperCardConfigTableProvider,
                        provideSupercardConfigCollectionIDProvider));
        // UI config store over context and collections, not DoubleCheck-wrapped.
        this.uiConfigServiceProvider =
                UiConfigStoreFactory.create(contextProvider, provideCollectionsServiceProvider);
        // Depends on wallet, IFI, corp config, super card and its config, and SSC, so it is placed
        // after all of them. Scoping gives one instrument service to every screen.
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
        // App endpoint string from the Apollo component. Web view and payment screens, SSO and
        // education take it.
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

        // Injector for the shadow-card payment base activity, built once the payment-instrument
        // service exists.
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
        // Apollo's TemplateService, used by inbox, spotlight, offers and templated screens.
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
        // Inbox manager, built before the spotlight manager because spotlight takes it.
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

        // Spotlight manager over collections, the auth manager, door authenticator, templates, the
        // bg pool, analytics, server time, inbox and app id.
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

        // Bitmap blur task over the bg pool, scoped and shared by the home activity and the pay
        // page.
        this.blurrerProvider =
                DoubleCheck.provider(BlurBitmapTask_Factory.create(bgthreadPoolServiceProvider));

        // Apollo's ZetletService, used across templated screens and plugins.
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

        // Injector for the spotlight presenter. The presenter's factory below takes it to fill the
        // presenter's members when it builds one.
        this.spotlightAdapterMembersInjector =
                SpotlightPresenterMembersInjector.create(
                        zetaAnalyticsManagerProvider, bgthreadPoolServiceProvider, zetletServiceProvider);

        // Spotlight presenter, scoped, so the home activity reuses one presenter.
        this.spotlightAdapterProvider =
                DoubleCheck.provider(SpotlightPresenterFactory.create(
                        spotlightAdapterMembersInjector, spotlightServiceProvider, templateServiceProvider));
        // String from ApiKeyFactory, used as the user actions prefix for app rating.
        this.provideUserActionsPrefixProvider =
                DoubleCheck.provider(ApiKeyFactory.create(builder.applicationModule));

        // App rating over context, collections, profile, the bg pool and the actions prefix. The
        // home activity, the rate-us dialog and the app trigger handler share it.
        this.appRatingServiceProvider =
                DoubleCheck.provider(
                        AppRatingManager_Factory.create(
                                contextProvider,
                                this.provideCollectionsServiceProvider,
                                this.userProfileServiceProvider,
                                this.bgthreadPoolServiceProvider,
                                this.provideUserActionsPrefixProvider));

        // Apollo's AuthFlowHost. The home activity, security plugin, app-to-app payment and
        // migration use it.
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
        // User data database from the application module, DoubleCheck-scoped.
        this.provideUserDataDatabaseManagerProvider =
                DoubleCheck.provider(UserDataStoreFactory.create(builder.applicationModule, contextProvider));
        // Contacts table over the user data database and the bg pool, built before the contacts
        // sync that takes it.
        this.provideUserContactsTableProvider = DoubleCheck.provider(
                in.zeta.android.injection.modules.UserDataManagerFactory2.create(builder.applicationModule,
                        provideUserDataDatabaseManagerProvider,
                        bgthreadPoolServiceProvider));
        // Apollo's country code supplier. It is handed to contact, call-log and phone-number code.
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
        // ContactsSync, scoped. The home activity takes it and getUserDataLocal() returns it.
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
        // RoamingTracker from LocationProviderFactory over context. Its only reader is the
        // call-log reader below.
        this.provideSimRoamingTrackerProvider = DoubleCheck.provider(
                LocationProviderFactory
                        .create(builder.applicationModule, contextProvider));
        // CallLogReader from SimRoamingFactory. It takes the roaming tracker, so that tracker is
        // built first. Send-money contact search also reads it.
        this.provideCallLogsClientProvider = DoubleCheck.provider(
                SimRoamingFactory.create(builder.applicationModule,
                        provideSimRoamingTrackerProvider, contextProvider, countryCodeProvider));
        // CallLogSync from UserDataStoreFactory2 over the call-log reader, collections, auth
        // manager, gatekeeper and the bg pool. getUserDataSource() returns it.
        this.provideCallLogReporterServiceProvider = DoubleCheck.provider(UserDataStoreFactory2
                .create(builder.applicationModule,
                        contextProvider, provideCallLogsClientProvider,
                        provideCollectionsServiceProvider, this.provideAuthManagerProvider,
                        gatekeeperServiceProvider, bgthreadPoolServiceProvider));

        // LocationSync from UserDataManagerFactory. getUserDataCache() returns it.
        this.provideLocationReportingServiceProvider = DoubleCheck.provider(UserDataManagerFactory.create(
                builder.applicationModule, contextProvider,
                provideCollectionsServiceProvider,
                this.provideAuthManagerProvider, gatekeeperServiceProvider,
                bgthreadPoolServiceProvider, locationServiceManagerProvider));
        // Shadow card service over context, the PIN store, wallet, door authenticator, OkHttp, the
        // HTTP pool and gatekeeper, scoped.
        this.provideShadowCardServiceProvider = DoubleCheck.provider(
                ShadowCardFactory
                                .create(builder.applicationModule,
                                        contextProvider, encryptedStoreServiceProvider,
                                        this.walletServiceProvider, this.provideDoorAuthenticatorProvider,
                                        okHttpClientProvider, httpthreadPoolServiceProvider,
                                        gatekeeperServiceProvider));
        // The home activity injector needs spotlight, inbox, blur, IFI, wallet, corp config,
        // rating and the three user-data syncs, so it is placed at the end of this method after
        // all of them.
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
        // The payment receipt web view needs only the user auth manager.
        this.paymentReceiptWebViewActivityMembersInjector =
                PaymentReceiptWebViewActivityInjector.create(this.provideAuthManagerProvider);
        // Session API over the handy door, from the logout module.
        this.provideSessionsManagementClientProvider =
                DoubleCheck.provider(SessionsManagementClientFactory.create(builder.appLogoutModule, this.provideHandyDoorProvider));

        // Logout manager over context, the session API and the auth manager. initialize2 and the
        // auth plugins read it, and getLogoutService() returns it.
        this.provideLogoutServiceProvider = DoubleCheck.provider(LogoutServiceFactory.create(builder.appLogoutModule,
                contextProvider, provideSessionsManagementClientProvider, this.provideAuthManagerProvider));
    }
  /**
   * Apollo's LogUploader, set in initialize2. The bill flows, the photo picker and the log sender
   * read it.
   */
  private Provider<LogUploader> lockerProvider;
  /**
   * Apollo's NotificationDisplayer, set in initialize2. ACS, PWZ and the floating-head notifier
   * use it.
   */
  private Provider<NotificationDisplayer> notificationServiceProvider;

  // Bindings exposed by the Apollo component are wrapped in null-checking factories;
  // scoped bindings are wrapped in DoubleCheck.
  private void initialize2(final AppComponentBuilder builder) {
    // The first statement reads provideLogoutServiceProvider, which the end of initialize set, so
    // this method cannot run before initialize.
    logoutActivityMembersInjector = LogoutActivityMembersInjector.create(provideLogoutServiceProvider);
    // Payment door client from the payment module over the handy door, scoped.
    providePaymentDoorClientProvider =
        DoubleCheck.provider(DoorModule_ProvideClientFactory.create(builder.paymentModule, provideHandyDoorProvider));
    // Request authorizer from the signatory and the auth manager. It is built before the push
    // builder, which takes it.
    paymentAuthorizationBuilderProvider =
        DoubleCheck.provider(
            AuthorizationBuilderFactory.create(
                provideSigningAuthorityProvider, provideAuthManagerProvider));
    // Push builder over the authorizer, signatory, auth manager, currency, user agent, location
    // and context.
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
    // Address allocation client over the handy door, scoped.
    addressAllocationClientProvider =
        DoubleCheck.provider(AddressAllocationClientFactory.create(provideHandyDoorProvider));
    // Short address manager over location, the allocation client, context, the auth manager, door
    // authenticator and server time. The payment service, geo OTP and the pay page take it.
    addressAllocationServiceProvider =
        DoubleCheck.provider(
            ShortAddressManagerFactory.create(
                locationServiceManagerProvider,
                addressAllocationClientProvider,
                contextProvider,
                provideAuthManagerProvider,
                provideDoorAuthenticatorProvider,
                provideServerStateManagerProvider));
    // Request builder over server time, signatory, auth manager and currency. It is not
    // DoubleCheck-wrapped.
    paymentRequestBuilderProvider =
        PaymentRequestBuilderFactory.create(
            provideServerStateManagerProvider,
            provideSigningAuthorityProvider,
            provideAuthManagerProvider,
            currencyServiceProvider);
    // BharatQR payment client, not DoubleCheck-wrapped.
    paymentChannelClientProvider =
        BharatQrPaymentClientFactory.create(provideHandyDoorProvider);
    // Depends on the door client, push builder, short addresses, request builder, BharatQR client
    // and wallet auth, all set above. Scoping makes getPaymentFactory() and every screen share it.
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
    // Apollo's permission manager behind a null-checking Factory.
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
    // The swipe-and-pay dialog needs payment, wallet, corp config, currency and permissions.
    swipeAndPayDialogMembersInjector =
        SwipeAndPayDialogMembersInjector.create(
            paymentServiceProvider,
            walletServiceProvider,
            corpConfigServiceProvider,
            currencyServiceProvider,
            permissionManagerProvider);
    // Offers cell id string from the application module, scoped. The offers manager and offers
    // fragment take it.
    provideOffersCellIdProvider =
        DoubleCheck.provider(OffersCellIdFactory.create(builder.applicationModule));
    // Offers manager over collections, server time, templates, database, location, profile,
    // payment instruments, gatekeeper and the cell id. getOffersService() returns it.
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
    // Apollo's BindingViewModel, set here before any injector that takes it.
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
    // Offers fragment injector, built after the offers manager and the binding view model.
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
    // Apollo's DeeplinkRouter. Do not confuse it with the app's DeepLinkIntentResolver in
    // deepLinkingResolverProvider.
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
    // Apollo's logger store for web view sessions, read by the zapp web view fragment and
    // activity.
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
    // The zapp web view fragment uses Apollo's router, the logs store and the auth manager.
    zappWebViewFragmentMembersInjector =
        ZappWebViewFragmentInjector.create(
            deeplinkingResolverProvider,
            webviewSessionLogsManagerProvider,
            provideAuthManagerProvider);
    // Apollo's serverStateManager(), a separate binding from provideServerStateManagerProvider.
    // The UPI payment injectors and the BharatQR screen read this one.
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
    // Apollo's UAInfoProvider. Only the UPI payment injectors use it; the door uses the local
    // generator.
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
    // RecentTransactionTable from AdRepositoryFactory over the database and the bg pool.
    provideRecentTxnTableProvider =
        DoubleCheck.provider(
            AdRepositoryFactory.create(
                builder.applicationModule,
                databaseManagerProvider,
                bgthreadPoolServiceProvider));
    // Recent transaction service over that table. UPI, contact search, send money, bank sync and
    // several payment screens share it.
    recentTxnServiceProvider =
        DoubleCheck.provider(
            RecentTxnServiceFactory.create(
                provideRecentTxnTableProvider, bgthreadPoolServiceProvider));
    // UpiAnalyticsTracker from UpiClientFactory over analytics. The field is declared near the end
    // of the class, and the UPI subcomponent also reads it.
    provideUpiAnalyticsConnectorProvider =
        DoubleCheck.provider(
            UpiClientFactory.create(builder.applicationModule, zetaAnalyticsManagerProvider));
    // Outer UPI payment activity injector. The UPI subcomponent builds a separate one for a
    // different UPI payment activity class.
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
    // Add-cash instruments screen over wallet, gatekeeper, shadow cards and currency.
    addCashInstrumentsActivityMembersInjector =
        AddCashInstrumentsActivityMembersInjector.create(
            walletServiceProvider,
            gatekeeperServiceProvider,
            provideShadowCardServiceProvider,
            currencyServiceProvider);
    // Apollo's app pool. Only the ZetaApplication injector takes it.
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
    // Apollo's app data store. Templating, the publisher, the deep-link transformer and several
    // fragments use it.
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
    // Data injection store over context, scoped. The app data publisher and the app trigger
    // handler share it.
    userTriggersDataInjectionServiceProvider =
        DoubleCheck.provider(
            DataInjectionStoreFactory.create(contextProvider));
    // Shortcut manager over the bg pool and analytics, scoped. The publisher, the deep-link
    // resolver and the shortcut plugin and receiver share it.
    provideZetaShortcutManagerProvider =
        DoubleCheck.provider(
            ShortcutManagerFactory.create(
                builder.applicationModule,
                bgthreadPoolServiceProvider,
                zetaAnalyticsManagerProvider));
    // Education items table over the database and the bg pool.
    provideEducationItemsTableProvider =
        DoubleCheck.provider(
            EducationDatabaseFactory.create(
                builder.applicationModule,
                databaseManagerProvider,
                bgthreadPoolServiceProvider));
    // EducationTourFactory from IfiUserProfileFactory over IFI and profile.
    provideEducationClientProvider =
        DoubleCheck.provider(
            IfiUserProfileFactory.create(
                builder.applicationModule, iFIServiceProvider, userProfileServiceProvider));
    // Education manager over context, door authenticator, collections, the items table and the
    // tour factory, scoped.
    educationServiceProvider =
        DoubleCheck.provider(
            EducationManagerFactory.create(
                contextProvider,
                provideDoorAuthenticatorProvider,
                provideCollectionsServiceProvider,
                provideEducationItemsTableProvider,
                provideEducationClientProvider));
    // AppDataPublisherFactory.newInstance's result is wrapped in DoubleCheck, so one publisher is
    // shared. It must come after education and the shortcut manager, which are among its inputs.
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
    // HomeDataInjector over context, payment instruments, profile and the base app manager.
    templateContextProviderImplProvider =
        DoubleCheck.provider(
            HomeDataInjectorFactory.create(
                contextProvider,
                paymentInstrumentServiceProvider,
                userProfileServiceProvider,
                baseAppManagerProvider));
    // Apollo's AppConfigManager, distinct from the AppConfig in apolloConfigServiceProvider.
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
    // Onboarding store over context, scoped. The startup controller and the migration step take
    // it.
    onBoardingServiceProvider =
        DoubleCheck.provider(
            OnboardingStoreFactory.create(
                contextProvider));
    // Sign-up web view intent over context. It is not DoubleCheck-wrapped, so nothing here keeps
    // one Intent.
    provideSignUpWebviewIntentProvider =
        ContextIntentFactory.create(builder.applicationModule, contextProvider);
    // Sign-up endpoint string from ConfigStringOneFactory, scoped.
    signupEndpointProvider =
        DoubleCheck.provider(
            ConfigStringOneFactory.create(builder.applicationModule));
    // SSO handler over the sign-up intent, signatory, app and sign-up endpoints, app name and
    // version, analytics and the auth state store.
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
    // Floater controller over context, instruments, profile, gatekeeper, wallet, super card
    // config, permissions and analytics.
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
    // Apollo's RemoteConfigManager. The deep-link transformer, receipts, the QR fragment and
    // BharatQR use it.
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
    // Deep-link transformer, built before the deep-link resolver, which takes it.
    deeplinkInterceptorProvider =
        DoubleCheck.provider(
            DeeplinkTransformerFactory.create(
                remoteConfigServiceProvider,
                gsonProvider,
                zetaAnalyticsManagerProvider,
                contextProvider,
                zetletServiceProvider,
                appDataProvider));
    // Apollo's BlockingScreenManager. The deep-link resolver, startup and the app blocker read it.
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
    // Support chat launcher over gatekeeper, the app config manager, IFI and server time.
    supportServiceProvider =
        DoubleCheck.provider(
            SupportChatLauncherFactory.create(
                gatekeeperServiceProvider,
                appConfigServiceProvider,
                iFIServiceProvider,
                provideServerStateManagerProvider));
    // The app's deep-link resolver. It needs shortcuts, the floater, the transformer, SSO, the
    // auth manager, Apollo's router, blocking, support, profile, the PIN store, wallet and
    // instruments, so it is placed after all of them.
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
    // Startup controller over onboarding, SSO, the auth manager, the deep-link resolver, blocking,
    // analytics and Gson. It must follow the resolver.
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
    // The ZetaApplication injector gathers the app pool, auth, analytics, base app data,
    // transport, home data, app config, collections, Gson, the startup controller and the door
    // authenticator.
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
    // TourHelper from TourHelperFactory, scoped; it takes no inputs.
    appTourServiceProvider =
        DoubleCheck.provider(
            TourHelperFactory.create());
    // The onboarding tour screen uses the tour helper, analytics, the signatory and the auth
    // manager.
    appOnBoardingTourActivityMembersInjector =
        AppOnBoardingTourActivityMembersInjector.create(
            appTourServiceProvider,
            zetaAnalyticsManagerProvider,
            provideSigningAuthorityProvider,
            provideAuthManagerProvider);
    // Merchant curation door client from the ZMS module over the handy door.
    provideZmsDoorClientProvider =
        DoubleCheck.provider(
            ZmsDoorModuleFactory.create(builder.zmsModule, provideHandyDoorProvider));
    // Merchant curation service over that client, scoped.
    zmsServiceProvider =
        DoubleCheck.provider(
            MerchantCurationServiceFactory.create(provideZmsDoorClientProvider));
    // The merchant curation screen takes the auth manager, location, curation service, IFI and
    // Gson.
    merchantCurationActivityMembersInjector =
        MerchantCurationActivityInjector.create(
            provideAuthManagerProvider,
            locationServiceManagerProvider,
            zmsServiceProvider,
            iFIServiceProvider,
            gsonProvider);
    // Template error reporter over analytics, shared by the templated screens.
    templateErrorLoggerProvider =
        DoubleCheck.provider(
            TemplateErrorReporterFactory.create(
                zetaAnalyticsManagerProvider));
    // The app blocker screen takes templates, blocking, zetlets, the error reporter, wallet,
    // profile and gatekeeper.
    appBlockerActivityMembersInjector =
        AppBlockerActivityMembersInjector.create(
            templateServiceProvider,
            blockingSpotlightServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            walletServiceProvider,
            userProfileServiceProvider,
            gatekeeperServiceProvider);
    // The change-location screen needs only the location manager.
    changeLocationActivityMembersInjector =
        ChangeLocationActivityInjector.create(locationServiceManagerProvider);
    // Apollo's LogUploader, read by the pay-and-claim, bill confirmation, photo picker and log
    // sender code.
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
    // Biller door client over the handy door, not DoubleCheck-wrapped.
    billerDoorClientProvider =
        BillerDoorClientFactory.newInstance(provideHandyDoorProvider);
    // Bill uploader over context, the biller client, auth, the authorizer, signatory and currency.
    // It is not DoubleCheck-wrapped.
    billerServiceProvider =
        BillUploaderFactory.newInstance(
            contextProvider,
            billerDoorClientProvider,
            provideAuthManagerProvider,
            paymentAuthorizationBuilderProvider,
            provideSigningAuthorityProvider,
            currencyServiceProvider);
    // Pay-and-claim uses the log uploader, bill uploader, wallet, auth, IFI, gatekeeper and the
    // deep-link resolver.
    payAndClaimActivityMembersInjector =
        PayAndClaimActivityInjector.create(
            lockerProvider,
            billerServiceProvider,
            walletServiceProvider,
            provideAuthManagerProvider,
            iFIServiceProvider,
            gatekeeperServiceProvider,
            deepLinkingResolverProvider);
    // The onboarding tour fragment renders templates through zetlets and reports template errors.
    onBoardingTourFragmentMembersInjector =
        OnBoardingTourFragmentMembersInjector.create(
            templateServiceProvider, zetletServiceProvider, templateErrorLoggerProvider);
    // Apollo's shop hook repository. The zapp screen, swipe-to-pay and the shop hook fragment read
    // it.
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
    // Apollo's zapp script loader, used only by the zapp web view activity.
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
    // Apollo's template dialog bridge, used only by the zapp web view activity.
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
    // Geo OTP manager, built after short addresses and wallet auth, which it takes.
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
    // The zapp web view activity takes one of the largest input sets here, so it comes after geo
    // OTP, the deep-link resolver and the web view logs store are all set.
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
    // Set here on the outer class, but only
    // UserPluginsSubcomponentImpl.inject(AddressPickerPlugin) reads it.
    addressPickerPluginMembersInjector =
        AddressPickerPluginInjector.create(userProfileServiceProvider);
    // Contact searcher over context, the bg pool, permissions and country code, scoped.
    contactsServiceProvider =
        DoubleCheck.provider(
            ContactSearcherFactory.create(
                contextProvider,
                bgthreadPoolServiceProvider,
                permissionManagerProvider,
                countryCodeProvider));
    // Contact search uses contacts, recent transactions, call logs, the bg pool, gatekeeper,
    // education, profile and country code.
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
    // Send counter over context, not DoubleCheck-wrapped.
    sendKVStoreProvider =
        SendCounterFactory.create(
            contextProvider);
    // BankTable from AdConfigFactory over the database and the bg pool. Send money and bank sync
    // share it.
    provideBankTableProvider =
        DoubleCheck.provider(
            AdConfigFactory.create(
                builder.applicationModule, databaseManagerProvider, bgthreadPoolServiceProvider));
    // Send-money amount entry needs, among others, the door, payment door client, push builder,
    // authorizer, bank table and push handler.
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
    // The card balance dialog reads wallet, gatekeeper and IFI.
    cardBalanceViewDialogMembersInjector =
        CardBalanceViewDialogMembersInjector.create(
            walletServiceProvider, gatekeeperServiceProvider, iFIServiceProvider);
    // The bill card-selection fragment reads wallet, IFI and the auth manager.
    uploadBillSelectCardFragmentMembersInjector =
        UploadBillSelectCardFragmentInjector.create(
            walletServiceProvider, iFIServiceProvider, provideAuthManagerProvider);
    // The card summary view reads wallet, currency and gatekeeper.
    cardBriefViewMembersInjector =
        CardBriefViewMembersInjector.create(
            walletServiceProvider, currencyServiceProvider, gatekeeperServiceProvider);
    sendMoneyAvatarViewMembersInjector =
        SendMoneyAvatarViewMembersInjector.create(contactsServiceProvider);
    // The cloud card info web view needs only the auth manager.
    cloudCardInfoWebViewActivityMembersInjector =
        CloudCardInfoWebViewActivityInjector.create(provideAuthManagerProvider);
    // The add-credit-card dialog uses shadow cards, wallet, IFI, gatekeeper, profile and
    // instruments.
    addCreditCardDialogMembersInjector =
        AddCreditCardDialogMembersInjector.create(
            provideShadowCardServiceProvider,
            walletServiceProvider,
            iFIServiceProvider,
            gatekeeperServiceProvider,
            userProfileServiceProvider,
            paymentInstrumentServiceProvider);
    // The single instance behind addMoneyFlowManagerProvider, scoped here and shared by three
    // add-cash injectors.
    addMoneyFlowManagerProvider =
        DoubleCheck.provider(
            EmptyObjectFactory.create());
    // The add-cash web view shares its first eleven inputs with the shadow-card payment base
    // activity, then adds the add-money flow holder and currency.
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
    // The zetlet web view screen takes auth, gatekeeper, wallet, IFI and the deep-link resolver.
    zetletWebViewActivityMembersInjector =
        ZetletWebViewActivityMembersInjector.create(
            provideAuthManagerProvider,
            gatekeeperServiceProvider,
            walletServiceProvider,
            iFIServiceProvider,
            deepLinkingResolverProvider);
    // The payee details view needs only the contact searcher.
    payeeDetailsViewMembersInjector =
        PayeeDetailsViewMembersInjector.create(contactsServiceProvider);
    // The super card PIN screen takes wallet, gatekeeper, super card, IFI, super card config, the
    // bg pool and instruments.
    superCardPinSetActivityMembersInjector =
        SuperCardPinSetActivityMembersInjector.create(
            walletServiceProvider,
            gatekeeperServiceProvider,
            provideSuperCardServiceProvider,
            iFIServiceProvider,
            superCardConfigServiceProvider,
            bgthreadPoolServiceProvider,
            paymentInstrumentServiceProvider);
    // Request-super-card client over the auth manager and OkHttp, scoped.
    provideRequestSuperCardClientProvider =
        DoubleCheck.provider(
            RequestSuperCardClientFactory.create(
                builder.applicationModule, provideAuthManagerProvider, okHttpClientProvider));
    // The request-super-card screen takes collections, auth, profile, super card, gatekeeper, its
    // client, wallet, instruments, IFI and server time.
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
    // ZSA service over payment, auth, OkHttp, the HTTP pool and currency. The ZSA screens, the SMS
    // listener and getZsaService() share it.
    provideZsaServiceProvider =
        DoubleCheck.provider(
            ZsaServiceFactory.create(
                builder.applicationModule,
                paymentServiceProvider,
                provideAuthManagerProvider,
                okHttpClientProvider,
                httpthreadPoolServiceProvider,
                currencyServiceProvider));
    // The ZSA web view takes auth, the door, ZSA, profile, IFI, the app endpoint and country code.
    openZSAWebViewActivityMembersInjector =
        OpenZsaWebViewActivityInjector.create(
            provideAuthManagerProvider,
            provideDoorProvider,
            provideZsaServiceProvider,
            userProfileServiceProvider,
            iFIServiceProvider,
            appEndpointProvider,
            countryCodeProvider);
    // The medical bill screen takes the bill uploader, wallet, gatekeeper, IFI and currency.
    submitMedicalBilActivityMembersInjector =
        SubmitMedicalBilActivityMembersInjector.create(
            billerServiceProvider,
            walletServiceProvider,
            gatekeeperServiceProvider,
            iFIServiceProvider,
            currencyServiceProvider);
    // BankAccountTable from AdManagerFactory over the database and the bg pool.
    provideBankAccountsTableProvider =
        DoubleCheck.provider(
            AdManagerFactory.create(builder.applicationModule, databaseManagerProvider, bgthreadPoolServiceProvider));
    // Bank sync over context, both bank tables, recent transactions, gatekeeper and collections.
    // getAdService() returns it.
    bankDetailsServiceProvider =
        DoubleCheck.provider(
            BankSyncServiceFactory.create(
                contextProvider,
                provideBankTableProvider,
                provideBankAccountsTableProvider,
                recentTxnServiceProvider,
                gatekeeperServiceProvider,
                provideCollectionsServiceProvider));
    // Both net-banking bank selection screens read the bank sync service.
    netBankingSelectBankActivityMembersInjector =
        NetBankingSelectBankActivityInjector.create(bankDetailsServiceProvider);
    // ACS HTTP client over OkHttp and the HTTP pool, scoped.
    provideAcsClientProvider =
        DoubleCheck.provider(
            AcsClientFactory.create(
                builder.applicationModule, okHttpClientProvider, httpthreadPoolServiceProvider));
    // ACS UI connector from the application module, scoped.
    provideAcsUiConnectorProvider =
        DoubleCheck.provider(
            AcsUiConnectorFactory.create(builder.applicationModule));
    // Apollo's notification displayer. It must be set before ACS, PWZ and the floating-head
    // notifier, which take it.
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
    // ACS request handler over the ACS client, signatory, auth, the UI connector, push,
    // notifications, gatekeeper and analytics. getAcsService() returns it.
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
    // Swipe-to-pay takes ACS, server time, wallet, wallet auth, gatekeeper, IFI, analytics, shop
    // hooks and currency.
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
    // The super card activation screen takes gatekeeper, wallet, super card, IFI, super card
    // config and instruments.
    activateSuperCardsActivityMembersInjector =
        ActivateSuperCardsActivityMembersInjector.create(
            gatekeeperServiceProvider,
            walletServiceProvider,
            provideSuperCardServiceProvider,
            iFIServiceProvider,
            superCardConfigServiceProvider,
            paymentInstrumentServiceProvider);
    // The medical transaction chooser uses the auth manager and the app endpoint.
    chooseMedicalTransactionWebViewActivityMembersInjector =
        ChooseMedicalTransactionWebViewActivityInjector.create(
            provideAuthManagerProvider, appEndpointProvider);
    // The super tags web view needs only the auth manager.
    manageSuperTagsWebViewActivityMembersInjector =
        ManageSuperTagsWebViewActivityInjector.create(provideAuthManagerProvider);
    // AppTourStore over context, scoped. The home fragment, pay page and payment tour dialog read
    // it.
    appTourServiceProvider2 =
        DoubleCheck.provider(
            AppTourStore_Factory.create(contextProvider));
    // EducationItemProvider from EducationSessionFactory. The home fragment and help-center tours
    // read it.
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
    /**
     * HomeTemplateProvider, set in initialize3 and read by the home fragment and the generic
     * zetlet screen injector in initialize4.
     */
    private Provider<HomeTemplateProvider> cachedTemplatedDataManagerProvider;

    // Wires the templating, payment, help center, floating head and plugin providers and injectors.
    private void initialize3(AppComponentBuilder builder) {
        // View refresher over app data and templates. It runs first here because the home fragment
        // injector later in this method takes it.
        this.viewRefresherServiceProvider = DoubleCheck.provider(ViewRefreshManagerFactory.create(this.appDataProvider, this.templateServiceProvider));
        // A raw Factory whose get() returns Object. The field's declared generic type is what
        // gives consumers UnderscoreTemplatingEngine.
        this.underscoreTemplatingEngineProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideUnderscoreTemplatingEngine();
            }

            public in.apollo.android.templating_engine.UnderscoreTemplatingEngine provideUnderscoreTemplatingEngine() {
                return Preconditions.checkNotNull(apolloApplicationComponent.getUnderscoreTemplatingEngine(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Apollo's blocking status listener, read only by the associated-items manager.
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
        // Apollo's collections syncer, read only by the associated-items manager.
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
        // AssociatedItemsManager from TourPresenterFactory, scoped. The home fragment, the
        // unused-cards fragment and the inactive-cards screen share it, and getBharatQrService()
        // returns it.
        this.paymentInstrumentsAssociatedItemsServiceProvider = DoubleCheck.provider(TourPresenterFactory.create(this.contextProvider, this.appDataProvider, this.paymentInstrumentServiceProvider, this.walletServiceProvider, this.templateServiceProvider, this.gsonProvider, this.underscoreTemplatingEngineProvider, this.onBlockingStatusUpdateListenerProvider, this.templateCollectionsListenerProvider));
        // Apollo's ZetletInfo, needed by the template caching service built next.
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
        // Template caching over context, templates, zetlets, app data, zetlet info and Gson. It is
        // an input to the home template provider.
        this.templateCachingServiceProvider = DoubleCheck.provider(TemplateCachingServiceFactory.create(this.contextProvider, this.templateServiceProvider, this.zetletServiceProvider, this.appDataProvider, this.templateContextProvider, this.gsonProvider));
        // Home buttons template string from the application module, not DoubleCheck-wrapped.
        this.provideHomeButtonsTemplateProvider = HomeButtonsTemplateFactory.create(builder.applicationModule);
        // Home banner template string from the application module, not DoubleCheck-wrapped.
        this.provideHomeBannerTemplateProvider = HomeBannerTemplateFactory.create(builder.applicationModule);
        // Home template provider over instruments, template caching, Gson, app data and both
        // template strings, scoped.
        this.cachedTemplatedDataManagerProvider = DoubleCheck.provider(HomeTemplateProviderFactory.create(this.paymentInstrumentServiceProvider, this.templateCachingServiceProvider, this.gsonProvider, this.appDataProvider, this.provideHomeButtonsTemplateProvider, this.provideHomeBannerTemplateProvider));
        // Profiling manager from the application module, scoped. Only the home fragment reads it.
        this.provideZetaProfilingManagerProvider = DoubleCheck.provider(ProfilingManagerFactory.create(builder.applicationModule));
        // Apollo's own AuthManager, distinct from the local provideDoorAuthenticatorProvider. The
        // home fragment receives both.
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
        // The home fragment injector takes the largest input set in the class, so it sits after
        // the associated-items manager, the home template provider and the profiling manager.
        this.homeFragmentV4MembersInjector = HomeFragmentMembersInjector.create(this.gatekeeperServiceProvider, this.userProfileServiceProvider, this.walletServiceProvider, this.provideWalletAuthServiceProvider, this.codeProviderServiceProvider, this.provideDoorAuthenticatorProvider, this.provideDoorProvider, this.appTourServiceProvider2, this.educationServiceProvider, this.provideEducationItemsProviderImplProvider, this.providePushMessageHandlerProvider, this.paymentServiceProvider, this.iFIServiceProvider, this.bgthreadPoolServiceProvider, this.corpConfigServiceProvider, this.templateServiceProvider, this.paymentInstrumentServiceProvider, this.deepLinkingResolverProvider, this.viewRefresherServiceProvider, this.zetaSupercardFloaterManagerProvider, this.zetletServiceProvider, this.gsonProvider, this.paymentInstrumentsAssociatedItemsServiceProvider, this.templateErrorLoggerProvider, this.currencyServiceProvider, this.cachedTemplatedDataManagerProvider, this.provideHomeButtonsTemplateProvider, this.provideHomeBannerTemplateProvider, this.provideZetaProfilingManagerProvider, this.doorAuthenticatorProvider);
        // The send-money pay page takes profile, tours, blocking, blur, the door, push, IFI,
        // location, gatekeeper, geo OTP, payment, short addresses, the bg pool, permissions,
        // server time, currency and instruments.
        this.sendMoneyFragmentPayPageV4MembersInjector = SendMoneyFragmentPayPageV4MembersInjector.create(this.userProfileServiceProvider, this.appTourServiceProvider2, this.blockingSpotlightServiceProvider, this.blurrerProvider, this.provideDoorProvider, this.providePushMessageHandlerProvider, this.iFIServiceProvider, this.locationServiceManagerProvider, this.gatekeeperServiceProvider, this.codeProviderServiceProvider, this.paymentServiceProvider, this.addressAllocationServiceProvider, this.bgthreadPoolServiceProvider, this.permissionManagerProvider, this.provideServerStateManagerProvider, this.currencyServiceProvider, this.paymentInstrumentServiceProvider);
        // The V3 cash-instrument dialog needs only the shared add-money flow holder.
        this.selectCashInstrumentDialogV3MembersInjector = in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3MembersInjector.create(this.addMoneyFlowManagerProvider);
        // The V3 net-banking screen reads the same bank sync service as the older screen.
        this.netBankingSelectBankActivityV3MembersInjector = NetBankingSelectBankActivityV3Injector.create(this.bankDetailsServiceProvider);
        // Apollo's device id, used only by the payment attributes factory.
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
        // PaymentAttributesFactory from PaymentSetup_Factory, scoped. Its field is declared before
        // initialize4, which reads it for the BharatQR screen.
        this.paymentAttributesProvider = DoubleCheck.provider(PaymentSetup_Factory.create(this.contextProvider, this.provideAuthManagerProvider, this.paymentInstrumentServiceProvider, this.provideSuperCardServiceProvider, this.userProfileServiceProvider, this.appVersionProvider, this.deviceIdProvider, this.countryCodeProvider));
        // Pay-by-ID amount entry takes the door authenticator, payment, wallet, gatekeeper, the
        // door, IFI, instruments, payment attributes, server time and currency.
        this.payUsingZetaIDEnterAmountActivityMembersInjector = PayUsingZetaIdEnterAmountActivityInjector.create(this.provideDoorAuthenticatorProvider, this.paymentServiceProvider, this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideDoorProvider, this.iFIServiceProvider, this.paymentInstrumentServiceProvider, this.paymentAttributesProvider, this.provideServerStateManagerProvider, this.currencyServiceProvider);
        // Add-money V3 amount entry takes wallet, shadow cards, profile, IFI, gatekeeper,
        // instruments and currency.
        this.addMoneyEnterAmountActivityV3MembersInjector = AddMoneyEnterAmountActivityV3MembersInjector.create(this.walletServiceProvider, this.provideShadowCardServiceProvider, this.userProfileServiceProvider, this.iFIServiceProvider, this.gatekeeperServiceProvider, this.paymentInstrumentServiceProvider, this.currencyServiceProvider);
        // The transfer amount screen takes wallet, shadow cards, profile, ZSA, IFI and currency.
        this.rBLTransferAmountActivityMembersInjector = RBLTransferAmountActivityInjector.create(this.walletServiceProvider, this.provideShadowCardServiceProvider, this.userProfileServiceProvider, this.provideZsaServiceProvider, this.iFIServiceProvider, this.currencyServiceProvider);
        // The payment tour dialog reads the tour store and IFI.
        this.paymentTourDialogMembersInjector = in.zeta.android.ui.dialogs.PaymentTourDialogMembersInjector.create(this.appTourServiceProvider2, this.iFIServiceProvider);
        // The select-or-add cash fragment shares the add-money flow holder and also reads tokens,
        // corp config, UI config and the deep-link resolver.
        this.selectOrAddCashInstrumentFragmentMembersInjector = SelectOrAddCashInstrumentFragmentInjector.create(this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideShadowCardServiceProvider, this.iFIServiceProvider, this.provideTokenServiceProvider, this.corpConfigServiceProvider, this.uiConfigServiceProvider, this.addMoneyFlowManagerProvider, this.deepLinkingResolverProvider, this.currencyServiceProvider);
        // Apollo's card template renderer, read only by the card-items service.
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
        // Card-items ShadowCardManager from CardServiceFactory, scoped, over wallet, gatekeeper,
        // shadow cards, profile, the renderer, templates, education, IFI, corp config, app
        // version, the bg pool and Gson.
        this.shadowCardItemsServiceProvider = DoubleCheck.provider(CardServiceFactory.create(this.contextProvider, this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideShadowCardServiceProvider, this.userProfileServiceProvider, this.shadowCardsTemplatingServiceProvider, this.templateServiceProvider, this.educationServiceProvider, this.iFIServiceProvider, this.corpConfigServiceProvider, this.appVersionProvider, this.bgthreadPoolServiceProvider, this.gsonProvider));
        // The saved shadow cards screen uses the card-items service, not the other
        // ShadowCardManager binding.
        this.savedShadowCardsActivityMembersInjector = SavedShadowCardsActivityInjector.create(this.walletServiceProvider, this.shadowCardItemsServiceProvider, this.gatekeeperServiceProvider, this.bgthreadPoolServiceProvider, this.iFIServiceProvider, this.zetletServiceProvider, this.templateErrorLoggerProvider);
        // The bill images screen takes wallet, the bill uploader, IFI and currency.
        this.billImagesAndAmountActivityMembersInjector = BillImagesAndAmountActivityInjector.create(this.walletServiceProvider, this.billerServiceProvider, this.iFIServiceProvider, this.currencyServiceProvider);
        // The pay-by-ID dialog takes the payment door client, payment, recent transactions,
        // wallet, IFI, the bg pool, analytics, the merchant door client, gatekeeper and currency.
        this.payUsingZetaIDDialogMembersInjector = PayUsingZetaIDDialogMembersInjector.create(this.providePaymentDoorClientProvider, this.paymentServiceProvider, this.recentTxnServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.bgthreadPoolServiceProvider, this.zetaAnalyticsManagerProvider, this.provideZmsDoorClientProvider, this.gatekeeperServiceProvider, this.currencyServiceProvider);
        // Corpben door client from HandyDoorClientFactory over the handy door, scoped.
        this.provideCorpbenServiceClientProvider = DoubleCheck.provider(HandyDoorClientFactory.create(builder.applicationModule, this.provideHandyDoorProvider));
        // UserConfigRepository from CorpbenServiceFactory over that client, scoped. Only the
        // communication bill screen reads it.
        this.provideCorpbenServiceProvider = DoubleCheck.provider(CorpbenServiceFactory.create(builder.applicationModule, this.provideCorpbenServiceClientProvider));
        // The communication bill screen takes the bill uploader, wallet, gatekeeper, corpben
        // config, IFI and currency.
        this.submitCommunicationBillActivityMembersInjector = SubmitCommunicationBillActivityMembersInjector.create(this.billerServiceProvider, this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideCorpbenServiceProvider, this.iFIServiceProvider, this.currencyServiceProvider);
        // The communication connection web view needs only the auth manager.
        this.addNewCommunicationConnectionWebViewActivityMembersInjector = AddNewCommunicationConnectionWebViewActivityMembersInjector.create(this.provideAuthManagerProvider);
        // The photo picker fragment takes the bill uploader, the log uploader and permissions.
        this.photoPickerFragmentMembersInjector = PhotoPickerPlugin_PhotoPickerFragment_MembersInjector.create(this.billerServiceProvider, this.lockerProvider, this.permissionManagerProvider);
        // The super card activated dialog takes super card, wallet, IFI and analytics.
        this.superCardActivatedDialogMembersInjector = SuperCardActivatedDialogMembersInjector.create(this.provideSuperCardServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.zetaAnalyticsManagerProvider);
        // Boolean from GatekeeperFlagFactory over gatekeeper. It is not DoubleCheck-wrapped, so
        // nothing here caches the flag between reads.
        this.provideAddOnCardsGkProvider = GatekeeperFlagFactory.create(builder.applicationModule, this.gatekeeperServiceProvider);
        // Manage super card V3 takes wallet, super card, instruments, gatekeeper, IFI, super card
        // config, the bg pool, corp config, the add-on flag and the deep-link resolver.
        this.manageSuperCardActivityV3MembersInjector = ManageSuperCardActivityV3Injector.create(this.walletServiceProvider, this.provideSuperCardServiceProvider, this.paymentInstrumentServiceProvider, this.gatekeeperServiceProvider, this.iFIServiceProvider, this.superCardConfigServiceProvider, this.bgthreadPoolServiceProvider, this.corpConfigServiceProvider, this.provideAddOnCardsGkProvider, this.deepLinkingResolverProvider);
        // The card state dialog takes wallet, IFI and the bg pool.
        this.updateCardStateDialogMembersInjector = UpdateCardStateDialogMembersInjector.create(this.walletServiceProvider, this.iFIServiceProvider, this.bgthreadPoolServiceProvider);
        // The accept money screen takes gatekeeper, wallet and IFI.
        this.acceptMoneyActivityMembersInjector = AcceptMoneyActivityMembersInjector.create(this.gatekeeperServiceProvider, this.walletServiceProvider, this.iFIServiceProvider);
        // The SMS listener fragment takes ZSA and permissions.
        this.smsListenerFragmentMembersInjector = SmsPlugin_SmsListenerFragment_MembersInjector.create(this.provideZsaServiceProvider, this.permissionManagerProvider);
        // The signatory plugin takes the auth manager and the signatory method reference.
        this.signatoryPluginMembersInjector = SignatoryPlugin_MembersInjector.create(this.provideAuthManagerProvider, this.provideSigningAuthorityProvider);
        // Accept from bank account takes profile, IFI and gatekeeper.
        this.acceptMoneyFromBankAccountFragmentMembersInjector = AcceptMoneyFromBankAccountFragmentMembersInjector.create(this.userProfileServiceProvider, this.iFIServiceProvider, this.gatekeeperServiceProvider);
        // Accept from phone takes profile, location, gatekeeper, the bg pool and permissions.
        this.acceptMoneyFromMobilePhoneFragmentMembersInjector = AcceptMoneyFromMobilePhoneFragmentMembersInjector.create(this.userProfileServiceProvider, this.locationServiceManagerProvider, this.gatekeeperServiceProvider, this.bgthreadPoolServiceProvider, this.permissionManagerProvider);
        // User preferences over context, scoped. The send screen and the QR fragment share it.
        this.userPreferenceServiceProvider = DoubleCheck.provider(UserPreferencesFactory.create(this.contextProvider));
        // The V3 send screen takes gatekeeper, UI config, payment, wallet, IFI, preferences, the
        // bg pool and corp config.
        this.sendActivityV3MembersInjector = SendActivityV3Injector.create(this.gatekeeperServiceProvider, this.uiConfigServiceProvider, this.paymentServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.userPreferenceServiceProvider, this.bgthreadPoolServiceProvider, this.corpConfigServiceProvider);
        // PWZ HTTP client over OkHttp and the HTTP pool, scoped.
        this.providePayWithZetaClientProvider = DoubleCheck.provider(PayWithZetaClientFactory.create(builder.applicationModule, this.okHttpClientProvider, this.httpthreadPoolServiceProvider));
        // PWZ UI connector from PwzManagerFactory, scoped.
        this.providepayWithZetaUiConnectorProvider = DoubleCheck.provider(PwzManagerFactory.create(builder.applicationModule));
        // PWZ manager over context, its client, signatory, auth, the UI connector, push,
        // notifications and gatekeeper. getPwzService() returns it.
        this.providePayWithZetaServiceProvider = DoubleCheck.provider(PayWithZetaServiceFactory.create(builder.applicationModule, this.contextProvider, this.providePayWithZetaClientProvider, this.provideSigningAuthorityProvider, this.provideAuthManagerProvider, this.providepayWithZetaUiConnectorProvider, this.providePushMessageHandlerProvider, this.notificationServiceProvider, this.gatekeeperServiceProvider));
        // PWZ swipe-to-pay takes PWZ, server time, wallet, wallet auth, gatekeeper, currency and
        // instruments.
        this.pwzSwipeToPayActivityMembersInjector = PwzSwipeToPayActivityInjector.create(this.providePayWithZetaServiceProvider, this.provideServerStateManagerProvider, this.walletServiceProvider, this.provideWalletAuthServiceProvider, this.gatekeeperServiceProvider, this.currencyServiceProvider, this.paymentInstrumentServiceProvider);
        // ReferralConfigStore over context, door authenticator and collections, scoped.
        // getSharedPreferencesProvider() returns it.
        this.referralConstantsFetcherProvider = DoubleCheck.provider(ReferralConfigStoreFactory.create(this.contextProvider, this.provideDoorAuthenticatorProvider, this.provideCollectionsServiceProvider));
        // The bank account details dialog takes ZSA and the auth manager.
        this.rBLAccountDetailsDialogMembersInjector = in.zeta.android.zsa.RBLAccountDetailsDialog_MembersInjector.create(this.provideZsaServiceProvider, this.provideAuthManagerProvider);
        // The transferring-money dialog takes payment, the payment door client, recent
        // transactions, the door, IFI, the app endpoint and currency.
        this.transferringMoneyDialogMembersInjector = TransferringMoneyDialogMembersInjector.create(this.paymentServiceProvider, this.providePaymentDoorClientProvider, this.recentTxnServiceProvider, this.provideDoorProvider, this.iFIServiceProvider, this.appEndpointProvider, this.currencyServiceProvider);
        // Help-center tours take education, gatekeeper, education items, corp config and
        // analytics.
        this.helpCenterToursFragmentMembersInjector = HelpCenterToursFragmentMembersInjector.create(this.educationServiceProvider, this.gatekeeperServiceProvider, this.provideEducationItemsProviderImplProvider, this.corpConfigServiceProvider, this.zetaAnalyticsManagerProvider);
        // The help-center contact fragment takes gatekeeper, the app config manager and IFI.
        this.helpCenterContactFragmentMembersInjector = HelpCenterContactFragmentMembersInjector.create(this.gatekeeperServiceProvider, this.appConfigServiceProvider, this.iFIServiceProvider);
        // The SuperCardEducation injector takes wallet and analytics.
        this.superCardEducationClientMembersInjector = SuperCardEducationInjector.create(this.walletServiceProvider, this.zetaAnalyticsManagerProvider);
        // The search item view takes server time, wallet, IFI, gatekeeper and instruments.
        this.searchItemViewMembersInjector = SearchItemView_MembersInjector.create(this.provideServerStateManagerProvider, this.walletServiceProvider, this.iFIServiceProvider, this.gatekeeperServiceProvider, this.paymentInstrumentServiceProvider);
        // The unused cards fragment shares the associated-items manager with the inactive cards
        // screen below.
        this.unusedCardsFragmentMembersInjector = UnusedCardsFragmentInjector.create(this.templateServiceProvider, this.gatekeeperServiceProvider, this.bgthreadPoolServiceProvider, this.paymentInstrumentServiceProvider, this.paymentInstrumentsAssociatedItemsServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.zetletServiceProvider, this.templateErrorLoggerProvider);
        this.inactiveCardsActivityMembersInjector = InactiveCardsActivityMembersInjector.create(this.walletServiceProvider, this.gatekeeperServiceProvider, this.paymentInstrumentServiceProvider, this.paymentInstrumentsAssociatedItemsServiceProvider);
        this.superCardDetailsEntryViewMembersInjector = SuperCardDetailsEntryViewMembersInjector.create(this.gatekeeperServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.superCardConfigServiceProvider);
        // Apollo's ThemeConfigManager2. The shop hook tile and the theme creator read it.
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
        // The shop hook tile takes IFI, the deep-link resolver, analytics, the theme manager and
        // the binding view model.
        this.shopHookTileMembersInjector = ShopHookTileMembersInjector.create(this.iFIServiceProvider, this.deepLinkingResolverProvider, this.zetaAnalyticsManagerProvider, this.themeManagerProvider, this.bindingViewModelProvider);
        // The activation notifier dialog takes super card, wallet, IFI and analytics.
        this.superCardActivationNotifierDialogMembersInjector = SuperCardActivationNotifierDialogMembersInjector.create(this.provideSuperCardServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.zetaAnalyticsManagerProvider);
        // The send-money education view needs only the education manager.
        this.sendMoneyEducationViewMembersInjector = SendMoneyEducationView_MembersInjector.create(this.educationServiceProvider);
        // Apollo's NetworkProvider. Tap-and-pay here and the optima, token, meal-token and API
        // executor providers in initialize4 are built on it.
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
        // Tap-and-pay retrofit provider over the base endpoint, the debug flag and the network
        // provider. It is not DoubleCheck-wrapped.
        this.tapAndPayRetrofitProvider = TapAndPayRetrofitProviderFactory.create(this.zetaBaseEndpointProvider, this.isDebugProvider, this.retrofitComponentProvider);
        // TrustedMerchantRepository over tap-and-pay retrofit, auth and server time, not
        // DoubleCheck-wrapped. Templated receipts and the trust-merchant screen read it.
        this.tapAndPayClientProvider = TapAndPayClientFactory.create(this.tapAndPayRetrofitProvider, this.provideAuthManagerProvider, this.provideServerStateManagerProvider);
        // Templated receipts take templates, zetlets, payment, profile, remote config, gatekeeper,
        // the error reporter, tap-and-pay and IFI.
        this.templatedPaymentReceiptActivityMembersInjector = TemplatedPaymentReceiptActivityMembersInjector.create(this.templateServiceProvider, this.zetletServiceProvider, this.paymentServiceProvider, this.userProfileServiceProvider, this.remoteConfigServiceProvider, this.gatekeeperServiceProvider, this.templateErrorLoggerProvider, this.tapAndPayClientProvider, this.iFIServiceProvider);
        // The expecting-benefits screen takes gatekeeper, the app config manager, IFI and server
        // time.
        this.expectingOptimaBenefitsActivityMembersInjector = ExpectingOptimaBenefitsActivityInjector.create(this.gatekeeperServiceProvider, this.appConfigServiceProvider, this.iFIServiceProvider, this.provideServerStateManagerProvider);
        // The KYC required screen takes wallet, IFI and the app endpoint.
        this.kycRequiredActivityMembersInjector = KycRequiredActivityMembersInjector.create(this.walletServiceProvider, this.iFIServiceProvider, this.appEndpointProvider);
        // FloaterBaseAppManager over the bg pool, collections and the database, scoped.
        this.superCardBotServiceProvider = DoubleCheck.provider(FloaterBaseAppManager_Factory.create(this.bgthreadPoolServiceProvider, this.provideCollectionsServiceProvider, this.databaseManagerProvider));
        // ShopAddressResolver from HandyDoorManagerFactory over the handy door, scoped. Only the
        // QR fragment reads it.
        this.provideAddressResolutionClientProvider = DoubleCheck.provider(HandyDoorManagerFactory.create(builder.applicationModule, this.provideHandyDoorProvider));
        // The send-money QR fragment needs the shop address resolver built just above, plus
        // preferences, super card config and remote config.
        this.sendMoneyQrCodeFragmentMembersInjector = SendMoneyQrCodeFragmentInjector.create(this.locationServiceManagerProvider, this.gatekeeperServiceProvider, this.provideAddressResolutionClientProvider, this.userPreferenceServiceProvider, this.userProfileServiceProvider, this.walletServiceProvider, this.iFIServiceProvider, this.provideSuperCardServiceProvider, this.superCardConfigServiceProvider, this.appConfigServiceProvider, this.recentTxnServiceProvider, this.permissionManagerProvider, this.zetaAnalyticsManagerProvider, this.gsonProvider, this.paymentInstrumentServiceProvider, this.remoteConfigServiceProvider, this.provideUAInfoGeneratorProvider);
        // The floating view service takes permissions, currency and Gson.
        this.floatingViewServiceMembersInjector = FloatingViewService_MembersInjector.create(this.permissionManagerProvider, this.currencyServiceProvider, this.gsonProvider);
        // The floating-head notifier over context, push, notifications and Gson, scoped.
        this.floatingViewHelperProvider = DoubleCheck.provider(HeadNotificationHandler_Factory.create(this.contextProvider, this.providePushMessageHandlerProvider, this.notificationServiceProvider, this.gsonProvider));
        // The super card floater view takes analytics and super card.
        this.supercardFloaterViewMembersInjector = SupercardFloaterViewMembersInjector.create(this.zetaAnalyticsManagerProvider, this.provideSuperCardServiceProvider);
        // The help-center screen takes wallet and corp config.
        this.helpCenterActivityMembersInjector = HelpCenterActivityMembersInjector.create(this.walletServiceProvider, this.corpConfigServiceProvider);
        // The wallet plugin takes wallet, instruments and IFI.
        this.walletPluginMembersInjector = WalletPlugin_MembersInjector.create(this.walletServiceProvider, this.paymentInstrumentServiceProvider, this.iFIServiceProvider);
        // The payment plugin takes server time, signatory, auth, wallet, wallet auth, the push
        // builder, the authorizer, instruments, payment attributes and currency.
        this.paymentPluginMembersInjector = PaymentPlugin_MembersInjector.create(this.provideServerStateManagerProvider, this.provideSigningAuthorityProvider, this.provideAuthManagerProvider, this.walletServiceProvider, this.provideWalletAuthServiceProvider, this.paymentPushBuilderProvider, this.paymentAuthorizationBuilderProvider, this.paymentInstrumentServiceProvider, this.paymentAttributesProvider, this.currencyServiceProvider);
        // The IMPS account info screen takes profile, gatekeeper and IFI.
        this.impsAccountInfoActivityMembersInjector = ImpsAccountInfoActivityMembersInjector.create(this.userProfileServiceProvider, this.gatekeeperServiceProvider, this.iFIServiceProvider);
        // The card request success dialog takes wallet and IFI.
        this.cardRequestSuccessDialogMembersInjector = CardRequestSuccessDialogMembersInjector.create(this.walletServiceProvider, this.iFIServiceProvider);
        // The playlist fragment takes OkHttp and the HTTP pool.
        this.youtubeFeedListFragmentMembersInjector = in.zeta.android.youtubeFeed.PlaylistFragmentMembersInjector.create(this.okHttpClientProvider, this.httpthreadPoolServiceProvider);
        // Raw-typed cloud card client over the handy door, scoped.
        this.walletCloudCardClientProvider = DoubleCheck.provider(CloudCardClientFactory.create(this.provideHandyDoorProvider));
        // CashCardService over the raw client, scoped. Only the IFI chooser reads it.
        this.walletCloudCardServiceProvider = DoubleCheck.provider(CashCardServiceFactory.create(this.walletCloudCardClientProvider));
        // The IFI chooser takes IFI, auth and the cash card service.
        this.chooseIfiActivityMembersInjector = ChooseIfiActivityInjector.create(this.iFIServiceProvider, this.provideAuthManagerProvider, this.walletCloudCardServiceProvider);
        // The bank transfer notifier takes IFI and currency.
        this.bankTransferNotifierDialogMembersInjector = BankTransferNotifierDialogMembersInjector.create(this.iFIServiceProvider, this.currencyServiceProvider);
        // The log sender is built with a no-op members injector. Its inputs must exist before the
        // app trigger handler below, which takes it.
        this.zetaLogsSenderProvider = DoubleCheck.provider(AppLogsSender_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.lockerProvider, this.provideDoorAuthenticatorProvider, this.provideAuthManagerProvider, this.walletServiceProvider, this.gatekeeperServiceProvider, this.provideCollectionsServiceProvider));
        // Apollo's AuthenticationManager, set before the app trigger handler and the security
        // plugin.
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
        // The app trigger handler from MainServiceFactory.newInstance needs the log sender, the
        // startup controller and the authentication manager, so it comes after them. It is not
        // DoubleCheck-wrapped.
        this.appServicesManagerProvider = MainServiceFactory.newInstance(this.contextProvider, this.userProfileServiceProvider, this.provideSuperCardServiceProvider, this.provideDoorAuthenticatorProvider, this.provideShadowCardServiceProvider, this.encryptedStoreServiceProvider, this.walletServiceProvider, this.provideWalletAuthServiceProvider, this.provideSigningAuthorityProvider, this.provideCollectionsServiceProvider, this.paymentServiceProvider, this.corpConfigServiceProvider, this.iFIServiceProvider, this.appRatingServiceProvider, this.providePushMessageHandlerProvider, this.userTriggersDataInjectionServiceProvider, this.zetaLogsSenderProvider, this.gatekeeperServiceProvider, this.zetaLifecycleManagerProvider, this.provideServerStateManagerProvider, this.authenticationManagerProvider, this.paymentInstrumentServiceProvider, this.provideAuthManagerProvider);
        // The generic templated view takes templates, zetlets and the error reporter.
        this.genericTemplatedViewActivityMembersInjector = GenericTemplatedViewActivityMembersInjector.create(this.templateServiceProvider, this.zetletServiceProvider, this.templateErrorLoggerProvider);
        // The card activation failed dialog needs only the auth manager.
        this.sodexoCardActivationFailedDialogMembersInjector = SodexoCardActivationFailedDialogMembersInjector.create(this.provideAuthManagerProvider);
        // Support service client over auth, OkHttp and profile, scoped. Only the rate-us dialog
        // reads it.
        this.provideZendeskServiceClientProvider = DoubleCheck.provider(ZendeskServiceClientFactory.create(builder.applicationModule, this.provideAuthManagerProvider, this.okHttpClientProvider, this.userProfileServiceProvider));
        // The rate-us dialog combines the HTTP pool, the support client, app rating, IFI,
        // analytics and server time.
        this.rateUsDialogMembersInjector = RateUsDialogMembersInjector.create(this.httpthreadPoolServiceProvider, this.provideZendeskServiceClientProvider, this.appRatingServiceProvider, this.iFIServiceProvider, this.zetaAnalyticsManagerProvider, this.provideServerStateManagerProvider);
        // The super card plugin takes wallet, profile, geo OTP, instruments, the floater
        // controller and super card.
        this.superCardPluginMembersInjector = SuperCardPlugin_MembersInjector.create(this.walletServiceProvider, this.userProfileServiceProvider, this.codeProviderServiceProvider, this.paymentInstrumentServiceProvider, this.zetaSupercardFloaterManagerProvider, this.provideSuperCardServiceProvider);
        // The bill upload success dialog takes IFI and the app config manager.
        this.billUploadSuccessDialogMembersInjector = BillUploadSuccessDialogMembersInjector.create(this.iFIServiceProvider, this.appConfigServiceProvider);
        // Read by CardProgramPluginSubcomponentImpl, which forwards to this outer injector.
        this.cardProgramPluginMembersInjector = CardProgramMembersInjector.create(this.cloudCardServiceProvider);
        // App-to-app payment takes signatory, auth, wallet auth, the bg pool, app version,
        // gatekeeper, analytics, collections, IFI, server time, the auth flow host, payment
        // attributes, instruments and currency.
        this.appToAppPaymentActivityMembersInjector = AppToAppPaymentActivityMembersInjector.create(this.provideSigningAuthorityProvider, this.provideAuthManagerProvider, this.provideWalletAuthServiceProvider, this.bgthreadPoolServiceProvider, this.appVersionProvider, this.gatekeeperServiceProvider, this.zetaAnalyticsManagerProvider, this.provideCollectionsServiceProvider, this.iFIServiceProvider, this.provideServerStateManagerProvider, this.authenticationPreferenceManagerProvider, this.paymentAttributesProvider, this.paymentInstrumentServiceProvider, this.currencyServiceProvider);
        // Bifrost payment client over OkHttp and both pools, scoped.
        this.providePaymentBifrostClientProvider = DoubleCheck.provider(PaymentBifrostClientFactory.create(builder.applicationModule, this.okHttpClientProvider, this.bgthreadPoolServiceProvider, this.httpthreadPoolServiceProvider));
        // The vending machine payment screen takes the bifrost client plus payment, push, recent
        // transactions and payment attributes.
        this.payToVendingMachineActivityMembersInjector = PayToVendingMachineActivityInjector.create(this.provideSigningAuthorityProvider, this.provideAuthManagerProvider, this.provideWalletAuthServiceProvider, this.bgthreadPoolServiceProvider, this.appVersionProvider, this.gatekeeperServiceProvider, this.iFIServiceProvider, this.providePaymentBifrostClientProvider, this.recentTxnServiceProvider, this.paymentServiceProvider, this.providePushMessageHandlerProvider, this.provideServerStateManagerProvider, this.paymentInstrumentServiceProvider, this.paymentAttributesProvider, this.currencyServiceProvider);
        // The pay splash screen takes auth, profile, gatekeeper, collections and the deep-link
        // resolver.
        this.paySplashScreenActivityMembersInjector = PaySplashScreenActivityInjector.create(this.provideAuthManagerProvider, this.userProfileServiceProvider, this.gatekeeperServiceProvider, this.provideCollectionsServiceProvider, this.deepLinkingResolverProvider);
        // Apollo's on-demand user auth V2 flag, read only by the security plugin.
        this.shouldEnableOnDemandUserAuthProvider = new Factory() {
            private final in.apollo.android.di.AppComponent apolloApplicationComponent = builder.apolloApplicationComponent;

            @Override
            public Object get() {
                return provideOnDemandUserAuthV2Enabled();
            }

            public Boolean provideOnDemandUserAuthV2Enabled() {
                return Preconditions.checkNotNull(apolloApplicationComponent.isOnDemandUserAuthV2Enabled(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The security plugin takes the authentication manager, the PIN store, the auth flow host,
        // analytics and the V2 flag.
        this.securityPluginMembersInjector = SecurityPlugin_MembersInjector.create(this.authenticationManagerProvider, this.encryptedStoreServiceProvider, this.authenticationPreferenceManagerProvider, this.zetaAnalyticsManagerProvider, this.shouldEnableOnDemandUserAuthProvider);
    }

  /**
   * BharatQR counter client over the handy door, set in initialize4 and read only by the BharatQR
   * screen.
   */
  private Provider<BharatQrCounterClient> businessClientProvider;

  /**
   * Declared here but assigned in initialize3, so initialize3 must run before initialize4 reads it
   * for the BharatQR screen.
   */
  private Provider<PaymentAttributesFactory> paymentAttributesProvider;

  // Wires the remaining providers and members injectors; order matters, later ones read earlier fields.
  private void initialize4(final AppComponentBuilder builder) {
    // Shop hook templates take templates, shop hooks, zetlets, the error reporter and app data.
    this.shopHooksTemplateFragmentMembersInjector =
        ShopHooksTemplateFragmentInjector.create(
            templateServiceProvider,
            shopHookServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            appDataProvider);
    // Hamburger menu template string, not DoubleCheck-wrapped. Only the hamburger fragment reads
    // it.
    this.provideHamburgerMenuTemplateProvider =
        HamburgerMenuTemplateFactory.create(builder.applicationModule);
    // The hamburger fragment takes templates, zetlets, the error reporter, the menu template, app
    // data and Gson.
    this.hamburgerTemplateFragmentMembersInjector =
        HamburgerTemplateFragmentMembersInjector.create(
            templateServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            provideHamburgerMenuTemplateProvider,
            appDataProvider,
            gsonProvider);
    // The generic zetlet screen reads cachedTemplatedDataManagerProvider from initialize3.
    this.genericZetletScreenActivityMembersInjector =
        GenericZetletScreenActivityMembersInjector.create(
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
    // The trust-merchant screen takes templates, zetlets, the error reporter, tap-and-pay and
    // profile.
    this.templateTrustMerchantActivityMembersInjector =
        TemplateTrustMerchantActivity_MembersInjector.create(
            templateServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            tapAndPayClientProvider,
            userProfileServiceProvider);
    // PaymentInstrumentManager over super card config, app data, instruments, templates, UI
    // config, the bg pool, analytics, Gson, context, zetlets and super card, scoped.
    this.paymentInstrumentZetletViewServiceProvider =
        DoubleCheck.provider(
            PaymentInstrumentManagerFactory.create(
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
    // The payment-instrument view uses the PaymentInstrumentManager built just above, plus geo OTP
    // and the binding view model.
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
    // The activities fragment takes templates, zetlets, the error reporter, app data and Gson.
    this.activitiesFragmentMembersInjector =
        ActivitiesFragmentMembersInjector.create(
            templateServiceProvider,
            zetletServiceProvider,
            templateErrorLoggerProvider,
            appDataProvider,
            gsonProvider);
    // The shortcuts plugin and the shortcut receiver share one scoped shortcut manager.
    this.shortcutsPluginMembersInjector =
        ShortcutsPlugin_MembersInjector.create(provideZetaShortcutManagerProvider);
    this.shortcutCreationBroadcastReceiverMembersInjector =
        ShortcutCreationBroadcastReceiver_MembersInjector.create(provideZetaShortcutManagerProvider);
    // The offers templates fragment takes templates, zetlets, server time, offers, instruments,
    // permissions, analytics, the error reporter and app data.
    this.offersTemplateFragmentMembersInjector =
        OffersTemplateFragmentMembersInjector.create(
            templateServiceProvider,
            zetletServiceProvider,
            provideServerStateManagerProvider,
            provideOfferServiceProvider,
            paymentInstrumentServiceProvider,
            permissionManagerProvider,
            zetaAnalyticsManagerProvider,
            templateErrorLoggerProvider,
            appDataProvider);
    // The standalone fragment screen takes the deep-link resolver and Gson.
    this.genericStandaloneFragmentActivityMembersInjector =
        GenericStandaloneFragmentActivityMembersInjector.create(
            deepLinkingResolverProvider,
            gsonProvider);
    // The getting-started screen needs only the app endpoint.
    this.gettingStartedWithZetaPlusActivityMembersInjector =
        GettingStartedWithZetaPlusActivityMembersInjector.create(appEndpointProvider);
    // The currency symbol view needs only currency.
    this.currencySymbolViewMembersInjector =
        CurrencySymbolViewMembersInjector.create(currencyServiceProvider);
    // The transaction summary dialog needs only currency.
    this.transactionSummaryDialogMembersInjector =
        TransactionSummaryDialogMembersInjector.create(currencyServiceProvider);
    // The deep-link resolver plugin takes the app endpoint and the resolver.
    this.deeplinkResolverPluginMembersInjector =
        DeeplinkResolverPlugin_MembersInjector.create(
            appEndpointProvider, deepLinkingResolverProvider);
    // The theme creator needs only the theme manager.
    this.themeCreatorActivityMembersInjector =
        ThemeCreatorActivityMembersInjector.create(themeManagerProvider);
    // This Factory puts checkNotNull inside get() itself, with no helper method. Only the BharatQR
    // screen takes it.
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
    // Optima CRN retrofit over the network provider, not DoubleCheck-wrapped.
    this.optimaPartnerCRNRetrofitProvider =
        OptimaPartnerCRNRetrofitFactory.create(retrofitComponentProvider);
    // Optima CRN manager over that retrofit and the local auth manager, not DoubleCheck-wrapped.
    this.optimaPartnerCRNClientProvider =
        OptimaPartnerManagerFactory.create(
            optimaPartnerCRNRetrofitProvider, provideAuthManagerProvider);
    // BharatQR counter client, not DoubleCheck-wrapped.
    this.businessClientProvider =
        BharatQrCounterClientFactory.create(provideHandyDoorProvider);
    // Apollo's push handler, distinct from the local providePushMessageHandlerProvider. The
    // BharatQR screen and the UPI subcomponent read this one.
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
    // The BharatQR screen is unusual in taking Apollo's door authenticator, user auth manager,
    // server time and push handler instead of the local ones, alongside the optima CRN and counter
    // clients.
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
    // The hidden instruments screen takes the bg pool, super card, wallet, IFI, super card config,
    // the resolver, the binding view model and instruments.
    this.hiddenPaymentInstrumentsActivityMembersInjector =
        HiddenPaymentInstrumentsActivityMembersInjector.create(
            bgthreadPoolServiceProvider,
            provideSuperCardServiceProvider,
            walletServiceProvider,
            iFIServiceProvider,
            superCardConfigServiceProvider,
            deepLinkingResolverProvider,
            bindingViewModelProvider,
            paymentInstrumentServiceProvider);
    // The visibility change screen takes the bg pool, SSC, instruments, IFI and analytics.
    this.paymentInstrumentVisibilityStateChangeActivityMembersInjector =
        PaymentInstrumentVisibilityStateChangeActivityInjector.create(
            bgthreadPoolServiceProvider,
            sscServiceProvider,
            paymentInstrumentServiceProvider,
            iFIServiceProvider,
            zetaAnalyticsManagerProvider);
    // Add-fund amount entry takes IFI and currency.
    this.addFundEnterAmountActivityMembersInjector =
        AddFundEnterAmountActivityMembersInjector.create(
            iFIServiceProvider,
            currencyServiceProvider);
    // Bill confirmation takes auth, the bill uploader, wallet and the log uploader.
    this.billImagesConfirmationActivityMembersInjector =
        BillImagesConfirmationActivityInjector.create(
            provideAuthManagerProvider, billerServiceProvider, walletServiceProvider, lockerProvider);
    // Named softLogout but typed for SessionExpiredActivity; it needs only the auth manager.
    this.softLogoutActivityMembersInjector =
        SessionExpiredActivityMembersInjector.create(provideAuthManagerProvider);
    // The sign-up web view takes SSO and the deep-link resolver.
    this.appSignUpWebViewActivityMembersInjector =
        AppSignUpWebViewActivityMembersInjector.create(
            getSSOServiceProvider,
            deepLinkingResolverProvider);
    // Token retrofit over the network provider, not DoubleCheck-wrapped.
    this.tokenRetrofitProvider =
        OptimaPartnerTokenRetrofitFactory.create(retrofitComponentProvider);
    // Token manager over that retrofit and auth. Both token screens take it.
    this.tokenClientProvider =
        OptimaPartnerTokenManagerFactory.create(
            tokenRetrofitProvider, provideAuthManagerProvider);
    // The tokens screen takes the token manager, wallet, instruments, super card and SSC.
    this.tokensActivityMembersInjector =
        TokensActivityMembersInjector.create(
            tokenClientProvider,
            walletServiceProvider,
            paymentInstrumentServiceProvider,
            provideSuperCardServiceProvider,
            sscServiceProvider);
    // Meal token retrofit over the network provider.
    this.mealTokenRetrofitProvider =
        MealTokenRetrofitFactory.create(retrofitComponentProvider);
    // Meal token repository over that retrofit and auth. Only the meal tokens screen takes it.
    this.mealTokenClientProvider =
        MealTokenManagerFactory.create(mealTokenRetrofitProvider, provideAuthManagerProvider);
    // The meal tokens screen reuses the token manager and adds the meal token repository.
    this.mealTokensActivityMembersInjector =
        MealTokensActivityInjector.create(
            tokenClientProvider,
            walletServiceProvider,
            paymentInstrumentServiceProvider,
            provideSuperCardServiceProvider,
            sscServiceProvider,
            mealTokenClientProvider);
    // Onboarding callbacks from OnboardingCallbacksFactory, scoped.
    this.signUpControllerProvider =
        DoubleCheck.provider(OnboardingCallbacksFactory.create());
    // MigrationStep from the plugin module over context, onboarding, door authenticator, auth,
    // wallet, wallet auth, Gson and the auth flow host. getMigrationRepository() returns it.
    this.provideMigrationServiceProvider =
        DoubleCheck.provider(
            PluginModuleFactory.create(
                builder.migrationServiceModule,
                contextProvider,
                onBoardingServiceProvider,
                provideDoorAuthenticatorProvider,
                provideAuthManagerProvider,
                walletServiceProvider,
                provideWalletAuthServiceProvider,
                gsonProvider,
                authenticationPreferenceManagerProvider));
    // Encrypted zetlet storage over context, the PIN store, super card and Gson.
    this.zetletDataApiAppImplProvider =
        DoubleCheck.provider(
            in.zeta.android.templates.StoreServiceFactory.create(
                contextProvider,
                encryptedStoreServiceProvider,
                provideSuperCardServiceProvider,
                gsonProvider));
    // AppChangeTracker from UserDataClientFactory over context, scoped.
    this.providePackageChangeTrackerProvider =
        DoubleCheck.provider(
            UserDataClientFactory.create(
                builder.applicationModule, contextProvider));
    // AppChangeFetcher from PackageInfoTrackerFactory, which takes the tracker, so the tracker is
    // built first.
    this.providePackageInfoClientProvider =
        DoubleCheck.provider(
            PackageInfoTrackerFactory.create(
                builder.applicationModule, contextProvider, providePackageChangeTrackerProvider));
    // PackageReporter from UserDataServiceFactory. getUserDataKeys() returns it.
    this.providePackageReportingServiceProvider =
        DoubleCheck.provider(
            UserDataServiceFactory.create(
                builder.applicationModule,
                providePackageInfoClientProvider,
                provideCollectionsServiceProvider,
                contextProvider,
                provideAuthManagerProvider,
                gatekeeperServiceProvider,
                bgthreadPoolServiceProvider));
    // DeviceInfo from DeviceInfoFactory over context, scoped.
    this.provideDeviceInfoProvider =
        DoubleCheck.provider(
            DeviceInfoFactory.create(builder.applicationModule, contextProvider));
    // UaInfoSync from UaInfoStoreFactory over device info, collections, auth, the local user
    // agent, Gson, app version and app id. getUserDataHelper() returns it.
    this.provideDeviceInfoServiceProvider =
        DoubleCheck.provider(
            UaInfoStoreFactory.create(
                builder.applicationModule,
                provideDeviceInfoProvider,
                provideCollectionsServiceProvider,
                provideAuthManagerProvider,
                provideUAInfoGeneratorProvider,
                gsonProvider,
                appVersionProvider,
                appIdProvider));
    // AppsSync from DeviceLocationStoreFactory. getUserDataRepository() returns it.
    this.provideDataReportingServiceProvider =
        DoubleCheck.provider(
            DeviceLocationStoreFactory.create(
                builder.applicationModule,
                contextProvider,
                provideAuthManagerProvider,
                provideCollectionsServiceProvider,
                gatekeeperServiceProvider,
                bgthreadPoolServiceProvider));
    // Apollo's ApiRequestExecutor, checked for null inside get(). Its only reader is the app
    // executor built next.
    this.genericNetworkOperationsManagerProvider =
        new Factory<ApiRequestExecutor>() {
          private final ApolloApplicationComponent apolloApplicationComponent =
              builder.apolloApplicationComponent;

          @Override
          public ApiRequestExecutor get() {
            return Preconditions.checkNotNull(
                apolloApplicationComponent.genericNetworkOperationsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The app's ApiRequestExecutor binding is built by ApiRequestExecutorFactory. DoubleCheck
    // keeps a single instance.
    this.appNetworkCallManagerProvider =
        DoubleCheck.provider(
            ApiRequestExecutorFactory.create(
                provideHandyDoorProvider,
                retrofitComponentProvider,
                provideAuthManagerProvider,
                bgthreadPoolServiceProvider,
                genericNetworkOperationsManagerProvider));
    // LocaleServiceClient from HandyDoorAdapterFactory over the handy door, scoped.
    this.localeServiceClientProvider =
        DoubleCheck.provider(HandyDoorAdapterFactory.create(provideHandyDoorProvider));
    // Locale updater over context, auth, the door authenticator, the app config manager and the
    // locale client.
    this.localeUpdationManagerProvider =
        DoubleCheck.provider(
            LocaleUpdationManager_Factory.create(
                contextProvider,
                provideAuthManagerProvider,
                provideDoorAuthenticatorProvider,
                appConfigServiceProvider,
                localeServiceClientProvider));
    // FloaterNotificationFactory from the application module, scoped. FloatersSubcomponentImpl
    // reads it.
    this.provideFloaterConnectorProvider =
        DoubleCheck.provider(FloatersProvidesFactory.create(builder.applicationModule));
    // AddFundsConnector from PluginManagerFactory over currency.
    // FundsAdderSwipeToPaySubcomponentImpl reads it.
    this.provideAddFundsConnectorProvider =
        DoubleCheck.provider(PluginManagerFactory.create(builder.applicationModule, currencyServiceProvider));
    // UPI base URL from ClientIdFactory, scoped.
    this.provideUpiBaseUrlProvider =
        DoubleCheck.provider(ClientIdFactory.create(builder.applicationModule));
    // UpiRemoteService from the UPI module over the base URL, auth and the bg pool. The UPI
    // subcomponent reads it.
    this.provideUpiServiceProvider =
        DoubleCheck.provider(
            UpiRemoteServiceFactory.create(
                builder.upiModule,
                provideUpiBaseUrlProvider,
                provideAuthManagerProvider,
                bgthreadPoolServiceProvider));
    // UPI DataConnector from UpiProfileFactory over context, profile and IFI.
    this.provideUpiDataConnectorProvider =
        DoubleCheck.provider(
            UpiProfileFactory.create(
                builder.applicationModule, contextProvider, userProfileServiceProvider, iFIServiceProvider));
    // Inbox layout params from InboxServiceFactory. The inbox fragment reads them.
    this.provideInboxConfigProvider =
        DoubleCheck.provider(InboxServiceFactory.create(builder.applicationModule));
    // Apollo's DrawerHost, checked for null inside get(). Only the inbox fragment reads it.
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
    // Version name string from ContextStringFactory over context. It is an input to the
    // payment-details provider.
    this.appVersionNameProvider =
        DoubleCheck.provider(
            ContextStringFactory.create(builder.applicationModule, contextProvider));
    // Payment-details provider that AboutUsUiFactory wraps next, so it must be assigned first.
    this.aboutUsConnectorImplProvider =
        DoubleCheck.provider(
            PaymentDetailsProviderFactory.create(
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
    // The about-us connector is the last binding set during construction. AboutUsFragmentInjector
    // reads it when getUiComponent() is called.
    this.provideAboutUsConnectorProvider =
        DoubleCheck.provider(
            AboutUsUiFactory.create(
                builder.applicationModule, aboutUsConnectorImplProvider));
  }

  /**
   * Each inject method hands the object to an injector prepared during construction. Callers can
   * reach it only on a built component, so the injector field is never read before it is set.
   */
  @Override
  public void inject(UserCashTxnsListFragment userCashTxnsListFragment) {
    userCashTxnsListFragmentMembersInjector.injectMembers(userCashTxnsListFragment);
  }

  @Override
  public void inject(BasePaymentUsingShadowCardActivity basePaymentUsingShadowCardActivity) {
    // The shadow-card payment base activity's injector was built in initialize with the wallet,
    // signatory, add-money and instrument providers.
    basePaymentUsingShadowCardActivityMembersInjector.injectMembers(basePaymentUsingShadowCardActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    // Injection runs the get() calls the home activity's fields need, so the first inject may be
    // when scoped services such as spotlight, inbox and the user-data syncs are actually built.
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

  @Override
  public void inject(SwipeAndPayDialog swipeAndPayDialog) {
    swipeAndPayDialogMembersInjector.injectMembers(swipeAndPayDialog);
  }

	@Override
	public void inject(OffersFragment fragment) {
		offerFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(ZappWebViewFragment fragment) {
		zappWebViewFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(UpiPaymentActivity activity) {
		upiPaymentActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(CaptureQrCodeActivity activity) {
		// Nothing to inject for this type
		MembersInjectors.noOp().injectMembers(activity);
	}

	@Override
	public void inject(AddCashInstrumentsActivity activity) {
		addCashInstrumentsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ZetaApplication application) {
		// Fills ZetaApplication's members; the first such call is likely to build the startup
		// controller, publisher and collection manager through their scoped providers.
		zetaApplicationMembersInjector.injectMembers(application);
	}

	@Override
	public void inject(AppOnBoardingTourActivity activity) {
		appOnBoardingTourActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(MerchantCurationActivity activity) {
		merchantCurationActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AppBlockerActivity activity) {
		appBlockerActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ChangeLocationActivity activity) {
		changeLocationActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayAndClaimActivity activity) {
		payAndClaimActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(OnBoardingTourFragment fragment) {
		onBoardingTourFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(AppZappWebViewActivity activity) {
		appZappWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SendMoneySearchContactsActivity activity) {
		sendMoneySearchContactsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SendMoneyEnterAmountActivity activity) {
		sendMoneyEnterAmountActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(CardBalanceViewDialog dialog) {
		cardBalanceViewDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(UploadBillSelectCardFragment fragment) {
		uploadBillSelectCardFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(CardBriefView view) {
		cardBriefViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(SendMoneyAvatarView view) {
		sendMoneyAvatarViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(CloudCardInfoWebViewActivity activity) {
		cloudCardInfoWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AddCreditCardDialog dialog) {
		addCreditCardDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(AddCashWebViewActivity activity) {
		addCashWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ZetletWebViewActivity activity) {
		zetletWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayeeDetailsView view) {
		payeeDetailsViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(SuperCardPinSetActivity activity) {
		superCardPinSetActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(RequestSuperCardActivity activity) {
		requestSuperCardActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(OpenZSAWebViewActivity activity) {
		openZSAWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SubmitMedicalBilActivity activity) {
		submitMedicalBilActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(NetBankingSelectBankActivity activity) {
		netBankingSelectBankActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SwipeToPayActivity activity) {
		swipeToPayActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ActivateSuperCardsActivity activity) {
		activateSuperCardsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ChooseMedicalTransactionWebViewActivity activity) {
		chooseMedicalTransactionWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ManageSuperTagsWebViewActivity activity) {
		manageSuperTagsWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(HomeFragmentV4 fragment) {
		// Runs the home fragment injector, which draws on more than two dozen providers, several
		// of them scoped and built on first use.
		homeFragmentV4MembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SendMoneyFragmentPayPageV4 fragment) {
		sendMoneyFragmentPayPageV4MembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SelectCashInstrumentDialogV3 dialog) {
		selectCashInstrumentDialogV3MembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(NetBankingSelectBankActivityV3 activity) {
		netBankingSelectBankActivityV3MembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayUsingZetaIDEnterAmountActivity activity) {
		payUsingZetaIDEnterAmountActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AddMoneyEnterAmountActivityV3 activity) {
		addMoneyEnterAmountActivityV3MembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(RBLTransferAmountActivity activity) {
		rBLTransferAmountActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PaymentTourDialog dialog) {
		paymentTourDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(SelectOrAddCashInstrumentFragment fragment) {
		selectOrAddCashInstrumentFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SavedShadowCardsActivity activity) {
		savedShadowCardsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(BillImagesAndAmountActivity activity) {
		billImagesAndAmountActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayUsingZetaIDDialog dialog) {
		payUsingZetaIDDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(SubmitCommunicationBillActivity activity) {
		submitCommunicationBillActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AddNewCommunicationConnectionWebViewActivity activity) {
		addNewCommunicationConnectionWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PhotoPickerPlugin.PhotoPickerFragment fragment) {
		photoPickerFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SuperCardActivatedDialog dialog) {
		superCardActivatedDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(ManageSuperCardActivityV3 activity) {
		manageSuperCardActivityV3MembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(UpdateCardStateDialog dialog) {
		updateCardStateDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(AcceptMoneyActivity activity) {
		acceptMoneyActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SmsPlugin.SmsListenerFragment fragment) {
		smsListenerFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SignatoryPlugin plugin) {
		signatoryPluginMembersInjector.injectMembers(plugin);
	}

	@Override
	public void inject(AcceptMoneyFromBankAccountFragment fragment) {
		acceptMoneyFromBankAccountFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(AcceptMoneyFromMobilePhoneFragment fragment) {
		acceptMoneyFromMobilePhoneFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SendActivityV3 activity) {
		sendActivityV3MembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PwzSwipeToPayActivity activity) {
		pwzSwipeToPayActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public ReferralConfigStore getSharedPreferencesProvider() {
		// Returns the scoped ReferralConfigStore, so every call yields the same instance.
		return referralConstantsFetcherProvider.get();
	}

	@Override
	public void inject(InsufficientFundsDialog dialog) {
		// The insufficient-funds dialog has nothing to inject; the no-op injector leaves it
		// unchanged.
		MembersInjectors.noOp().injectMembers(dialog);
	}

	@Override
	public void inject(RBLAccountDetailsDialog dialog) {
		rBLAccountDetailsDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(TransferringMoneyDialog dialog) {
		transferringMoneyDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(BankTransferErrorDialog dialog) {
		// The bank transfer error dialog likewise gets the no-op injector.
		MembersInjectors.noOp().injectMembers(dialog);
	}

	@Override
	public void inject(HelpCenterToursFragment fragment) {
		helpCenterToursFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(HelpCenterContactFragment fragment) {
		helpCenterContactFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(SuperCardEducation education) {
		superCardEducationClientMembersInjector.injectMembers(education);
	}

	@Override
	public void inject(SearchItemView view) {
		searchItemViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(UnusedCardsFragment fragment) {
		unusedCardsFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(InactiveCardsActivity activity) {
		inactiveCardsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SuperCardDetailsEntryView view) {
		superCardDetailsEntryViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(ShopHookTile tile) {
		shopHookTileMembersInjector.injectMembers(tile);
	}

	@Override
	public void inject(SuperCardActivationNotifierDialog dialog) {
		superCardActivationNotifierDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(SendMoneyEducationView view) {
		sendMoneyEducationViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(TemplatedPaymentReceiptActivity activity) {
		templatedPaymentReceiptActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ExpectingOptimaBenefitsActivity activity) {
		expectingOptimaBenefitsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(KycRequiredActivity activity) {
		kycRequiredActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public FloaterBaseAppManager getSupercardService() {
		// Returns the scoped FloaterBaseAppManager built over the bg pool, collections and
		// database.
		return superCardBotServiceProvider.get();
	}

	@Override
	public void inject(SendMoneyQrCodeFragment fragment) {
		sendMoneyQrCodeFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(FloatingViewService service) {
		floatingViewServiceMembersInjector.injectMembers(service);
	}

	/**
	 * The super card config manager, declared here and assigned in initialize. The
	 * payment-instrument, floater and card screens use it.
	 */
	private Provider<in.zeta.android.supercard.SuperCardConfigManager> superCardConfigServiceProvider;

	@Override
	public void inject(SupercardFloaterView view) {
		this.supercardFloaterViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(HelpCenterActivity activity) {
		this.helpCenterActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(WalletPlugin plugin) {
		this.walletPluginMembersInjector.injectMembers(plugin);
	}

	@Override
	public void inject(PaymentPlugin plugin) {
		this.paymentPluginMembersInjector.injectMembers(plugin);
	}

	@Override
	public in.zeta.android.wallet.IfiConfigManager getWalletService() {
		// Returns the scoped IfiConfigManager, the same instance injected into screens.
		return iFIServiceProvider.get();
	}

	@Override
	public in.zeta.android.supercard.SuperCardConfigManager getSupercardFactory() {
		// Returns the scoped SuperCardConfigManager.
		return superCardConfigServiceProvider.get();
	}

	@Override
	public void inject(ImpsAccountInfoActivity activity) {
		this.impsAccountInfoActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(CardRequestSuccessDialog dialog) {
		this.cardRequestSuccessDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(in.zeta.android.youtubeFeed.PlaylistFragment fragment) {
		this.youtubeFeedListFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(ChooseIfiActivity activity) {
		this.chooseIfiActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(BankTransferNotifierDialog dialog) {
		this.bankTransferNotifierDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public AppTriggerHandler getSupercardRepository() {
		// Returns whatever MainServiceFactory's provider yields. This class does not cache it,
		// since that provider is not DoubleCheck-wrapped.
		return appServicesManagerProvider.get();
	}

	@Override
	public in.zeta.android.floatinghead.ReceiptNotifier getFloatHeadManager() {
		// Returns the scoped floating-head ReceiptNotifier.
		return floatingViewHelperProvider.get();
	}

	@Override
	public void inject(GenericTemplatedViewActivity activity) {
		this.genericTemplatedViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SodexoCardActivationFailedDialog dialog) {
		this.sodexoCardActivationFailedDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(RateUsDialog dialog) {
		this.rateUsDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(SuperCardPlugin plugin) {
		this.superCardPluginMembersInjector.injectMembers(plugin);
	}

	@Override
	public void inject(BillUploadSuccessDialog dialog) {
		this.billUploadSuccessDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(AppToAppPaymentActivity activity) {
		this.appToAppPaymentActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayToVendingMachineActivity activity) {
		this.payToVendingMachineActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PaySplashScreenActivity activity) {
		this.paySplashScreenActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SecurityPlugin plugin) {
		this.securityPluginMembersInjector.injectMembers(plugin);
	}

	@Override
	public void inject(ShopHooksTemplateFragment fragment) {
		this.shopHooksTemplateFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(HamburgerTemplateFragment fragment) {
		this.hamburgerTemplateFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(GenericZetletScreenActivity activity) {
		this.genericZetletScreenActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(TemplateTrustMerchantActivity activity) {
		this.templateTrustMerchantActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(OCRPlugin.OCRPluginFragment fragment) {
		// The OCR plugin fragment gets the no-op injector.
		MembersInjectors.noOp().injectMembers(fragment);
	}

	@Override
	public void inject(UpiSelectIDAndAddMoneyActivity activity) {
		// The UPI select-ID screen gets the no-op injector.
		MembersInjectors.noOp().injectMembers(activity);
	}

	@Override
	public void inject(PaymentInstrumentZetletView view) {
		this.paymentInstrumentZetletViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(ActivitiesFragment fragment) {
		this.activitiesFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(ShortcutsPlugin plugin) {
		this.shortcutsPluginMembersInjector.injectMembers(plugin);
	}

	@Override
	public void inject(ShortcutCreationBroadcastReceiver receiver) {
		this.shortcutCreationBroadcastReceiverMembersInjector.injectMembers(receiver);
	}

	@Override
	public void inject(OffersTemplateFragment fragment) {
		this.offersTemplateFragmentMembersInjector.injectMembers(fragment);
	}

	@Override
	public void inject(GenericStandaloneFragmentActivity activity) {
		this.genericStandaloneFragmentActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(GettingStartedWithZetaPlusActivity activity) {
		this.gettingStartedWithZetaPlusActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(CurrencySymbolView view) {
		this.currencySymbolViewMembersInjector.injectMembers(view);
	}

	@Override
	public void inject(TransactionSummaryDialog dialog) {
		this.transactionSummaryDialogMembersInjector.injectMembers(dialog);
	}

	@Override
	public void inject(DeeplinkResolverPlugin plugin) {
		this.deeplinkResolverPluginMembersInjector.injectMembers(plugin);
	}

	@Override
	public void inject(ThemeCreatorActivity activity) {
		this.themeCreatorActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PayWithBharatQrActivity activity) {
		this.payWithBharatQrActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(HiddenPaymentInstrumentsActivity activity) {
		this.hiddenPaymentInstrumentsActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(PaymentInstrumentVisibilityStateChangeActivity activity) {
		this.paymentInstrumentVisibilityStateChangeActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AddFundEnterAmountActivity activity) {
		this.addFundEnterAmountActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(ConfigurableBottomSheetDialogFragment fragment) {
		// The configurable bottom sheet gets the no-op injector.
		MembersInjectors.noOp().injectMembers(fragment);
	}

	@Override
	public void inject(BillImagesConfirmationActivity activity) {
		this.billImagesConfirmationActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(SessionExpiredActivity activity) {
		this.softLogoutActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(AppSignUpWebViewActivity activity) {
		this.appSignUpWebViewActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(TokensActivity activity) {
		this.tokensActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(MealTokensActivity activity) {
		this.mealTokensActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public OffersManager getOffersService() {
		// Returns the scoped offers manager, the same one the offers fragments receive.
		return provideOfferServiceProvider.get();
	}

	@Override
	public WalletManager getWalletRepository() {
		// Returns the real scoped wallet manager; the wallet placeholder was filled during
		// initialize.
		return walletServiceProvider.get();
	}

	@Override
	public PaymentService getPaymentFactory() {
		// Returns the scoped payment service shared by the payment screens.
		return paymentServiceProvider.get();
	}

	@Override
	public SuperCardService getSupercardManager() {
		// Returns the scoped SuperCardService.
		return provideSuperCardServiceProvider.get();
	}

	@Override
	public ShortAddressManager getCardService() {
		// Returns the scoped ShortAddressManager.
		return addressAllocationServiceProvider.get();
	}

	@Override
	public UserProfileManager getUserRepository() {
		// Returns the scoped profile manager.
		return userProfileServiceProvider.get();
	}

	@Override
	public PaymentInstrumentService getUiEventBus() {
		// Returns the scoped PaymentInstrumentService.
		return paymentInstrumentServiceProvider.get();
	}

	@Override
	public AssociatedItemsManager getBharatQrService() {
		// Returns the scoped AssociatedItemsManager from TourPresenterFactory.
		return paymentInstrumentsAssociatedItemsServiceProvider.get();
	}

	@Override
	public CollectionManager getCollectionsService() {
		// Returns the scoped collection manager.
		return provideCollectionsServiceProvider.get();
	}

	@Override
	public BankSyncService getAdService() {
		// Returns the scoped bank sync service.
		return bankDetailsServiceProvider.get();
	}

	@Override
	public ShadowCardManager getNavigator() {
		// Returns the card-items ShadowCardManager, not provideShadowCardServiceProvider.
		return shadowCardItemsServiceProvider.get();
	}

	@Override
	public TourHelper getYoutubeService() {
		// Returns the scoped TourHelper, not the AppTourStore.
		return appTourServiceProvider.get();
	}

	@Override
	public EducationManager getEducationRepository() {
		// Returns the scoped education manager.
		return educationServiceProvider.get();
	}

	@Override
	public UiConfigStore getUiFragmentFactory() {
		// Returns the UiConfigStore from its unscoped provider.
		return uiConfigServiceProvider.get();
	}

	@Override
	public CorpConfigManager getUserSettings() {
		// Returns the CorpConfigManager from its unscoped provider.
		return corpConfigServiceProvider.get();
	}

	@Override
	public AcsDetailsManager getAccountService() {
		// Returns the scoped AcsDetailsManager.
		return powerAddServiceProvider.get();
	}

	@Override
	public ZsaService getZsaService() {
		// Returns the scoped ZSA service.
		return provideZsaServiceProvider.get();
	}

	@Override
	public AcsRequestHandler getAcsService() {
		// Returns the scoped ACS request handler.
		return provideAcsServiceProvider.get();
	}

	@Override
	public PayWithZetaManager getPwzService() {
		// Returns the scoped PWZ manager.
		return providePayWithZetaServiceProvider.get();
	}

	@Override
	public MigrationStep getMigrationRepository() {
		// Returns the scoped migration step.
		return provideMigrationServiceProvider.get();
	}

	@Override
	public SsoHandler getSsoService() {
		// Returns the scoped SSO handler.
		return getSSOServiceProvider.get();
	}

	@Override
	public UserAuthManager getUserAuthManager() {
		// Returns the locally built user auth manager, not Apollo's userAuthManager().
		return provideAuthManagerProvider.get();
	}

	@Override
	public AuthManager getDoorAuthenticator() {
		// Returns the local door authenticator, not Apollo's getAuthManager().
		return provideDoorAuthenticatorProvider.get();
	}

	@Override
	public Signatory getSigningAuthority() {
		// Returns whatever the Apollo component's getSignatory() returns on this call.
		return provideSigningAuthorityProvider.get();
	}

	@Override
	public PushMessageHandler getPushMessageHandler() {
		// Returns the local scoped push handler, not Apollo's pushMessageHandler().
		return providePushMessageHandlerProvider.get();
	}

	@Override
	public ServerTimeStore getServerStateManager() {
		// Returns the local scoped server-time store, not Apollo's serverStateManager().
		return provideServerStateManagerProvider.get();
	}

	@Override
	public HandyDoor getHandyDoor() {
		// Returns the real scoped handy door; its placeholder was filled during initialize.
		return provideHandyDoorProvider.get();
	}

	@Override
	public HomeDataInjector getAppConfig() {
		// Returns the scoped HomeDataInjector.
		return templateContextProviderImplProvider.get();
	}

	/**
	 * UserDataComponent with no members. getUserDataComponent() returns a new one per call.
	 */
	private final class EmptyUserDataProvider implements UserDataComponent {
	}

	@Override
	public in.zeta.android.templates.EncryptedStorageZetlet getSessionManager() {
		// Returns the scoped encrypted zetlet storage.
		return this.zetletDataApiAppImplProvider.get();
	}

	/**
	 * The user data getters pair types with providers by position, not by name. For example,
	 * The CallLogSync comes from provideCallLogReporterServiceProvider.
	 */
	@Override
	public in.apollo.android.userdata.apps2.CallLogSync getUserDataSource() {
		return this.provideCallLogReporterServiceProvider.get();
	}

	@Override
	public in.apollo.android.userdata.apps2.PackageReporter getUserDataKeys() {
		// Returns the scoped PackageReporter built in initialize4.
		return this.providePackageReportingServiceProvider.get();
	}

	@Override
	public in.apollo.android.userdata.apps2.UaInfoSync getUserDataHelper() {
		// Returns the scoped UaInfoSync.
		return this.provideDeviceInfoServiceProvider.get();
	}

	@Override
	public in.apollo.android.userdata.apps2.AppsSync getUserDataRepository() {
		// Returns the scoped AppsSync from DeviceLocationStoreFactory.
		return this.provideDataReportingServiceProvider.get();
	}

	@Override
	public in.apollo.android.userdata.apps2.LocationSync getUserDataCache() {
		// Returns the scoped LocationSync from UserDataManagerFactory.
		return this.provideLocationReportingServiceProvider.get();
	}

	@Override
	public in.apollo.android.userdata.apps2.ContactsSync getUserDataLocal() {
		// Returns the scoped ContactsSync from UserSyncStoreFactory.
		return this.provideContactsReportingServiceProvider.get();
	}

	@Override
	public in.zeta.apollo.communication.inbox.InboxManager getInboxService() {
		// Returns the scoped inbox manager shared with the spotlight manager.
		return this.inboxServiceProvider.get();
	}

	@Override
	public in.zeta.apollo.communication.spotlight.SpotlightManager getSpotlightService() {
		// Returns the scoped spotlight manager.
		return this.spotlightServiceProvider.get();
	}

	@Override
	public in.apollo.android.logout.LogoutManager getLogoutService() {
		// Returns the scoped logout manager, the same one the logout screen and plugin use.
		return this.provideLogoutServiceProvider.get();
	}

	@Override
	public in.zeta.android.ApiRequestExecutor getDeviceService() {
		// Returns the app's scoped ApiRequestExecutor, which wraps Apollo's executor.
		return this.appNetworkCallManagerProvider.get();
	}

	@Override
	public in.zeta.apollo.migration.locale.LocaleUpdater getMigrationProvider() {
		// Returns the scoped locale updater.
		return this.localeUpdationManagerProvider.get();
	}

	@Override
	public FloatersSubcomponent getAppState() {
		// Each call builds a new subcomponent with a fresh injector. The services it injects still
		// come from outer scoped providers and so are shared.
		return new FloatersSubcomponentImpl();
	}

	@Override
	public EducationComponent getEducationService() {
		// Each call builds a new education subcomponent wired to the outer template, zetlet and
		// analytics providers.
		return new EducationSubcomponentImpl();
	}

	/**
	 * Returns a CommonSubcomponentImpl typed as FloaterComponent, so that class must implement
	 * FloaterComponent.
	 */
	@Override
	public FloaterComponent getTapAndPayService() {
		return new CommonSubcomponentImpl();
	}

	@Override
	public FundsAdderSubcomponent getAppSettings() {
		// Each call builds a fresh funds-adder and swipe-to-pay subcomponent.
		return new FundsAdderSwipeToPaySubcomponentImpl();
	}

	@Override
	public UserComponent getUserService() {
		// Each call builds a fresh user plugins subcomponent. Its address picker injection reuses
		// the outer injector.
		return new UserPluginsSubcomponentImpl();
	}

	@Override
	public CardProgramSubcomponent getAxService() {
		// Each call builds a fresh card program subcomponent that forwards to the outer injector.
		return new CardProgramPluginSubcomponentImpl();
	}

	@Override
	public PluginsSubcomponent getMigrationCache() {
		// Each call builds a fresh auth plugins subcomponent.
		return new AuthPluginsSubcomponentImpl();
	}

	@Override
	public UpiSubcomponent getUpiService() {
		// Each call builds a fresh UPI subcomponent.
		return new UpiSubcomponentImpl();
	}

	@Override
	public BlockingScreenSubcomponent getBillService() {
		// Each call builds a fresh blocking-screen subcomponent for the swipe-to-pay fragment.
		return new Swipe2PaySubcomponentImpl();
	}

	@Override
	public InboxSubcomponent getCommunicationService() {
		// Each call builds a fresh inbox subcomponent.
		return new InboxSubcomponentImpl();
	}

	@Override
	public UserDataComponent getUserDataComponent() {
		// Returns an empty implementation with no members.
		return new EmptyUserDataProvider();
	}

	@Override
	public UiSubcomponent getUiComponent() {
		// Returns a new about-us injector. It reads provideAboutUsConnectorProvider, which
		// initialize4 sets last.
		return new AboutUsFragmentInjector();
	}

  /**
   * UPI analytics tracker, assigned in initialize2 and read by the UPI payment injectors.
   */
  private Provider<UpiAnalyticsTracker> provideUpiAnalyticsConnectorProvider;

  /**
   * UPI remote service, assigned in initialize4 and read only by the UPI subcomponent.
   */
  private Provider<UpiRemoteService> provideUpiServiceProvider;

  /**
   * Apollo's ServerTimeStore, assigned in initialize2. It is distinct from
   * provideServerStateManagerProvider.
   */
  private Provider<ServerTimeStore> serverStateManagerProvider;

  /**
   * The Apollo analytics tracker, assigned in initialize and passed to a large share of the
   * bindings.
   */
  private Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  /**
   * FloaterComponent with no members. getTapAndPayService() returns a new one per call.
   */
  private final class CommonSubcomponentImpl implements FloaterComponent {
 }

  /**
   * Holds no injector of its own; it forwards to the outer cardProgramPluginMembersInjector.
   */
  private final class CardProgramPluginSubcomponentImpl implements CardProgramSubcomponent {
    @Override
    public void inject(CardProgramPlugin cardProgramPlugin) {
      // Uses the outer injector built in initialize3 over the cloud card repository.
      cardProgramPluginMembersInjector.injectMembers(cardProgramPlugin);
    }
  }

  /**
   * Subcomponent for the funds-adder plugin and the two swipe-to-pay dialogs. Each copy builds its
   * own injectors in the constructor from the outer providers.
   */
  private final class FundsAdderSwipeToPaySubcomponentImpl implements FundsAdderSubcomponent {
    private MembersInjector<FundsAdderPlugin> fundsAdderPluginMembersInjector;

    private MembersInjector<SwipeToPayDialog> zappSwipeToPayDialogMembersInjector;

    private MembersInjector<SwipeToPayFancyDialog> zappSwipeToPayDialogFancyMembersInjector;

    private FundsAdderSwipeToPaySubcomponentImpl() {

      // Runs initialize before any inject call can reach the null injector fields.
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Uses the outer add-funds connector from initialize4, so this subcomponent needs a fully
      // built outer component.
      this.fundsAdderPluginMembersInjector =
          FundsAdderMembersInjector.create(provideAddFundsConnectorProvider);
      // The plain swipe-to-pay dialog gets currency and app name; the fancy one below gets
      // currency only.
      this.zappSwipeToPayDialogMembersInjector =
          SwipeToPayDialog_MembersInjector.create(currencyServiceProvider, appNameProvider);
      this.zappSwipeToPayDialogFancyMembersInjector =
          SwipeToPayFancyDialog_MembersInjector.create(currencyServiceProvider);
    }

    @Override
    public void inject(FundsAdderPlugin fundsAdderPlugin) {
      fundsAdderPluginMembersInjector.injectMembers(fundsAdderPlugin);
    }

    @Override
    public void inject(SwipeToPayDialog swipeToPayDialog) {
      zappSwipeToPayDialogMembersInjector.injectMembers(swipeToPayDialog);
    }

    @Override
    public void inject(SwipeToPayFancyDialog swipeToPayFancyDialog) {
      zappSwipeToPayDialogFancyMembersInjector.injectMembers(swipeToPayFancyDialog);
    }
  }

  /**
   * Subcomponent for EducationStepPresenter, wired from outer template, zetlet and analytics
   * providers.
   */
  private final class EducationSubcomponentImpl implements EducationComponent {
    private MembersInjector<EducationStepPresenter> educationHelperMembersInjector;

    private EducationSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Built per subcomponent copy; the outer providers it reads are set in initialize.
      this.educationHelperMembersInjector =
          EducationStepPresenterInjector.create(
              templateServiceProvider, zetletServiceProvider, zetaAnalyticsManagerProvider);
    }

    @Override
    public void inject(EducationStepPresenter educationHelper) {
      educationHelperMembersInjector.injectMembers(educationHelper);
    }
  }

  /**
   * Subcomponent for FloatersService, wired from the outer floater connector and analytics.
   */
  private final class FloatersSubcomponentImpl implements FloatersSubcomponent {
    private MembersInjector<FloatersService> floatersServiceMembersInjector;

    private FloatersSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Reads provideFloaterConnectorProvider, which initialize4 sets.
      this.floatersServiceMembersInjector =
          FloatersServiceMembersInjector.create(
              provideFloaterConnectorProvider, zetaAnalyticsManagerProvider);
    }

    @Override
    public void inject(FloatersService floatersService) {
      floatersServiceMembersInjector.injectMembers(floatersService);
    }
  }

  /**
   * Subcomponent for the swipe-to-pay fragment, using the outer IFI and currency providers.
   */
  private final class Swipe2PaySubcomponentImpl implements BlockingScreenSubcomponent {
    private MembersInjector<SwipeToPayFragment> swipe2PayFragmentMembersInjector;

    private Swipe2PaySubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.swipe2PayFragmentMembersInjector =
          SwipeToPayFragmentMembersInjector.create(iFIServiceProvider, currencyServiceProvider);
    }

    @Override
    public void inject(SwipeToPayFragment swipeToPayFragment) {
      swipe2PayFragmentMembersInjector.injectMembers(swipeToPayFragment);
    }
  }

  /**
   * Subcomponent for the auth, gatekeeper and logout plugins.
   */
  private final class AuthPluginsSubcomponentImpl implements PluginsSubcomponent {
    private MembersInjector<AuthorizationPlugin> authorizationPluginMembersInjector;

    private MembersInjector<GatekeeperPlugin> gatekeeperPluginMembersInjector;

    private MembersInjector<LogoutPlugin> logoutPluginMembersInjector;

    private AuthPluginsSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The three plugin injectors take the local user auth manager, Apollo's gatekeeper and the
      // logout manager.
      this.authorizationPluginMembersInjector =
          AuthorizationPluginMembersInjector.create(provideAuthManagerProvider);
      this.gatekeeperPluginMembersInjector =
          GatekeeperPluginMembersInjector.create(gatekeeperServiceProvider);
      this.logoutPluginMembersInjector =
          LogoutPluginMembersInjector.create(provideLogoutServiceProvider);
    }

    @Override
    public void inject(AuthorizationPlugin authorizationPlugin) {
      authorizationPluginMembersInjector.injectMembers(authorizationPlugin);
    }

    @Override
    public void inject(GatekeeperPlugin gatekeeperPlugin) {
      gatekeeperPluginMembersInjector.injectMembers(gatekeeperPlugin);
    }

    @Override
    public void inject(LogoutPlugin logoutPlugin) {
      logoutPluginMembersInjector.injectMembers(logoutPlugin);
    }
  }

  /**
   * Subcomponent for the inbox fragment and the inbox view model. Both injectors share the outer
   * scoped inbox manager.
   */
  private final class InboxSubcomponentImpl implements InboxSubcomponent {
    private MembersInjector<InboxFragment> inboxFragmentMembersInjector;

    private MembersInjector<InboxViewModel> inboxViewModelMembersInjector;

    private InboxSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The fragment needs the inbox layout params and drawer host, both set in initialize4.
      this.inboxFragmentMembersInjector =
          InboxFragmentMembersInjector.create(
              inboxServiceProvider,
              templateServiceProvider,
              bgthreadPoolServiceProvider,
              zetletServiceProvider,
              zetaAnalyticsManagerProvider,
              gsonProvider,
              provideInboxConfigProvider,
              baseUIConnectorProvider);
      // The view model shares the inbox database manager with the user database manager.
      this.inboxViewModelMembersInjector =
          InboxViewModelMembersInjector.create(
              inboxDatabaseManagerProvider,
              inboxServiceProvider,
              provideServerStateManagerProvider,
              bgthreadPoolServiceProvider);
    }

    @Override
    public void injectView(InboxFragment inboxFragment) {
      inboxFragmentMembersInjector.injectMembers(inboxFragment);
    }

    @Override
    public void injectViewModel(InboxViewModel inboxViewModel) {
      inboxViewModelMembersInjector.injectMembers(inboxViewModel);
    }
  }

  /**
   * Subcomponent for the user plugins. Its KYC, profile and phone injectors are built per copy,
   * while address picker injection goes through the outer injector set in initialize2.
   */
  private final class UserPluginsSubcomponentImpl implements UserComponent {
    private MembersInjector<KycPlugin> kycPluginMembersInjector;

    private MembersInjector<UserProfilePlugin> userProfilePluginMembersInjector;

    private MembersInjector<UserPhoneNumbersPlugin> userPhoneNumbersPluginMembersInjector;

    private UserPluginsSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // All three plugin injectors read the one scoped profile manager; the phone numbers injector
      // also takes the country code.
      this.kycPluginMembersInjector = KycPluginInjector.create(userProfileServiceProvider);
      this.userProfilePluginMembersInjector =
          UserProfilePluginInjector.create(userProfileServiceProvider);
      this.userPhoneNumbersPluginMembersInjector =
          UserPhoneNumbersPluginInjector.create(userProfileServiceProvider, countryCodeProvider);
    }

    @Override
    public void inject(AddressPickerPlugin addressPickerPlugin) {
      // Uses the outer addressPickerPluginMembersInjector rather than one built in this class's
      // initialize.
      addressPickerPluginMembersInjector.injectMembers(addressPickerPlugin);
    }

    @Override
    public void inject(KycPlugin kycPlugin) {
      kycPluginMembersInjector.injectMembers(kycPlugin);
    }

    @Override
    public void inject(UserProfilePlugin userProfilePlugin) {
      userProfilePluginMembersInjector.injectMembers(userProfilePlugin);
    }

    @Override
    public void inject(UserPhoneNumbersPlugin userPhoneNumbersPlugin) {
      userPhoneNumbersPluginMembersInjector.injectMembers(userPhoneNumbersPlugin);
    }
  }

  /**
   * Subcomponent for the UPI register flow and the UPI payment activity in the upi package, not
   * the app's UpiPaymentActivity.
   */
  private final class UpiSubcomponentImpl implements UpiSubcomponent {
    private MembersInjector<UpiRegisterFlowActivity> upiRegisterFlowActivityMembersInjector;

    private MembersInjector<UpiRegisterFlowFragment> upiRegisterFlowFragmentMembersInjector;

    private MembersInjector<in.zeta.apollo.upi.upipayment.UpiPaymentActivity>
        upiPaymentActivityMembersInjector;

    private UpiSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The register activity and fragment take Apollo's push handler, not the local one, together
      // with the UPI service, data connector and analytics.
      this.upiRegisterFlowActivityMembersInjector =
          UpiRegisterFlowActivityMembersInjector.create(
              provideUpiServiceProvider,
              pushMessageHandlerProvider,
              provideUpiDataConnectorProvider,
              provideUpiAnalyticsConnectorProvider);
      // The fragment injector comes from the Permission-prefixed class and also takes the
      // permission manager.
      this.upiRegisterFlowFragmentMembersInjector =
          PermissionUpiRegisterFlowActivityMembersInjector.create(
              provideUpiServiceProvider,
              permissionManagerProvider,
              pushMessageHandlerProvider,
              provideUpiDataConnectorProvider,
              provideUpiAnalyticsConnectorProvider);
      // Mirrors the outer UPI payment injector minus recent transactions. It uses Apollo's server
      // time and user agent.
      this.upiPaymentActivityMembersInjector =
          in.zeta.apollo.upi.upipayment.UpiPaymentActivityMembersInjector.create(
              userProfileServiceProvider,
              iFIServiceProvider,
              paymentServiceProvider,
              locationServiceManagerProvider,
              serverStateManagerProvider,
              currencyServiceProvider,
              uaInfoGeneratorProvider,
              provideUpiAnalyticsConnectorProvider);
    }

    @Override
    public void inject(UpiRegisterFlowActivity upiRegisterFlowActivity) {
      upiRegisterFlowActivityMembersInjector.injectMembers(upiRegisterFlowActivity);
    }

    @Override
    public void inject(UpiRegisterFlowFragment upiRegisterFlowFragment) {
      upiRegisterFlowFragmentMembersInjector.injectMembers(upiRegisterFlowFragment);
    }

    @Override
    public void inject(in.zeta.apollo.upi.upipayment.UpiPaymentActivity upiPaymentActivity) {
      upiPaymentActivityMembersInjector.injectMembers(upiPaymentActivity);
    }
  }

  /**
   * Collects modules and the Apollo component before build(). Each setter rejects null at once
   * through checkNotNull, so a missing piece is found either there or in build().
   */
  public static final class AppComponentBuilder {
    private DoorModule appDoorModule;

    private CollectionsModule appCollectionsModule;

    private in.zeta.apollo.migration.di2.AppModule appCommonsModule;

    private PushMessageHandlerModule appPushModule;

    private DoorAuthModule appAuthManagerModule;

    private UserAuthModule appUserAuthManagerModule;

    private AppModule applicationModule;

    private DoorModule2 appHandyDoorModule;

    private WalletModule walletAuthModule;

    private SessionModule appLogoutModule;

    private in.zeta.android.paymentattributes.DoorModule paymentModule;

    private SsoModule appSSOServiceModule;

    private ZmsDoorModule zmsModule;

    private PluginModule migrationServiceModule;

    private UpiModule upiModule;

    private ApolloApplicationComponent apolloApplicationComponent;

    private AppComponentBuilder() {}

    /**
     * Checks or defaults each module in a fixed order. The door module, commons module, push
     * module, application module and Apollo component are required; the other ten get a new
     * default instance.
     */
    public AppComponent build() {
      // The first missing required piece in check order is the one named. For example, if both the
      // door module and the Apollo component are missing, the message names DoorModule only.
      if (appDoorModule == null) {
        throw new IllegalStateException(DoorModule.class.getCanonicalName() + " must be set");
      }
      if (appCommonsModule == null) {
        throw new IllegalStateException(in.zeta.apollo.migration.di2.AppModule.class.getCanonicalName() + " must be set");
      }
      if (appPushModule == null) {
        throw new IllegalStateException(
            PushMessageHandlerModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules are created with their no-argument constructors when unset.
      if (appAuthManagerModule == null) {
        this.appAuthManagerModule = new DoorAuthModule();
      }
      if (appUserAuthManagerModule == null) {
        this.appUserAuthManagerModule = new UserAuthModule();
      }
      if (applicationModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (appHandyDoorModule == null) {
        this.appHandyDoorModule = new DoorModule2();
      }
      if (walletAuthModule == null) {
        this.walletAuthModule = new WalletModule();
      }
      if (appCollectionsModule == null) {
        this.appCollectionsModule = new CollectionsModule();
      }
      if (appLogoutModule == null) {
        this.appLogoutModule = new SessionModule();
      }
      if (paymentModule == null) {
        this.paymentModule = new in.zeta.android.paymentattributes.DoorModule();
      }
      if (appSSOServiceModule == null) {
        this.appSSOServiceModule = new SsoModule();
      }
      if (zmsModule == null) {
        this.zmsModule = new ZmsDoorModule();
      }
      if (migrationServiceModule == null) {
        this.migrationServiceModule = new PluginModule();
      }
      if (upiModule == null) {
        this.upiModule = new UpiModule();
      }
      // The Apollo component is checked last, after all defaults are filled, so build() may
      // already have created default modules on the builder before throwing here.
      if (apolloApplicationComponent == null) {
        throw new IllegalStateException(
            ApolloApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Hands this builder to the constructor, which reads its fields during the four
      // initializers. The builder still holds them afterwards, and the Apollo-backed Factory
      // objects keep the component they captured.
      return new AppComponentImpl(this);
    }

    /**
     * Required: build() throws if this setter is never called.
     */
    public AppComponentBuilder appModule(AppModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Required: build() throws without the door module.
     */
    public AppComponentBuilder migrationDoorModule(DoorModule appDoorModule) {
      this.appDoorModule = Preconditions.checkNotNull(appDoorModule);
      return this;
    }

    /**
     * Optional: build() creates a default CollectionsModule if unset.
     */
    public AppComponentBuilder collectionsModule(CollectionsModule appCollectionsModule) {
      this.appCollectionsModule = Preconditions.checkNotNull(appCollectionsModule);
      return this;
    }

    public AppComponentBuilder zmsDoorModule(ZmsDoorModule zmsModule) {
      this.zmsModule = Preconditions.checkNotNull(zmsModule);
      return this;
    }

    /**
     * Optional payment DoorModule, a different type from the migration DoorModule set by
     * migrationDoorModule.
     */
    public AppComponentBuilder doorModule(in.zeta.android.paymentattributes.DoorModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    /**
     * Required: build() throws without the push module.
     */
    public AppComponentBuilder pushMessageHandlerModule(PushMessageHandlerModule appPushModule) {
      this.appPushModule = Preconditions.checkNotNull(appPushModule);
      return this;
    }

    /**
     * Required: the migration AppModule, a different type from the application AppModule.
     */
    public AppComponentBuilder migrationAppModule(in.zeta.apollo.migration.di2.AppModule appCommonsModule) {
      this.appCommonsModule = Preconditions.checkNotNull(appCommonsModule);
      return this;
    }

    public AppComponentBuilder doorAuthModule(DoorAuthModule appAuthManagerModule) {
      this.appAuthManagerModule = Preconditions.checkNotNull(appAuthManagerModule);
      return this;
    }

    public AppComponentBuilder doorModule2(DoorModule2 appHandyDoorModule) {
      this.appHandyDoorModule = Preconditions.checkNotNull(appHandyDoorModule);
      return this;
    }

    public AppComponentBuilder userAuthModule(UserAuthModule appUserAuthManagerModule) {
      this.appUserAuthManagerModule = Preconditions.checkNotNull(appUserAuthManagerModule);
      return this;
    }

    public AppComponentBuilder walletModule(WalletModule walletAuthModule) {
      this.walletAuthModule = Preconditions.checkNotNull(walletAuthModule);
      return this;
    }

    public AppComponentBuilder ssoModule(SsoModule appSSOServiceModule) {
      this.appSSOServiceModule = Preconditions.checkNotNull(appSSOServiceModule);
      return this;
    }

    public AppComponentBuilder pluginModule(PluginModule migrationServiceModule) {
      this.migrationServiceModule = Preconditions.checkNotNull(migrationServiceModule);
      return this;
    }

    public AppComponentBuilder upiModule(UpiModule upiModule) {
      this.upiModule = Preconditions.checkNotNull(upiModule);
      return this;
    }

    public AppComponentBuilder sessionModule(SessionModule appLogoutModule) {
      this.appLogoutModule = Preconditions.checkNotNull(appLogoutModule);
      return this;
    }

    /**
     * Required: most Apollo-backed bindings read this component on every get().
     */
    public AppComponentBuilder apolloAppComponent(
        ApolloApplicationComponent apolloApplicationComponent) {
      this.apolloApplicationComponent = Preconditions.checkNotNull(apolloApplicationComponent);
      return this;
    }
  }
}
