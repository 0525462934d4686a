/*
 * Fills all fifteen dependency fields of an ApolloApplication instance from injected providers.
 * The static create method forwards its arguments to the constructor, which keeps one provider per
 * field. injectMembers then calls each provider's get once, in a fixed order, and writes the
 * result straight into the matching field of the instance. Nothing is cached here, so every
 * injection asks every provider again, and whether that gives a shared or a fresh object is up to
 * the provider. The injector keeps no other state and can be used for any number of instances.
 */
package in.apollo.android;

import dagger.MembersInjector;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.network.NetworkStateReceiver;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.themeconfig.ThemeConfigManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;

import javax.inject.Provider;

/**
 * Injecting a new ApolloApplication field needs four matching edits: a provider field, a
 * constructor parameter, a create parameter and an assignment in injectMembers.
 */
public final class ApolloApplicationMembersInjector implements MembersInjector<ApolloApplication> {

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<ThreadPoolService> networkThreadPoolProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<AuthManager> doorAuthenticatorProvider;

  private final Provider<LocationServiceManager> locationServiceManagerProvider;

  /**
   * Supplies a boxed Boolean flag, not a service object. Its value is read once per injection and
   * stored on the instance, so an already injected instance keeps the value it got then.
   */
  private final Provider<Boolean> shouldEnableOnDemandUserAuthProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<NetworkStateReceiver> networkStateReceiverProvider;

  private final Provider<Signatory> signingAuthorityProvider;

  private final Provider<AppConfigManager> appConfigServiceProvider;

  private final Provider<ThemeConfigManager> themeConfigServiceProvider;

  private final Provider<ThemeConfigManager2> themeManagerProvider;

  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  /**
   * Stores each provider as given. The assert lines reject a null provider only when the JVM runs
   * with assertions enabled. Otherwise a null is accepted here and fails later at its get call in
   * injectMembers.
   */
  public ApolloApplicationMembersInjector(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<ThreadPoolService> networkThreadPoolProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<Boolean> shouldEnableOnDemandUserAuthProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<NetworkStateReceiver> networkStateReceiverProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<ThemeConfigManager> themeConfigServiceProvider,
      Provider<ThemeConfigManager2> themeManagerProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert networkThreadPoolProvider != null;
    this.networkThreadPoolProvider = networkThreadPoolProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert shouldEnableOnDemandUserAuthProvider != null;
    this.shouldEnableOnDemandUserAuthProvider = shouldEnableOnDemandUserAuthProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert networkStateReceiverProvider != null;
    this.networkStateReceiverProvider = networkStateReceiverProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
    assert themeConfigServiceProvider != null;
    this.themeConfigServiceProvider = themeConfigServiceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
  }

  /**
   * Forwards its arguments, in the same order, to the constructor and returns the result typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<ApolloApplication> create(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<ThreadPoolService> networkThreadPoolProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<Boolean> shouldEnableOnDemandUserAuthProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<NetworkStateReceiver> networkStateReceiverProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<ThemeConfigManager> themeConfigServiceProvider,
      Provider<ThemeConfigManager2> themeManagerProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    return new ApolloApplicationMembersInjector(
        gatekeeperServiceProvider,
        userAuthManagerProvider,
        networkThreadPoolProvider,
        encryptedStoreServiceProvider,
        doorAuthenticatorProvider,
        locationServiceManagerProvider,
        shouldEnableOnDemandUserAuthProvider,
        zetaAnalyticsManagerProvider,
        networkStateReceiverProvider,
        signingAuthorityProvider,
        appConfigServiceProvider,
        themeConfigServiceProvider,
        themeManagerProvider,
        uaInfoGeneratorProvider,
        authenticationPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(ApolloApplication instance) {
    // A null target is rejected with a NullPointerException before any provider is called, so no
    // provider's get runs for such a call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run top to bottom, each calling its provider's get. If one get throws, the
    // fields above it are already set and the fields below keep their earlier values.
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.networkThreadPool = networkThreadPoolProvider.get();
    instance.encryptedStoreService = encryptedStoreServiceProvider.get();
    instance.doorAuthenticator = doorAuthenticatorProvider.get();
    instance.locationServiceManager = locationServiceManagerProvider.get();
    instance.shouldEnableOnDemandUserAuth = shouldEnableOnDemandUserAuthProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.networkStateReceiver = networkStateReceiverProvider.get();
    instance.signingAuthority = signingAuthorityProvider.get();
    instance.appConfigService = appConfigServiceProvider.get();
    instance.themeConfigService = themeConfigServiceProvider.get();
    instance.themeManager = themeManagerProvider.get();
    instance.uaInfoGenerator = uaInfoGeneratorProvider.get();
    instance.authenticationPreferenceManager = authenticationPreferenceManagerProvider.get();
  }
}
