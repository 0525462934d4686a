/*
 * Caches configuration items from a collection in a local JSON key-value store and answers feature
 * checks from it. refresh() loads the offline copy and registers the collection for syncing, with
 * this object as the listener. onItemChanged writes or removes entries keyed by item ID and emits
 * each new value on CORP_CONFIG_UPDATE_OBSERVABLE. Reads look up the entry keyed by the corp ID
 * from UserProfileManager's stored profile, so they find data only when an item ID equals that
 * corp ID.
 */
package in.zeta.android.user;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.user.model.FeatureFlags;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.doorauth.AuthManager;

import javax.inject.Inject;
import javax.inject.Named;

public class CorpConfigManager implements CollectionManager.CollectionListener {

  /**
   * Name under which JsonKVStore keeps the cached items; every instance opens the same named
   * store.
   */
  private static final String STORE_NAME = "corp_config_store";

  private final String collectionId;

  @Named("collectionsService")
  private final CollectionManager collectionsService;

  private final UserProfileManager userProfileService;
  private final JsonKVStore store;

  @Named("doorAuthenticator")
  private final AuthManager doorAuthenticator;

  public static final String USER_CONFIG_UPDATE_ACTION_ITEM_ID = "corpben.getUserConfig";

  /**
   * Emits the JSON of each added or updated item after it is stored; deletions emit nothing. As a
   * PublishSubject it gives subscribers only items emitted after they subscribe.
   */
  public final io.reactivex.subjects.PublishSubject<JsonElement> CORP_CONFIG_UPDATE_OBSERVABLE = io.reactivex.subjects.PublishSubject.create();

  @Inject
  public CorpConfigManager(Context context,
      @Named("collectionsService") CollectionManager collectionManager,
      UserProfileManager userProfileManager,
      @Named("doorAuthenticator") AuthManager authManager,
      @Named("corp-config-collection-id") String corpConfigCollectionId) {
    collectionsService = collectionManager;
    userProfileService = userProfileManager;
    doorAuthenticator = authManager;
    collectionId = corpConfigCollectionId;
    store = new JsonKVStore(context, STORE_NAME);
  }

  public void refresh() {
    // The offline copy is loaded before registering, so stored items can reach onItemChanged
    // without waiting for a sync.
    collectionsService.loadOfflineCollection(collectionId, this);

    // Only setShouldSyncOnConfigUpdate is true; every other fetch, sync and live-update option is
    // off, so after registration the collection syncs only on a config update.
    CollectionSyncConfig config = new CollectionSyncConfig.CollectionSyncConfigBuilder()
        .setShouldFetchLatestOnDoorAuth(false)
        .setShouldFetchLatestOnFreshInstall(false)
        .setShouldSubscribeToLiveUpdates(false)
        .setShouldSyncOnDoorAuth(false)
        .setShouldSyncOnFreshInstall(false)
        .setShouldFetchOnConfigUpdate(false)
        .setShouldSyncOnConfigUpdate(true)
        .build();
    collectionsService.registerCollection(collectionId, config, this);

  }

  /**
   * With no stored flags (blank corp ID or no entry), every is*Enabled check here returns true.
   */
  public boolean isFundsAdditionEnabled() {
    FeatureFlags flags = loadProfile();
    return (flags == null || flags.isFundsAdditionEnabled()
    );
  }

  public boolean isP2PEnabled() {
    FeatureFlags flags = loadProfile();
    return (flags == null || flags.isP2PEnabled()
    );
  }

  public boolean isAddOnCardsEnabled() {
    FeatureFlags flags = loadProfile();
    return (flags == null || flags.isAddOnCardsEnabled()
    );
  }

  /**
   * The checks below are true unless the stored flag says the feature is disabled. For
   * example, isP2BDisabled() true gives false, and no stored flags gives true.
   */
  public boolean isP2BEnabled() {
    FeatureFlags flags = loadProfile();
    return flags == null || !flags.isP2BDisabled();
  }

  public boolean isP2PGiftEnabled() {
    FeatureFlags flags = loadProfile();
    return flags == null || !flags.isP2PGiftDisabled();
  }

  public boolean isZappsEnabled() {
    FeatureFlags flags = loadProfile();
    return flags == null || !flags.isZappsDisabled();
  }

  public boolean isShopPaymentsEnabled() {
    FeatureFlags flags = loadProfile();
    return flags == null || !flags.isShopPaymentsDisabled();
  }

  public boolean isEducationEnabled() {
    FeatureFlags flags = loadProfile();
    return flags == null || !flags.isAllEducationDisabled();
  }

  /**
   * The home screen's education gate: true unless the stored flags disable all education.
   */
  public boolean shouldFetchIfiProfiles() {
    return isEducationEnabled();
  }

  /**
   * Returns null for a blank corp ID without touching the store; the callers treat null as
   * enabled.
   */
  private FeatureFlags loadProfile() {
    String userId = userProfileService.getUserId();
    return StringHelper.isBlank(userId) ? null : readStoredProfile(userId);
  }

  private FeatureFlags readStoredProfile(String uid) {
    // Deserializes the entry stored under the given ID into FeatureFlags; callers treat a null
    // result as no flags.
    return store.getJson(uid, FeatureFlags.class);
  }

  /**
   * Never returns null: a blank corp ID or a missing entry both give a new empty JsonObject, so
   * callers can read it without null checks.
   */
  public JsonElement getCorpConfigJson() {
    String userId = userProfileService.getUserId();
    JsonElement corpConfig;
    if (StringHelper.isBlank(userId)) {
      corpConfig = new JsonObject();
    } else {
      corpConfig = store.getJson(userId, JsonElement.class);
      if (corpConfig == null) {
        corpConfig = new JsonObject();
      }
    }
    return corpConfig;
  }

  /**
   * Fragment notifications are ignored; stored data changes only through onItemChanged.
   */
  @Override
  public void onFragmentFetched(String s, int i) {

  }

  @Override
  public void onItemChanged(String s, JsonElement jsonElement, CollectionChange collectionChange) {
    // A deletion removes the entry under the item ID and emits nothing on the subject.
    if (collectionChange.getIsDeleted()) {
      store.remove(collectionChange.getItemID());
    } else {
      // The value is stored before it is emitted, so a subscriber that calls getCorpConfigJson
      // sees the new value when the item ID is the current corp ID.
      store.putJson(collectionChange.getItemID(), jsonElement);
      CORP_CONFIG_UPDATE_OBSERVABLE.onNext(jsonElement);
    }
  }
}
