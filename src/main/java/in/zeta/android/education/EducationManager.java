/*
 * Coordinates user education tours. It keeps education item definitions in sync through a
 * collection registration. When a screen asks to start an item, it loads and parses the stored
 * item, builds the tour that matches the card type and starts it with itself as the tour's
 * listener. Tour callbacks go to the one screen listener recorded by the latest startEducation
 * call, while completion flags and shown counts are persisted under per-item prefixed keys in a
 * key-value store. Those persisted values decide which home-screen items are still pending and
 * fill the completion map, and marking completion also notifies registered user-status listeners.
 */
package in.zeta.android.education;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import timber.log.Timber;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.education.storage.EducationItemStore;
import in.zeta.android.education.model.CardType;
import in.zeta.android.education.model.EducationItem;
import in.zeta.android.ui.ViewFinder;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class EducationManager implements EducationStatusListener, CollectionManager.CollectionListener {

    /**
     * Collection id under which education items are registered with the collection manager;
     * changes arriving for it are written to the item store by onItemChanged.
     */
    private static final String EDUCATION_COLLECTION_ID = "education_v1";

    /**
     * Name and version handed to JsonKVStore in the constructor; completion flags and shown counts
     * live in that store.
     */
    private static final String EDUCATION_STORE_NAME = "educationStore";
    private static final int EDUCATION_STORE_VERSION = 1;

    /**
     * Keys are built as prefix plus item id, so completion, disable and count values for the same
     * item stay apart in one store, e.g. COMPLETED_EDUCATION- followed by the SUPERCARD name.
     */
    private static final String STORE_KEY_COMPLETED_EDUCATION_PREFIX = "COMPLETED_EDUCATION-";
    private static final String STORE_KEY_DISABLE_EDUCATION_PREFIX = "DISABLE_EDUCATION-";
    private static final String STORE_KEY_COUNT_EDUCATION_PREFIX = "COUNT_EDUCATION-";

    /**
     * Shared parser that turns stored item JSON text into EducationItem objects in
     * fetchEducationItem.
     */
    private static final Gson gson = new Gson();

    @Named("collectionsService")
    private final CollectionManager collectionsService;

    /**
     * Holds raw item JSON text per item id; onItemChanged writes it and fetchEducationItem reads
     * it asynchronously.
     */
    private final EducationItemStore educationItemsTable;

    @Named("doorAuthenticator")
    private final AuthManager doorAuthenticator;

    private final JsonKVStore store;

    private EducationTourFactory educationClientProvider;

    /**
     * Screen listener from the most recent startEducation call; a later call overwrites it, so
     * only the latest caller gets forwarded callbacks, and removeEducationStatusListener clears
     * it.
     */
    private EducationStatusListener educationStatusListener;

    /**
     * Set in the asynchronous success callback of startEducation, not when startEducation returns;
     * isEducationRunning reads it.
     */
    private BaseEducationTour educationClient;

    /**
     * Callback for UI that reflects completion state; it fires from markCompleted, not when a
     * count is incremented.
     */
    public interface UserEducationStatusListener {
        void onEducationChanged();
    }

    /**
     * A copy-on-write list lets notifyUserStatusListeners iterate while listeners are being added,
     * without a ConcurrentModificationException.
     */
    private List<UserEducationStatusListener> userEducationStatusListeners = new CopyOnWriteArrayList<>();

    /**
     * getPendingEducationItems walks this list, so its order is the order in which pending items
     * are returned.
     */
    private List<String> orderedEducationItemsForHomeScreen;

    @Inject
    public EducationManager(Context context,
                            @Named("doorAuthenticator")  AuthManager doorAuthenticator,
                            @Named("collectionsService") CollectionManager collectionsService,
                            EducationItemStore educationItemsTable,
                            EducationTourFactory educationClientProvider) {

        this.collectionsService = collectionsService;
        this.educationItemsTable = educationItemsTable;
        this.doorAuthenticator = doorAuthenticator;

        // The store is built here from the given context rather than injected, always with the
        // same name and version.
        store = new JsonKVStore(context, EDUCATION_STORE_NAME, EDUCATION_STORE_VERSION);

        this.educationClientProvider = educationClientProvider;
        initHomeScreenItems();
    }

    private void initHomeScreenItems() {
        // With no item disabled or counted, Home yields all three names in exactly this order:
        // meal-only super card, super card, IFI profile.
        orderedEducationItemsForHomeScreen = new ArrayList<>();
        orderedEducationItemsForHomeScreen.add(CardType.MEAL_ONLY_SUPER_CARD.getName());
        orderedEducationItemsForHomeScreen.add(CardType.SUPERCARD.getName());
        orderedEducationItemsForHomeScreen.add((CardType.IFIPROFILE.getName()));
    }

    /**
     * Records the listener and start index at once, then loads the item asynchronously. The tour
     * is built and started only in the success callback, so it is not running yet when this method
     * returns. A null item or a null tour from the factory stops with a log, and the listener
     * receives no callback.
     */
    public void startEducation(final String itemId,
                               final ViewFinder viewFinder,
                               final String startScreen,
                               final EducationStatusListener educationStatusListener,
                               final FragmentActivity activity,
                               final JsonObject modelToBind) {
        // Set before the load so the tour's callbacks reach this caller; it replaces any earlier
        // caller's listener even if that caller's tour is still loading.
        this.educationStatusListener = educationStatusListener;
        final int startStepIndex = getStartStepIndex(startScreen, itemId);
        Futures.addCallback(fetchEducationItem(itemId),
                new FutureCallback<EducationItem>() {
                    @Override
                    public void onSuccess(EducationItem educationItem) {
                        if (educationItem == null) {
                            Timber.w(new IllegalArgumentException("null education item received"),
                                    "null education item received for itemId %s, can't start education", itemId);
                            return;
                        }
                        // The field is replaced even if an earlier tour is still active.
                        educationClient = createEducationClient(itemId, educationItem, viewFinder, startStepIndex, activity, startScreen, modelToBind);

                        if (educationClient == null) {
                            Timber.e("no education client received for item id %s, can't start education", itemId);
                            return;
                        }
                        // The tour reports to the manager rather than to the caller, so
                        // onEducationStatusChanged can both forward status and persist completion
                        // and counts.
                        educationClient.setListener(EducationManager.this);
                        educationClient.start();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed load only logs; the screen listener hears nothing.
                        Timber.e("failed to get education item received for itemId %s", itemId);
                    }
                });
    }

    /**
     * Opening from the help screen, in any letter case, skips step 0 and begins at step 1; any
     * other screen name, including null, starts at 0.
     */
    private int getStartStepIndex(String startScreen, String itemId) {
        if ("HelpScreen".equalsIgnoreCase(startScreen)) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns a list of all pending education items which should be shown to user.
     */
    public List<String> getPendingEducationItems(String screen) {
        List<String> pendingItems;
        // Only the Home screen, in any letter case, has items; any other name or null gets a new
        // empty list.
        if (!"Home".equalsIgnoreCase(screen)) {
            return new ArrayList<>();
        }
        pendingItems = new ArrayList<>();
        for (String itemId : orderedEducationItemsForHomeScreen) {
            // An item stays pending only while it is not disabled and its count is 0, so one
            // counted showing removes it even if it was never completed; e.g. a count of 1 with
            // completed false is not pending.
            if (!isDisabled(itemId) && getCount(itemId) == 0) {
                pendingItems.add(itemId);
            }
        }
        return pendingItems;
    }

    /**
     * Writes true again on repeated calls and notifies every user-status listener each time.
     */
    public void markCompleted(String itemId) {
        store.putBoolean(STORE_KEY_COMPLETED_EDUCATION_PREFIX + itemId, true);
        notifyUserStatusListeners();
    }

    public boolean isCompleted(String itemId) {
        return store.getBoolean(STORE_KEY_COMPLETED_EDUCATION_PREFIX + itemId);
    }

    private boolean isDisabled(String itemId) {
        return store.getBoolean(STORE_KEY_DISABLE_EDUCATION_PREFIX + itemId);
    }

    /**
     * Stores the current count plus one, e.g. a stored 2 becomes 3.
     */
    private void incrementCount(String itemId) {
        int count = store.getInt(STORE_KEY_COUNT_EDUCATION_PREFIX + itemId);
        store.putInt(STORE_KEY_COUNT_EDUCATION_PREFIX + itemId, count + 1);
    }

    public int getCount(String itemId) {
        return store.getInt(STORE_KEY_COUNT_EDUCATION_PREFIX + itemId);
    }

    /**
     * Turns the store's asynchronous JSON text load into a parsed item; a null result is not a
     * future failure, and the success callback of startEducation handles it.
     */
    private ListenableFuture<EducationItem> fetchEducationItem(String itemId) {
        return Futures.transform(educationItemsTable.loadItem(itemId),
                new Function<String, EducationItem>() {
                    @Override
                    public EducationItem apply(String educationJsonItem) {
                        EducationItem educationItem = null;
                        try {
                            educationItem = gson.fromJson(educationJsonItem, EducationItem.class);
                        } catch (JsonSyntaxException jex) {
                            // malformed json yields a null item
                        }
                        return educationItem;
                    }
                });
    }

    @Override
    public void onFragmentFetched(String fragmentName, int fragmentIndex) {
        // nothing to do as of now
    }

    /**
     * Applies one synced change: a deletion removes the item by id and stops there, otherwise the
     * item's JSON text is saved under that id. A non-deleted change with a null item is ignored,
     * and a false return from the store only skips the success log.
     */
    @Override
    public void onItemChanged(String collectionId, JsonElement item, CollectionChange change) {
        String itemCode = change.getItemID();
        Timber.i("Updating %s education item", itemCode);
        if (change.getIsDeleted()) {
            if (educationItemsTable.deleteItem(itemCode)) {
                Timber.i("Successfully deleted %s education item", itemCode);
            }
            return;
        }

        // toString on a JsonElement gives its JSON text, which fetchEducationItem later parses
        // back into an EducationItem.
        if (item != null && educationItemsTable.saveItem(itemCode, item.toString())) {
            Timber.i("Successfully added %s education item", itemCode);
        }
    }

    /**
     * Registers this manager as the education collection's listener. Of these flags only sync on
     * config update is enabled, so items arrive later through onItemChanged rather than during
     * this call.
     */
    public void fetchEducationItems() {
        Timber.i("fetching all education items");
        CollectionSyncConfig tutorialSyncConfig =
                new CollectionSyncConfig.CollectionSyncConfigBuilder()
                        .setShouldFetchLatestOnDoorAuth(false)
                        .setShouldFetchLatestOnFreshInstall(false)
                        .setShouldSubscribeToLiveUpdates(false)
                        .setShouldSyncOnDoorAuth(false)
                        .setShouldSyncOnFreshInstall(false)
                        .setShouldFetchOnConfigUpdate(false)
                        .setShouldSyncOnConfigUpdate(true)
                        .build();
        collectionsService.registerCollection(EDUCATION_COLLECTION_ID, tutorialSyncConfig, this);
    }

    @Override
    public void onEducationDismissed(String itemId) {
        // Dismissal is only forwarded; nothing is persisted for it.
        if(educationStatusListener != null){
            educationStatusListener.onEducationDismissed(itemId);
        }
    }

    @Override
    public void onEducationStatusChanged(String itemId, boolean completed, boolean counted) {
        // The forward happens before persisting, so a screen listener that reads isCompleted or
        // getCount inside this callback sees the old values.
        if(educationStatusListener != null){
            educationStatusListener.onEducationStatusChanged(itemId, completed, counted);
        }
        // Only completed triggers markCompleted and its user-status notifications; counted alone
        // updates the count silently.
        if(completed) {
            markCompleted(itemId);
        }
        if(counted) {
            incrementCount(itemId);
        }

    }

    private void notifyUserStatusListeners() {
        for(UserEducationStatusListener listener : userEducationStatusListeners) {
            listener.onEducationChanged();
        }
    }

    /**
     * Picks the tour by the card type of itemId. SUPERCARD and MEAL_ONLY_SUPER_CARD get contextual
     * tours that differ only in the last flag, IFIPROFILE gets a tour bound to modelToBind, and
     * every other type gets a plain tour without view finder or start index.
     */
    private BaseEducationTour createEducationClient(String itemId, EducationItem item, ViewFinder viewFinder,
                                                    int startStepIndex, FragmentActivity activity, String startScreen, JsonObject modelToBind) {
        BaseEducationTour educationTour;
        CardType cardItem = CardType.getValueOf(itemId);
        switch (cardItem) {
            case SUPERCARD:
                educationTour = educationClientProvider.createContextualTour(itemId, item, viewFinder, startStepIndex, activity,
                        startScreen, false);
                break;
            case MEAL_ONLY_SUPER_CARD:
                educationTour = educationClientProvider.createContextualTour(itemId, item, viewFinder, startStepIndex, activity,
                        startScreen, true);
                break;
            case IFIPROFILE:
                educationTour = educationClientProvider.createTourWithArgs(itemId, item, activity, modelToBind);
                break;
            default:
                educationTour = educationClientProvider.createTour(itemId, item, activity);
        }

        return educationTour;
    }

    /**
     * False before the first successful load and after removeEducationStatusListener clears the
     * tour; true only while the tour reports itself active.
     */
    public boolean isEducationRunning() {
        return educationClient != null && educationClient.isActive();
    }

    /**
     * Holds one entry per CardType name, each with whatever isCompleted reads; e.g. after
     * markCompleted with the SUPERCARD name, that entry is true.
     */
    public Map<String, Boolean> getCompletionMap() {
        Map<String, Boolean> completionMap = new HashMap<>();
        CardType[] cardTypes = CardType.values();
        for (CardType cardType : cardTypes) {
            completionMap.put(cardType.getName(), isCompleted(cardType.getName()));
        }
        return completionMap;
    }

    /**
     * The home template's education prompt data: the completion of each card type's education.
     */
    public Map<String, Boolean> getEducationPromptData() {
        return getCompletionMap();
    }

    /**
     * Listeners are kept in the order they are added, and each one is called on every
     * markCompleted; adding the same listener twice makes it run twice.
     */
    public void addUserStatusListener(UserEducationStatusListener listener) {
        userEducationStatusListeners.add(listener);
    }

    /**
     * A screen that started education calls this when it goes, so its tour and listener are let go.
     */
    public void removeEducationStatusListener(EducationStatusListener listener) {
        // Compared by identity, so a stale caller whose listener a newer startEducation already
        // replaced leaves the current tour and listener untouched.
        if (educationStatusListener == listener) {
            educationStatusListener = null;
            educationClient = null;
        }
    }
}
