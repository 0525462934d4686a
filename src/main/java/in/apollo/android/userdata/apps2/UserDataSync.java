package in.apollo.android.userdata.apps2;

import com.google.gson.JsonElement;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

/**
 * One report of device data to the server: when its gatekeeper is on and the user is signed in, the
 * data is read on the pool and set as one item of the user's collection "user_data.<access token>".
 * A report starts when it is created (the home screen creates them) and again on each start().
 */
abstract class UserDataSync {
    static final String COLLECTION_PREFIX = "user_data.";

    private final CollectionManager collectionManager;
    private final UserAuthManager userAuthManager;
    private final GatekeeperManager gatekeeperManager;
    private final ThreadPoolService threadPoolService;
    private final String gatekeeper;
    private final String itemKey;

    UserDataSync(CollectionManager collectionManager, UserAuthManager userAuthManager,
                 GatekeeperManager gatekeeperManager, ThreadPoolService threadPoolService,
                 String gatekeeper, String itemKey) {
        this.collectionManager = collectionManager;
        this.userAuthManager = userAuthManager;
        this.gatekeeperManager = gatekeeperManager;
        this.threadPoolService = threadPoolService;
        this.gatekeeper = gatekeeper;
        this.itemKey = itemKey;
    }

    /** The data to report, or null when there is nothing (new) to report. */
    abstract JsonElement collect();

    public void start() {
        threadPoolService.execute(this::sync);
    }

    void sync() {
        if (gatekeeperManager != null && !gatekeeperManager.getGkValue(gatekeeper, false)) {
            return;
        }
        String accessToken = userAuthManager.getAccessToken();
        if (accessToken == null || !userAuthManager.isUserLoggedIn()) {
            return;
        }
        try {
            JsonElement data = collect();
            if (data != null) {
                collectionManager.submitItem(COLLECTION_PREFIX + accessToken, itemKey, data);
            }
        } catch (SecurityException e) {
            // The permission the data needs was not granted; nothing is reported.
            timber.log.Timber.w(e, "No permission to read %s", itemKey);
        }
    }
}
