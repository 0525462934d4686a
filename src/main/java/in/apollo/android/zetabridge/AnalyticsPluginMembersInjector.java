/*
 * Writes an AnalyticsTracker into an AnalyticsPlugin's injected field for Dagger. The constructor
 * or create keeps the provider, and each injectMembers call asks it for a value.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class AnalyticsPluginMembersInjector implements MembersInjector<AnalyticsPlugin> {
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  public AnalyticsPluginMembersInjector(
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is kept and
    // fails later at get().
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(AnalyticsPlugin instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
  }

  public static MembersInjector<AnalyticsPlugin> create(
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    return new AnalyticsPluginMembersInjector(zetaAnalyticsManagerProvider);
  }
}
