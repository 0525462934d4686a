/*
 * Produces the session API by fetching a HandyDoor from its provider and passing it to
 * SessionModule.provideSessionsManagementClient, which wraps it in a new SessionApi. Each get()
 * fetches the door again and builds a new API object. A null from the module becomes a
 * NullPointerException. LogoutServiceFactory takes a provider of this same type for the logout
 * manager's session argument.
 */
package in.zeta.apollo.migration.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.q.SessionApi;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class SessionsManagementClientFactory implements Factory<SessionApi> {
  private final SessionModule module;
  private final Provider<HandyDoor> handyDoorProvider;

  @Override
  public SessionApi get() {
    return provideSessionsManagementClient();
  }

  public SessionsManagementClientFactory(SessionModule module,
                             Provider<HandyDoor> handyDoorProvider) {
    assert module != null;
    this.module = module;
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
  }

  public SessionApi provideSessionsManagementClient() {
    return Preconditions.checkNotNull(
        module.provideSessionsManagementClient(handyDoorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionApi> create(SessionModule module,
      Provider<HandyDoor> handyDoorProvider) {
    return new SessionsManagementClientFactory(module, handyDoorProvider);
  }
}
