/*
 * Dagger factory that builds a new TemplateErrorReporter on each get, using the tracker its
 * provider returns at that time.
 */
package in.zeta.android.templates;

import dagger.internal.Factory;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final  class TemplateErrorReporterFactory implements Factory<TemplateErrorReporter> {
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  public TemplateErrorReporterFactory(Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails in get.
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  @Override
  public TemplateErrorReporter get() {
    return new TemplateErrorReporter(zetaAnalyticsManagerProvider.get());  }

  public static Factory<TemplateErrorReporter> create(
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    return new TemplateErrorReporterFactory(zetaAnalyticsManagerProvider);
  }
}
