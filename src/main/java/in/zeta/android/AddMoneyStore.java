package in.zeta.android;

import android.content.Context;

import in.zeta.android.commons.kvstore.BasicKVStore;

/**
 * Counts the add-money flows the user has completed.
 */
public class AddMoneyStore {
    private static final String STORE_NAME = "addMoneyStore";
    private static final String KEY_COMPLETED_COUNT = "addMoneyCompletedCount";
    private final BasicKVStore store;

    public AddMoneyStore(Context context) {
        store = new BasicKVStore(context, STORE_NAME);
    }

    public synchronized void incrementAddMoneyCompletedCount() {
        store.putInt(KEY_COMPLETED_COUNT, store.getInt(KEY_COMPLETED_COUNT) + 1);
    }
}
