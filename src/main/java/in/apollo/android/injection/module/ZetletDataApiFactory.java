/*
 * Supplies a ZetletDataApi by resolving a FallbackStorageZetlet from its Provider and passing it
 * to ApplicationModule.provideZetletDataApi. Each get() forwards to provide(), which resolves the
 * input and calls the module again, keeping no result.
 */
package in.apollo.android.injection.module;

import in.apollo.android.zetlet.ZetletDataApi;
import in.zeta.android.templates.FallbackStorageZetlet;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZetletDataApiFactory implements Factory<ZetletDataApi> {
  private final ApplicationModule module;

  private final Provider<FallbackStorageZetlet> zetletDataApiImplProvider;

  public ZetletDataApiFactory(ApplicationModule module, Provider<FallbackStorageZetlet> zetletDataApiImplProvider) {  
    assert module != null;
    this.module = module;
    assert zetletDataApiImplProvider != null;
    this.zetletDataApiImplProvider = zetletDataApiImplProvider;
  }

  @Override
  public ZetletDataApi get() {    
    return provide();
  }

  public ZetletDataApi provide() {    
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(module.provideZetletDataApi(zetletDataApiImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZetletDataApi> create(ApplicationModule module, Provider<FallbackStorageZetlet> zetletDataApiImplProvider) {    
    return new ZetletDataApiFactory(module, zetletDataApiImplProvider);
  }
}
