/*
 * Builds TemplatingEngineImpl instances for dependency injection. It holds one provider per
 * constructor argument and resolves all six afresh on every get call. create is a static shortcut
 * to the constructor, so both routes give the same kind of factory.
 */
package in.apollo.android.templating_engine;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.apollo.android.templating_engine.helpers.Console;
import in.apollo.android.templating_engine.helpers.TemplatingHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class TemplatingEngineImpl_Factory implements Factory<TemplatingEngineImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TemplatingHelper> templatingHelperProvider;

  private final Provider<Console> consoleProvider;

  /**
   * Each new engine calls start on the thread it receives, and a Java thread can be started only
   * once, so this provider must yield an unstarted thread on every get.
   */
  private final Provider<V8DedicatedThread> v8DedicatedThreadProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  public TemplatingEngineImpl_Factory(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<TemplatingHelper> templatingHelperProvider,
      Provider<Console> consoleProvider,
      Provider<V8DedicatedThread> v8DedicatedThreadProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert templatingHelperProvider != null;
    this.templatingHelperProvider = templatingHelperProvider;
    assert consoleProvider != null;
    this.consoleProvider = consoleProvider;
    assert v8DedicatedThreadProvider != null;
    this.v8DedicatedThreadProvider = v8DedicatedThreadProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  @Override
  public TemplatingEngineImpl get() {
    // Each call constructs a new engine, which starts its thread and queues a fresh V8 setup, so
    // repeated calls are neither cheap nor side-effect free.
    return new TemplatingEngineImpl(
        contextProvider.get(),
        gsonProvider.get(),
        templatingHelperProvider.get(),
        consoleProvider.get(),
        v8DedicatedThreadProvider.get(),
        zetaAnalyticsManagerProvider.get());
  }

  public static Factory<TemplatingEngineImpl> create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<TemplatingHelper> templatingHelperProvider,
      Provider<Console> consoleProvider,
      Provider<V8DedicatedThread> v8DedicatedThreadProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    return new TemplatingEngineImpl_Factory(
        contextProvider,
        gsonProvider,
        templatingHelperProvider,
        consoleProvider,
        v8DedicatedThreadProvider,
        zetaAnalyticsManagerProvider);
  }
}
