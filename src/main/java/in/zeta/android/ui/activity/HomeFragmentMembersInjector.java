/*
 * Gives a HomeFragmentV4 its thirty dependencies by copying each from its own Provider into a
 * field of the fragment. These include managers, services, a Gson instance and two String values.
 * The providers are captured once, through the constructor or through the create factory that
 * forwards to it. injectMembers delegates to injectFields, which checks the target and then calls
 * get() on every provider, in the order the parameters are declared. Nothing is cached between
 * passes, so each injection resolves all thirty values again from the providers.
 */
package in.zeta.android.ui.activity;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.PaymentService;
import in.zeta.android.SuperCardFloaterController;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.android.apptour.AppTourStore;
import in.zeta.android.education.EducationManager;
import in.zeta.android.education.EducationItemProvider;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.services.ViewRefreshManager;
import in.zeta.android.associateditems.AssociatedItemsManager;
import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.templates.HomeTemplateProvider;
import in.zeta.android.profiling.FirebaseTraceManager;

import javax.inject.Provider;

/**
 * Holds only final provider references and no per-fragment state, so one injector can fill any
 * number of fragments from the same providers.
 */
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragmentV4> {
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<WalletAuth> walletAuthServiceProvider;
  private final Provider<GeoOtpManager> codeProviderServiceProvider;
  /**
   * This has the same AuthManager type as apolloDoorAuthenticatorProvider at the end of the list,
   * and the two are told apart only by position. Swapping them in a call still compiles, but it
   * also swaps which object lands in doorAuthenticator and which in apolloDoorAuthenticator.
   */
  private final Provider<AuthManager> doorAuthenticatorProvider;
  private final Provider<DoorService> doorProvider;
  private final Provider<AppTourStore> appTourServiceProvider;
  private final Provider<EducationManager> educationServiceProvider;
  private final Provider<EducationItemProvider> educationItemsProvider;
  private final Provider<PushMessageHandler> pushMessageHandlerProvider;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<CorpConfigManager> corpConfigServiceProvider;
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;
  private final Provider<ViewRefreshManager> viewRefresherServiceProvider;
  private final Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider;
  private final Provider<ZetletService> zetletServiceProvider;
  /**
   * Supplies the fragment's gson field. Whether that Gson instance is shared with other classes is
   * decided by the provider's binding, not by this class.
   */
  private final Provider<Gson> gsonProvider;
  private final Provider<AssociatedItemsManager> paymentInstrumentsAssociatedItemsServiceProvider;
  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;
  private final Provider<HomeTemplateProvider> cachedTemplatedDataManagerProvider;
  /**
   * Both template id providers are Provider<String>, so the compiler cannot catch a mix-up between
   * them. The buttons provider must stay directly before the banner provider in the fields, the
   * constructor parameters, the create parameters and the forwarding call.
   */
  private final Provider<String> homeButtonsTemplateIdProvider;
  private final Provider<String> homeBannerTemplateIdProvider;
  private final Provider<FirebaseTraceManager> zetaProfilingManagerProvider;
  private final Provider<AuthManager> apolloDoorAuthenticatorProvider;

  /**
   * Adding a dependency means changing four places together: a field, a parameter here, the
   * matching parameter and argument in create, and an assignment in injectFields. Missing the last
   * step leaves the fragment's field unset, with no error from this class.
   */
  public HomeFragmentMembersInjector(Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<UserProfileManager> userProfileServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<WalletAuth> walletAuthServiceProvider, Provider<GeoOtpManager> codeProviderServiceProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<DoorService> doorProvider, Provider<AppTourStore> appTourServiceProvider, Provider<EducationManager> educationServiceProvider, Provider<EducationItemProvider> educationItemsProvider, Provider<PushMessageHandler> pushMessageHandlerProvider, Provider<PaymentService> paymentServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<CorpConfigManager> corpConfigServiceProvider, Provider<TemplateService> templateServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<DeepLinkIntentResolver> deepLinkingResolverProvider, Provider<ViewRefreshManager> viewRefresherServiceProvider, Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider, Provider<ZetletService> zetletServiceProvider, Provider<Gson> gsonProvider, Provider<AssociatedItemsManager> paymentInstrumentsAssociatedItemsServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<CurrencyManager> currencyServiceProvider, Provider<HomeTemplateProvider> cachedTemplatedDataManagerProvider, Provider<String> homeButtonsTemplateIdProvider, Provider<String> homeBannerTemplateIdProvider, Provider<FirebaseTraceManager> zetaProfilingManagerProvider, Provider<AuthManager> apolloDoorAuthenticatorProvider) {
      // Each assert rejects a null provider only when assertions are enabled. Otherwise the null
      // is kept and the failure shows up as a NullPointerException in injectFields, at the first
      // get() on that provider.
      assert gatekeeperServiceProvider != null;
      this.gatekeeperServiceProvider = gatekeeperServiceProvider;
      assert userProfileServiceProvider != null;
      this.userProfileServiceProvider = userProfileServiceProvider;
      assert walletServiceProvider != null;
      this.walletServiceProvider = walletServiceProvider;
      assert walletAuthServiceProvider != null;
      this.walletAuthServiceProvider = walletAuthServiceProvider;
      assert codeProviderServiceProvider != null;
      this.codeProviderServiceProvider = codeProviderServiceProvider;
      assert doorAuthenticatorProvider != null;
      this.doorAuthenticatorProvider = doorAuthenticatorProvider;
      assert doorProvider != null;
      this.doorProvider = doorProvider;
      assert appTourServiceProvider != null;
      this.appTourServiceProvider = appTourServiceProvider;
      assert educationServiceProvider != null;
      this.educationServiceProvider = educationServiceProvider;
      assert educationItemsProvider != null;
      this.educationItemsProvider = educationItemsProvider;
      assert pushMessageHandlerProvider != null;
      this.pushMessageHandlerProvider = pushMessageHandlerProvider;
      assert paymentServiceProvider != null;
      this.paymentServiceProvider = paymentServiceProvider;
      assert ifiServiceProvider != null;
      this.ifiServiceProvider = ifiServiceProvider;
      assert threadPoolServiceProvider != null;
      this.threadPoolServiceProvider = threadPoolServiceProvider;
      assert corpConfigServiceProvider != null;
      this.corpConfigServiceProvider = corpConfigServiceProvider;
      assert templateServiceProvider != null;
      this.templateServiceProvider = templateServiceProvider;
      assert paymentInstrumentServiceProvider != null;
      this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
      assert deepLinkingResolverProvider != null;
      this.deepLinkingResolverProvider = deepLinkingResolverProvider;
      assert viewRefresherServiceProvider != null;
      this.viewRefresherServiceProvider = viewRefresherServiceProvider;
      assert zetaSupercardFloaterManagerProvider != null;
      this.zetaSupercardFloaterManagerProvider = zetaSupercardFloaterManagerProvider;
      assert zetletServiceProvider != null;
      this.zetletServiceProvider = zetletServiceProvider;
      assert gsonProvider != null;
      this.gsonProvider = gsonProvider;
      assert paymentInstrumentsAssociatedItemsServiceProvider != null;
      this.paymentInstrumentsAssociatedItemsServiceProvider = paymentInstrumentsAssociatedItemsServiceProvider;
      assert templateErrorLoggerProvider != null;
      this.templateErrorLoggerProvider = templateErrorLoggerProvider;
      assert currencyServiceProvider != null;
      this.currencyServiceProvider = currencyServiceProvider;
      assert cachedTemplatedDataManagerProvider != null;
      this.cachedTemplatedDataManagerProvider = cachedTemplatedDataManagerProvider;
      assert homeButtonsTemplateIdProvider != null;
      this.homeButtonsTemplateIdProvider = homeButtonsTemplateIdProvider;
      assert homeBannerTemplateIdProvider != null;
      this.homeBannerTemplateIdProvider = homeBannerTemplateIdProvider;
      assert zetaProfilingManagerProvider != null;
      this.zetaProfilingManagerProvider = zetaProfilingManagerProvider;
      assert apolloDoorAuthenticatorProvider != null;
      this.apolloDoorAuthenticatorProvider = apolloDoorAuthenticatorProvider;
  }

  @Override
  public void injectMembers(HomeFragmentV4 instance) {
    // Routes the MembersInjector entry point through injectFields, so both paths share the null
    // check and the assignment order.
    injectFields(instance);
  }
  
  /**
   * Returns the injector under the MembersInjector<HomeFragmentV4> interface type. It passes all
   * thirty providers to the constructor unchanged and in the same order, so the two orderings must
   * stay identical.
   */
  public static MembersInjector<HomeFragmentV4> create(Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<UserProfileManager> userProfileServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<WalletAuth> walletAuthServiceProvider, Provider<GeoOtpManager> codeProviderServiceProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<DoorService> doorProvider, Provider<AppTourStore> appTourServiceProvider, Provider<EducationManager> educationServiceProvider, Provider<EducationItemProvider> educationItemsProvider, Provider<PushMessageHandler> pushMessageHandlerProvider, Provider<PaymentService> paymentServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<CorpConfigManager> corpConfigServiceProvider, Provider<TemplateService> templateServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<DeepLinkIntentResolver> deepLinkingResolverProvider, Provider<ViewRefreshManager> viewRefresherServiceProvider, Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider, Provider<ZetletService> zetletServiceProvider, Provider<Gson> gsonProvider, Provider<AssociatedItemsManager> paymentInstrumentsAssociatedItemsServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<CurrencyManager> currencyServiceProvider, Provider<HomeTemplateProvider> cachedTemplatedDataManagerProvider, Provider<String> homeButtonsTemplateIdProvider, Provider<String> homeBannerTemplateIdProvider, Provider<FirebaseTraceManager> zetaProfilingManagerProvider, Provider<AuthManager> apolloDoorAuthenticatorProvider) {
    return new HomeFragmentMembersInjector(gatekeeperServiceProvider, userProfileServiceProvider, walletServiceProvider, walletAuthServiceProvider, codeProviderServiceProvider, doorAuthenticatorProvider, doorProvider, appTourServiceProvider, educationServiceProvider, educationItemsProvider, pushMessageHandlerProvider, paymentServiceProvider, ifiServiceProvider, threadPoolServiceProvider, corpConfigServiceProvider, templateServiceProvider, paymentInstrumentServiceProvider, deepLinkingResolverProvider, viewRefresherServiceProvider, zetaSupercardFloaterManagerProvider, zetletServiceProvider, gsonProvider, paymentInstrumentsAssociatedItemsServiceProvider, templateErrorLoggerProvider, currencyServiceProvider, cachedTemplatedDataManagerProvider, homeButtonsTemplateIdProvider, homeBannerTemplateIdProvider, zetaProfilingManagerProvider, apolloDoorAuthenticatorProvider);
  }

  public void injectFields(HomeFragmentV4 instance) {
    // The check runs before any provider is touched. A null fragment therefore fails fast, without
    // resolving any of the thirty values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written one at a time, top to bottom. If a get() throws partway, the fields above
    // it already hold new values and those below keep their old ones, leaving the fragment partly
    // injected.
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.walletAuthService = walletAuthServiceProvider.get();
    instance.codeProviderService = codeProviderServiceProvider.get();
    // doorAuthenticator and apolloDoorAuthenticator both receive AuthManager values, from two
    // separate providers. They may or may not be the same object, depending on how those providers
    // are bound.
    instance.doorAuthenticator = doorAuthenticatorProvider.get();
    instance.door = doorProvider.get();
    instance.appTourService = appTourServiceProvider.get();
    instance.educationService = educationServiceProvider.get();
    instance.educationItemsProvider = educationItemsProvider.get();
    instance.pushMessageHandler = pushMessageHandlerProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.corpConfigService = corpConfigServiceProvider.get();
    instance.templateService = templateServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
    instance.viewRefresherService = viewRefresherServiceProvider.get();
    instance.zetaSupercardFloaterManager = zetaSupercardFloaterManagerProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.paymentInstrumentsAssociatedItemsService = paymentInstrumentsAssociatedItemsServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    instance.cachedTemplatedDataManager = cachedTemplatedDataManagerProvider.get();
    // Both String fields take whatever the template id providers return. Nothing here checks the
    // values, so a null or empty id is stored as is.
    instance.homeButtonsTemplateId = homeButtonsTemplateIdProvider.get();
    instance.homeBannerTemplateId = homeBannerTemplateIdProvider.get();
    instance.zetaProfilingManager = zetaProfilingManagerProvider.get();
    // This is the last assignment. If any earlier get() throws, apolloDoorAuthenticator keeps
    // whatever value it had before this pass.
    instance.apolloDoorAuthenticator = apolloDoorAuthenticatorProvider.get();
  }
}
