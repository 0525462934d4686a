/*
 * Persists door auth state in a key-value store whose name is the fixed store name plus a
 * caller-given suffix, so different suffixes keep separate data. It stores the server-client clock
 * offset and the retry counter that AuthManager reads and updates. It also exposes a shared
 * secret, a client session ID and a session counter, which are only read here.
 */
package in.zeta.apollo.doorauth;

import android.content.Context;
import android.util.Base64;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.android.commons.kvstore.KeyValueStore;

import logging.core.Logger;

public class DoorAuthStore {

    private static final String STORE_NAME = "doorAuthStore";
    private static final int VERSION = 1;

    private static final String SESSION_COUNTER = "sessionCounter";
    private static final String AUTH_RETRY_COUNT = "authRetryCount";
    private static final String CLIENT_SESSION_ID = "clientSessionId";
    private static final String SHARED_SECRET = "sharedSecret";
    private static final String SERVER_CLIENT_TIME_OFFSET = "serverClientTimeOffSet";

    private KeyValueStore store;

    public DoorAuthStore(Context context, String doorAuthStoreSuffix) {
        store = new BasicKVStore(context, STORE_NAME + doorAuthStoreSuffix);
    }

    /**
     * The offset is taken against the local clock at save time: a server time of 10500 saved when
     * the local clock reads 10000 stores 500, and a server clock that is behind gives a negative
     * value.
     */
    public void saveServerClientTimeOffset(long serverTime) {
        Logger.debug("Server time is %d and current system time is %d",
                serverTime, System.currentTimeMillis());
        // Stores how far the server clock is ahead of the local clock
        store.putLong(SERVER_CLIENT_TIME_OFFSET, serverTime - System.currentTimeMillis());
    }

    public long getServerClientTimeOffset() {
        return store.getLong(SERVER_CLIENT_TIME_OFFSET);
    }

    public byte[] getSharedSecret() {
        if(store.contains(SHARED_SECRET)) {
            // The secret is stored as Base64 without line wraps and decoded on each read; the
            // method returns null when the key is absent.
            return Base64.decode(store.getString(SHARED_SECRET), Base64.NO_WRAP);
        }

        return null;
    }

    public String getClientSessionId() {
        return store.getString(CLIENT_SESSION_ID);
    }

    public void resetAuthRetryCount() {
        store.putInt(AUTH_RETRY_COUNT, 0);
    }

    public int getAuthRetryCount() {
        // A missing key reads as 0, so a fresh store allows the full retry budget.
        return store.contains(AUTH_RETRY_COUNT) ? store.getInt(AUTH_RETRY_COUNT) : 0;
    }

    public void incrementAuthRetryCount() {
        int authRetryCount = 0;
        if (store.contains(AUTH_RETRY_COUNT)) {
            authRetryCount = store.getInt(AUTH_RETRY_COUNT);
        }
        // The pre-increment stores the new value, so a stored 3 becomes 4 and a missing key
        // becomes 1.
        store.putInt(AUTH_RETRY_COUNT, ++authRetryCount);
    }

    long getSessionCounter() {
        return store.getLong(SESSION_COUNTER);
    }
}
