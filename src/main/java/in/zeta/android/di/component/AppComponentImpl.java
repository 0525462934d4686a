package in.zeta.android.di.component;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import in.apollo.android.ApiRequestExecutor;
import in.apollo.android.DrawerHost;
import in.zeta.android.AddMoneyStore;
import in.zeta.android.acs.AcsClient;
import in.zeta.android.PaymentPushService;
import in.zeta.android.PaymentRequestBuilder;
import in.zeta.android.PaymentService;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.android.floatinghead.FloatingViewService;
import in.zeta.android.AppTriggerHandler;
import in.zeta.android.AppDataPublisher;
import in.zeta.android.plugin.CardProgramPlugin;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.DeeplinkTransformer;
import in.zeta.android.ui.activity.AcceptMoneyActivity;
import in.zeta.android.ui.activity.ActivateSuperCardsActivity;
import in.zeta.android.ui.activity.AddCashInstrumentsActivity;
import in.zeta.android.ui.activity.AddCashWebViewActivity;
import in.zeta.android.ui.activity.AddFundEnterAmountActivity;
import in.zeta.android.ui.activity.AddMoneyEnterAmountActivityV3;
import in.zeta.android.ui.activity.AddNewCommunicationConnectionWebViewActivity;
import in.zeta.android.ui.activity.AppBlockerActivity;
import in.zeta.android.ui.activity.AppOnBoardingTourActivity;
import in.zeta.android.ui.activity.AppSignUpWebViewActivity;
import in.zeta.android.ui.activity.AppToAppPaymentActivity;
import in.zeta.android.ui.activity.AppZappWebViewActivity;
import in.zeta.android.ui.activity.BasePaymentUsingShadowCardActivity;
import in.zeta.android.ui.activity.BillImagesAndAmountActivity;
import in.zeta.android.ui.activity.BillImagesConfirmationActivity;
import in.zeta.android.ui.activity.ChangeLocationActivity;
import in.zeta.android.ui.activity.ChooseIfiActivity;
import in.zeta.android.ui.activity.ChooseMedicalTransactionWebViewActivity;
import in.zeta.android.ui.activity.CloudCardInfoWebViewActivity;
import in.zeta.android.ui.activity.ExpectingOptimaBenefitsActivity;
import in.zeta.android.ui.activity.GenericStandaloneFragmentActivity;
import in.zeta.android.ui.activity.GenericTemplatedViewActivity;
import in.zeta.android.ui.activity.GenericZetletScreenActivity;
import in.zeta.android.ui.activity.GettingStartedWithZetaPlusActivity;
import in.zeta.android.ui.activity.HelpCenterActivity;
import in.zeta.android.ui.activity.HiddenPaymentInstrumentsActivity;
import in.zeta.android.ui.activity.HomeActivity;
import in.zeta.android.ui.activity.HomeFragmentV4;
import in.zeta.android.ui.activity.ImpsAccountInfoActivity;
import in.zeta.android.ui.activity.InactiveCardsActivity;
import in.zeta.android.ui.activity.KycRequiredActivity;
import in.zeta.android.ui.activity.LogoutActivity;
import in.zeta.android.ui.activity.ManageSuperCardActivityV3;
import in.zeta.android.ui.activity.ManageSuperTagsWebViewActivity;
import in.zeta.android.ui.activity.MealTokensActivity;
import in.zeta.android.ui.activity.MerchantCurationActivity;
import in.zeta.android.ui.activity.NetBankingSelectBankActivity;
import in.zeta.android.ui.activity.NetBankingSelectBankActivityV3;
import in.zeta.android.ui.activity.OpenZSAWebViewActivity;
import in.zeta.android.ui.activity.PayAndClaimActivity;
import in.zeta.android.ui.activity.PaySplashScreenActivity;
import in.zeta.android.ui.activity.PayToVendingMachineActivity;
import in.zeta.android.ui.activity.PayUsingZetaIDEnterAmountActivity;
import in.zeta.android.ui.activity.PayWithBharatQrActivity;
import in.zeta.android.ui.activity.PaymentInstrumentVisibilityStateChangeActivity;
import in.zeta.android.ui.activity.PaymentReceiptWebViewActivity;
import in.zeta.android.ui.dialogs.AddCreditCardDialog;
import in.zeta.android.ui.dialogs.BankTransferNotifierDialog;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialog;
import in.zeta.android.ui.dialogs.CardRequestSuccessDialog;
import in.zeta.android.ui.dialogs.PayUsingZetaIDDialog;
import in.zeta.android.ui.dialogs.PaymentTourDialog;
import in.zeta.android.ui.fragments.AcceptMoneyFromBankAccountFragment;
import in.zeta.android.ui.fragments.AcceptMoneyFromMobilePhoneFragment;
import in.zeta.android.ui.fragments.ActivitiesFragment;
import in.zeta.android.ui.fragments.HamburgerTemplateFragment;
import in.zeta.android.ui.fragments.HelpCenterContactFragment;
import in.zeta.android.ui.fragments.HelpCenterToursFragment;
import in.zeta.android.ui.fragments.OffersTemplateFragment;
import in.zeta.android.ui.fragments.OnBoardingTourFragment;
import in.zeta.android.ui.widgets.CardBriefView;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.android.ui.widgets.PayeeDetailsView;
import in.zeta.android.ui.widgets.instruments.PaymentInstrumentZetletView;
import in.zeta.android.user.plugin.AddressPickerPlugin;
import in.zeta.android.RequestAuthorizer;
import in.zeta.android.zetabridge.DeeplinkResolverPlugin;
import in.zeta.android.zetabridge.PaymentPlugin;
import in.zeta.android.zetabridge.PhotoPickerPlugin;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import javax.inject.Provider;

