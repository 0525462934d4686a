/*
 * Dagger factory that builds a new BharatQrPaymentClient on every get() call. Each call takes a
 * HandyDoor from the provider at that moment; create() is a static shortcut for the constructor.
 */
package in.zeta.android.client;

import dagger.internal.Factory;

import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class BharatQrPaymentClientFactory implements Factory<BharatQrPaymentClient> {
  private final Provider<HandyDoor> handyDoorProvider;

  public BharatQrPaymentClientFactory(Provider<HandyDoor> handyDoorProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
  }

  @Override
  public BharatQrPaymentClient get() {
    return new BharatQrPaymentClient(handyDoorProvider.get());
  }

  public static Factory<BharatQrPaymentClient> create(Provider<HandyDoor> handyDoorProvider) {
    return new BharatQrPaymentClientFactory(handyDoorProvider);
  }

}
