/*
 * Supplies a ThemeStore by resolving a ThemeConfigProvider from its Provider and passing it to
 * ApplicationModule.provideThemeStore. Every get() forwards to provide(), which resolves the
 * ThemeConfigProvider and calls the module again, so this factory keeps no ThemeStore of its own.
 */
package in.apollo.android.injection.module;

import in.apollo.android.impl.ThemeConfigProvider;
import in.zeta.apollo.themeconfig.store.ThemeStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemeConfigFactory implements Factory<ThemeStore> {
  private final ApplicationModule module;

  private final Provider<ThemeConfigProvider> themeConfigConnectorImplProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled; otherwise a null is stored
   * and fails later in provide().
   */
  public ThemeConfigFactory(ApplicationModule module, Provider<ThemeConfigProvider> themeConfigConnectorImplProvider) {  
    assert module != null;
    this.module = module;
    assert themeConfigConnectorImplProvider != null;
    this.themeConfigConnectorImplProvider = themeConfigConnectorImplProvider;
  }

  @Override
  public ThemeStore get() {    
    return provide();
  }

  public ThemeStore provide() {    
    // The ThemeConfigProvider is resolved before the module is called, and a null ThemeStore from
    // the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideThemeStore(themeConfigConnectorImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThemeStore> create(ApplicationModule module, Provider<ThemeConfigProvider> themeConfigConnectorImplProvider) {    
    return new ThemeConfigFactory(module, themeConfigConnectorImplProvider);
  }
}
