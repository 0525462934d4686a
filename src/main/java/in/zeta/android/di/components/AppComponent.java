/*
 * Declares the Dagger component for the application. Dagger generates an implementation that
 * resolves bindings from the listed modules and from the provision methods of the component it
 * depends on. The interface offers two kinds of entry point. No-argument getters hand out whatever
 * is bound to their return type, some selected by a string qualifier. The `inject` methods fill
 * the annotated members of objects that something else has already built, such as screens,
 * dialogs, views and bridge plugins. Callers build the component once with its dependency and then
 * use these two kinds of method.
 */
package in.zeta.android.di.components;

import dagger.Component;

import in.apollo.android.di.ApolloComponent;
import in.apollo.android.logout.LogoutManager;
import in.apollo.android.userdata.UserDataComponent;
import in.apollo.android.userdata.apps2.AppsSync;
import in.apollo.android.userdata.apps2.CallLogSync;
import in.apollo.android.userdata.apps2.ContactsSync;
import in.apollo.android.userdata.apps2.LocationSync;
import in.apollo.android.userdata.apps2.PackageReporter;
import in.apollo.android.userdata.apps2.UaInfoSync;
import in.zeta.android.ApiRequestExecutor;
import in.zeta.android.ZetaApplication;
import in.zeta.android.FundsAdderSubcomponent;
import in.zeta.android.templates.HomeDataInjector;
import in.zeta.android.templates.EncryptedStorageZetlet;
import in.zeta.android.PaymentService;
import in.zeta.android.ReferralConfigStore;
import in.zeta.android.SuperCardEducation;
import in.zeta.android.CardProgramSubcomponent;
import in.zeta.android.AppTriggerHandler;
import in.zeta.android.FloatersSubcomponent;
import in.zeta.android.acs.AcsRequestHandler;
import in.zeta.android.poweradd.AcsDetailsManager;
import in.zeta.android.address.ShortAddressManager;
import in.zeta.android.associateditems.AssociatedItemsManager;
import in.zeta.android.payments.BankSyncService;
import in.zeta.android.bharatqr.widgets.ConfigurableBottomSheetDialogFragment;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.floater.di.FloaterComponent;
import in.zeta.android.injection.modules.AppModule;
import in.zeta.android.education.EducationComponent;
import in.zeta.android.education.EducationManager;
import in.zeta.android.floatinghead.ReceiptNotifier;
import in.zeta.android.floatinghead.FloatingViewService;
import in.zeta.android.offers.OffersFragment;
import in.zeta.android.offers.OffersManager;
import in.zeta.android.pwz.PayWithZetaManager;
import in.zeta.android.cards.ShadowCardManager;
import in.zeta.android.shortcuts.ShortcutCreationBroadcastReceiver;
import in.zeta.android.supercard.SupercardFloaterView;
import in.zeta.android.supercard.FloaterBaseAppManager;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.tapandpay.TemplateTrustMerchantActivity;
import in.zeta.android.tour.TourHelper;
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
import in.zeta.android.ui.activity.CaptureQrCodeActivity;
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
import in.zeta.android.ui.activity.UpiSelectIDAndAddMoneyActivity;
import in.zeta.android.ui.activity.ZetletWebViewActivity;
import in.zeta.android.ui.activity.SessionExpiredActivity;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.ui.component.UiSubcomponent;
import in.zeta.android.ui.dialogs.AddCreditCardDialog;
import in.zeta.android.ui.dialogs.BankTransferErrorDialog;
import in.zeta.android.ui.dialogs.BankTransferNotifierDialog;
import in.zeta.android.ui.dialogs.BillUploadSuccessDialog;
import in.zeta.android.ui.dialogs.CardRequestSuccessDialog;
import in.zeta.android.ui.dialogs.InsufficientFundsDialog;
import in.zeta.android.ui.dialogs.PayUsingZetaIDDialog;
import in.zeta.android.ui.dialogs.PaymentTourDialog;
import in.zeta.android.ui.dialogs.RateUsDialog;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;
import in.zeta.android.ui.dialogs.SodexoCardActivationFailedDialog;
import in.zeta.android.ui.dialogs.SuperCardActivatedDialog;
import in.zeta.android.ui.dialogs.SuperCardActivationNotifierDialog;
import in.zeta.android.ui.dialogs.SwipeAndPayDialog;
import in.zeta.android.ui.dialogs.TransactionSummaryDialog;
import in.zeta.android.ui.dialogs.TransferringMoneyDialog;
import in.zeta.android.ui.dialogs.UpdateCardStateDialog;
import in.zeta.android.ui.fragments.AcceptMoneyFromBankAccountFragment;
import in.zeta.android.ui.fragments.AcceptMoneyFromMobilePhoneFragment;
import in.zeta.android.ui.fragments.ActivitiesFragment;
import in.zeta.android.ui.fragments.HamburgerTemplateFragment;
import in.zeta.android.ui.fragments.HelpCenterContactFragment;
import in.zeta.android.ui.fragments.HelpCenterToursFragment;
import in.zeta.android.ui.fragments.OffersTemplateFragment;
import in.zeta.android.ui.fragments.OnBoardingTourFragment;
import in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragment;
import in.zeta.android.ui.fragments.SendMoneyQrCodeFragment;
import in.zeta.android.ui.fragments.ShopHooksTemplateFragment;
import in.zeta.android.ui.fragments.UnusedCardsFragment;
import in.zeta.android.ui.fragments.UploadBillSelectCardFragment;
import in.zeta.android.ui.fragments.UserCashTxnsListFragment;
import in.zeta.android.ui.fragments.ZappWebViewFragment;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.widgets.CardBriefView;
import in.zeta.android.ui.widgets.CurrencySymbolView;
import in.zeta.android.ui.widgets.PayeeDetailsView;
import in.zeta.android.ui.widgets.SendMoneyAvatarView;
import in.zeta.android.ui.widgets.ShopHookTile;
import in.zeta.android.ui.widgets.SuperCardDetailsEntryView;
import in.zeta.android.ui.widgets.education.SendMoneyEducationView;
import in.zeta.android.ui.widgets.instruments.PaymentInstrumentZetletView;
import in.zeta.android.ui.widgets.sendmoney.SearchItemView;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserComponent;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.youtubeFeed.PlaylistFragment;
import in.zeta.android.zetabridge.DeeplinkResolverPlugin;
import in.zeta.android.zetabridge.OCRPlugin;
import in.zeta.android.zetabridge.PaymentPlugin;
import in.zeta.android.zetabridge.PhotoPickerPlugin;
import in.zeta.android.zetabridge.SecurityPlugin;
import in.zeta.android.zetabridge.ShortcutsPlugin;
import in.zeta.android.zetabridge.SignatoryPlugin;
import in.zeta.android.zetabridge.SmsPlugin;
import in.zeta.android.zetabridge.SuperCardPlugin;
import in.zeta.android.zetabridge.WalletPlugin;
import in.zeta.android.zms.ZmsDoorModule;
import in.zeta.android.zsa.RBLAccountDetailsDialog;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.swipetopay.di.BlockingScreenSubcomponent;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.communication.di.InboxSubcomponent;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.spotlight.SpotlightManager;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.migration.MigrationStep;
import in.zeta.apollo.migration.locale.LocaleUpdater;
import in.zeta.apollo.migration.di.PluginModule;
import in.zeta.apollo.migration.di.PluginsSubcomponent;
import in.zeta.apollo.migration.di2.CollectionsModule;
import in.zeta.apollo.migration.di2.DoorAuthModule;
import in.zeta.apollo.migration.di2.DoorModule;
import in.zeta.apollo.migration.di2.DoorModule2;
import in.zeta.apollo.migration.di2.PushMessageHandlerModule;
import in.zeta.apollo.migration.di2.SessionModule;
import in.zeta.apollo.migration.di2.SsoModule;
import in.zeta.apollo.migration.di2.UserAuthModule;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.upi.di.UpiModule;
import in.zeta.apollo.upi.di.UpiSubcomponent;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletModule;

