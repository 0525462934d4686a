package in.apollo.android.userdata.apps2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import java.util.HashMap;

/**
 * Reports the device's last known location (gatekeeper android_sync_location).
 */
public class LocationSync extends UserDataSync {
    private final LocationServiceManager locationServiceManager;

    public LocationSync(Context context, CollectionManager collectionsService, UserAuthManager userAuthManager,
                        GatekeeperManager gatekeeperManager, ThreadPoolService threadPoolService,
                        LocationServiceManager locationServiceManager) {
        super(collectionsService, userAuthManager, gatekeeperManager, threadPoolService,
                "android_sync_location", "location");
        this.locationServiceManager = locationServiceManager;
        start();
    }

    @Override
    JsonElement collect() {
        HashMap<String, String> location = locationServiceManager.getLocationDetails();
        return location == null ? null : new Gson().toJsonTree(location);
    }
}
