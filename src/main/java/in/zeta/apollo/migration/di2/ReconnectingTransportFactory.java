/*
 * Obtains a ReconnectingTransport from DoorModule.provideTransport and has no dependencies of its
 * own. It has the shape of the provider DoorFactory takes for its transport argument. Each get()
 * asks the module again and rejects a null result.
 */
package in.zeta.apollo.migration.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.door.ReconnectingTransport;

public final class ReconnectingTransportFactory implements Factory<ReconnectingTransport> {
  private final DoorModule module;

  @Override
  public ReconnectingTransport get() {
    return provideReconnectingTransport();
  }

  public ReconnectingTransportFactory(DoorModule module) {
    assert module != null;
    this.module = module;
  }

  public ReconnectingTransport provideReconnectingTransport() {
    return Preconditions.checkNotNull(
        module.provideTransport(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReconnectingTransport> create(DoorModule module) {
    return new ReconnectingTransportFactory(module);
  }
}