import javax.inject.Named;

/**
 * Dagger merges the bindings of every module listed here. The generated builder also needs an
 * instance of the dependency component, whose exposed provision methods become bindings too, and
 * build() throws if that instance was not supplied. Two modules share a simple name with imported
 * classes, so the second DoorModule and the second AppModule are written with their full package.
 * Any type-and-qualifier key bound in two of these sources fails code generation, so a new module
 * must not overlap the others. This component carries no scope annotation, so scoped bindings
 * cannot be installed in it.
 */
@Component(
    dependencies = ApolloComponent.class,
    modules = {
        AppModule.class,
        DoorModule.class,
        CollectionsModule.class,
        ZmsDoorModule.class,
        in.zeta.android.paymentattributes.DoorModule.class,
        PushMessageHandlerModule.class,
        in.zeta.apollo.migration.di2.AppModule.class,
        DoorAuthModule.class,
        DoorModule2.class,
        UserAuthModule.class,
        WalletModule.class,
        SsoModule.class,
        PluginModule.class,
        UpiModule.class,
        SessionModule.class
    }
)
public interface AppComponent {
  // Dagger matches getters by return type and qualifier alone, never by method name, so this
  // returns whatever is bound to UserComponent. The same holds for every getter below, whose names
  // need not match their return types. If a return type is a Dagger subcomponent, each call
  // creates a new instance that shares this component's bindings.
  UserComponent getUserService();

