/*
 * Fills the three injectable fields of a DummyAuthenticationActivityForDeviceLock from providers
 * supplied at construction. create is a static factory equal to the constructor. injectMembers
 * then copies one value from each provider into the given instance, and it can be called for any
 * number of instances.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.apollo.auth.AuthenticationManager;

import javax.inject.Provider;

public final class DummyAuthenticationActivityMembersInjector implements MembersInjector<DummyAuthenticationActivityForDeviceLock> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Boolean> shouldEnableOnDemandUserAuthProvider;

  private final Provider<String> appNameProvider;

  /**
   * The null checks are asserts, so they run only when assertions are enabled at runtime;
   * otherwise a null provider is stored and fails later, inside injectMembers.
   */
  public DummyAuthenticationActivityMembersInjector(Provider<AuthenticationManager> authenticationManagerProvider, Provider<Boolean> shouldEnableOnDemandUserAuthProvider, Provider<String> appNameProvider) {  
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert shouldEnableOnDemandUserAuthProvider != null;
    this.shouldEnableOnDemandUserAuthProvider = shouldEnableOnDemandUserAuthProvider;
    assert appNameProvider != null;
    this.appNameProvider = appNameProvider;
  }

  public static MembersInjector<DummyAuthenticationActivityForDeviceLock> create(
      Provider<AuthenticationManager> authenticationManagerProvider, Provider<Boolean> shouldEnableOnDemandUserAuthProvider, Provider<String> appNameProvider) {  
      return new DummyAuthenticationActivityMembersInjector(authenticationManagerProvider, shouldEnableOnDemandUserAuthProvider, appNameProvider);
  }

  @Override
  public void injectMembers(DummyAuthenticationActivityForDeviceLock instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called afresh on every injection, so each instance receives whatever its provider
    // yields at that moment.
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.shouldEnableOnDemandUserAuth = shouldEnableOnDemandUserAuthProvider.get();
    instance.appName = appNameProvider.get();
  }
}
