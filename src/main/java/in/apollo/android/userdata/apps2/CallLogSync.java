package in.apollo.android.userdata.apps2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.apollo.android.userdata.calllog.CallLogReader;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import java.util.List;

/**
 * Reports the numbers of the user's recent calls (gatekeeper android_sync_call_log).
 */
public class CallLogSync extends UserDataSync {
    private static final int RECENT_CALLS = 50;
    private final CallLogReader callLogReader;

    public CallLogSync(Context context, CallLogReader callLogReader, CollectionManager collectionsService,
                       UserAuthManager userAuthManager, GatekeeperManager gatekeeperManager,
                       ThreadPoolService threadPoolService) {
        super(collectionsService, userAuthManager, gatekeeperManager, threadPoolService,
                "android_sync_call_log", "call_log");
        this.callLogReader = callLogReader;
        start();
    }

    @Override
    JsonElement collect() {
        List<String> numbers = callLogReader.getRecentContactNumbers(RECENT_CALLS);
        return numbers.isEmpty() ? null : new Gson().toJsonTree(numbers);
    }
}
