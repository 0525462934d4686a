/*
 * Bridge plugin that gives JS a key-value store with set, get, remove-one and remove-all actions.
 * The constructor injects Gson first and then builds a ScopedKeyValueStore from it and the
 * application context, so injection must come before the store is created. ask parses the argument
 * into the action-specific StorageBackend argument type, calls the store, and completes one
 * SettableFuture with true, the stored value as a JSON tree, or an exception. Unknown actions
 * return a separate already-failed future.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.PluginsComponentProvider;
import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.StorageBackend;
import in.zeta.android.commons.di.DependencyHolder;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;
import timber.log.Timber;

public class KVStorePlugin extends BasePlugin {

    public static final String SERVICE_NAME = "KVStore";
    private static final String ACTION_SET_VALUE = "setValue";
    private static final String ACTION_GET_VALUE = "getValue";
    private static final String ACTION_REMOVE_KEY = "removeKey";
    private static final String ACTION_REMOVE_ALL_KEYS = "removeAllKeys";

    /**
     * Injected Gson used both to parse arguments in ask and to build the store.
     */
    @Inject
    Gson gson;

    private StorageBackend store;
    private FragmentActivity activity;

    public KVStorePlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        PluginsComponentProvider pluginsComponentProvider = (PluginsComponentProvider) DependencyHolder.getDependencyComponent();
        pluginsComponentProvider.getPluginsComponent().inject(this);
        // The store receives the application context rather than the activity itself.
        store = new ScopedKeyValueStore(gson, activity.getApplicationContext());
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement jsonElement) {

        // A Guava SettableFuture keeps only the first set or setException; later calls return
        // false and change nothing. When a parse error is recorded first, that error stays the
        // outcome even though the store call below still runs.
        SettableFuture<JsonElement> responseFuture = SettableFuture.create();

        switch (action) {
            case ACTION_SET_VALUE:
                StorageBackend.SetValueArg setValueArg = null;
                try {
                    setValueArg = gson.fromJson(jsonElement, StorageBackend.SetValueArg.class);
                }catch (JsonSyntaxException e) {
                    Timber.d(e, "Unable to put value into kv store");
                    responseFuture.setException(e);
                }
                try {
                    // Any exception from the store, including one caused by a null argument, is
                    // reported with the same "Unable to put value" message.
                    if (store.setValue(setValueArg)) {
                        responseFuture.set(new JsonPrimitive(true));
                    }else {
                        responseFuture.setException(new IllegalArgumentException("Unable to put value"));
                    }
                } catch(Exception e) {
                    responseFuture.setException(new IllegalArgumentException("Unable to put value"));
                }
                break;
            case ACTION_GET_VALUE:
                StorageBackend.GetValueArg getValueArg = null;
                try {
                    getValueArg = gson.fromJson(jsonElement, StorageBackend.GetValueArg.class);
                }catch (JsonSyntaxException e) {
                    Timber.d(e, "Unable to get value from kv store");
                    responseFuture.setException(e);
                }
                try {
                    Object value = store.getValue(getValueArg);
                    if (value == null) {
                        // A null value is reported as a missing key; for example, key "k" gives
                        // "No value associated with key k".
                        responseFuture.setException(new IllegalArgumentException("No value associated with key " + getValueArg.getKey()));
                    } else {
                        // The stored object is converted to a JSON tree; for example, a String
                        // becomes a JSON string primitive.
                        responseFuture.set(gson.toJsonTree(value));
                    }
                }catch (Exception e) {
                    responseFuture.setException(new IllegalArgumentException("Unable to get value"));
                }
                break;
            case ACTION_REMOVE_KEY:
                StorageBackend.RemoveKeyArg removeKeyArg = null;
                try {
                    removeKeyArg = gson.fromJson(jsonElement, StorageBackend.RemoveKeyArg.class);
                }catch (JsonSyntaxException e) {
                    Timber.d(e, "Unable to get value from kv store");
                    responseFuture.setException(e);
                    // Unlike set and get, a parse failure here stops before the store is touched.
                    break;
                }
                // Exceptions thrown by removeKey are not caught here and leave ask directly.
                if (store.removeKey(removeKeyArg)) {
                    responseFuture.set((JsonElement) new JsonPrimitive(true));
                }else {
                    responseFuture.setException(new IllegalArgumentException("Unable to remove value"));
                }
                break;
            case ACTION_REMOVE_ALL_KEYS:
                StorageBackend.RemoveAllKeysArg removeAllKeysArg = null;
                try {
                    removeAllKeysArg = gson.fromJson(jsonElement, StorageBackend.RemoveAllKeysArg.class);
                }catch (JsonSyntaxException e) {
                    Timber.d(e, "Unable to get value from kv store");
                    responseFuture.setException(e);
                    break;
                }
                // As with removeKey, exceptions from clearAll are not caught and leave ask
                // directly.
                if (store.clearAll(removeAllKeysArg)) {
                    responseFuture.set((JsonElement) new JsonPrimitive(true));
                }else {
                    responseFuture.setException(new IllegalArgumentException("Unable to remove all keys"));
                }
                break;
            default:
                // Returns straight away, and the SettableFuture created above is never used.
                return Futures.immediateFailedFuture(new Exception("Unknown action"));

        }
        return responseFuture;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/kvstore.js");
    }
}
