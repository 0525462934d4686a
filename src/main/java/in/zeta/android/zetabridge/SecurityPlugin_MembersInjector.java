/*
 * Implements Dagger's MembersInjector for SecurityPlugin. It holds one Provider per injectable
 * field of the plugin, and injectMembers asks each Provider for a value and writes it straight
 * into the matching field. create is the factory entry point and takes the five Providers in the
 * same order as the constructor. The static inject methods each set a single field from a given
 * Provider. Because the fields are written directly, the target fields cannot be private, and this
 * class has to stay in the plugin's package.
 */
package in.zeta.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;

import javax.inject.Provider;

public final class SecurityPlugin_MembersInjector implements MembersInjector<SecurityPlugin> {

  /**
   * Providers are stored rather than their values, so each injectMembers call draws fresh values
   * from them. Whether those are new or shared instances depends on each Provider's binding.
   */
  private final Provider<AuthenticationManager> authenticationManagerProvider;
  private final Provider<PinSecureStore> encryptedStoreServiceProvider;
  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  /**
   * Supplies the on-demand user authentication flag. It is read once per injectMembers call, so a
   * later change to the binding does not reach a plugin that is already injected.
   */
  private final Provider<Boolean> shouldEnableOnDemandUserAuthProvider;

  public SecurityPlugin_MembersInjector(Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Boolean> shouldEnableOnDemandUserAuthProvider) {
    // These assertions run only when the JVM has assertions enabled. Otherwise a null Provider is
    // stored and fails later with a NullPointerException on get().
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert shouldEnableOnDemandUserAuthProvider != null;
    this.shouldEnableOnDemandUserAuthProvider = shouldEnableOnDemandUserAuthProvider;
  }

  /**
   * Each of the five Providers has a distinct type argument, so passing them in the wrong order
   * does not compile.
   */
  public static MembersInjector<SecurityPlugin> create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Boolean> shouldEnableOnDemandUserAuthProvider) {
    return new SecurityPlugin_MembersInjector(
        authenticationManagerProvider,
        encryptedStoreServiceProvider,
        authenticationPreferenceManagerProvider,
        zetaAnalyticsManagerProvider,
        shouldEnableOnDemandUserAuthProvider);
  }

  @Override
  public void injectMembers(SecurityPlugin instance) {
    // Rejects null explicitly so the error names the cause, instead of surfacing as a bare
    // NullPointerException at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one after another, with one get() each. If a Provider throws, the fields
    // before it are already set and the rest keep their previous values.
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.encryptedStoreService = encryptedStoreServiceProvider.get();
    instance.authenticationPreferenceManager = authenticationPreferenceManagerProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.shouldEnableOnDemandUserAuth = shouldEnableOnDemandUserAuthProvider.get();
  }

  /**
   * Sets one field without the null check that injectMembers performs, so a null instance fails
   * with a plain NullPointerException on the assignment.
   */
  public static void injectAuthenticationManager(
      SecurityPlugin instance,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    instance.authenticationManager = authenticationManagerProvider.get();
  }

  public static void injectEncryptedStoreService(
      SecurityPlugin instance,
      Provider<PinSecureStore> encryptedStoreServiceProvider) {
    instance.encryptedStoreService = encryptedStoreServiceProvider.get();
  }

  public static void injectAuthenticationPreferenceManager(
      SecurityPlugin instance,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    instance.authenticationPreferenceManager = authenticationPreferenceManagerProvider.get();
  }

  public static void injectZetaAnalyticsManager(
      SecurityPlugin instance,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
  }

  public static void injectShouldEnableOnDemandUserAuth(
      SecurityPlugin instance,
      Provider<Boolean> shouldEnableOnDemandUserAuthProvider) {
    instance.shouldEnableOnDemandUserAuth = shouldEnableOnDemandUserAuthProvider.get();
  }
}
