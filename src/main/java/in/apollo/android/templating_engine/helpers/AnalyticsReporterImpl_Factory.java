/*
 * Builds AnalyticsReporterImpl instances for dependency injection. It pulls the tracker from its
 * provider on each get call, so every call returns a new reporter.
 */
package in.apollo.android.templating_engine.helpers;

import dagger.internal.Factory;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class AnalyticsReporterImpl_Factory implements Factory<AnalyticsReporterImpl> {
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  public AnalyticsReporterImpl_Factory(
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    // This check runs only when Java assertions are enabled.
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  @Override
  public AnalyticsReporterImpl get() {    
    return new AnalyticsReporterImpl(zetaAnalyticsManagerProvider.get());  }

  public static Factory<AnalyticsReporterImpl> create(
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    // Static shortcut that is the same as calling the constructor.
    return new AnalyticsReporterImpl_Factory(zetaAnalyticsManagerProvider);
  }
}
