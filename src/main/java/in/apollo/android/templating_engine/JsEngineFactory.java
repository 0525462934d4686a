/*
 * Dagger factory for JsEngine that holds one provider per constructor argument. newInstance pulls
 * a value from every provider and passes them in the constructor's order. Each call therefore
 * creates a new JsEngine with its own native Duktape context, which the caller must close. get
 * returns the same as newInstance, and the provider null checks are asserts that run only when
 * assertions are enabled.
 */
package in.apollo.android.templating_engine;

import android.content.Context;

import com.google.gson.Gson;

import in.apollo.android.templating_engine.helpers.AnalyticsReporter;
import in.apollo.android.templating_engine.helpers.Console;
import in.apollo.android.templating_engine.helpers.TemplatingHelper;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class JsEngineFactory implements dagger.internal.Factory {
  private final Provider<TemplatingHelper> templatingHelperProvider;
  private final Provider<Console> consoleProvider;
  /**
   * The Named qualifier on the matching constructor parameter is not checked here; whatever
   * provider is passed in supplies that argument.
   */
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<AnalyticsReporter> analyticsReporterProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<AppDataStore> appDataProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  @Override
  public Object get() {
    return newInstance();
  }

  public JsEngineFactory(Provider<TemplatingHelper> templatingHelperProvider, Provider<Console> consoleProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<AnalyticsReporter> analyticsReporterProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<AppDataStore> appDataProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  assert templatingHelperProvider != null;
    this.templatingHelperProvider = templatingHelperProvider;
  assert consoleProvider != null;
    this.consoleProvider = consoleProvider;
  assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  assert analyticsReporterProvider != null;
    this.analyticsReporterProvider = analyticsReporterProvider;
  assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  assert contextProvider != null;
    this.contextProvider = contextProvider;
  assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public JsEngine newInstance() {
    // Each call also builds a new KvStoreHelperImpl and evaluates the bootstrap script, since both
    // happen inside the JsEngine constructor.
    return new JsEngine(templatingHelperProvider.get(), consoleProvider.get(), threadPoolServiceProvider.get(), analyticsReporterProvider.get(), zetaAnalyticsManagerProvider.get(), appDataProvider.get(), contextProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point that wraps the eight given providers in a new factory.
   */
  public static dagger.internal.Factory<JsEngine> create(Provider<TemplatingHelper> templatingHelperProvider, Provider<Console> consoleProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<AnalyticsReporter> analyticsReporterProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<AppDataStore> appDataProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new JsEngineFactory(templatingHelperProvider, consoleProvider, threadPoolServiceProvider, analyticsReporterProvider, zetaAnalyticsManagerProvider, appDataProvider, contextProvider, gsonProvider);
  }
}
