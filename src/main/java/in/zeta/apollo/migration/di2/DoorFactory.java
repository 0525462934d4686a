/*
 * Builds a DoorService on demand by fetching a ReconnectingTransport, a PushMessageHandler and a
 * UAInfoProvider from their providers and passing them to the module's provideDoor. Nothing is
 * cached here. Every get() goes through provideDoor, which fetches all three dependencies again
 * and calls the module again. A null result becomes an exception instead of reaching callers.
 */
package in.zeta.apollo.migration.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.ReconnectingTransport;
import in.zeta.apollo.push.PushMessageHandler;

import javax.inject.Provider;

public final class DoorFactory implements Factory<DoorService> {
  private final DoorModule module;
  private final Provider<ReconnectingTransport> reconnectingTransportProvider;
  private final Provider<PushMessageHandler> pushMessageHandlerProvider;
  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

  @Override
  public DoorService get() {
    return provideDoor();
  }

  public DoorFactory(DoorModule module,
                             Provider<ReconnectingTransport> reconnectingTransportProvider,
                             Provider<PushMessageHandler> pushMessageHandlerProvider,
                             Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    // These asserts reject a null argument only when the JVM runs with assertions enabled.
    // Otherwise a null provider is stored and fails with a NullPointerException on the first
    // get().
    assert module != null;
    this.module = module;
    assert reconnectingTransportProvider != null;
    this.reconnectingTransportProvider = reconnectingTransportProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
  }

  public DoorService provideDoor() {
    // Arguments are evaluated left to right, so the transport is fetched before the push handler
    // and the UAInfoProvider.
    return Preconditions.checkNotNull(
        module.provideDoor(reconnectingTransportProvider.get(), pushMessageHandlerProvider.get(), uaInfoGeneratorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoorService> create(DoorModule module,
      Provider<ReconnectingTransport> reconnectingTransportProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    return new DoorFactory(module, reconnectingTransportProvider, pushMessageHandlerProvider, uaInfoGeneratorProvider);
  }
}
