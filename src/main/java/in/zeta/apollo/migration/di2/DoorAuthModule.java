package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.doorauth.DoorAuthStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;

import javax.inject.Named;

@Module
public class DoorAuthModule {
    @Provides
    @Named("doorAuthenticator")
    AuthManager provideDoorAuthenticator(@Named("door") DoorService doorManager,
                                               @Named("doorAuthStore") DoorAuthStore doorAuthStore,
                                               @Named("uaInfoGenerator") UAInfoProvider uaInfoProvider,
                                               @Named("bgpool") ThreadPoolService threadPoolService,
                                               @Named("userDataConnector") Lazy<AuthStateStore> authStateStore,
                                               @Named("serverStateManager") ServerTimeStore serverTimeStore) {
        return new AuthManager(doorManager, doorAuthStore, uaInfoProvider,
            threadPoolService, authStateStore, serverTimeStore);
    }

    @Provides
    @Named("doorAuthStore")
    DoorAuthStore provideDoorAuthStore(Context context) {
        return new DoorAuthStore(context, "");
    }
}
