/*
 * Counts sends in a named key-value store, with one integer per counter kept under its own key.
 * Each increment reads the stored value for its key, adds one and writes it back, and neither
 * counter touches the other's key.
 */
package in.zeta.android.sendmoney.storage;

import android.content.Context;

import in.zeta.android.commons.kvstore.BasicKVStore;

import javax.inject.Inject;

public class SendCounter {

    private BasicKVStore store;

    private static final String STORE_NAME = "sendStore";
    private static final String P2P_COUNT = "p2pCounter";
    private static final String P2B_COUNT = "p2bCounter";

    @Inject
    public SendCounter(Context context) {
        // Every instance opens the store under the same name, "sendStore", so all of them use the
        // same keys.
        this.store = new BasicKVStore(context, STORE_NAME);
    }

    public void incrementP2pCounter() {
        int current = store.getInt(P2P_COUNT);
        int newt = current + 1;
        store.putInt(P2P_COUNT, newt);
    }

    public void incrementP2bCounter() {
        int current = store.getInt(P2B_COUNT);
        int newt = current + 1;
        store.putInt(P2B_COUNT, newt);
    }
}