  // Each call goes back to the generated code, so unless the binding reuses an instance, callers
  // that need one shared CardProgramSubcomponent should keep the returned reference instead of
  // calling again.
  CardProgramSubcomponent getAxService();

  // A missing binding for FloaterComponent is reported when the implementation is generated, not
  // at run time.
  FloaterComponent getTapAndPayService();

  // This getter has no qualifier, so it matches only an unqualified MigrationStep binding; one
  // marked with @Named would not satisfy it.
  MigrationStep getMigrationRepository();

  // The @Named value is part of the key. A binding for SsoHandler under any other name, or under
  // none, leaves this getter unresolved and stops the build.
  @Named("ssoService")
  SsoHandler getSsoService();

  PluginsSubcomponent getMigrationCache();

  // If the qualifier string on the providing binding is renamed, it must be renamed here as well,
  // or code generation fails.
  @Named("userAuthManager")
  UserAuthManager getUserAuthManager();

  // Because the name is part of the key, several AuthManager bindings can coexist as long as each
  // carries a different name, and this getter picks the one named doorAuthenticator.
  @Named("doorAuthenticator")
  AuthManager getDoorAuthenticator();

  // The returned object comes from whichever module or dependency provision method carries the
  // signingAuthority name for Signatory.
  @Named("signingAuthority")
  Signatory getSigningAuthority();

  @Named("pushMessageHandler")
  PushMessageHandler getPushMessageHandler();

  // The qualifier decides the match here, not the type name: only a ServerTimeStore bound as
  // serverStateManager qualifies.
  @Named("serverStateManager")
  ServerTimeStore getServerStateManager();

  @Named("collectionsService")
  CollectionManager getCollectionsService();

  // The provision methods of the dependency component count as a source for this qualified
  // HandyDoor key alongside the modules, and the key must come from exactly one of them.
  @Named("handyDoor")
  HandyDoor getHandyDoor();

  // HomeDataInjector is exposed without a qualifier. If two sources bound it unqualified,
  // generation would fail with a duplicate binding rather than pick one of them.
  HomeDataInjector getAppConfig();

  EncryptedStorageZetlet getSessionManager();

  UpiSubcomponent getUpiService();

  BlockingScreenSubcomponent getBillService();

  InboxSubcomponent getCommunicationService();

  UserDataComponent getUserDataComponent();

  CallLogSync getUserDataSource();

  PackageReporter getUserDataKeys();

  UaInfoSync getUserDataHelper();

  AppsSync getUserDataRepository();

  LocationSync getUserDataCache();

  ContactsSync getUserDataLocal();

  InboxManager getInboxService();

  SpotlightManager getSpotlightService();

  FloatersSubcomponent getAppState();

  // This is members injection: Dagger assigns the object's @Inject fields and calls its @Inject
  // methods from the graph. It is needed for types that the framework or a layout creates, which
  // Dagger cannot construct. The caller must run it before reading any injected member, because
  // until then those fields keep their default values.
  void inject(AppSignUpWebViewActivity appSignUpWebViewActivity);

  // Dagger chooses what to inject from the declared parameter type at compile time, so only
  // members declared on ZetaApplication and its superclasses are filled.
  void inject(ZetaApplication zetaApplication);

