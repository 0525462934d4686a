/*
 * Dagger-style factory that builds a new TemplatingErrorReporter on each get(), taking the
 * analytics tracker from the provider at that moment; create is a static shortcut for the
 * constructor.
 */
package in.apollo.android.zetlet;

import dagger.internal.Factory;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class ErrorReporterFactory implements Factory<TemplatingErrorReporter> {
  private final Provider<AnalyticsTracker> firebaseAnalyticsReporterProvider;

  public ErrorReporterFactory(
      Provider<AnalyticsTracker> firebaseAnalyticsReporterProvider) {
    // Only checked when assertions are enabled; otherwise a null provider is stored and the
    // NullPointerException surfaces on the first get().
    assert firebaseAnalyticsReporterProvider != null;
    this.firebaseAnalyticsReporterProvider = firebaseAnalyticsReporterProvider;
  }

  @Override
  public TemplatingErrorReporter get() {
    return new TemplatingErrorReporter(firebaseAnalyticsReporterProvider.get());
  }

  public static Factory<TemplatingErrorReporter> create(
      Provider<AnalyticsTracker> firebaseAnalyticsReporterProvider) {
    return new ErrorReporterFactory(firebaseAnalyticsReporterProvider);
  }
}
