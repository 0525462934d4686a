/*
 * Builds BindingModelHandler for Dagger from three providers, asking each one for its dependency
 * at the moment get() runs. Every get() call makes a new handler, and each new handler subscribes
 * to theme configs in its constructor. Whether only one handler exists depends on how the
 * component scopes this factory.
 */
package in.zeta.apollo.themeconfig.binding;

import com.google.gson.Gson;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;

import javax.inject.Provider;

/**
 * Dagger factory for BindingModelHandler
 */

public final class BindingModelHandlerFactory implements dagger.internal.Factory<BindingModelHandler> {
  private final Provider<ThemeConfigManager2> themeManagerProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<Gson> gsonProvider;

  public BindingModelHandlerFactory(
      Provider<ThemeConfigManager2> themeManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BindingModelHandler get() {
    return new BindingModelHandler(
        themeManagerProvider.get(), zetaAnalyticsManagerProvider.get(), gsonProvider.get());
  }

  public static dagger.internal.Factory<BindingModelHandler> create(
      Provider<ThemeConfigManager2> themeManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider) {
    return new BindingModelHandlerFactory(
        themeManagerProvider, zetaAnalyticsManagerProvider, gsonProvider);
  }
}
