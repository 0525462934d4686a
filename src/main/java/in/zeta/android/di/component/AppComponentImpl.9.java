package in.zeta.android.di.component;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import in.apollo.android.DrawerHost;
import in.apollo.android.currency.CurrencyService;
import in.apollo.android.di.ApolloApplicationComponent;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.logout.LogoutService;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.userdata.UserDataComponent;
import in.zeta.android.FundsAdderSubcomponent;
import in.zeta.android.FloatersSubcomponent;
import in.zeta.android.CardProgramSubcomponent;
import in.zeta.android.PaymentService;
import in.zeta.android.di.module.AppModule;
import in.zeta.android.floaters.FloaterConnector;
import in.zeta.android.floaters.FloatersService;
import in.zeta.android.floaters.FloatersServiceMembersInjector;
import in.zeta.android.payment.PaymentModule;
import in.zeta.android.plugin.AddFundsConnector;
import in.zeta.android.plugin.CardProgramPlugin;
import in.zeta.android.plugin.FundsAdderMembersInjector;
import in.zeta.android.plugin.FundsAdderPlugin;
import in.zeta.android.ui.AboutUsFragment;
import in.zeta.android.ui.AboutUsFragment_MembersInjector;
import in.zeta.android.ui.SwipeToPayDialog;
import in.zeta.android.ui.SwipeToPayDialog_MembersInjector;
import in.zeta.android.ui.SwipeToPayFancyDialog;
import in.zeta.android.ui.SwipeToPayFancyDialog_MembersInjector;
import in.zeta.android.ui.component.UiSubcomponent;
import in.zeta.android.ui.activity.UpiPaymentActivity;
import in.zeta.android.user.UserComponent;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.plugin.AddressPickerPlugin;
import in.zeta.android.user.plugin.KycPlugin;
import in.zeta.android.user.plugin.KycPluginInjector;
import in.zeta.android.user.plugin.UserPhoneNumbersPlugin;
import in.zeta.android.user.plugin.UserPhoneNumbersPluginInjector;
import in.zeta.android.user.plugin.UserProfilePlugin;
import in.zeta.android.user.plugin.UserProfilePluginInjector;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.education.EducationComponent;
import in.zeta.android.education.presenter.EducationStepPresenter;
import in.zeta.android.education.presenter.EducationStepPresenterInjector;
import in.zeta.android.common.di.component.CommonSubcomponent;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.zms.ZmsDoorModule;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.communication.di.InboxSubcomponent;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.inbox.model.InboxLayoutParams;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager;
import in.zeta.apollo.communication.inbox.ui2.InboxFragment;
import in.zeta.apollo.communication.inbox.ui2.InboxFragmentMembersInjector;
import in.zeta.apollo.communication.inbox.ui.viewmodel.InboxViewModel;
import in.zeta.apollo.communication.inbox.ui.viewmodel.InboxViewModelMembersInjector;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.swipetopay.SwipeToPayFragment;
import in.zeta.apollo.swipetopay.SwipeToPayFragmentMembersInjector;
import in.zeta.apollo.swipetopay.di.BlockingScreenSubcomponent;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletModule;
import in.zeta.apollo.migration.di.PluginModule;
import in.zeta.apollo.migration.di.PluginsSubcomponent;
import in.zeta.apollo.migration.module.AppCommonsModule;
import in.zeta.apollo.migration.di2.CollectionsModule;
import in.zeta.apollo.migration.di2.DoorAuthModule;
import in.zeta.apollo.migration.module.DoorModule;
import in.zeta.apollo.migration.module.HandyDoorModule;
import in.zeta.apollo.migration.di2.PushMessageHandlerModule;
import in.zeta.apollo.migration.di2.SessionModule;
import in.zeta.apollo.migration.di2.SsoModule;
import in.zeta.apollo.migration.di2.UserAuthModule;
import in.zeta.apollo.migration.plugins.AuthorizationPlugin;
import in.zeta.apollo.migration.plugins.AuthorizationPluginMembersInjector;
import in.zeta.apollo.migration.plugins.GatekeeperPlugin;
import in.zeta.apollo.migration.plugins.GatekeeperPluginMembersInjector;
import in.zeta.apollo.migration.plugins.LogoutPlugin;
import in.zeta.apollo.migration.plugins.LogoutPluginMembersInjector;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.upi.UpiAnalyticsTracker;
import in.zeta.apollo.upi.di.UpiModule;
import in.zeta.apollo.upi.di.UpiSubcomponent;
import in.zeta.apollo.upi.data.DataConnector;
import in.zeta.apollo.upi.upipayment.UpiPaymentActivityMembersInjector;
import in.zeta.apollo.upi.upiregisterflow.PermissionUpiRegisterFlowActivityMembersInjector;
import in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowActivity;
import in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowActivityMembersInjector;
import in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowFragment;
import in.zeta.apollo.upi.upiservice.UpiRemoteService;

