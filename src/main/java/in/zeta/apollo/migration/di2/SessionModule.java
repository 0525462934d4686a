package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.apollo.android.logout.DefaultLogoutService;
import in.apollo.android.logout.LogoutService;
import in.apollo.android.sessions.SessionsManagementClient;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Named;

@Module
public class SessionModule {

  /**
   * Uses the "handyDoor" binding, so session calls go through DefaultHandyDoor and not through the
   * mock.
   */
  @Provides
  @Named("sessionsManagementClient")
  SessionsManagementClient provideSessionsManagementClient(@Named("handyDoor") HandyDoor handyDoor) {
    return new SessionsManagementClient(handyDoor);
  }

  /**
   * Depends on the qualifiers "sessionsManagementClient" and "userAuthManager". Renaming either
   * binding breaks this one.
   */
  @Provides
  @Named("logoutService")
  LogoutService provideLogoutService(Context context,
      @Named("sessionsManagementClient") SessionsManagementClient sessionsManagementClient,
      @Named("userAuthManager") UserAuthManager userAuthManager
      ) {
    return new DefaultLogoutService(context, sessionsManagementClient, userAuthManager);
  }
}
