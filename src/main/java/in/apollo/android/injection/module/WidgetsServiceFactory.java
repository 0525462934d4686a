/*
 * Builds a UriRewriter from an Android Context, an AppConfigManager, a ThemeConfigManager2 and a
 * Gson instance, each resolved from its own Provider and passed to
 * ApplicationModule.provideUriRewriter. The constructor and the static create only store the
 * Providers. Every get() forwards to provide(), which resolves all four inputs and calls the
 * module again, so no UriRewriter is held here between calls.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import com.google.gson.Gson;

import in.apollo.android.config.AppConfigManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.widgets.UriRewriter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetsServiceFactory implements Factory<UriRewriter> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfigManager> appConfigServiceProvider;

  private final Provider<ThemeConfigManager2> themeManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Each null check is an assert, so with assertions disabled a null Provider is accepted here and
   * only fails when provide() dereferences it.
   */
  public WidgetsServiceFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<ThemeConfigManager2> themeManagerProvider, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UriRewriter get() {    
    return provide();
  }

  public UriRewriter provide() {    
    // The Providers are asked in argument order, Context, config, theme manager, Gson, and one
    // that throws stops the call before the module runs; a null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUriRewriter(contextProvider.get(), appConfigServiceProvider.get(), themeManagerProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UriRewriter> create(ApplicationModule module, Provider<Context> contextProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<ThemeConfigManager2> themeManagerProvider, Provider<Gson> gsonProvider) {    
    return new WidgetsServiceFactory(module, contextProvider, appConfigServiceProvider, themeManagerProvider, gsonProvider);
  }
}
