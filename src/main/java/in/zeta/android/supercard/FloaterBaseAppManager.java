/*
 * Keeps an in-memory map of floater base-app configs keyed by package name, filled from two
 * sources: a database snapshot loaded when the manager is built, and item changes from the
 * floaterBaseApps collection. The constructor builds the DAO, registers the listener, and then
 * starts the asynchronous database load. Changes arrive through onBaseAppsUpdate, which writes
 * both the database row and the map.
 */
package in.zeta.android.supercard;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import logging.core.Logger;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.database.UserDatabaseManager;
import in.zeta.android.floaters.FloaterConfig;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class FloaterBaseAppManager {

  private static final Gson gson = new Gson();
  private static final String BASE_APP_COLLECTION_ID = "floaterBaseApps";

  @Named("collectionsService")
  private final CollectionManager collectionsService;

  private final FloaterBaseAppDao floaterBaseAppTable;
  /**
   * Static, so every instance reads and writes the same entries, and they outlive any one manager.
   */
  private static final Map<String, FloaterConfig> baseAppsMap = new HashMap<>();

  @Inject
  public FloaterBaseAppManager(@Named("bgpool") final ThreadPoolService threadPool, @Named("collectionsService") CollectionManager collectionsService, UserDatabaseManager databaseManager) {
    this.collectionsService = collectionsService;
    this.floaterBaseAppTable = new FloaterBaseAppDao(databaseManager.getUserDatabase(), threadPool);
    subscribeToBaseApps();
  }

  private void subscribeToBaseApps() {

    // Only a config update triggers a sync; every fetch, live-update, auth and fresh-install
    // trigger is off.
    final CollectionSyncConfig collectionSyncConfig = new CollectionSyncConfig.CollectionSyncConfigBuilder()
        .setShouldFetchLatestOnDoorAuth(false)
        .setShouldFetchLatestOnFreshInstall(false)
        .setShouldSubscribeToLiveUpdates(false)
        .setShouldSyncOnDoorAuth(false)
        .setShouldSyncOnFreshInstall(false)
        .setShouldFetchOnConfigUpdate(false)
        .setShouldSyncOnConfigUpdate(true)
        .build();

    // Registered before the stored snapshot is requested; the later snapshot puts its entries over
    // whatever the map then holds.
    collectionsService.registerCollection(BASE_APP_COLLECTION_ID, collectionSyncConfig, baseAppsListener);

    loadBaseAppsFromDb();
  }

  /**
   * Field initializers run before the constructor body, so this listener already exists when
   * subscribeToBaseApps passes it to registerCollection.
   */
  private final CollectionManager.CollectionListener baseAppsListener = new CollectionManager.CollectionListener() {

    @Override
    public void onFragmentFetched(String collectionId, int fragmentNumber) {
    }

    @Override
    public void onItemChanged(String collectionId, JsonElement jsonElement, CollectionChange change) {
      onBaseAppsUpdate(jsonElement, change);
    }
  };

  private void loadBaseAppsFromDb() {
    // Runs asynchronously; on failure the map keeps what it held and the error is only logged.
    Futures.addCallback(floaterBaseAppTable.loadAllApps(), new FutureCallback<List<FloaterConfig>>() {
      @Override
      public void onSuccess(List<FloaterConfig> floaterConfigs) {
        handleBaseApps(floaterConfigs);
      }

      @Override
      public void onFailure(Throwable throwable) {
        Logger.error(throwable, "Could not fetch base apps from db");
      }
    });
  }

  private void handleBaseApps(final List<FloaterConfig> baseApps) {

    // An empty result leaves the map untouched, so a reload after clearAndReload leaves it empty.
    if (baseApps.isEmpty()) {
      Logger.info("No base apps found in db.");
      return;
    }

    for (FloaterConfig config : baseApps) {
      baseAppsMap.put(config.getPackageName(), config);
    }
  }

  private void onBaseAppsUpdate(JsonElement jsonElement, CollectionChange change) {
    // A deletion removes the row by item ID. If the map holds an entry under that same ID it is
    // dropped directly; otherwise the whole map is cleared and rebuilt from the database.
    if (change.getIsDeleted()) {
      floaterBaseAppTable.deleteApp(change.getItemID());

      if (baseAppsMap.get(change.getItemID()) != null) {
        baseAppsMap.remove(change.getItemID());
      } else {
        clearAndReload();
      }

    } else if (jsonElement != null && jsonElement.isJsonObject()) {
      // A parse error is logged and skips both the save and the map update; the row is keyed by
      // item ID, the map by package name.
      try {
        final FloaterConfig config = gson.fromJson(jsonElement, FloaterConfig.class);
        floaterBaseAppTable.saveApp(change.getItemID(), config);
        baseAppsMap.put(config.getPackageName(), config);
      } catch (JsonSyntaxException e) {
        Logger.error(e, "Invalid data received. Data is %s", jsonElement);
      }
    } else {
      // Null or non-object payloads are only logged.
      Logger.warn("Invalid data received. Data is %s", jsonElement);
    }
  }

  private void clearAndReload() {
    baseAppsMap.clear();
    loadBaseAppsFromDb();
  }

  public void release() {

  }
}
