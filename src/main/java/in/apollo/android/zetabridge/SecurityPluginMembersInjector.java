/*
 * Fills the dependency fields of a SecurityPlugin through Dagger's MembersInjector contract.
 * create or the constructor captures five providers, and injectFields later pulls one value from
 * each and writes it straight into the plugin's fields. The injector holds no other state, so one
 * instance can serve any number of plugins, each getting whatever its providers return at that
 * call.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;

import javax.inject.Provider;

public final class SecurityPluginMembersInjector implements MembersInjector {
  private final Provider<AuthenticationManager> authenticationManagerProvider;
  private final Provider<PinSecureStore> encryptedStoreServiceProvider;
  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<Boolean> shouldEnableOnDemandUserAuthProvider;

  public SecurityPluginMembersInjector(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Boolean> shouldEnableOnDemandUserAuthProvider) {
    // These assert checks run only when Java assertions are enabled. With them off, a null
    // provider is kept here and fails later with a NullPointerException inside injectFields.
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

  public static MembersInjector<SecurityPlugin> create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Boolean> shouldEnableOnDemandUserAuthProvider) {
    return new SecurityPluginMembersInjector(authenticationManagerProvider, encryptedStoreServiceProvider, authenticationPreferenceManagerProvider, zetaAnalyticsManagerProvider, shouldEnableOnDemandUserAuthProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // A null argument passes this cast and reaches the null check in injectFields, while an object
    // of any other type fails here with a ClassCastException.
    injectFields((SecurityPlugin) instance);
  }

  public void injectFields(SecurityPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this fixed order, so if one provider's get throws, the fields above it
    // are already set and the rest keep their previous values.
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.encryptedStoreService = encryptedStoreServiceProvider.get();
    instance.authenticationPreferenceManager = authenticationPreferenceManagerProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.shouldEnableOnDemandUserAuth = shouldEnableOnDemandUserAuthProvider.get();
  }
}
