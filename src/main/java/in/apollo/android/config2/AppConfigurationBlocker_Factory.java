/*
 * Dagger factory that builds a new AppConfigurationBlocker on every get() from three injected
 * providers, each read at call time.
 */
package in.apollo.android.config2;

import android.content.Context;

import in.apollo.android.templating_engine.AppDataStore;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;

import javax.inject.Provider;

public final class AppConfigurationBlocker_Factory implements dagger.internal.Factory<AppConfigurationBlocker> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDataStore> appDataProvider;

  private final Provider<ThemeConfigManager2> themeManagerProvider;

  public AppConfigurationBlocker_Factory(
      Provider<Context> contextProvider,
      Provider<AppDataStore> appDataProvider,
      Provider<ThemeConfigManager2> themeManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public AppConfigurationBlocker get() {
    // Each call constructs a fresh instance, and that constructor opens its store, registers two
    // listeners on the AppDataStore and runs checkConfigs.
    return new AppConfigurationBlocker(
        contextProvider.get(), appDataProvider.get(), themeManagerProvider.get());
  }

  /**
   * Static entry point that returns the same factory the constructor would.
   */
  public static dagger.internal.Factory<AppConfigurationBlocker> create(
      Provider<Context> contextProvider,
      Provider<AppDataStore> appDataProvider,
      Provider<ThemeConfigManager2> themeManagerProvider) {
    return new AppConfigurationBlocker_Factory(
        contextProvider, appDataProvider, themeManagerProvider);
  }
}