/**
 * Object graph behind AppComponent. Each binding is kept as one field: a Provider for values
 * handed out on request, or a MembersInjector for objects that are built elsewhere and then filled
 * in. None of these fields are final. Anything that reads them, such as the nested injector below,
 * sees whatever they hold at the moment it reads them.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Non-static on purpose. It reaches the enclosing component's providers through
     * AppComponentImpl.this, so an instance can only exist alongside a fully set-up outer
     * component.
     */
    private final class AboutUsFragmentInjector
            implements in.zeta.android.ui.component.UiSubcomponent {
        /**
         * Built once per injector instance and reused for every fragment passed to inject(), so
         * repeated injections don't rebuild the wiring.
         */
        private MembersInjector<in.zeta.android.ui.AboutUsFragment>
                aboutUsFragmentMembersInjector;

        /**
         * Private, so only the enclosing component can create this injector. The constructor runs
         * initialize() right away, which means the outer provider fields must already be assigned
         * when this constructor is called.
         */
        private AboutUsFragmentInjector() {
            initialize();
        }

        /**
         * Copies the current provider references out of the enclosing component. If the outer
         * fields are reassigned later, this injector keeps the references it captured here and
         * won't see the new ones.
         */
        private void initialize() {
            // Argument order follows the parameter order of
            // AboutUsFragment_MembersInjector.create. Both arguments are Provider instances, so
            // passing them in the wrong order may still compile while wiring the wrong dependency.
            this.aboutUsFragmentMembersInjector =
                    in.zeta.android.ui.AboutUsFragment_MembersInjector.create(
                            AppComponentImpl.this.provideAboutUsConnectorProvider,
                            AppComponentImpl.this.bindingViewModelProvider);
        }

        /**
         * The fragment is created by the Android framework, not by this graph. Its dependencies
         * are therefore pushed into the existing instance instead of being passed through a
         * constructor. Call this before the fragment uses any injected member.
         */
        @Override
        public void inject(in.zeta.android.ui.AboutUsFragment fragment) {
            aboutUsFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * Holds the concrete AboutUsConnectorImpl. The nested AboutUs injector uses
     * provideAboutUsConnectorProvider, which is typed to the AboutUsConnector interface, not this
     * one.
     */
    private Provider<in.zeta.android.aboutus.AboutUsConnectorImpl> aboutUsConnectorImplProvider;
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
    private Provider<in.zeta.android.AddMoneyFlowManager> addMoneyFlowManagerProvider;
    private MembersInjector<AddNewCommunicationConnectionWebViewActivity> addNewCommunicationConnectionWebViewActivityMembersInjector;
    private Provider<in.zeta.android.address.AddressAllocationClient> addressAllocationClientProvider;
    /**
     * Named as an allocation service but typed as ShortAddressManager. It is a separate binding
     * from addressAllocationClientProvider above.
     */
    private Provider<in.zeta.android.address.ShortAddressManager> addressAllocationServiceProvider;
    private MembersInjector<AddressPickerPlugin> addressPickerPluginMembersInjector;
    /**
     * apolloConfigServiceProvider and appConfigServiceProvider have similar names but unrelated
     * types, so they cannot stand in for each other.
     */
    private Provider<in.zeta.apollo.c.AppConfig> apolloConfigServiceProvider;
    private MembersInjector<AppBlockerActivity> appBlockerActivityMembersInjector;
    private Provider<in.apollo.android.config.AppConfigManager> appConfigServiceProvider;
    private Provider<in.apollo.android.templating_engine.AppDataStore> appDataProvider;
    /**
     * appEndpointProvider, appIdProvider and appNameProvider, along with the other
     * Provider<String> fields below, all share one type. Only the field name tells them apart, so
     * swapping any two still compiles and silently hands out the wrong string.
     */
    private Provider<String> appEndpointProvider;
    private Provider<String> appIdProvider;
    private Provider<String> appNameProvider;
    private Provider<in.zeta.android.AppNetworkCallManager> appNetworkCallManagerProvider;
    private MembersInjector<AppOnBoardingTourActivity> appOnBoardingTourActivityMembersInjector;
    private Provider<in.zeta.android.apprating.AppRatingManager> appRatingServiceProvider;
    /**
     * The field name says services manager, but the type is AppTriggerHandler. Look bindings up by
     * type, not by name.
     */
    private Provider<AppTriggerHandler> appServicesManagerProvider;
    private MembersInjector<AppSignUpWebViewActivity> appSignUpWebViewActivityMembersInjector;
    private MembersInjector<AppToAppPaymentActivity> appToAppPaymentActivityMembersInjector;
    /**
     * appTourServiceProvider and appTourServiceProvider2 have different types: TourHelper here and
     * AppTourStore on the next line. The numeric suffix does not mean the second is a variant of
     * the first.
     */
    private Provider<in.zeta.android.tour.TourHelper> appTourServiceProvider;
    private Provider<in.zeta.android.apptour.AppTourStore> appTourServiceProvider2;
    private Provider<String> appVersionNameProvider;
    private Provider<String> appVersionProvider;
    private MembersInjector<AppZappWebViewActivity> appZappWebViewActivityMembersInjector;
    /**
     * appthreadPoolServiceProvider, bgthreadPoolServiceProvider and httpthreadPoolServiceProvider
     * all provide ThreadPoolService. Choosing the wrong one compiles fine but runs work on a
     * different pool.
     */
    private Provider<in.zeta.android.commons.executor.ThreadPoolService> appthreadPoolServiceProvider;
    private Provider<String> authTypeProvider;
    private Provider<in.zeta.apollo.auth.AuthenticationManager> authenticationManagerProvider;
    private Provider<in.zeta.apollo.auth.AuthenticationPreferenceManager> authenticationPreferenceManagerProvider;
    private Provider<in.zeta.android.payments.BankSyncService> bankDetailsServiceProvider;
    private MembersInjector<BankTransferNotifierDialog> bankTransferNotifierDialogMembersInjector;
    private Provider<AppDataPublisher> baseAppDataProvider;
    private Provider<in.apollo.android.appmanager.BaseAppManager> baseAppManagerProvider;
    private MembersInjector<BasePaymentUsingShadowCardActivity> basePaymentUsingShadowCardActivityMembersInjector;
    /**
     * Typed as DrawerHost despite its UI-connector name.
     */
    private Provider<DrawerHost> baseUIConnectorProvider;
    private Provider<in.zeta.android.commons.executor.ThreadPoolService> bgthreadPoolServiceProvider;
    private MembersInjector<BillImagesAndAmountActivity> billImagesAndAmountActivityMembersInjector;
    private MembersInjector<BillImagesConfirmationActivity> billImagesConfirmationActivityMembersInjector;
    private MembersInjector<BillUploadSuccessDialog> billUploadSuccessDialogMembersInjector;
    private Provider<in.zeta.android.bills.BillerDoorClient> billerDoorClientProvider;
    private Provider<in.zeta.android.bills.BillUploader> billerServiceProvider;
    private Provider<BindingViewModel> bindingViewModelProvider;
    private Provider<in.zeta.apollo.blocker.BlockingScreenManager> blockingSpotlightServiceProvider;
    private Provider<in.zeta.android.util.BlurBitmapTask> blurrerProvider;
    private Provider<in.zeta.android.client.BusinessClient> businessClientProvider;
    private Provider<in.zeta.android.templating.CachedTemplatedDataManager> cachedTemplatedDataManagerProvider;
    private MembersInjector<in.zeta.android.ui.dialogs.CardBalanceViewDialog> cardBalanceViewDialogMembersInjector;
    private MembersInjector<CardBriefView> cardBriefViewMembersInjector;
    private MembersInjector<CardProgramPlugin> cardProgramPluginMembersInjector;
    private MembersInjector<CardRequestSuccessDialog> cardRequestSuccessDialogMembersInjector;
    private MembersInjector<ChangeLocationActivity> changeLocationActivityMembersInjector;
    private MembersInjector<ChooseIfiActivity> chooseIfiActivityMembersInjector;
    private MembersInjector<ChooseMedicalTransactionWebViewActivity> chooseMedicalTransactionWebViewActivityMembersInjector;
    private MembersInjector<CloudCardInfoWebViewActivity> cloudCardInfoWebViewActivityMembersInjector;
    private Provider<in.zeta.android.cards2.CloudCardProgramRepository> cloudCardServiceProvider;
    /**
     * Holds a GeoOtpManager despite the code-provider name.
     */
    private Provider<in.zeta.android.paymentattributes.GeoOtpManager> codeProviderServiceProvider;
    private Provider<in.zeta.android.offers.persistence.OfferDatabaseHelper> commonDbV2HelperProvider;
    private Provider<in.zeta.android.contacts.ContactSearcher> contactsServiceProvider;
    private Provider<Context> contextProvider;
    private Provider<in.zeta.android.user.CorpConfigManager> corpConfigServiceProvider;
    private Provider<in.zeta.android.commons.util.CountryCodeUtil> countryCodeProvider;
    private Provider<in.apollo.android.currency.CurrencyManager> currencyServiceProvider;
    private MembersInjector<CurrencySymbolView> currencySymbolViewMembersInjector;
    private Provider<in.zeta.android.database.UserDatabaseManager> databaseManagerProvider;
    /**
     * deepLinkingResolverProvider and deeplinkingResolverProvider differ only in the case of one
     * letter. They hold different types, DeepLinkIntentResolver and DeeplinkRouter, so check the
     * capitalisation when wiring either one.
     */
    private Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;
    /**
     * Holds a DeeplinkTransformer, whatever the interceptor name suggests.
     */
    private Provider<DeeplinkTransformer> deeplinkInterceptorProvider;
    private MembersInjector<DeeplinkResolverPlugin> deeplinkResolverPluginMembersInjector;
    private Provider<in.apollo.android.DeeplinkRouter> deeplinkingResolverProvider;
    private Provider<String> deviceIdProvider;
    private Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider;
    private Provider<in.zeta.android.education.EducationManager> educationServiceProvider;
    private Provider<in.zeta.apollo.auth.EncryptedStoreService> encryptedStoreServiceProvider;
    private MembersInjector<ExpectingOptimaBenefitsActivity> expectingOptimaBenefitsActivityMembersInjector;
    /**
     * Holds a ReceiptNotifier, not a floating view helper type.
     */
    private Provider<in.zeta.android.floatinghead.ReceiptNotifier> floatingViewHelperProvider;
    private MembersInjector<FloatingViewService> floatingViewServiceMembersInjector;
    private Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider;
    /**
     * Holds an ApiRequestExecutor; the field name does not match the type.
     */
    private Provider<ApiRequestExecutor> genericNetworkOperationsManagerProvider;
    private MembersInjector<GenericStandaloneFragmentActivity> genericStandaloneFragmentActivityMembersInjector;
    private MembersInjector<GenericTemplatedViewActivity> genericTemplatedViewActivityMembersInjector;
    private MembersInjector<GenericZetletScreenActivity> genericZetletScreenActivityMembersInjector;
    private Provider<in.zeta.apollo.sso.SsoHandler> getSSOServiceProvider;
    private MembersInjector<GettingStartedWithZetaPlusActivity> gettingStartedWithZetaPlusActivityMembersInjector;
    private Provider<Gson> gsonProvider;
    private Provider<GzipUtils> gzipUtilProvider;
    private MembersInjector<HamburgerTemplateFragment> hamburgerTemplateFragmentMembersInjector;
    private MembersInjector<HelpCenterActivity> helpCenterActivityMembersInjector;
    private MembersInjector<HelpCenterContactFragment> helpCenterContactFragmentMembersInjector;
    private MembersInjector<HelpCenterToursFragment> helpCenterToursFragmentMembersInjector;
    private MembersInjector<HiddenPaymentInstrumentsActivity> hiddenPaymentInstrumentsActivityMembersInjector;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    private MembersInjector<HomeFragmentV4> homeFragmentV4MembersInjector;
    private Provider<in.zeta.android.commons.executor.ThreadPoolService> httpthreadPoolServiceProvider;
    private Provider<in.zeta.android.wallet.IfiConfigManager> iFIServiceProvider;
    private MembersInjector<ImpsAccountInfoActivity> impsAccountInfoActivityMembersInjector;
    private MembersInjector<InactiveCardsActivity> inactiveCardsActivityMembersInjector;
    private Provider<in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager> inboxDatabaseManagerProvider;
    private Provider<in.zeta.apollo.communication.inbox.InboxManager> inboxServiceProvider;
    /**
     * isAppUpdatedProvider, isDebugProvider and provideAddOnCardsGkProvider are all
     * Provider<Boolean>. Nothing in their types separates them, so mixing them up won't be caught
     * at compile time.
     */
    private Provider<Boolean> isAppUpdatedProvider;
    private Provider<Boolean> isDebugProvider;
    private MembersInjector<KycRequiredActivity> kycRequiredActivityMembersInjector;
    private Provider<in.zeta.android.ledger.LedgerApiClient> ledgerServiceClientProvider;
    private Provider<in.zeta.apollo.migration.locale.LocaleServiceClient> localeServiceClientProvider;
    private Provider<in.zeta.apollo.migration.locale.LocaleUpdater> localeUpdationManagerProvider;
    private Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider;
    private Provider<in.apollo.android.locker.Locker> lockerProvider;
    private MembersInjector<LogoutActivity> logoutActivityMembersInjector;
    private MembersInjector<ManageSuperCardActivityV3> manageSuperCardActivityV3MembersInjector;
    private MembersInjector<ManageSuperTagsWebViewActivity> manageSuperTagsWebViewActivityMembersInjector;
    private Provider<in.zeta.android.optima_partner.MealTokenRepository> mealTokenClientProvider;
    private Provider<in.zeta.android.optima_partner.MealTokenRetrofitProvider> mealTokenRetrofitProvider;
    private MembersInjector<MealTokensActivity> mealTokensActivityMembersInjector;
    private MembersInjector<MerchantCurationActivity> merchantCurationActivityMembersInjector;
    private MembersInjector<NetBankingSelectBankActivity> netBankingSelectBankActivityMembersInjector;
    private MembersInjector<NetBankingSelectBankActivityV3> netBankingSelectBankActivityV3MembersInjector;
    private Provider<in.zeta.apollo.notification.NotificationService> notificationServiceProvider;
    private MembersInjector<in.zeta.android.offers.OffersFragment> offerFragmentMembersInjector;
    private MembersInjector<OffersTemplateFragment> offersTemplateFragmentMembersInjector;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<in.zeta.apollo.blocker.BlockingStatusUpdateListener> onBlockingStatusUpdateListenerProvider;
    private Provider<in.zeta.android.onboarding.OnboardingStore> onBoardingServiceProvider;
    private MembersInjector<OnBoardingTourFragment> onBoardingTourFragmentMembersInjector;
    private MembersInjector<OpenZSAWebViewActivity> openZSAWebViewActivityMembersInjector;
    private Provider<in.zeta.android.optima_partner.OptimaPartnerCRNManager> optimaPartnerCRNClientProvider;
    private Provider<in.zeta.android.optima_partner.OptimaPartnerCRNRetrofitProvider> optimaPartnerCRNRetrofitProvider;
    private Provider<String> osNameProvider;
    private MembersInjector<PayAndClaimActivity> payAndClaimActivityMembersInjector;
    private MembersInjector<PaySplashScreenActivity> paySplashScreenActivityMembersInjector;
    private MembersInjector<PayToVendingMachineActivity> payToVendingMachineActivityMembersInjector;
    private MembersInjector<PayUsingZetaIDDialog> payUsingZetaIDDialogMembersInjector;
    private MembersInjector<PayUsingZetaIDEnterAmountActivity> payUsingZetaIDEnterAmountActivityMembersInjector;
    private MembersInjector<PayWithBharatQrActivity> payWithBharatQrActivityMembersInjector;
    private MembersInjector<PayeeDetailsView> payeeDetailsViewMembersInjector;
    private Provider<in.zeta.android.paymentcode.PaymentAttributes> paymentAttributesProvider;
    private Provider<RequestAuthorizer> paymentAuthorizationBuilderProvider;
    private Provider<in.zeta.android.client.PaymentChannelClient> paymentChannelClientProvider;
    private Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider;
    private MembersInjector<PaymentInstrumentVisibilityStateChangeActivity> paymentInstrumentVisibilityStateChangeActivityMembersInjector;
    private MembersInjector<PaymentInstrumentZetletView> paymentInstrumentZetletViewMembersInjector;
    private Provider<in.zeta.android.ui.instrument.PaymentInstrumentZetletViewService> paymentInstrumentZetletViewServiceProvider;
    private Provider<in.zeta.android.associateditems.AssociatedItemsManager> paymentInstrumentsAssociatedItemsServiceProvider;
    private MembersInjector<PaymentPlugin> paymentPluginMembersInjector;
    private Provider<PaymentPushService> paymentPushBuilderProvider;
    private MembersInjector<PaymentReceiptWebViewActivity> paymentReceiptWebViewActivityMembersInjector;
    private Provider<PaymentRequestBuilder> paymentRequestBuilderProvider;
    private Provider<PaymentService> paymentServiceProvider;
    private MembersInjector<PaymentTourDialog> paymentTourDialogMembersInjector;
    private Provider<in.zeta.apollo.permissions.scenario.PermissionScenarioManager> permissionManagerProvider;
    private MembersInjector<PhotoPickerPlugin.PhotoPickerFragment> photoPickerFragmentMembersInjector;
    private Provider<in.zeta.android.poweradd.PowerAddService> powerAddServiceProvider;
    /**
     * This is the interface-typed AboutUs connector that the nested AboutUs injector reads. It
     * must be assigned before any AboutUsFragmentInjector is created.
     */
    private Provider<in.zeta.android.ui.AboutUsConnector> provideAboutUsConnectorProvider;
    private Provider<AcsClient> provideAcsClientProvider;
    private Provider<in.zeta.android.acs.AcsService> provideAcsServiceProvider;
    private Provider<in.zeta.android.acs.AcsUiConnector> provideAcsUiConnectorProvider;
    private Provider<in.zeta.android.plugin.AddFundsConnector> provideAddFundsConnectorProvider;
    private Provider<AddMoneyStore> provideAddMoneyStoreProvider;
    private Provider<Boolean> provideAddOnCardsGkProvider;
    private Provider<in.zeta.android.addressresolution.AddressResolutionClient> provideAddressResolutionClientProvider;
    /**
     * provideAuthManagerProvider and provideAuthMangerStoreProvider have near-identical names but
     * different types: UserAuthManager and ApolloSession.
     */
    private Provider<in.zeta.apollo.i.UserAuthManager> provideAuthManagerProvider;
    private Provider<in.zeta.apollo.i.ApolloSession> provideAuthMangerStoreProvider;
    private Provider<in.zeta.android.sendmoney.storage.BankAccountTable> provideBankAccountsTableProvider;
    private Provider<in.zeta.android.sendmoney.storage.BankTable> provideBankTableProvider;
    private Provider<in.apollo.android.userdata.apps2.CallLogSync> provideCallLogReporterServiceProvider;
    private Provider<in.apollo.android.userdata.calllog.CallLogReader> provideCallLogsClientProvider;
}
