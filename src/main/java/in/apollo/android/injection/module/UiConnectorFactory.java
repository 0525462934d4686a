/*
 * Dagger factory for DrawerHost: each get() passes the AppUiConnector provider's value to
 * provideItemStoreBridge and returns it, throwing NullPointerException if the module returns null.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;

import in.apollo.android.DrawerHost;
import in.apollo.android.impl.AppUiConnector;

import javax.inject.Provider;

public final class UiConnectorFactory implements Factory<DrawerHost> {
  private final ApplicationModule module;

  private final Provider<AppUiConnector> baseUIConnectorImplProvider;

  public UiConnectorFactory(
      ApplicationModule module, Provider<AppUiConnector> baseUIConnectorImplProvider) {
    assert module != null;
    this.module = module;
    assert baseUIConnectorImplProvider != null;
    this.baseUIConnectorImplProvider = baseUIConnectorImplProvider;
  }

  @Override
  public DrawerHost get() {
    // The provider's get() runs first, so any failure building the AppUiConnector surfaces here
    // before the module method is called.
    DrawerHost provided =
            module.provideItemStoreBridge(baseUIConnectorImplProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DrawerHost> create(
      ApplicationModule module, Provider<AppUiConnector> baseUIConnectorImplProvider) {
    return new UiConnectorFactory(module, baseUIConnectorImplProvider);
  }
}