import javax.inject.Provider;

/**
 * Root component. Each nested subcomponent is an inner (non-static) class that reads this object's
 * provider and injector fields. Every subcomponent therefore shares the same provider instances,
 * and whatever scoping those providers apply holds across all subcomponents created from one
 * AppComponentImpl.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Held here rather than in UserPluginsSubcomponentImpl, so every user-plugins subcomponent uses
   * this one injector. It must be assigned before that subcomponent's inject(AddressPickerPlugin)
   * is called.
   */
  private MembersInjector<AddressPickerPlugin> addressPickerPluginMembersInjector;

  private Provider<String> appNameProvider;

  private Provider<DrawerHost> baseUIConnectorProvider;

  private Provider<ThreadPoolService> bgthreadPoolServiceProvider;

  /**
   * Shared by every CardProgramPluginSubcomponentImpl. That class builds no injector of its own,
   * so this field must be set before it injects anything.
   */
  private MembersInjector<CardProgramPlugin> cardProgramPluginMembersInjector;

  private Provider<StringSupplier> countryCodeProvider;

  private Provider<CurrencyService> currencyServiceProvider;

  private Provider<GatekeeperManager> gatekeeperServiceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<IfiConfigManager> iFIServiceProvider;

  private Provider<InboxDatabaseManager> inboxDatabaseManagerProvider;

  private Provider<InboxManager> inboxServiceProvider;

  private Provider<LocationServiceManager> locationServiceManagerProvider;

  private Provider<PaymentService> paymentServiceProvider;

  private Provider<PermissionScenarioManager> permissionManagerProvider;

  private Provider<AddFundsConnector> provideAddFundsConnectorProvider;

  private Provider<UserAuthManager> provideAuthManagerProvider;

  private Provider<FloaterConnector> provideFloaterConnectorProvider;

  private Provider<InboxLayoutParams> provideInboxConfigProvider;

  private Provider<LogoutService> provideLogoutServiceProvider;

  /**
   * There are two ServerTimeStore providers. This one feeds InboxViewModel, and
   * serverStateManagerProvider feeds the UPI payment activity. Both have the same type, so the
   * compiler will not catch a swap between them.
   */
  private Provider<ServerTimeStore> provideServerStateManagerProvider;

  private Provider<UpiAnalyticsTracker> provideUpiAnalyticsConnectorProvider;

  private Provider<DataConnector> provideUpiDataConnectorProvider;

  private Provider<UpiRemoteService> provideUpiServiceProvider;

  private Provider<PushMessageHandler> pushMessageHandlerProvider;

  /**
   * Second ServerTimeStore provider. It is passed only to UpiPaymentActivityMembersInjector below.
   */
  private Provider<ServerTimeStore> serverStateManagerProvider;

  private Provider<TemplateService> templateServiceProvider;

  private Provider<UAInfoProvider> uaInfoGeneratorProvider;

  /**
   * Typed to in.zeta.android.ui.activity.UpiPaymentActivity. UpiSubcomponentImpl declares a field
   * with the same name for the in.zeta.apollo.upi.upipayment type, which hides this one inside
   * that class.
   */
  private MembersInjector<UpiPaymentActivity> upiPaymentActivityMembersInjector;

  private Provider<UserProfileManager> userProfileServiceProvider;

  private Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private Provider<ZetletService> zetletServiceProvider;

  private final class CommonSubcomponentImpl implements CommonSubcomponent {
 }

  /**
   * Has no state or initialize step. It delegates to the root component's injector, so all
   * instances inject through one shared object.
   */
  private final class CardProgramPluginSubcomponentImpl implements CardProgramSubcomponent {
    @Override
    public void inject(CardProgramPlugin cardProgramPlugin) {
      cardProgramPluginMembersInjector.injectMembers(cardProgramPlugin);
    }
  }

  /**
   * Injects the add-funds plugin and both swipe-to-pay dialogs. The two dialogs share
   * currencyServiceProvider, but only the plain dialog also receives appNameProvider.
   */
  private final class FundsAdderSwipeToPaySubcomponentImpl implements FundsAdderSubcomponent {
    private MembersInjector<FundsAdderPlugin> fundsAdderPluginMembersInjector;

    private MembersInjector<SwipeToPayDialog> zappSwipeToPayDialogMembersInjector;

    private MembersInjector<SwipeToPayFancyDialog> zappSwipeToPayDialogFancyMembersInjector;

    /**
     * Injectors are built eagerly in the constructor. They capture the outer provider references
     * as they are at that moment, so an outer field reassigned later is not seen by this instance.
     */
    private FundsAdderSwipeToPaySubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Argument order must match each create method's parameter order. Distinct parameter types
      // keep most mistakes from compiling.
      this.fundsAdderPluginMembersInjector =
          FundsAdderMembersInjector.create(provideAddFundsConnectorProvider);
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
   * Education subcomponent. Its presenter is injected with template, zetlet and analytics
   * providers taken from the root component.
   */
  private final class EducationSubcomponentImpl implements EducationComponent {
    private MembersInjector<EducationStepPresenter> educationHelperMembersInjector;

    private EducationSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Provider arguments are captured here, once per subcomponent instance. If an outer provider
      // field is still null at this point, the injector keeps that null.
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
   * The floaters service gets the floater connector and analytics providers from the root
   * component.
   */
  private final class FloatersSubcomponentImpl implements FloatersSubcomponent {
    private MembersInjector<FloatersService> floatersServiceMembersInjector;

    private FloatersSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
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
   * Only SwipeToPayFragment is injected here, using the IFI config and currency providers.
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
   * Builds three plugin injectors, one per plugin type. Each depends on a single root-level
   * provider.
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
   * Inbox subcomponent. The fragment and the view model share inboxServiceProvider and
   * bgthreadPoolServiceProvider, so both see the same inbox manager and thread pool bindings.
   */
  private final class InboxSubcomponentImpl implements InboxSubcomponent {
    private MembersInjector<InboxFragment> inboxFragmentMembersInjector;

    private MembersInjector<InboxViewModel> inboxViewModelMembersInjector;

    private InboxSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Eight providers in a fixed positional order. All have distinct types except none that
      // repeat here, so a reordering would fail to compile.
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
      // Takes provideServerStateManagerProvider, not serverStateManagerProvider. Both are
      // Provider<ServerTimeStore>, so this choice is not type-checked.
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
   * Three injectors are built here. AddressPickerPlugin instead goes through the root component's
   * shared injector, so it has no per-instance field.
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
      this.kycPluginMembersInjector = KycPluginInjector.create(userProfileServiceProvider);
      this.userProfilePluginMembersInjector =
          UserProfilePluginInjector.create(userProfileServiceProvider);
      this.userPhoneNumbersPluginMembersInjector =
          UserPhoneNumbersPluginInjector.create(userProfileServiceProvider, countryCodeProvider);
    }

    @Override
    public void inject(AddressPickerPlugin addressPickerPlugin) {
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
   * UPI subcomponent. Within this class, upiPaymentActivityMembersInjector refers to the field
   * declared below, not the root component's field of the same name.
   */
  private final class UpiSubcomponentImpl implements UpiSubcomponent {
    private MembersInjector<UpiRegisterFlowActivity> upiRegisterFlowActivityMembersInjector;

    private MembersInjector<UpiRegisterFlowFragment> upiRegisterFlowFragmentMembersInjector;

    /**
     * Fully qualified, because the imported UpiPaymentActivity is the in.zeta.android.ui.activity
     * type.
     */
    private MembersInjector<in.zeta.apollo.upi.upipayment.UpiPaymentActivity>
        upiPaymentActivityMembersInjector;

    private UpiSubcomponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.upiRegisterFlowActivityMembersInjector =
          UpiRegisterFlowActivityMembersInjector.create(
              provideUpiServiceProvider,
              pushMessageHandlerProvider,
              provideUpiDataConnectorProvider,
              provideUpiAnalyticsConnectorProvider);
      // The fragment's injector takes permissionManagerProvider in addition to the four providers
      // the register-flow activity receives.
      this.upiRegisterFlowFragmentMembersInjector =
          PermissionUpiRegisterFlowActivityMembersInjector.create(
              provideUpiServiceProvider,
              permissionManagerProvider,
              pushMessageHandlerProvider,
              provideUpiDataConnectorProvider,
              provideUpiAnalyticsConnectorProvider);
      // Uses serverStateManagerProvider, the second ServerTimeStore provider, rather than the
      // inbox one.
      this.upiPaymentActivityMembersInjector =
          UpiPaymentActivityMembersInjector.create(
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

  private final class AboutUsFragmentInjector implements UiSubcomponent {
    private MembersInjector<AboutUsFragment> aboutUsFragmentMembersInjector;

    private AboutUsFragmentInjector() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.aboutUsFragmentMembersInjector =
          AboutUsFragment_MembersInjector.create(
              provideAboutUsConnectorProvider, bindingViewModelProvider);
    }

    @Override
    public void inject(AboutUsFragment aboutUsFragment) {
      aboutUsFragmentMembersInjector.injectMembers(aboutUsFragment);
    }
  }

  /**
   * Collects module instances before build(). Five are required: DoorModule, AppCommonsModule,
   * PushMessageHandlerModule, AppModule and ApolloApplicationComponent. Every other module falls
   * back to a new no-argument instance.
   */
  public static final class AppComponentBuilder {
    private DoorModule appDoorModule;

    private CollectionsModule appCollectionsModule;

    private AppCommonsModule appCommonsModule;

    private PushMessageHandlerModule appPushModule;

    private DoorAuthModule appAuthManagerModule;

    private UserAuthModule appUserAuthManagerModule;

    private AppModule applicationModule;

    private HandyDoorModule appHandyDoorModule;

    private WalletModule walletAuthModule;

    private SessionModule appLogoutModule;

    private PaymentModule paymentModule;

    private SsoModule appSSOServiceModule;

    private ZmsDoorModule zmsModule;

    private PluginModule migrationServiceModule;

    private UpiModule upiModule;

    private ApolloApplicationComponent apolloApplicationComponent;

    /**
     * Private, so only code inside AppComponentImpl can create a builder.
     */
    private AppComponentBuilder() {}

    /**
     * Checks run in field order and stop at the first missing required module. Defaults assigned
     * before a failure stay on the builder. A later build() call reuses the same default
     * instances, because those fields are no longer null.
     */
    public AppComponent build() {
      // A required module gets no default. Leaving it unset throws IllegalStateException naming
      // the module's canonical class name.
      if (appDoorModule == null) {
        throw new IllegalStateException(DoorModule.class.getCanonicalName() + " must be set");
      }
      if (appCommonsModule == null) {
        throw new IllegalStateException(AppCommonsModule.class.getCanonicalName() + " must be set");
      }
      if (appPushModule == null) {
        throw new IllegalStateException(
            PushMessageHandlerModule.class.getCanonicalName() + " must be set");
      }
      // Optional module. A fresh instance is created only when none was supplied.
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
        this.appHandyDoorModule = new HandyDoorModule();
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
        this.paymentModule = new PaymentModule();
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
      // Checked last. All defaults are therefore already filled in even when this check throws.
      if (apolloApplicationComponent == null) {
        throw new IllegalStateException(
            ApolloApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself, so the new component sees every module field as it stands after
      // the defaulting above.
      return new AppComponentImpl(this);
    }

    public AppComponentBuilder applicationModule(AppModule applicationModule) {
      // Each setter rejects null through Dagger's Preconditions.checkNotNull, which throws
      // NullPointerException. Calling a setter twice keeps the last value.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public AppComponentBuilder appDoorModule(DoorModule appDoorModule) {
      this.appDoorModule = Preconditions.checkNotNull(appDoorModule);
      return this;
    }

    public AppComponentBuilder appCollectionsModule(CollectionsModule appCollectionsModule) {
      this.appCollectionsModule = Preconditions.checkNotNull(appCollectionsModule);
      return this;
    }

    public AppComponentBuilder zmsModule(ZmsDoorModule zmsModule) {
      this.zmsModule = Preconditions.checkNotNull(zmsModule);
      return this;
    }

    public AppComponentBuilder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public AppComponentBuilder appPushModule(PushMessageHandlerModule appPushModule) {
      this.appPushModule = Preconditions.checkNotNull(appPushModule);
      return this;
    }

    public AppComponentBuilder appCommonsModule(AppCommonsModule appCommonsModule) {
      this.appCommonsModule = Preconditions.checkNotNull(appCommonsModule);
      return this;
    }

    public AppComponentBuilder appAuthManagerModule(DoorAuthModule appAuthManagerModule) {
      this.appAuthManagerModule = Preconditions.checkNotNull(appAuthManagerModule);
      return this;
    }

    public AppComponentBuilder appHandyDoorModule(HandyDoorModule appHandyDoorModule) {
      this.appHandyDoorModule = Preconditions.checkNotNull(appHandyDoorModule);
      return this;
    }

    public AppComponentBuilder appUserAuthManagerModule(UserAuthModule appUserAuthManagerModule) {
      this.appUserAuthManagerModule = Preconditions.checkNotNull(appUserAuthManagerModule);
      return this;
    }

    public AppComponentBuilder walletAuthModule(WalletModule walletAuthModule) {
      this.walletAuthModule = Preconditions.checkNotNull(walletAuthModule);
      return this;
    }

    public AppComponentBuilder appSSOServiceModule(SsoModule appSSOServiceModule) {
      this.appSSOServiceModule = Preconditions.checkNotNull(appSSOServiceModule);
      return this;
    }

    public AppComponentBuilder migrationServiceModule(PluginModule migrationServiceModule) {
      this.migrationServiceModule = Preconditions.checkNotNull(migrationServiceModule);
      return this;
    }

    public AppComponentBuilder upiModule(UpiModule upiModule) {
      this.upiModule = Preconditions.checkNotNull(upiModule);
      return this;
    }

    public AppComponentBuilder appLogoutModule(SessionModule appLogoutModule) {
      this.appLogoutModule = Preconditions.checkNotNull(appLogoutModule);
      return this;
    }

    public AppComponentBuilder apolloApplicationComponent(
        ApolloApplicationComponent apolloApplicationComponent) {
      this.apolloApplicationComponent = Preconditions.checkNotNull(apolloApplicationComponent);
      return this;
    }
  }

  private final class EmptyUserDataProvider implements UserDataComponent {
 }
}
