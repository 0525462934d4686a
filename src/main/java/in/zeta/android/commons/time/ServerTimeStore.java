/*
 * Keeps the difference between server and device clocks in a namespaced JsonKVStore so later calls
 * can estimate server time from the local clock.
 */
package in.zeta.android.commons.time;

import android.content.Context;

import in.zeta.android.commons.kvstore.JsonKVStore;
import logging.core.Logger;

public class ServerTimeStore {

    private static final String STORE_NAME = "serverStateStore";
    private static final String SERVER_CLIENT_TIME_OFFSET = "serverClientTimeOffSet";
    private final JsonKVStore store;


    public ServerTimeStore(Context context, String namespace) {
        store = new JsonKVStore(context, STORE_NAME + namespace);
    }

    public void updateServerTime(long serverTime) {
        Logger.debug("Server time is %d and current system time is %d", serverTime, System
                .currentTimeMillis());
        // For example, server time 1,000,500 while the device reads 1,000,000 stores an offset of
        // 500; getServerTime at device time 1,002,000 then returns 1,002,500.
        store.putLong(SERVER_CLIENT_TIME_OFFSET, serverTime - System.currentTimeMillis());
    }

    public long getServerTime() {
        return System.currentTimeMillis() + store.getLong(SERVER_CLIENT_TIME_OFFSET);
    }

    public void setTimeOffset(long timeOffset) {
        store.putLong(SERVER_CLIENT_TIME_OFFSET, timeOffset);
    }
}
