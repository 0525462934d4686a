/*
 * Dagger factory that builds a new PublicKeyApiClient on every newInstance or get call, taking a
 * fresh HandyDoor from the provider each time. The null check on the provider is an assert, so it
 * runs only when assertions are enabled.
 */
package in.apollo.android.s;

import javax.inject.Provider;

import in.zeta.apollo.door.handy.HandyDoor;

public final class PublicKeyApiClientFactory implements dagger.internal.Factory {
  private final Provider<HandyDoor> handyDoorProvider;

  @Override
  public Object get() {
    return newInstance();
  }

  public PublicKeyApiClientFactory(Provider<HandyDoor> handyDoorProvider) {  assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
  }

  public PublicKeyApiClient newInstance() {
    return new PublicKeyApiClient(handyDoorProvider.get());
  }

  public static dagger.internal.Factory<PublicKeyApiClient> create(Provider<HandyDoor> handyDoorProvider) {
    return new PublicKeyApiClientFactory(handyDoorProvider);
  }
}
