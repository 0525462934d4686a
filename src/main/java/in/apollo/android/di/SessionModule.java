/*
 * Binds the session layer: a SessionApi built on a HandyDoor, and a LogoutManager implemented by
 * SessionLogoutManager. SessionLogoutManager takes that SessionApi together with the Context and
 * the UserAuthManager. Neither method carries a scope, so every injection constructs new objects.
 */
package in.apollo.android.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.apollo.android.logout.LogoutManager;
import in.apollo.android.logout.SessionLogoutManager;
import in.apollo.android.q.SessionApi;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.i.UserAuthManager;

@Module
public class SessionModule {
    @Provides
    SessionApi provideSessionsManagementClient(HandyDoor handyDoor) {
        return new SessionApi(handyDoor);
    }

    @Provides
    LogoutManager provideClient(Context context,
                                      SessionApi sessionsManagementApi,
                                      UserAuthManager userAuthManager) {
        return new SessionLogoutManager(context, sessionsManagementApi, userAuthManager);
    }
}
