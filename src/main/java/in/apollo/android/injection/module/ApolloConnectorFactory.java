/*
 * Builds a GatekeeperClient for Dagger by pulling a HandyDoor and a UAInfoProvider from their
 * providers and passing both to ConnectorModule.provideApolloConnector. create() and the
 * constructor only store the module and the providers. The work happens on each get(), which pulls
 * fresh values from both providers and builds a new client, with no caching in this class.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.gatekeeper.GatekeeperClient;

import javax.inject.Provider;

public final class ApolloConnectorFactory implements Factory<GatekeeperClient> {

  private final ConnectorModule module;

  private final Provider<HandyDoor> handyDoorProvider;

  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

  public ApolloConnectorFactory(
      ConnectorModule module,
      Provider<HandyDoor> handyDoorProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
  }

  @Override
  public GatekeeperClient get() {
    return provideApolloConnector();
  }

  public GatekeeperClient provideApolloConnector() {
    return Preconditions.checkNotNull(
        module.provideApolloConnector(handyDoorProvider.get(), uaInfoGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GatekeeperClient> create(
      ConnectorModule module,
      Provider<HandyDoor> handyDoorProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    return new ApolloConnectorFactory(module, handyDoorProvider, uaInfoGeneratorProvider);
  }
}
