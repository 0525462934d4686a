/*
 * Supplies SessionApi by passing the HandyDoor from its provider to
 * SessionModule.provideSessionsManagementClient on each get(). No instance is kept, so every call
 * yields a new SessionApi.
 */
package in.apollo.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import in.apollo.android.q.SessionApi;
import in.zeta.apollo.door.handy.HandyDoor;

public final class SessionModuleManagementFactory implements Factory<SessionApi> {
  private final SessionModule module;

  private final Provider<HandyDoor> handyDoorProvider;

  public SessionModuleManagementFactory(
      SessionModule module, Provider<HandyDoor> handyDoorProvider) {
    assert module != null;
    this.module = module;
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
  }

  @Override
  public SessionApi get() {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideSessionsManagementClient(handyDoorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionApi> create(SessionModule module,
      Provider<HandyDoor> handyDoorProvider) {
    return new SessionModuleManagementFactory(module, handyDoorProvider);
  }
}
