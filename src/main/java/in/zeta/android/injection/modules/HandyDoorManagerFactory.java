/*
 * Produces a ShopAddressResolver by handing the HandyDoor from its provider to
 * AppModule.provideCardConfigStore, and throws NullPointerException if the module yields null.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.businessdetails.ShopAddressResolver;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class HandyDoorManagerFactory implements Factory<ShopAddressResolver> {
  private final AppModule module;

  private final Provider<HandyDoor> handyDoorProvider;

  /**
   * Construction resolves nothing; the HandyDoor provider is consulted only inside get().
   */
  public HandyDoorManagerFactory(AppModule module, Provider<HandyDoor> handyDoorProvider) {
    assert module != null;
    this.module = module;
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
  }

  @Override
  public ShopAddressResolver get() {
    // Both the HandyDoor lookup and the module call repeat on every get(), so reuse of one
    // resolver depends on provider scoping.
    return Preconditions.checkNotNull(
        module.provideCardConfigStore(handyDoorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopAddressResolver> create(
      AppModule module, Provider<HandyDoor> handyDoorProvider) {
    return new HandyDoorManagerFactory(module, handyDoorProvider);
  }
}
