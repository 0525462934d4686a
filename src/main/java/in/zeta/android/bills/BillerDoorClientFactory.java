/*
 * Dagger factory that creates a new BillerDoorClient from the current HandyDoor provider value on
 * each get call; newInstance is a static wrapper for the constructor.
 */
package in.zeta.android.bills;

import javax.inject.Provider;

import dagger.internal.Factory;
import in.zeta.apollo.door.handy.HandyDoor;

public final class BillerDoorClientFactory implements Factory<BillerDoorClient> {
  private final Provider<HandyDoor> handyDoorProvider;

  public BillerDoorClientFactory(Provider<HandyDoor> handyDoorProvider) {
    // Checked only when assertions are enabled.
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
  }

  @Override
  public BillerDoorClient get() {
    return new BillerDoorClient(handyDoorProvider.get());
  }

  public static Factory<BillerDoorClient> newInstance(Provider<HandyDoor> handyDoorProvider) {
    return new BillerDoorClientFactory(handyDoorProvider);
  }
}
