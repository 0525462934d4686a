/*
 * Fills the two fields of a FloatersService, floaterConnector and zetaAnalyticsManager, with
 * values taken from two Dagger providers passed in at construction. Callers build it through
 * create or the constructor, then call injectMembers, which only delegates to injectService. The
 * providers are kept for the injector's lifetime and are asked once each per injection, connector
 * first and analytics second.
 */
package in.zeta.android.floaters;

import dagger.MembersInjector;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class FloatersServiceMembersInjector implements MembersInjector<FloatersService> {
  private final Provider<FloaterNotificationFactory> floaterConnectorProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  
  public FloatersServiceMembersInjector(Provider<FloaterNotificationFactory> floaterConnectorProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    assert floaterConnectorProvider != null;
    this.floaterConnectorProvider = floaterConnectorProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  public static MembersInjector<FloatersService> create(Provider<FloaterNotificationFactory> floaterConnectorProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    return new FloatersServiceMembersInjector(floaterConnectorProvider, zetaAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(FloatersService instance) {
    injectService(instance);
  }

  public void injectService(FloatersService instance) {
    // A null instance fails fast here, before either provider is asked for a value, so no provider
    // work happens on bad input.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.floaterConnector = floaterConnectorProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
  }
}
