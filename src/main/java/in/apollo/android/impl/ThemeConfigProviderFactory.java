/*
 * Produces a new ThemeConfigProvider on each get(), drawing a context, theme manager, Gson and SDK
 * config from four providers held since construction. The ThemeConfigProvider constructor calls
 * addListener, so each get() also makes one more addListener call on the manager it supplies.
 */
package in.apollo.android.impl;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.apollo.android.n.ApolloSdkConfig;
import in.zeta.apollo.themeconfig.ThemeConfigManager;

import javax.inject.Provider;

public final class ThemeConfigProviderFactory implements Factory<ThemeConfigProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ThemeConfigManager> themeConfigServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ApolloSdkConfig> apolloSdkConfigProvider;

  public ThemeConfigProviderFactory(
      Provider<Context> contextProvider,
      Provider<ThemeConfigManager> themeConfigServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ApolloSdkConfig> apolloSdkConfigProvider) {
    // These null checks run only with JVM assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert themeConfigServiceProvider != null;
    this.themeConfigServiceProvider = themeConfigServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert apolloSdkConfigProvider != null;
    this.apolloSdkConfigProvider = apolloSdkConfigProvider;
  }

  @Override
  public ThemeConfigProvider get() {
    return new ThemeConfigProvider(
        contextProvider.get(),
        themeConfigServiceProvider.get(),
        gsonProvider.get(),
        apolloSdkConfigProvider.get());
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same four providers.
   */
  public static Factory<ThemeConfigProvider> create(
      Provider<Context> contextProvider,
      Provider<ThemeConfigManager> themeConfigServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ApolloSdkConfig> apolloSdkConfigProvider) {
    return new ThemeConfigProviderFactory(
        contextProvider, themeConfigServiceProvider, gsonProvider, apolloSdkConfigProvider);
  }
}
