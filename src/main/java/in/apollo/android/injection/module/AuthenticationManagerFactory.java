/*
 * Builds an AuthenticationManager from four inputs, an Android Context, an AuthFlowHost, a Boolean
 * flag and an AnalyticsTracker, each resolved from its own Provider and handed to
 * ApplicationModule.provideAuthenticationManager. The constructor and the static create only store
 * the Providers, and nothing is resolved until get() or provide() runs. Each of those calls
 * resolves all four inputs again, so a Provider whose value changes over time gives each new
 * manager the value current at that call.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationManagerFactory implements Factory<AuthenticationManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  /**
   * The flag is read on every provide() call, not captured at construction, so its value is the
   * one the Provider gives at the moment the manager is built.
   */
  private final Provider<Boolean> shouldEnableOnDemandUserAuthProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  /**
   * Each check is an assert, so with assertions disabled a null Provider is accepted here and only
   * fails when provide() calls get() on it.
   */
  public AuthenticationManagerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AuthFlowHost> authenticationPreferenceManagerProvider, Provider<Boolean> shouldEnableOnDemandUserAuthProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
    assert shouldEnableOnDemandUserAuthProvider != null;
    this.shouldEnableOnDemandUserAuthProvider = shouldEnableOnDemandUserAuthProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  @Override
  public AuthenticationManager get() {    
    return provide();
  }

  public AuthenticationManager provide() {    
    // Java evaluates arguments left to right, so the Providers are asked in the order Context,
    // AuthFlowHost, flag, tracker, and one that throws stops the call before the module method
    // runs; a null result from the module becomes a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideAuthenticationManager(contextProvider.get(), authenticationPreferenceManagerProvider.get(), shouldEnableOnDemandUserAuthProvider.get(), zetaAnalyticsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same object as calling the constructor with these arguments in this order.
   */
  public static Factory<AuthenticationManager> create(ApplicationModule module, Provider<Context> contextProvider, Provider<AuthFlowHost> authenticationPreferenceManagerProvider, Provider<Boolean> shouldEnableOnDemandUserAuthProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {    
    return new AuthenticationManagerFactory(module, contextProvider, authenticationPreferenceManagerProvider, shouldEnableOnDemandUserAuthProvider, zetaAnalyticsManagerProvider);
  }
}
