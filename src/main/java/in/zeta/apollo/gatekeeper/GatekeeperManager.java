/*
 * Keeps boolean gatekeeper flags for one named list, persisted in a per-app JsonKVStore and
 * refreshed from the server through GatekeeperClient. Synchronous reads go to the store, while
 * async reads wait on the pending fetch future and read the fresh response. A fetch runs on the
 * thread pool and reuses any request still pending. It then rewrites the store with the new list,
 * completes its own future and notifies listeners on the pool. An authentication event starts a
 * fetch unless one is already running.
 */
package in.zeta.apollo.gatekeeper;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.model.GetGkListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class GatekeeperManager {

  private static final String STORE_NAME = "Gatekeeper";
  private final GatekeeperClient client;
  private final JsonKVStore store;
  private final ThreadPoolService threadPoolService;
  private final String gatekeepersListName;
  /**
   * Latest known flags, loaded from the store at construction and then replaced whole by each
   * successful response; listeners receive this map.
   */
  private Map<String, Boolean> gkValuesMap;
  private List<GatekeeperUpdateListener> gatekeeperUpdateListeners = new CopyOnWriteArrayList<>();
  /**
   * Latest server request, volatile so the auth listener and getGkValueAsync can read it without
   * the lock; it stays null until the first fetch runs.
   */
  private volatile ListenableFuture<GetGkListResponse> fetchGksFuture;

  public GatekeeperManager(Context context, String appName, GatekeeperClient client,
      String gatekeepersListName, ThreadPoolService threadPoolService,
      AuthManager authManager) {
    this.store = new JsonKVStore(context, STORE_NAME + appName);
    this.client = client;
    this.gatekeepersListName = gatekeepersListName;
    this.threadPoolService = threadPoolService;
    // This check is only a shortcut, since fetchGks repeats it under the lock before it creates a
    // request.
    authManager.addAuthenticationListener(() -> {
      if (fetchGksFuture == null || fetchGksFuture.isDone()) {
        fetchGks();
      }
    });
    loadStoredValues();
  }

  private void loadStoredValues() {
    this.gkValuesMap = new HashMap<>();
    for (String key : store.getKeySet()) {
      gkValuesMap.put(key, store.getBoolean(key));
    }
  }

  public boolean getGkValue(String gk, boolean defaultValue) {
    boolean gkValue;
    // The store, not gkValuesMap, supplies the value; the map only picks the log level: empty
    // means nothing has been loaded yet, otherwise the key is absent from a loaded list.
    if (store.contains(gk)) {
      gkValue = store.getBoolean(gk);
    } else {
      if (gkValuesMap == null || gkValuesMap.size() == 0) {
        timber.log.Timber.d("Can't find gk: %s, mostly because gks are not fetched till now", gk);
      } else {
        timber.log.Timber.w(new IllegalStateException("Can't find gk"),
            "Did you forget to add %s to the gk list?", gk);
      }
      gkValue = defaultValue;
    }

    return gkValue;
  }

  public boolean isEnabled(String gk, boolean defaultValue) {
    return getGkValue(gk, defaultValue);
  }

  public ListenableFuture<Boolean> getGkValueAsync(final String gk, final boolean defaultValue) {
    // With no request yet, or a cancelled one, the answer comes from the store at once. Otherwise
    // the result follows the fetch, so a failed fetch makes the returned future fail instead of
    // yielding the default.
    if (fetchGksFuture == null || fetchGksFuture.isCancelled()) {
      return Futures.immediateFuture(getGkValue(gk, defaultValue));
    } else {
      return Futures.transform(fetchGksFuture, new Function<GetGkListResponse, Boolean>() {
        @Override
        public Boolean apply(GetGkListResponse response) {
          Boolean result;
          if (response.getGksWithResults().containsKey(gk)) {
            result = response.getGksWithResults().get(gk);
          } else {
            timber.log.Timber.w(new IllegalArgumentException("Can't find gk"),
                    "Can't find gk  %s . Did you forget to add it to the list?", gk);
            result = defaultValue;
          }
          return result;
        }
      });
    }
  }

  public ListenableFuture<Void> fetchGks() {
    final SettableFuture<Void> settableFuture = SettableFuture.create();
    threadPoolService.execute(() -> {
      final ListenableFuture<GetGkListResponse> future;
      // Locking on the manager lets concurrent calls share one pending request, because only a
      // null or finished future is replaced.
      synchronized (GatekeeperManager.this) {
        if (fetchGksFuture == null || fetchGksFuture.isDone()) {
          fetchGksFuture = client.fetchGkList(gatekeepersListName);
        }
        future = fetchGksFuture;
      }

      Futures.addCallback(future, new FutureCallback<GetGkListResponse>() {
        @Override
        public void onSuccess(GetGkListResponse response) {
          handleResponse(response);
        }

        private void handleResponse(GetGkListResponse response) {
          gkValuesMap = response.getGksWithResults();
          // deleting the gks which are not in the new list
          Set<String> keys = store.getKeySet();
          // Keys that are in the store but missing from the response are removed before the new
          // values are written.
          keys.removeAll(gkValuesMap.keySet());
          for (String key : keys) {
            store.remove(key);
          }
          for (String key : gkValuesMap.keySet()) {
            store.putBoolean(key, gkValuesMap.get(key));
          }
          // The returned future completes before listeners run; they are called later on the pool
          // with gkValuesMap.
          settableFuture.set(null);
          notifyListeners();
        }

        @Override
        public void onFailure(Throwable t) {
          timber.log.Timber.w(t, "Could not get gk response");
          // On failure the stored flags and gkValuesMap stay as they were.
          settableFuture.setException(t);
        }
      });
    });
    return settableFuture;
  }

  private void notifyListeners() {
    threadPoolService.execute(() -> {
      for (GatekeeperUpdateListener listener : gatekeeperUpdateListeners) {
        listener.onGatekeepersUpdated(gkValuesMap);
      }
    });
  }

  public Object getGkValues() {
    return this.gkValuesMap;
  }

  public void addListener(GatekeeperUpdateListener listener) {
    gatekeeperUpdateListeners.add(listener);
  }

  public void removeListener(GatekeeperUpdateListener listener) {
    gatekeeperUpdateListeners.remove(listener);
  }

  public interface GatekeeperUpdateListener {

    void onGatekeepersUpdated(Map<String, Boolean> gatekeepers);
  }
}
