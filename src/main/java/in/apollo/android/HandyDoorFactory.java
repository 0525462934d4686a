package in.apollo.android;

import dagger.internal.Factory;

import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new CertStoreClient on every get(), each wrapping a HandyDoor from
 * the provider.
 */
public final class HandyDoorFactory implements
    Factory<CertStoreClient> {
  private final Provider<HandyDoor> handyDoorProvider;

  public HandyDoorFactory(Provider<HandyDoor> handyDoorProvider) {
    // Checked only when JVM assertions are enabled.
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
  }

  @Override
  public CertStoreClient get() {
    return newInstance();
  }

  public CertStoreClient newInstance() {
    return new CertStoreClient(handyDoorProvider.get());
  }

  public static Factory<CertStoreClient> create(
      Provider<HandyDoor> handyDoorProvider) {
    return new HandyDoorFactory(handyDoorProvider);
  }
}
