/*
 * Dagger factory for TemplateCachingService that pulls one value from each of six providers on
 * every get. The service's constructor registers itself with the AppDataStore and the
 * TemplateService. As a result, each get call adds another pair of listeners and another, separate
 * cache-update stream.
 */
package in.zeta.android.templates;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.listeners.ZetletInfo;

import javax.inject.Provider;

public final  class TemplateCachingServiceFactory implements Factory<TemplateCachingService> {
  private final Provider<Context> contextProvider;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<AppDataStore> appDataProvider;

  private final Provider<ZetletInfo> templateContextProvider;

  private final Provider<Gson> gsonProvider;

  public TemplateCachingServiceFactory(Provider<Context> contextProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider, Provider<AppDataStore> appDataProvider,
      Provider<ZetletInfo> templateContextProvider, Provider<Gson> gsonProvider) {
    // Assertions only; when they are disabled, a null provider fails with a NullPointerException
    // in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert templateContextProvider != null;
    this.templateContextProvider = templateContextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TemplateCachingService get() {
    // Order must match the constructor: Context, TemplateService, ZetletService, AppDataStore,
    // ZetletInfo, Gson. All six types differ, so a swap does not compile.
    return new TemplateCachingService(contextProvider.get(), templateServiceProvider.get(), zetletServiceProvider.get(), appDataProvider.get(), templateContextProvider.get(), gsonProvider.get());  }

  public static Factory<TemplateCachingService> create(Provider<Context> contextProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider, Provider<AppDataStore> appDataProvider,
      Provider<ZetletInfo> templateContextProvider, Provider<Gson> gsonProvider) {
    // Static shortcut for the constructor, taking the same providers in the same order.
    return new TemplateCachingServiceFactory(contextProvider, templateServiceProvider, zetletServiceProvider, appDataProvider, templateContextProvider, gsonProvider);
  }
}
