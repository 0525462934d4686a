/*
 * Builds a ZetletService from a Gson instance, an UnderscoreTemplatingEngine and an AppDataStore,
 * each resolved from its own Provider and passed to ApplicationModule.provideZetletService. The
 * constructor and the static create only store the Providers. Every get() forwards to provide(),
 * which resolves all three inputs and calls the module again.
 */
package in.apollo.android.injection.module;

import com.google.gson.Gson;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.apollo.android.zetlet.ZetletService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZetletTemplatingFactory implements Factory<ZetletService> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider;

  private final Provider<AppDataStore> appDataProvider;

  /**
   * Each null check is an assert, so with assertions disabled a null Provider is accepted here and
   * only fails once provide() runs.
   */
  public ZetletTemplatingFactory(ApplicationModule module, Provider<Gson> gsonProvider, Provider<UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider, Provider<AppDataStore> appDataProvider) {  
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert underscoreTemplatingEngineProvider != null;
    this.underscoreTemplatingEngineProvider = underscoreTemplatingEngineProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public ZetletService get() {    
    return provide();
  }

  public ZetletService provide() {    
    // The Providers are asked in the order Gson, templating engine, data store before the module
    // runs, and a null ZetletService from the module is replaced by a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideZetletService(gsonProvider.get(), underscoreTemplatingEngineProvider.get(), appDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZetletService> create(ApplicationModule module, Provider<Gson> gsonProvider, Provider<UnderscoreTemplatingEngine> underscoreTemplatingEngineProvider, Provider<AppDataStore> appDataProvider) {    
    return new ZetletTemplatingFactory(module, gsonProvider, underscoreTemplatingEngineProvider, appDataProvider);
  }
}
