/*
 * Supplies a ZetletNavigator by resolving an AppRouter from its Provider and passing it to
 * ApplicationModule.provideZetletNavigator. Every get() forwards to provide(), which resolves the
 * AppRouter and calls the module again.
 */
package in.apollo.android.injection.module;

import in.apollo.android.impl.AppRouter;
import in.apollo.android.zetlet.ZetletNavigator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZetletConnectorFactory implements Factory<ZetletNavigator> {
  private final ApplicationModule module;

  private final Provider<AppRouter> zetletConnectorImplProvider;

  public ZetletConnectorFactory(ApplicationModule module, Provider<AppRouter> zetletConnectorImplProvider) {  
    assert module != null;
    this.module = module;
    assert zetletConnectorImplProvider != null;
    this.zetletConnectorImplProvider = zetletConnectorImplProvider;
  }

  @Override
  public ZetletNavigator get() {    
    return provide();
  }

  public ZetletNavigator provide() {    
    // A null navigator from the module is replaced by a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideZetletNavigator(zetletConnectorImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZetletNavigator> create(ApplicationModule module, Provider<AppRouter> zetletConnectorImplProvider) {    
    return new ZetletConnectorFactory(module, zetletConnectorImplProvider);
  }
}