  void inject(SuperCardEducation superCardEducation);

  // Every new instance needs its own call, because a fragment or activity that the system
  // re-creates starts without its injected members.
  void inject(ConfigurableBottomSheetDialogFragment configurableBottomSheetDialogFragment);

  void inject(FloatingViewService floatingViewService);

  void inject(OffersFragment offersFragment);

  void inject(ShortcutCreationBroadcastReceiver shortcutCreationBroadcastReceiver);

  // Views inflated from layout XML are built by the framework through their constructors, so their
  // dependencies can only arrive through a call like this one.
  void inject(SupercardFloaterView supercardFloaterView);
  
  void inject(TemplateTrustMerchantActivity templateTrustMerchantActivity);

  void inject(AcceptMoneyActivity acceptMoneyActivity);

  void inject(ActivateSuperCardsActivity activateSuperCardsActivity);

  void inject(AddCashInstrumentsActivity addCashInstrumentsActivity);

  void inject(AddCashWebViewActivity addCashWebViewActivity);

  void inject(AddFundEnterAmountActivity addFundEnterAmountActivity);

  void inject(AddMoneyEnterAmountActivityV3 addMoneyEnterAmountActivityV3);

  void inject(AddNewCommunicationConnectionWebViewActivity addNewCommunicationConnectionWebViewActivity);

  void inject(AppBlockerActivity appBlockerActivity);

  void inject(AppOnBoardingTourActivity appOnBoardingTourActivity);

  void inject(AppToAppPaymentActivity appToAppPaymentActivity);

  void inject(AppZappWebViewActivity appZappWebViewActivity);

  // Passing a subclass of this activity fills only the members declared on this class and its
  // supertypes. @Inject fields added in a subclass stay unset unless that subclass has its own
  // inject method here.
  void inject(BasePaymentUsingShadowCardActivity basePaymentUsingShadowCardActivity);

  void inject(BillImagesAndAmountActivity billImagesAndAmountActivity);

  void inject(BillImagesConfirmationActivity billImagesConfirmationActivity);

  void inject(CaptureQrCodeActivity captureQrCodeActivity);

  void inject(ChangeLocationActivity changeLocationActivity);

  void inject(ChooseIfiActivity chooseIfiActivity);

  void inject(ChooseMedicalTransactionWebViewActivity chooseMedicalTransactionWebViewActivity);

  void inject(CloudCardInfoWebViewActivity cloudCardInfoWebViewActivity);

  void inject(ExpectingOptimaBenefitsActivity expectingOptimaBenefitsActivity);

  void inject(GenericStandaloneFragmentActivity genericStandaloneFragmentActivity);

  void inject(GenericTemplatedViewActivity genericTemplatedViewActivity);

  void inject(GenericZetletScreenActivity genericZetletScreenActivity);

  void inject(GettingStartedWithZetaPlusActivity gettingStartedWithZetaPlusActivity);

  void inject(HelpCenterActivity helpCenterActivity);

  void inject(HiddenPaymentInstrumentsActivity hiddenPaymentInstrumentsActivity);

  // Injection does not cascade: filling HomeActivity leaves any fragment it hosts, such as the one
  // below, untouched until that fragment is injected itself.
  void inject(HomeActivity homeActivity);

  void inject(HomeFragmentV4 homeFragmentV4);

  void inject(ImpsAccountInfoActivity impsAccountInfoActivity);

  void inject(InactiveCardsActivity inactiveCardsActivity);

  void inject(KycRequiredActivity kycRequiredActivity);

  void inject(LogoutActivity logoutActivity);

  void inject(ManageSuperCardActivityV3 manageSuperCardActivityV3);

  void inject(ManageSuperTagsWebViewActivity manageSuperTagsWebViewActivity);

  void inject(MealTokensActivity mealTokensActivity);

  void inject(MerchantCurationActivity merchantCurationActivity);

  // Each screen class needs its own overload, even a second version of the same screen. Java picks
  // the overload from the argument's static type, so a reference typed as an unlisted supertype
  // fails to compile. If one listed class extends another, the most specific declared type is
  // chosen.
  void inject(NetBankingSelectBankActivity netBankingSelectBankActivity);

