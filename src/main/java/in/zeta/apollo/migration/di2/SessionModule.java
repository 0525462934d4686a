/*
 * Builds the session API on top of the handyDoor binding, then the logout manager on top of that
 * API. The qualifier on the logout method's parameter must keep matching the one on
 * provideSessionsManagementClient. Both methods are package-private, so their factories must stay
 * in this package.
 */
package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.apollo.android.logout.SessionLogoutManager;
import in.apollo.android.logout.LogoutManager;
import in.apollo.android.q.SessionApi;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Named;

@Module
public class SessionModule {

  @Provides
  @Named("sessionsManagementClient")
  SessionApi provideSessionsManagementClient(@Named("handyDoor") HandyDoor handyDoor) {
    return new SessionApi(handyDoor);
  }

  @Provides
  @Named("logoutService")
  LogoutManager provideLogoutService(Context context,
      @Named("sessionsManagementClient") SessionApi sessionsManagementClient,
      @Named("userAuthManager") UserAuthManager userAuthManager
      ) {
    return new SessionLogoutManager(context, sessionsManagementClient, userAuthManager);
  }
}
