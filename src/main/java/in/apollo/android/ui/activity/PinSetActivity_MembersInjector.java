/*
 * Dagger members injector for PinSetActivity that keeps seven providers and, in injectMembers,
 * writes one value from each into the activity's same-named fields. create forwards the providers
 * to the constructor unchanged, and fields are assigned directly, so they must be visible within
 * the package.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.ContextInitializer;
import in.apollo.android.p.PinStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;

import javax.inject.Provider;

public final class PinSetActivity_MembersInjector implements MembersInjector<PinSetActivity> {
  /**
   * get is called on these on every injection, so instance sharing follows each provider's scope.
   */
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  private final Provider<PinStore> pinManagerProvider;

  private final Provider<ContextInitializer> pinConnectorProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  /**
   * Supplies a plain String that injectMembers copies into appName.
   */
  private final Provider<String> appNameProvider;

  public PinSetActivity_MembersInjector(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider,
      Provider<PinStore> pinManagerProvider,
      Provider<ContextInitializer> pinConnectorProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<String> appNameProvider) {
    // Checked only when Java assertions are enabled; a null provider otherwise fails later in
    // injectMembers.
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
    assert pinManagerProvider != null;
    this.pinManagerProvider = pinManagerProvider;
    assert pinConnectorProvider != null;
    this.pinConnectorProvider = pinConnectorProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert appNameProvider != null;
    this.appNameProvider = appNameProvider;
  }

  public static MembersInjector<PinSetActivity> create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider,
      Provider<PinStore> pinManagerProvider,
      Provider<ContextInitializer> pinConnectorProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<String> appNameProvider) {
    return new PinSetActivity_MembersInjector(
        authenticationManagerProvider,
        authenticationPreferenceManagerProvider,
        pinManagerProvider,
        pinConnectorProvider,
        zetaAnalyticsManagerProvider,
        threadPoolServiceProvider,
        appNameProvider);
  }

  @Override
  public void injectMembers(PinSetActivity instance) {
    // A null activity fails fast with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows this order; a provider that throws leaves the remaining fields unset.
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.authenticationPreferenceManager = authenticationPreferenceManagerProvider.get();
    instance.pinManager = pinManagerProvider.get();
    instance.pinConnector = pinConnectorProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.appName = appNameProvider.get();
  }
}
