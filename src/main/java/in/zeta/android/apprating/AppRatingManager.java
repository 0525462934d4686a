/*
 * Keeps rating-prompt triggers in a local JSON key-value store keyed by action id. Triggers not
 * yet shown go to the registered listener, and shown ones are submitted to a remote collection
 * under a key made from userActionsPrefix plus the stored user's id. saveAndDispatch stores a
 * trigger before dispatching it, and setListener replays stored triggers on the background pool. A
 * trigger leaves the store only when a collection submission succeeds, so a skipped or failed sync
 * is attempted again on a later dispatch pass.
 */
package in.zeta.android.apprating;

import android.content.Context;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import timber.log.Timber;

import in.zeta.android.apprating.model.AppRatingTrigger;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.kvstore.JsonKVStore;
import com.google.common.base.Strings;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Inject;
import javax.inject.Named;

public class AppRatingManager {

    /**
     * Used only to turn a trigger into the JSON tree that is submitted to the collection.
     */
    private static final Gson gson = new Gson();
    private static final String STORE_NAME = "appRating";
    @Named("collectionsService")
    private final CollectionManager collectionsService;

    /**
     * Maps action id to trigger; it is touched both from callers' threads and from tasks on the
     * thread pool.
     */
    private final JsonKVStore store;
    private final UserProfileManager userProfileService;
    private final ThreadPoolService threadPoolService;
    private final String userActionsPrefix;
    /**
     * Null until setListener and again after clearListener; while null, unshown triggers wait in
     * the store.
     */
    private AppRatingListener listener;

    @Inject
    public AppRatingManager(Context context, @Named("collectionsService") CollectionManager collectionsService,
                            UserProfileManager userProfileService,
                            @Named("bgpool") ThreadPoolService threadPoolService,
                            @Named("userActionsPrefix") String userActionsPrefix) {
        this.collectionsService = collectionsService;
        this.store = new JsonKVStore(context, STORE_NAME);
        this.userProfileService = userProfileService;
        this.threadPoolService = threadPoolService;
        this.userActionsPrefix = userActionsPrefix;
    }

    public void saveAndDispatch(String actionId, AppRatingTrigger trigger) {
        // Storing before dispatching lets the trigger survive when no listener is set yet or the
        // sync does not succeed.
        store.putJson(actionId, trigger);
        dispatchRating(actionId, trigger);
    }

    // Returns true when the trigger was handed to the listener; already shown triggers are synced instead.
    private boolean dispatchRating(String actionId, AppRatingTrigger trigger) {
        // Read once into a local so the null check and the call below use the same listener even
        // if it is cleared meanwhile.
        AppRatingListener currentListener = AppRatingManager.this.listener;

        // Shown triggers return false so dispatchStored keeps looking. For example, with A shown
        // and B unshown stored, A is submitted, B goes to the listener, and the loop stops.
        if (trigger.payload.isDidShow()) {
            syncToCollections(actionId, trigger);
        } else if (currentListener != null) {
            currentListener.onRatingAvailable(actionId, trigger);
            return true;
        }
        return false;
    }

    public void setListener(AppRatingListener listener) {
        this.listener = listener;
        // The replay runs on the bgpool, so onRatingAvailable may be called off the caller's
        // thread.
        threadPoolService.execute(this::dispatchStored);
    }

    // Goes through the stored triggers until one has been handed to the listener.
    private void dispatchStored() {
        if (store.getKeySet().size() != 0) {
            for (String actionId: store.getKeySet()) {
                AppRatingTrigger trigger = store.getJson(actionId, AppRatingTrigger.class);
                // Entries that read back as null are skipped and stay in the store.
                if (trigger != null) {
                    if (dispatchRating(actionId, trigger)) {
                        break;
                    }
                }
            }
        }
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Submits only when actionId is already a stored key, and sends the given trigger rather than
     * the stored one. A null actionId throws inside the pool task.
     */
    public void syncRating(String actionId, AppRatingTrigger trigger) {
        threadPoolService.execute(() -> {
            for (String actionIdValue: store.getKeySet()) {
                if (actionId.equals(actionIdValue)) {
                    syncToCollections(actionIdValue, trigger);
                    break;
                }
            }
        });
    }

    private void syncToCollections(String actionId, AppRatingTrigger trigger) {
        // With no profile or an empty user id nothing is submitted, and the trigger stays stored
        // for a later pass.
        if (userProfileService.getStoredProfile() != null &&
                !Strings.isNullOrEmpty(userProfileService.getStoredProfile().getUserId())) {
            // With prefix "actions/" and user id "u1", the item goes into collection "actions/u1"
            // under the action id.
            String key = userActionsPrefix + userProfileService.getStoredProfile().getUserId();
            Futures.addCallback(this.collectionsService.submitItem(key, actionId, gson.toJsonTree(trigger).getAsJsonObject()),
                    new FutureCallback<JsonObject>() {
                        @Override
                        public void onSuccess(JsonObject data) {
                            // Removal happens only on success; a failure is logged and the entry
                            // remains for retry.
                            store.remove(actionId);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Timber.w(t, "Unable to sync app rating details with collections");
                        }
                    });
        }
    }

    /**
     * Receives each unshown trigger together with its action id from dispatchRating.
     */
    public interface AppRatingListener {
        void onRatingAvailable(String actionId, AppRatingTrigger trigger);
    }
}