  void inject(NetBankingSelectBankActivityV3 netBankingSelectBankActivityV3);

  void inject(OpenZSAWebViewActivity openZSAWebViewActivity);

  void inject(PayAndClaimActivity payAndClaimActivity);

  void inject(PaySplashScreenActivity paySplashScreenActivity);

  void inject(PayToVendingMachineActivity payToVendingMachineActivity);

  void inject(PayUsingZetaIDEnterAmountActivity payUsingZetaIDEnterAmountActivity);

  void inject(PayWithBharatQrActivity payWithBharatQrActivity);

  void inject(PaymentInstrumentVisibilityStateChangeActivity paymentInstrumentVisibilityStateChangeActivity);

  void inject(PaymentReceiptWebViewActivity paymentReceiptWebViewActivity);

  void inject(PwzSwipeToPayActivity pwzSwipeToPayActivity);

  void inject(RBLTransferAmountActivity rblTransferAmountActivity);

  void inject(RequestSuperCardActivity requestSuperCardActivity);

  void inject(SavedShadowCardsActivity savedShadowCardsActivity);

  void inject(SendActivityV3 sendActivityV3);

  void inject(SendMoneyEnterAmountActivity sendMoneyEnterAmountActivity);

  void inject(SendMoneyFragmentPayPageV4 sendMoneyFragmentPayPageV4);

  void inject(SendMoneySearchContactsActivity sendMoneySearchContactsActivity);

  void inject(SubmitCommunicationBillActivity submitCommunicationBillActivity);

  void inject(SubmitMedicalBilActivity submitMedicalBilActivity);

  void inject(SuperCardPinSetActivity superCardPinSetActivity);

  void inject(SwipeToPayActivity swipeToPayActivity);

  void inject(TemplatedPaymentReceiptActivity templatedPaymentReceiptActivity);

  void inject(ThemeCreatorActivity themeCreatorActivity);

  void inject(TokensActivity tokensActivity);

  void inject(UpiPaymentActivity upiPaymentActivity);

  void inject(UpiSelectIDAndAddMoneyActivity upiSelectIDAndAddMoneyActivity);

  void inject(ZetletWebViewActivity zetletWebViewActivity);

  void inject(SessionExpiredActivity sessionExpiredActivity);

  void inject(AddCreditCardDialog addCreditCardDialog);

  void inject(BankTransferErrorDialog bankTransferErrorDialog);

  void inject(BankTransferNotifierDialog bankTransferNotifierDialog);

  void inject(BillUploadSuccessDialog billUploadSuccessDialog);

  void inject(CardRequestSuccessDialog cardRequestSuccessDialog);

  void inject(InsufficientFundsDialog insufficientFundsDialog);

  void inject(PayUsingZetaIDDialog payUsingZetaIDDialog);

  void inject(PaymentTourDialog paymentTourDialog);

  void inject(RateUsDialog rateUsDialog);

  void inject(SelectCashInstrumentDialogV3 selectCashInstrumentDialogV3);

  void inject(SodexoCardActivationFailedDialog sodexoCardActivationFailedDialog);

  void inject(SuperCardActivatedDialog superCardActivatedDialog);

  void inject(SuperCardActivationNotifierDialog superCardActivationNotifierDialog);

  void inject(SwipeAndPayDialog swipeAndPayDialog);

  void inject(TransactionSummaryDialog transactionSummaryDialog);

  void inject(TransferringMoneyDialog transferringMoneyDialog);

  void inject(UpdateCardStateDialog updateCardStateDialog);

  // This type is referenced by its full package instead of an import and is otherwise injected
  // like the dialogs above.
  void inject(in.zeta.android.ui.dialogs.CardBalanceViewDialog cardBalanceViewDialog);

  void inject(AcceptMoneyFromBankAccountFragment acceptMoneyFromBankAccountFragment);

  void inject(AcceptMoneyFromMobilePhoneFragment acceptMoneyFromMobilePhoneFragment);

  void inject(ActivitiesFragment activitiesFragment);

  void inject(HamburgerTemplateFragment hamburgerTemplateFragment);

  void inject(HelpCenterContactFragment helpCenterContactFragment);

  void inject(HelpCenterToursFragment helpCenterToursFragment);

  void inject(OffersTemplateFragment offersTemplateFragment);

