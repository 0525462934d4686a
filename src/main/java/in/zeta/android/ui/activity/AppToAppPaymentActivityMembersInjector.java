/*
 * Supplies an AppToAppPaymentActivity with the fourteen collaborators it reads as fields, from a
 * Signatory and UserAuthManager through to a CurrencyManager. Dagger providers for all of them
 * arrive through create or the constructor, which keeps each one after an assert that it is
 * non-null. Those asserts run only when the JVM enables assertions; otherwise a null provider
 * surfaces later as a NullPointerException inside injectFields. injectMembers delegates to
 * injectFields, which checks that the activity is non-null and then assigns every field from its
 * provider's get in a fixed order.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.signatory.Signatory;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class AppToAppPaymentActivityMembersInjector implements MembersInjector<AppToAppPaymentActivity> {
  private final Provider<Signatory> signingAuthorityProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<WalletAuth> walletAuthServiceProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  /**
   * This provider yields a plain String rather than a service, and whatever the component binds
   * for it is copied as-is into the activity's appVersion field on each injection.
   */
  private final Provider<String> appVersionProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<CollectionManager> collectionsServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  /**
   * The activity field that receives this value is itself named paymentAttributesProvider, but it
   * holds the PaymentAttributesFactory returned by get, not a Provider.
   */
  private final Provider<PaymentAttributesFactory> paymentAttributesProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  /**
   * Parameters are positional, but every one has a distinct Provider type, so reordering arguments
   * at a call site fails to compile instead of silently swapping two dependencies.
   */
  public AppToAppPaymentActivityMembersInjector(Provider<Signatory> signingAuthorityProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<WalletAuth> walletAuthServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<String> appVersionProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<AuthFlowHost> authenticationPreferenceManagerProvider, Provider<PaymentAttributesFactory> paymentAttributesProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<CurrencyManager> currencyServiceProvider) {
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert walletAuthServiceProvider != null;
    this.walletAuthServiceProvider = walletAuthServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
    assert paymentAttributesProvider != null;
    this.paymentAttributesProvider = paymentAttributesProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  /**
   * This static factory takes the same parameters and does no caching, so each call returns a new
   * injector that wraps the given providers.
   */
  public static MembersInjector<AppToAppPaymentActivity> create(Provider<Signatory> signingAuthorityProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<WalletAuth> walletAuthServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<String> appVersionProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<AuthFlowHost> authenticationPreferenceManagerProvider, Provider<PaymentAttributesFactory> paymentAttributesProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<CurrencyManager> currencyServiceProvider) {
    return new AppToAppPaymentActivityMembersInjector(signingAuthorityProvider, userAuthManagerProvider, walletAuthServiceProvider, threadPoolServiceProvider, appVersionProvider, gatekeeperServiceProvider, zetaAnalyticsManagerProvider, collectionsServiceProvider, ifiServiceProvider, serverStateManagerProvider, authenticationPreferenceManagerProvider, paymentAttributesProvider, paymentInstrumentServiceProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(AppToAppPaymentActivity instance) {
    injectFields(instance);
  }

  public void injectFields(AppToAppPaymentActivity instance) {
    // A null activity is rejected before any provider is touched, so no get call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow field declaration order, so a provider that throws stops the sequence,
    // leaving later fields unset while earlier ones keep their new values.
    instance.signingAuthority = signingAuthorityProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.walletAuthService = walletAuthServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    // appVersion receives the String exactly as supplied, with no check for null or blank.
    instance.appVersion = appVersionProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.collectionsService = collectionsServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.authenticationPreferenceManager = authenticationPreferenceManagerProvider.get();
    // Each injection calls get again, so injecting the same activity a second time replaces this
    // factory with whatever the provider returns next.
    instance.paymentAttributesProvider = paymentAttributesProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
