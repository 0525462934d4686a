package in.apollo.android.userdata.apps2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.apollo.android.userdata.apps.AppChangeFetcher;
import in.apollo.android.userdata.apps.AppChangeTracker;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

/**
 * Reports the package names of all installed apps (gatekeeper android_sync_apps).
 */
public class AppsSync extends UserDataSync {
    private final AppChangeFetcher appChangeFetcher;

    public AppsSync(Context context, UserAuthManager userAuthManager, CollectionManager collectionsService,
                    GatekeeperManager gatekeeperManager, ThreadPoolService threadPoolService) {
        super(collectionsService, userAuthManager, gatekeeperManager, threadPoolService, "android_sync_apps", "apps");
        this.appChangeFetcher = new AppChangeFetcher(context, new AppChangeTracker(context));
        start();
    }

    @Override
    JsonElement collect() {
        return new Gson().toJsonTree(appChangeFetcher.getInstalledPackages());
    }
}
