/*
 * Dagger factory that builds a new ConnectorRegistry on every get(), pulling one value from each
 * of its five providers and passing them to the constructor. It keeps only the providers, so
 * whether the parts are shared between registries depends on how each provider scopes its value.
 * The static create method is a shorthand for the constructor.
 */
package in.apollo.android.registry;

import dagger.internal.Factory;

import in.apollo.android.impl.AppRouter;
import in.apollo.android.impl.AppUiConnector;
import in.apollo.android.connector.ThemeConfigConnector;
import in.apollo.android.impl.ViewTemplateContext;
import in.zeta.android.templates.FallbackStorageZetlet;

import javax.inject.Provider;

public final class ConnectorRegistryFactory implements Factory<ConnectorRegistry> {
  private final Provider<ViewTemplateContext> templateContextProvider;

  private final Provider<FallbackStorageZetlet> zetletDataApiProvider;

  private final Provider<ThemeConfigConnector> themeConfigConnectorProvider;

  private final Provider<AppRouter> zetletConnectorProvider;

  private final Provider<AppUiConnector> baseUIConnectorImplProvider;

  public ConnectorRegistryFactory(
      Provider<ViewTemplateContext> templateContextProvider,
      Provider<FallbackStorageZetlet> zetletDataApiProvider,
      Provider<ThemeConfigConnector> themeConfigConnectorProvider,
      Provider<AppRouter> zetletConnectorProvider,
      Provider<AppUiConnector> baseUIConnectorImplProvider) {
    // These checks run only with assertions enabled; without them a null provider fails at get()
    // instead.
    assert templateContextProvider != null;
    this.templateContextProvider = templateContextProvider;
    assert zetletDataApiProvider != null;
    this.zetletDataApiProvider = zetletDataApiProvider;
    assert themeConfigConnectorProvider != null;
    this.themeConfigConnectorProvider = themeConfigConnectorProvider;
    assert zetletConnectorProvider != null;
    this.zetletConnectorProvider = zetletConnectorProvider;
    assert baseUIConnectorImplProvider != null;
    this.baseUIConnectorImplProvider = baseUIConnectorImplProvider;
  }

  @Override
  public ConnectorRegistry get() {
    // Arguments follow the constructor order: template context, fallback storage, theme config
    // connector, router, UI connector. Each has a distinct type, so a reordering would not
    // compile.
    return new ConnectorRegistry(
        templateContextProvider.get(),
        zetletDataApiProvider.get(),
        themeConfigConnectorProvider.get(),
        zetletConnectorProvider.get(),
        baseUIConnectorImplProvider.get());
  }

  public static Factory<ConnectorRegistry> create(
      Provider<ViewTemplateContext> templateContextProvider,
      Provider<FallbackStorageZetlet> zetletDataApiProvider,
      Provider<ThemeConfigConnector> themeConfigConnectorProvider,
      Provider<AppRouter> zetletConnectorProvider,
      Provider<AppUiConnector> baseUIConnectorImplProvider) {
    return new ConnectorRegistryFactory(
        templateContextProvider,
        zetletDataApiProvider,
        themeConfigConnectorProvider,
        zetletConnectorProvider,
        baseUIConnectorImplProvider);
  }
}
