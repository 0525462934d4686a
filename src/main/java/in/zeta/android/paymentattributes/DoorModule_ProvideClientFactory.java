/*
 * Dagger factory that yields a PaymentApi on each get() by taking a HandyDoor from its provider
 * and passing it to DoorModule.provideClient. A null result is turned into a NullPointerException
 * by Preconditions.checkNotNull.
 */
package in.zeta.android.paymentattributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.client.PaymentApi;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class DoorModule_ProvideClientFactory implements Factory<PaymentApi> {
  private final DoorModule module;

  private final Provider<HandyDoor> handyDoorProvider;

  @Override
  public PaymentApi get() {
    return provideClient();
  }

  public DoorModule_ProvideClientFactory(
      DoorModule module, Provider<HandyDoor> handyDoorProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later in get().
    assert module != null;
    this.module = module;
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
  }

  public PaymentApi provideClient() {
    // The HandyDoor provider is asked again on every call, so whether instances are shared depends
    // on that provider's scope.
    return Preconditions.checkNotNull(module.provideClient(handyDoorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentApi> create(
      DoorModule module, Provider<HandyDoor> handyDoorProvider) {
    return new DoorModule_ProvideClientFactory(module, handyDoorProvider);
  }
}
