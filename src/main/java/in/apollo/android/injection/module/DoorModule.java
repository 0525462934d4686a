/*
 * Declares Dagger bindings for door authentication: an AuthManager built from the DoorService, a
 * DoorAuthStore, a UAInfoProvider, the "bgpool" thread pool, a lazily resolved AuthStateStore and
 * the ServerTimeStore, plus a DoorAuthStore built from the Context.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.doorauth.DoorAuthStore;

import javax.inject.Named;

@Module
public class DoorModule {
  @Provides
  AuthManager provideDoorClient(
      DoorService doorService,
      DoorAuthStore doorAuthStore,
      UAInfoProvider uaInfoProvider,
      @Named("bgpool") ThreadPoolService threadPoolService,
      Lazy<AuthStateStore> userDataConnector,
      ServerTimeStore serverTimeStore) {
    return new AuthManager(
        doorService,
        doorAuthStore,
        uaInfoProvider,
        threadPoolService,
        userDataConnector,
        serverTimeStore);
  }

  @Provides
  DoorAuthStore provideDoorAuthStore(Context context) {
    // Every instance gets the same fixed "apollo" string as its second argument.
    return new DoorAuthStore(context, "apollo");
  }
}
