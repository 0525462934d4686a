package in.zeta.android.datainjection;

import android.content.Context;

import com.google.gson.JsonObject;

import in.zeta.android.commons.kvstore.JsonKVStore;

import javax.inject.Inject;

/**
 * This is a kv store that holds the latest values received under data injections.
 * The intact literal json payload of a {@link DataInjectionAction} is stored as the value
 * mapped to its que, and the listener is notified on every change.
 */
public class DataInjectionStore {
    private final static String STORE_NAME = "userTriggersDataInjections";

    private final JsonKVStore store;
    private DataChangeListener listener;

    @Inject
    public DataInjectionStore(Context context) {
        store = new JsonKVStore(context, STORE_NAME);
    }

    /**
     * Replaces any earlier payload under the same que, then notifies. The listener fires even when
     * the payload is unchanged.
     */
    public void storeInjection(String que, DataInjectionAction action) {
        store.putJson(que, action.payload);
        notifyListener();
    }

    /**
     * Builds a fresh object on each call, with one entry per stored que. An empty store yields an
     * empty object.
     */
    public JsonObject getAllData() {
        JsonObject object = new JsonObject();
        for (String key : store.getKeySet()) {
            object.add(key, store.getJson(key, JsonObject.class));
        }
        return object;
    }

    /**
     * Only one listener is held: setting another replaces it, and null silences notifications.
     * Returns whether a listener was called.
     */
    private boolean notifyListener() {
        if (listener != null) {
            listener.onDataChanged();
            return true;
        }
        return false;
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public interface DataChangeListener {
        void onDataChanged();
    }
}
