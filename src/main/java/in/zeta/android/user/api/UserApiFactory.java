/*
 * Supplies UserApi instances to dependency injection. Each get call reads a HandyDoor and a
 * UserAuthManager from their providers and builds a new UserApi from them.
 */
package in.zeta.android.user.api;

import dagger.internal.Factory;

import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class UserApiFactory implements Factory<UserApi> {
  private final Provider<HandyDoor> handyDoorProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  public UserApiFactory(
      Provider<HandyDoor> handyDoorProvider, Provider<UserAuthManager> userAuthManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, with a NullPointerException inside get.
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  @Override
  public UserApi get() {
    // No caching here, so every get returns a new UserApi.
    return new UserApi(handyDoorProvider.get(), userAuthManagerProvider.get());
  }

  public static Factory<UserApi> create(
      Provider<HandyDoor> handyDoorProvider, Provider<UserAuthManager> userAuthManagerProvider) {
    return new UserApiFactory(handyDoorProvider, userAuthManagerProvider);
  }
}
