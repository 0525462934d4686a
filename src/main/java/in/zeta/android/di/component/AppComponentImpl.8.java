package in.zeta.android.di.component;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import in.apollo.android.logout.LogoutService;
import in.apollo.android.userdata.UserDataComponent;
import in.apollo.android.userdata.reporting.UserDataCache;
import in.apollo.android.userdata.reporting.UserDataHelper;
import in.apollo.android.userdata.reporting.UserDataKeys;
import in.apollo.android.userdata.reporting.UserDataLocal;
import in.apollo.android.userdata.reporting.UserDataRepository;
import in.apollo.android.userdata.reporting.UserDataSource;
import in.zeta.android.ApiRequestExecutor;
import in.zeta.android.AppTriggerHandler;
import in.zeta.android.CardProgramSubcomponent;
import in.zeta.android.FloatersSubcomponent;
import in.zeta.android.FundsAdderSubcomponent;
import in.zeta.android.PaymentService;
import in.zeta.android.acs.AcsRequestHandler;
import in.zeta.android.address.ShortAddressManager;
import in.zeta.android.associateditems.AssociatedItemsManager;
import in.zeta.android.payments.BankSyncService;
import in.zeta.android.bharatqr.widgets.ConfigurableBottomSheetDialogFragment;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.education.EducationComponent;
import in.zeta.android.education.EducationManager;
import in.zeta.android.offers.OfferManager;
import in.zeta.android.poweradd.AcsDetailsManager;
import in.zeta.android.pwz.PayWithZetaManager;
import in.zeta.android.cards.ShadowCardManager;
import in.zeta.android.shortcuts.ShortcutCreationBroadcastReceiver;
import in.zeta.android.supercard.SupercardFloaterView;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.tap.common.client.TapAndPayClient;
import in.zeta.android.tapandpay.TemplateTrustMerchantActivity;
import in.zeta.android.template.EncryptedStorage;
import in.zeta.android.templates.HomeDataInjector;
import in.zeta.android.tour.TourHelper;
import in.zeta.android.ui.activity.AddFundEnterAmountActivity;
import in.zeta.android.ui.activity.AppSignUpWebViewActivity;
import in.zeta.android.ui.activity.AppToAppPaymentActivity;
import in.zeta.android.ui.activity.BillImagesConfirmationActivity;
import in.zeta.android.ui.activity.ChooseIfiActivity;
import in.zeta.android.ui.activity.GenericStandaloneFragmentActivity;
import in.zeta.android.ui.activity.GenericTemplatedViewActivity;
import in.zeta.android.ui.activity.GenericZetletScreenActivity;
import in.zeta.android.ui.activity.GettingStartedWithZetaPlusActivity;
import in.zeta.android.ui.activity.HelpCenterActivity;
import in.zeta.android.ui.activity.HiddenPaymentInstrumentsActivity;
import in.zeta.android.ui.activity.ImpsAccountInfoActivity;
import in.zeta.android.ui.activity.MealTokensActivity;
import in.zeta.android.ui.activity.PaySplashScreenActivity;
import in.zeta.android.ui.activity.PayToVendingMachineActivity;
import in.zeta.android.ui.activity.PayWithBharatQrActivity;
import in.zeta.android.ui.activity.PaymentInstrumentVisibilityStateChangeActivity;
import in.zeta.android.ui.activity.SessionExpiredActivity;
import in.zeta.android.ui.activity.ThemeCreatorActivity;
import in.zeta.android.ui.activity.TokensActivity;
import in.zeta.android.ui.activity.UpiSelectIDAndAddMoneyActivity;
import in.zeta.android.ui.component.UiSubcomponent;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.ui.dialogs.BankTransferNotifierDialog;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialog;
import in.zeta.android.ui.dialogs.CardRequestSuccessDialog;
import in.zeta.android.ui.dialogs.RateUsDialog;
import in.zeta.android.ui.dialogs.SodexoCardActivationFailedDialog;
import in.zeta.android.ui.dialogs.TransactionSummaryDialog;
import in.zeta.android.ui.fragments.ActivitiesFragment;
import in.zeta.android.ui.fragments.HamburgerTemplateFragment;
import in.zeta.android.ui.fragments.OffersTemplateFragment;
import in.zeta.android.ui.fragments.ShopHooksTemplateFragment;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.android.ui.widgets.instruments.PaymentInstrumentZetletView;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserComponent;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zetabridge.DeeplinkResolverPlugin;
import in.zeta.android.zetabridge.OCRPlugin;
import in.zeta.android.zetabridge.PaymentPlugin;
import in.zeta.android.zetabridge.SecurityPlugin;
import in.zeta.android.zetabridge.ShortcutsPlugin;
import in.zeta.android.zetabridge.SuperCardPlugin;
import in.zeta.android.zetabridge.WalletPlugin;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.swipetopay.di.BlockingScreenSubcomponent;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.communication.di.InboxSubcomponent;
import in.zeta.apollo.communication.inbox.InboxService;
import in.zeta.apollo.communication.spotlight.SpotlightService;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.migration.MigrationManager;
import in.zeta.apollo.migration.di.PluginsSubcomponent;
import in.zeta.apollo.migration.locale.LocaleUpdationManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.upi.di.UpiSubcomponent;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
	/**
	 * Getter names on this class often differ from what they return. Go by the return type and the
	 * provider, not the method name.
	 */
	private Provider<in.zeta.android.wallet.IfiConfigManager> iFIServiceProvider;

	private Provider<in.zeta.android.supercard.SuperCardConfigManager> superCardConfigServiceProvider;

	private Provider<AppTriggerHandler> appServicesManagerProvider;

	private MembersInjector<SupercardFloaterView> supercardFloaterViewMembersInjector;

	/**
	 * Every inject overload only forwards to its injector field, so that field must be assigned
	 * before the first call. A null field throws NullPointerException here. Call inject before the
	 * object first reads any injected member.
	 */
	@Override
	public void inject(SupercardFloaterView view) {
		this.supercardFloaterViewMembersInjector.injectMembers(view);
	}

	private MembersInjector<HelpCenterActivity> helpCenterActivityMembersInjector;

	@Override
	public void inject(HelpCenterActivity activity) {
		this.helpCenterActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<WalletPlugin> walletPluginMembersInjector;

	@Override
	public void inject(WalletPlugin plugin) {
		this.walletPluginMembersInjector.injectMembers(plugin);
	}

	private MembersInjector<PaymentPlugin> paymentPluginMembersInjector;

	@Override
	public void inject(PaymentPlugin plugin) {
		this.paymentPluginMembersInjector.injectMembers(plugin);
	}

	/**
	 * Each call goes through Provider.get(), so the provider's binding decides whether callers
	 * share one instance or get a new one; this method does not. Despite its name, this getter
	 * returns an IfiConfigManager.
	 */
	@Override
	public in.zeta.android.wallet.IfiConfigManager getWalletService() {
		return iFIServiceProvider.get();
	}

	@Override
	public in.zeta.android.supercard.SuperCardConfigManager getSupercardFactory() {
		return superCardConfigServiceProvider.get();
	}

	private MembersInjector<ImpsAccountInfoActivity> impsAccountInfoActivityMembersInjector;

	@Override
	public void inject(ImpsAccountInfoActivity activity) {
		this.impsAccountInfoActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<CardRequestSuccessDialog> cardRequestSuccessDialogMembersInjector;

	@Override
	public void inject(CardRequestSuccessDialog dialog) {
		this.cardRequestSuccessDialogMembersInjector.injectMembers(dialog);
	}

	private MembersInjector<in.zeta.android.youtubeFeed.PlaylistFragment> youtubeFeedListFragmentMembersInjector;

	@Override
	public void inject(in.zeta.android.youtubeFeed.PlaylistFragment fragment) {
		this.youtubeFeedListFragmentMembersInjector.injectMembers(fragment);
	}

	private MembersInjector<ChooseIfiActivity> chooseIfiActivityMembersInjector;

	@Override
	public void inject(ChooseIfiActivity activity) {
		this.chooseIfiActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<BankTransferNotifierDialog> bankTransferNotifierDialogMembersInjector;

	@Override
	public void inject(BankTransferNotifierDialog dialog) {
		this.bankTransferNotifierDialogMembersInjector.injectMembers(dialog);
	}

	/**
	 * Returns the AppTriggerHandler from appServicesManagerProvider.
	 */
	@Override
	public AppTriggerHandler getSupercardRepository() {
		return appServicesManagerProvider.get();
	}

	private MembersInjector<GenericTemplatedViewActivity> genericTemplatedViewActivityMembersInjector;

	@Override
	public void inject(GenericTemplatedViewActivity activity) {
		this.genericTemplatedViewActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<SodexoCardActivationFailedDialog> sodexoCardActivationFailedDialogMembersInjector;

	@Override
	public void inject(SodexoCardActivationFailedDialog dialog) {
		this.sodexoCardActivationFailedDialogMembersInjector.injectMembers(dialog);
	}

	private MembersInjector<RateUsDialog> rateUsDialogMembersInjector;

	@Override
	public void inject(RateUsDialog dialog) {
		this.rateUsDialogMembersInjector.injectMembers(dialog);
	}

	private MembersInjector<SuperCardPlugin> superCardPluginMembersInjector;

	@Override
	public void inject(SuperCardPlugin plugin) {
		this.superCardPluginMembersInjector.injectMembers(plugin);
	}

	private MembersInjector<BillUploadSuccessDialog> billUploadSuccessDialogMembersInjector;

	@Override
	public void inject(BillUploadSuccessDialog dialog) {
		this.billUploadSuccessDialogMembersInjector.injectMembers(dialog);
	}

	private MembersInjector<AppToAppPaymentActivity> appToAppPaymentActivityMembersInjector;

	@Override
	public void inject(AppToAppPaymentActivity activity) {
		this.appToAppPaymentActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<PayToVendingMachineActivity> payToVendingMachineActivityMembersInjector;

	@Override
	public void inject(PayToVendingMachineActivity activity) {
		this.payToVendingMachineActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<PaySplashScreenActivity> paySplashScreenActivityMembersInjector;

	@Override
	public void inject(PaySplashScreenActivity activity) {
		this.paySplashScreenActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<SecurityPlugin> securityPluginMembersInjector;

	@Override
	public void inject(SecurityPlugin plugin) {
		this.securityPluginMembersInjector.injectMembers(plugin);
	}

	private MembersInjector<ShopHooksTemplateFragment> shopHooksTemplateFragmentMembersInjector;

	@Override
	public void inject(ShopHooksTemplateFragment fragment) {
		this.shopHooksTemplateFragmentMembersInjector.injectMembers(fragment);
	}

	private MembersInjector<HamburgerTemplateFragment> hamburgerTemplateFragmentMembersInjector;

	@Override
	public void inject(HamburgerTemplateFragment fragment) {
		this.hamburgerTemplateFragmentMembersInjector.injectMembers(fragment);
	}

	private MembersInjector<GenericZetletScreenActivity> genericZetletScreenActivityMembersInjector;

	@Override
	public void inject(GenericZetletScreenActivity activity) {
		this.genericZetletScreenActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<TemplateTrustMerchantActivity> templateTrustMerchantActivityMembersInjector;

	@Override
	public void inject(TemplateTrustMerchantActivity activity) {
		this.templateTrustMerchantActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(OCRPlugin.OCRPluginFragment fragment) {
		MembersInjectors.noOp().injectMembers(fragment);
	}

	/**
	 * Also a no-op, so this activity gets none of its dependencies from this call.
	 */
	@Override
	public void inject(UpiSelectIDAndAddMoneyActivity activity) {
		MembersInjectors.noOp().injectMembers(activity);
	}

	private MembersInjector<PaymentInstrumentZetletView> paymentInstrumentZetletViewMembersInjector;

	@Override
	public void inject(PaymentInstrumentZetletView view) {
		this.paymentInstrumentZetletViewMembersInjector.injectMembers(view);
	}

	private MembersInjector<ActivitiesFragment> activitiesFragmentMembersInjector;

	@Override
	public void inject(ActivitiesFragment fragment) {
		this.activitiesFragmentMembersInjector.injectMembers(fragment);
	}

	private MembersInjector<ShortcutsPlugin> shortcutsPluginMembersInjector;

	@Override
	public void inject(ShortcutsPlugin plugin) {
		this.shortcutsPluginMembersInjector.injectMembers(plugin);
	}

	private MembersInjector<ShortcutCreationBroadcastReceiver> shortcutCreationBroadcastReceiverMembersInjector;

	@Override
	public void inject(ShortcutCreationBroadcastReceiver receiver) {
		this.shortcutCreationBroadcastReceiverMembersInjector.injectMembers(receiver);
	}

	private MembersInjector<OffersTemplateFragment> offersTemplateFragmentMembersInjector;

	@Override
	public void inject(OffersTemplateFragment fragment) {
		this.offersTemplateFragmentMembersInjector.injectMembers(fragment);
	}

	private MembersInjector<GenericStandaloneFragmentActivity> genericStandaloneFragmentActivityMembersInjector;

	@Override
	public void inject(GenericStandaloneFragmentActivity activity) {
		this.genericStandaloneFragmentActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<GettingStartedWithZetaPlusActivity> gettingStartedWithZetaPlusActivityMembersInjector;

	@Override
	public void inject(GettingStartedWithZetaPlusActivity activity) {
		this.gettingStartedWithZetaPlusActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<CurrencySymbolView> currencySymbolViewMembersInjector;

	@Override
	public void inject(CurrencySymbolView view) {
		this.currencySymbolViewMembersInjector.injectMembers(view);
	}

	private MembersInjector<TransactionSummaryDialog> transactionSummaryDialogMembersInjector;

	@Override
	public void inject(TransactionSummaryDialog dialog) {
		this.transactionSummaryDialogMembersInjector.injectMembers(dialog);
	}

	private MembersInjector<DeeplinkResolverPlugin> deeplinkResolverPluginMembersInjector;

	@Override
	public void inject(DeeplinkResolverPlugin plugin) {
		this.deeplinkResolverPluginMembersInjector.injectMembers(plugin);
	}

	private MembersInjector<ThemeCreatorActivity> themeCreatorActivityMembersInjector;

	@Override
	public void inject(ThemeCreatorActivity activity) {
		this.themeCreatorActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<PayWithBharatQrActivity> payWithBharatQrActivityMembersInjector;

	@Override
	public void inject(PayWithBharatQrActivity activity) {
		this.payWithBharatQrActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<HiddenPaymentInstrumentsActivity> hiddenPaymentInstrumentsActivityMembersInjector;

	@Override
	public void inject(HiddenPaymentInstrumentsActivity activity) {
		this.hiddenPaymentInstrumentsActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<PaymentInstrumentVisibilityStateChangeActivity> paymentInstrumentVisibilityStateChangeActivityMembersInjector;

	@Override
	public void inject(PaymentInstrumentVisibilityStateChangeActivity activity) {
		this.paymentInstrumentVisibilityStateChangeActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<AddFundEnterAmountActivity> addFundEnterAmountActivityMembersInjector;

	@Override
	public void inject(AddFundEnterAmountActivity activity) {
		this.addFundEnterAmountActivityMembersInjector.injectMembers(activity);
	}

	/**
	 * Also a no-op, so the bottom sheet fragment is left as passed in.
	 */
	@Override
	public void inject(ConfigurableBottomSheetDialogFragment fragment) {
		MembersInjectors.noOp().injectMembers(fragment);
	}

	private MembersInjector<BillImagesConfirmationActivity> billImagesConfirmationActivityMembersInjector;

	@Override
	public void inject(BillImagesConfirmationActivity activity) {
		this.billImagesConfirmationActivityMembersInjector.injectMembers(activity);
	}

	/**
	 * The field name says soft logout, but it injects SessionExpiredActivity.
	 */
	private MembersInjector<SessionExpiredActivity> softLogoutActivityMembersInjector;

	@Override
	public void inject(SessionExpiredActivity activity) {
		this.softLogoutActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<AppSignUpWebViewActivity> appSignUpWebViewActivityMembersInjector;

	@Override
	public void inject(AppSignUpWebViewActivity activity) {
		this.appSignUpWebViewActivityMembersInjector.injectMembers(activity);
	}

	private MembersInjector<TokensActivity> tokensActivityMembersInjector;

	@Override
	public void inject(TokensActivity activity) {
		this.tokensActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public void inject(MealTokensActivity activity) {
		this.mealTokensActivityMembersInjector.injectMembers(activity);
	}

	@Override
	public OfferManager getOffersService() {
		return provideOfferServiceProvider.get();
	}

	@Override
	public WalletManager getWalletRepository() {
		return walletServiceProvider.get();
	}

	@Override
	public PaymentService getPaymentFactory() {
		return paymentServiceProvider.get();
	}

	@Override
	public SuperCardService getSupercardManager() {
		return provideSuperCardServiceProvider.get();
	}

	/**
	 * Returns the ShortAddressManager from addressAllocationServiceProvider.
	 */
	@Override
	public ShortAddressManager getCardService() {
		return addressAllocationServiceProvider.get();
	}

	@Override
	public UserProfileManager getUserRepository() {
		return userProfileServiceProvider.get();
	}

	/**
	 * Returns the PaymentInstrumentService.
	 */
	@Override
	public PaymentInstrumentService getUiEventBus() {
		return paymentInstrumentServiceProvider.get();
	}

	@Override
	public AssociatedItemsManager getBharatQrService() {
		return paymentInstrumentsAssociatedItemsServiceProvider.get();
	}

	@Override
	public CollectionManager getCollectionsService() {
		return provideCollectionsServiceProvider.get();
	}

	@Override
	public BankSyncService getAdService() {
		return bankDetailsServiceProvider.get();
	}

	@Override
	public ShadowCardManager getNavigator() {
		return shadowCardItemsServiceProvider.get();
	}

	@Override
	public TourHelper getYoutubeService() {
		return appTourServiceProvider.get();
	}

	@Override
	public EducationManager getEducationRepository() {
		return educationServiceProvider.get();
	}

	@Override
	public UiConfigStore getUiFragmentFactory() {
		return uiConfigServiceProvider.get();
	}

	@Override
	public CorpConfigManager getUserSettings() {
		return corpConfigServiceProvider.get();
	}

	@Override
	public AcsDetailsManager getAccountService() {
		return powerAddServiceProvider.get();
	}

	@Override
	public AcsRequestHandler getAcsService() {
		return provideAcsServiceProvider.get();
	}

	@Override
	public PayWithZetaManager getPwzService() {
		return providePayWithZetaServiceProvider.get();
	}

	@Override
	public MigrationManager getMigrationRepository() {
		return provideMigrationServiceProvider.get();
	}

	@Override
	public SsoHandler getSsoService() {
		return getSSOServiceProvider.get();
	}

	@Override
	public UserAuthManager getUserAuthManager() {
		return provideAuthManagerProvider.get();
	}

	@Override
	public AuthManager getDoorAuthenticator() {
		return provideDoorAuthenticatorProvider.get();
	}

	@Override
	public Signatory getSigningAuthority() {
		return provideSigningAuthorityProvider.get();
	}

	@Override
	public PushMessageHandler getPushMessageHandler() {
		return providePushMessageHandlerProvider.get();
	}

	@Override
	public ServerTimeStore getServerStateManager() {
		return provideServerStateManagerProvider.get();
	}

	@Override
	public HandyDoor getHandyDoor() {
		return provideHandyDoorProvider.get();
	}

	@Override
	public HomeDataInjector getAppConfig() {
		return templateContextProviderImplProvider.get();
	}

	/**
	 * Inner, non-static class, so it reads the outer component's providers directly. Each
	 * getUiComponent call builds a new one, and each of those builds its own AboutUsFragment
	 * injector.
	 */
	private final class AboutUsFragmentInjector implements UiSubcomponent {
		private MembersInjector<in.zeta.android.ui.AboutUsFragment> aboutUsFragmentMembersInjector;

		/**
		 * initialize runs inside the constructor so the injector exists before inject can be
		 * called on this instance.
		 */
		private AboutUsFragmentInjector() {
			initialize();
		}

		private void initialize() {
			// The two provider references are read once, at construction. If the outer fields are
			// reassigned later, this injector keeps the earlier ones.
			this.aboutUsFragmentMembersInjector = in.zeta.android.ui.AboutUsFragment_MembersInjector.create(provideAboutUsConnectorProvider, bindingViewModelProvider);
		}

		@Override
		public void inject(in.zeta.android.ui.AboutUsFragment fragment) {
			this.aboutUsFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Has no body, so UserDataComponent must declare no abstract methods for this to compile. A
	 * method added there without a default has to be implemented here.
	 */
	private final class EmptyUserDataProvider implements UserDataComponent {
	}

	@Override
	public EncryptedStorage getSessionManager() {
		return this.zetletDataApiAppImplProvider.get();
	}

	/**
	 * The user data getters pair types with providers by position, not by name. For example,
	 * UserDataSource comes from provideCallLogReporterServiceProvider.
	 */
	@Override
	public UserDataSource getUserDataSource() {
		return this.provideCallLogReporterServiceProvider.get();
	}

	@Override
	public UserDataKeys getUserDataKeys() {
		return this.providePackageReportingServiceProvider.get();
	}

	@Override
	public UserDataHelper getUserDataHelper() {
		return this.provideDeviceInfoServiceProvider.get();
	}

	@Override
	public UserDataRepository getUserDataRepository() {
		return this.provideDataReportingServiceProvider.get();
	}

	@Override
	public UserDataCache getUserDataCache() {
		return this.provideLocationReportingServiceProvider.get();
	}

	@Override
	public UserDataLocal getUserDataLocal() {
		return this.provideContactsReportingServiceProvider.get();
	}

	@Override
	public InboxService getInboxService() {
		return this.inboxServiceProvider.get();
	}

	@Override
	public SpotlightService getSpotlightService() {
		return this.spotlightServiceProvider.get();
	}

	@Override
	public LogoutService getLogoutService() {
		return this.provideLogoutServiceProvider.get();
	}

	@Override
	public ApiRequestExecutor getDeviceService() {
		return this.appNetworkCallManagerProvider.get();
	}

	@Override
	public LocaleUpdationManager getMigrationProvider() {
		return this.localeUpdationManagerProvider.get();
	}

	/**
	 * Every subcomponent getter from here on constructs a new instance per call. Callers that need
	 * the same object across calls must keep the returned one themselves.
	 */
	@Override
	public FloatersSubcomponent getAppState() {
		return new FloatersSubcomponentImpl();
	}

	@Override
	public EducationComponent getEducationService() {
		return new EducationSubcomponentImpl();
	}

	/**
	 * Returns a CommonSubcomponentImpl typed as TapAndPayClient, so that class must implement
	 * TapAndPayClient.
	 */
	@Override
	public TapAndPayClient getTapAndPayService() {
		return new CommonSubcomponentImpl();
	}

	@Override
	public FundsAdderSubcomponent getAppSettings() {
		return new FundsAdderSwipeToPaySubcomponentImpl();
	}

	@Override
	public UserComponent getUserService() {
		return new UserPluginsSubcomponentImpl();
	}

	@Override
	public CardProgramSubcomponent getAxService() {
		return new CardProgramPluginSubcomponentImpl();
	}

	@Override
	public PluginsSubcomponent getMigrationCache() {
		return new AuthPluginsSubcomponentImpl();
	}

	@Override
	public UpiSubcomponent getUpiService() {
		return new UpiSubcomponentImpl();
	}

	@Override
	public BlockingScreenSubcomponent getBillService() {
		return new Swipe2PaySubcomponentImpl();
	}

	@Override
	public InboxSubcomponent getCommunicationService() {
		return new InboxSubcomponentImpl();
	}

	/**
	 * Returns a new EmptyUserDataProvider on each call. Callers get a UserDataComponent with
	 * nothing beyond what the interface itself supplies.
	 */
	@Override
	public UserDataComponent getUserDataComponent() {
		return new EmptyUserDataProvider();
	}

	/**
	 * A new AboutUsFragmentInjector per call, which re-creates its members injector from the
	 * current outer providers.
	 */
	@Override
	public UiSubcomponent getUiComponent() {
		return new AboutUsFragmentInjector();
	}
}
