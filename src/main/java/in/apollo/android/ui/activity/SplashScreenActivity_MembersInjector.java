/*
 * Dagger members injector for SplashScreenActivity: five providers are captured at construction
 * and injectMembers copies one value from each into the activity's fields. create is a forwarding
 * static factory with the same parameter order as the constructor.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.RootDetector;
import in.apollo.android.config2.AppConfigurationBlocker;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector
    implements MembersInjector<SplashScreenActivity> {
  private final Provider<RootDetector> safetyNetServiceProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<AppConfigurationBlocker> appConfigurationBlockerProvider;

  /**
   * deviceID comes from a plain String provider, so its value is whatever that provider returns at
   * injection time.
   */
  private final Provider<String> deviceIDProvider;

  private final Provider<WorkFlowManager> workFlowManagerProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<RootDetector> safetyNetServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<AppConfigurationBlocker> appConfigurationBlockerProvider,
      Provider<String> deviceIDProvider,
      Provider<WorkFlowManager> workFlowManagerProvider) {
    // Checked only when Java assertions are enabled; a null provider otherwise fails in
    // injectMembers.
    assert safetyNetServiceProvider != null;
    this.safetyNetServiceProvider = safetyNetServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert appConfigurationBlockerProvider != null;
    this.appConfigurationBlockerProvider = appConfigurationBlockerProvider;
    assert deviceIDProvider != null;
    this.deviceIDProvider = deviceIDProvider;
    assert workFlowManagerProvider != null;
    this.workFlowManagerProvider = workFlowManagerProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<RootDetector> safetyNetServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<AppConfigurationBlocker> appConfigurationBlockerProvider,
      Provider<String> deviceIDProvider,
      Provider<WorkFlowManager> workFlowManagerProvider) {
    return new SplashScreenActivity_MembersInjector(
        safetyNetServiceProvider,
        zetaAnalyticsManagerProvider,
        appConfigurationBlockerProvider,
        deviceIDProvider,
        workFlowManagerProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // A null activity fails fast with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs per injection in this order; a provider that throws leaves the later fields
    // unset.
    instance.safetyNetService = safetyNetServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.appConfigurationBlocker = appConfigurationBlockerProvider.get();
    instance.deviceID = deviceIDProvider.get();
    instance.workFlowManager = workFlowManagerProvider.get();
  }
}