  void inject(OnBoardingTourFragment onBoardingTourFragment);

  void inject(SelectOrAddCashInstrumentFragment selectOrAddCashInstrumentFragment);

  void inject(SendMoneyQrCodeFragment sendMoneyQrCodeFragment);

  void inject(ShopHooksTemplateFragment shopHooksTemplateFragment);

  void inject(UnusedCardsFragment unusedCardsFragment);

  void inject(UploadBillSelectCardFragment uploadBillSelectCardFragment);

  void inject(UserCashTxnsListFragment userCashTxnsListFragment);

  void inject(ZappWebViewFragment zappWebViewFragment);

  void inject(CardBriefView cardBriefView);

  void inject(CurrencySymbolView currencySymbolView);

  void inject(PayeeDetailsView payeeDetailsView);

  void inject(SendMoneyAvatarView sendMoneyAvatarView);

  void inject(ShopHookTile shopHookTile);

  void inject(SuperCardDetailsEntryView superCardDetailsEntryView);

  void inject(SendMoneyEducationView sendMoneyEducationView);

  void inject(PaymentInstrumentZetletView paymentInstrumentZetletView);

  void inject(SearchItemView searchItemView);

  void inject(PlaylistFragment playlistFragment);

  // Bridge plugin objects are injected after construction rather than built by Dagger. Every
  // @Inject member that a plugin declares needs a matching binding, or code generation fails.
  void inject(DeeplinkResolverPlugin deeplinkResolverPlugin);

  // The parameter is the nested OCRPlugin.OCRPluginFragment, a separate class from its outer type
  // as far as Dagger is concerned, so injecting one never fills the other.
  void inject(OCRPlugin.OCRPluginFragment fragment);

  void inject(PaymentPlugin paymentPlugin);

  // The same nested-type rule applies: only PhotoPickerFragment's own members, and those of its
  // supertypes, are filled.
  void inject(PhotoPickerPlugin.PhotoPickerFragment photoPickerFragment);

  void inject(SecurityPlugin securityPlugin);

  void inject(ShortcutsPlugin shortcutsPlugin);

  void inject(SignatoryPlugin signatoryPlugin);

  void inject(SmsPlugin.SmsListenerFragment smsListenerFragment);

  void inject(SuperCardPlugin superCardPlugin);

  void inject(WalletPlugin walletPlugin);

  void inject(RBLAccountDetailsDialog dialog);

  // Getters placed after the inject methods behave exactly like those before them, because
  // position in the interface has no effect. This one resolves LogoutManager under the
  // logoutService name.
  @Named("logoutService")
  LogoutManager getLogoutService();

  // If the ApiRequestExecutor binding comes from the dependency component, the generated code
  // delegates this call to the instance given to the builder.
  ApiRequestExecutor getDeviceService();

  LocaleUpdater getMigrationProvider();

  UiSubcomponent getUiComponent();

  EducationComponent getEducationService();

  ReferralConfigStore getSharedPreferencesProvider();

  FloaterBaseAppManager getSupercardService();

  IfiConfigManager getWalletService();

  SuperCardConfigManager getSupercardFactory();

  AppTriggerHandler getSupercardRepository();

  ReceiptNotifier getFloatHeadManager();

  OffersManager getOffersService();

  WalletManager getWalletRepository();

  PaymentService getPaymentFactory();

  SuperCardService getSupercardManager();

  ShortAddressManager getCardService();

  UserProfileManager getUserRepository();

  PaymentInstrumentService getUiEventBus();

  AssociatedItemsManager getBharatQrService();

  BankSyncService getAdService();

  ShadowCardManager getNavigator();

  TourHelper getYoutubeService();

  EducationManager getEducationRepository();

  UiConfigStore getUiFragmentFactory();

  CorpConfigManager getUserSettings();

  AcsDetailsManager getAccountService();

  // ZsaService is written with its full package instead of an import, and Dagger treats it like
  // any other unqualified type key.
  in.zeta.android.zsa.ZsaService getZsaService();

  AcsRequestHandler getAcsService();

  PayWithZetaManager getPwzService();

  // A getter or inject method added anywhere in this interface takes effect only after the
  // annotation processor regenerates the implementation.
  FundsAdderSubcomponent getAppSettings();
}
