package in.zeta.apollo.migration.di2;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.userdata.apps.AppChangeFetcher;
import in.apollo.android.userdata.apps.AppChangeTracker;
import in.apollo.android.userdata.calllog.CallLogReader;
import in.apollo.android.userdata.contacts.UserContactStore;
import in.apollo.android.userdata.database.DatabaseManager;
import in.apollo.android.userdata.device.DeviceInfo;
import in.apollo.android.userdata.location.RoamingTracker;
import in.apollo.android.userdata.apps2.AppsSync;
import in.apollo.android.userdata.apps2.CallLogSync;
import in.apollo.android.userdata.apps2.ContactsSync;
import in.apollo.android.userdata.apps2.LocationSync;
import in.apollo.android.userdata.apps2.PackageReporter;
import in.apollo.android.userdata.apps2.UaInfoSync;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Named;

@Module
public class UserDataModule {

    @Provides
    AppChangeTracker provideUserDataStore(Context context) {
      return new AppChangeTracker(context);
    }

    @Provides
    AppChangeFetcher provideUserDataSync(Context context, AppChangeTracker appChangeTracker) {
      return new AppChangeFetcher(context, appChangeTracker);
    }

    @Provides
    CallLogReader provideCallLogReader(RoamingTracker roamingTracker, Context context, StringSupplier purAdapter) {
        return new CallLogReader(roamingTracker, context, purAdapter);
    }

    @Provides
    DatabaseManager provideUserDataCache(Context context) {
        return new DatabaseManager(context);
    }


    @Provides
    UserContactStore provideUserContactStore(DatabaseManager manager, @Named("bgpool") ThreadPoolService threadPoolService) {
        return new UserContactStore(manager.getDatabase(), threadPoolService);
    }

    @Provides
    DeviceInfo provideUserDataSettings(Context context) {
        return new DeviceInfo(context);
    }

    @Provides
    RoamingTracker provideLocationFeed(Context context) {
        return new RoamingTracker(context);
    }

    @Provides
    CallLogSync provideCallLogSync(Context context,
            CallLogReader callLogReader,
            @Named("collectionsService") CollectionManager collectionsService,
            @Named("userAuthManager") UserAuthManager authManager,
            GatekeeperManager gatekeeper,
            @Named("bgpool") ThreadPoolService threadPoolService) {
        return new CallLogSync(context, callLogReader, collectionsService, authManager, gatekeeper, threadPoolService);
    }

    @Provides
    ContactsSync provideContactsSync(Context context,
            @Named("collectionsService") CollectionManager collectionsService,
            @Named("userAuthManager") UserAuthManager authManager,
            GatekeeperManager gatekeeperManager,
            @Named("bgpool") ThreadPoolService threadPoolService,
            @Named("serverStateManager") ServerTimeStore serverTimeStore,
            UserContactStore userContactStore,
            StringSupplier purAdapter) {
        return new ContactsSync(context, collectionsService, authManager, gatekeeperManager, threadPoolService, serverTimeStore, userContactStore, purAdapter);
    }

    @Provides
    AppsSync provideAppsSync(Context context,
            @Named("userAuthManager") UserAuthManager authManager,
            @Named("collectionsService") CollectionManager collectionsService,
            GatekeeperManager gatekeeperManager,
            @Named("bgpool") ThreadPoolService threadPoolService) {
        return new AppsSync(context, authManager, collectionsService, gatekeeperManager, threadPoolService);
    }

    @Provides
    UaInfoSync provideUaInfoSync(DeviceInfo deviceInfo,
            @Named("collectionsService") CollectionManager collectionsService,
            @Named("userAuthManager") UserAuthManager authManager,
            @Named("uaInfoGenerator") UAInfoProvider uaInfoProvider,
            Gson gson,
            @Named("appVersion") String appVersion,
            @Named("appId") String appId) {
        return new UaInfoSync(deviceInfo, collectionsService, authManager, appVersion, appId, uaInfoProvider, gson);
    }

    @Provides
    LocationSync provideLocationSync(Context context,
            @Named("collectionsService") CollectionManager collectionsService,
            @Named("userAuthManager") UserAuthManager authManager,
            GatekeeperManager gatekeeperManager,
            @Named("bgpool") ThreadPoolService threadPoolService,
            LocationServiceManager serviceManager) {
        return new LocationSync(context,  collectionsService, authManager, gatekeeperManager, threadPoolService, serviceManager);
    }

    @Provides
    PackageReporter providePackageReporter(AppChangeFetcher appChangeFetcher,
            @Named("collectionsService") CollectionManager collectionsService,
            Context context,
            @Named("userAuthManager") UserAuthManager authManager,
            GatekeeperManager gatekeeperManager,
            @Named("bgpool") ThreadPoolService threadPoolService) {
      return  new PackageReporter(appChangeFetcher, collectionsService, context,
          authManager, gatekeeperManager, threadPoolService);
    }

}
