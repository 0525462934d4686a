package in.apollo.android.userdata.apps2;

import android.content.Context;

import com.google.gson.JsonElement;

import in.apollo.android.userdata.apps.AppChangeFetcher;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

/**
 * Reports the apps installed and removed since the last report (gatekeeper
 * android_report_app_changes).
 */
public class PackageReporter extends UserDataSync {
    private final AppChangeFetcher appChangeFetcher;

    public PackageReporter(AppChangeFetcher appChangeFetcher, CollectionManager collectionsService, Context context,
                           UserAuthManager userAuthManager, GatekeeperManager gatekeeperManager,
                           ThreadPoolService threadPoolService) {
        super(collectionsService, userAuthManager, gatekeeperManager, threadPoolService,
                "android_report_app_changes", "app_changes");
        this.appChangeFetcher = appChangeFetcher;
        start();
    }

    @Override
    JsonElement collect() {
        return appChangeFetcher.fetchChanges();
    }
}
