/*
 * Dagger factory that builds a ThemeConfigManager2 from five providers. Every get or newInstance
 * call pulls a fresh value from each provider and constructs a new manager. No instance is cached
 * here, but the manager's cached theme fields are static, so the instances it makes share them.
 */
package in.zeta.apollo.themeconfig;

import android.content.Context;

import com.google.gson.Gson;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.themeconfig.store.ThemeStore;

import javax.inject.Provider;

public final class ThemeConfigManagerFactory2 implements dagger.internal.Factory {
  private final Provider<Context> contextProvider;

  private final Provider<ThemeConfigManager> themeConfigServiceProvider;

  private final Provider<ThemeStore> themeConfigConnectorProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ThemeConfigManagerFactory2(Provider<Context> contextProvider,
      Provider<ThemeConfigManager> themeConfigServiceProvider,
      Provider<ThemeStore> themeConfigConnectorProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, when get is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert themeConfigServiceProvider != null;
    this.themeConfigServiceProvider = themeConfigServiceProvider;
    assert themeConfigConnectorProvider != null;
    this.themeConfigConnectorProvider = themeConfigConnectorProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    // Returns a raw Object; newInstance gives the typed result.
    return newInstance();
  }

  public ThemeConfigManager2 newInstance() {
    return new ThemeConfigManager2(
        contextProvider.get(),
        themeConfigServiceProvider.get(),
        themeConfigConnectorProvider.get(),
        zetaAnalyticsManagerProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point returning the typed Factory. It only wraps the providers and does not call
   * any of them.
   */
  public static dagger.internal.Factory<ThemeConfigManager2> create(
      Provider<Context> contextProvider,
      Provider<ThemeConfigManager> themeConfigServiceProvider,
      Provider<ThemeStore> themeConfigConnectorProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider) {
    return new ThemeConfigManagerFactory2(
        contextProvider, themeConfigServiceProvider, themeConfigConnectorProvider, zetaAnalyticsManagerProvider, gsonProvider);
  }
}
