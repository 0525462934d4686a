/*
 * Keeps the current super-card configs in memory, keyed by collection item ID, and picks the
 * config that fits a given PAN and plastic code. Two sources fill the map: a stored snapshot
 * loaded asynchronously at construction, and item changes delivered to onItemChanged once
 * subscribe has registered this manager. Item IDs touched by a change are remembered in
 * changedItemIds, so a snapshot arriving later cannot overwrite or restore them. Registered
 * listeners are told after every snapshot merge and every item change.
 */
package in.zeta.android.supercard;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.doorauth.AuthManager;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class SuperCardConfigManager implements CollectionManager.CollectionListener {

  @Named("collectionsService")
  private final CollectionManager collectionsService;
  @Named("doorAuthenticator")
  private final AuthManager doorAuthenticator;
  private final SuperCardConfigDao superCardConfigTable;

  private final String collectionId;
  private final Gson gson = new Gson();

  /**
   * A ConcurrentHashMap, so lookups can iterate while changes are applied; its iteration order
   * decides which of several matching configs is found first.
   */
  private Map<String, SuperCardConfig> superCardConfigMap = new ConcurrentHashMap<>();
  /**
   * Holds every item ID that onItemChanged has seen, whether deleted or not.
   */
  private final Set<String> changedItemIds =
      Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

  /**
   * Copy-on-write, so adding a listener during a notification does not disturb the loop.
   */
  private List<ConfigChangeListener> configChangeListeners = new CopyOnWriteArrayList<>();

  @Inject
  public SuperCardConfigManager(
      @Named("collectionsService") CollectionManager collectionsService,
      @Named("doorAuthenticator") AuthManager doorAuthenticator,
      SuperCardConfigDao superCardConfigTable,
      @Named("supercard-config-collection-id") String collectionId) {
    this.collectionsService = collectionsService;
    this.doorAuthenticator = doorAuthenticator;
    this.superCardConfigTable = superCardConfigTable;
    this.collectionId = collectionId;

    // When the stored snapshot arrives, it is merged into the map, skipping items that
    // onItemChanged already updated or deleted. On failure the map is left as it is.
    Futures.addCallback(superCardConfigTable.loadAllItems(), new FutureCallback<Map<String, SuperCardConfig>>() {
      @Override
      public void onSuccess(Map<String, SuperCardConfig> map) {
        // Shares the instance lock with onItemChanged, so an item change cannot slip in between
        // the check and the put.
        synchronized (SuperCardConfigManager.this) {
          for (Map.Entry<String, SuperCardConfig> entry : map.entrySet()) {
            if (!changedItemIds.contains(entry.getKey())) {
              superCardConfigMap.put(entry.getKey(), entry.getValue());
            }
          }
        }
        notifyConfigListeners(null);
      }

      @Override
      public void onFailure(Throwable throwable) {

      }
    });
  }

  public void subscribe() {
    collectionsService.loadOfflineCollection(collectionId, this);
    // Only a config update triggers a sync; all other fetch and sync triggers are off.
    final CollectionSyncConfig collectionSyncConfig = new CollectionSyncConfig.CollectionSyncConfigBuilder()
        .setShouldFetchLatestOnDoorAuth(false)
        .setShouldFetchLatestOnFreshInstall(false)
        .setShouldSubscribeToLiveUpdates(false)
        .setShouldSyncOnDoorAuth(false)
        .setShouldSyncOnFreshInstall(false)
        .setShouldFetchOnConfigUpdate(false)
        .setShouldSyncOnConfigUpdate(true)
        .build();
    collectionsService.registerCollection(collectionId, collectionSyncConfig, this);
  }

  /**
   * Synchronized on the instance, so notifications wait for any merge or item change that holds
   * the lock.
   */
  private synchronized void notifyConfigListeners(String packageName) {
    for (ConfigChangeListener configChangeListener : configChangeListeners) {
      configChangeListener.onConfigChanged();
    }
  }

  @Override
  public void onFragmentFetched(String collectionId, int fragmentNumber) {

  }

  @Override
  public void onItemChanged(String collectionId, JsonElement jsonElement, CollectionChange change) {
    String itemId = change.getItemID();
    // The deletion is recorded before the removal, so a pending snapshot merge skips this ID.
    if (change.getIsDeleted()) {
      synchronized (this) {
        changedItemIds.add(itemId);
        superCardConfigMap.remove(itemId);
      }
      superCardConfigTable.deleteItem(itemId);
      notifyConfigListeners(itemId);
      return;
    }

    // The raw JSON is stored before parsing, so the row is saved even when the map is not updated.
    superCardConfigTable.saveItem(itemId, jsonElement);

    SuperCardConfig config = gson.fromJson(jsonElement, SuperCardConfig.class);
    synchronized (this) {
      changedItemIds.add(itemId);
      // A null parse still marks the ID as changed, so the snapshot will not fill it in later.
      if (config != null) {
        superCardConfigMap.put(itemId, config);
      }
    }
    notifyConfigListeners(itemId);
  }

  public Collection<SuperCardConfig> getSuperCardConfigs() {
    // A live view of the current map.
    return superCardConfigMap.values();
  }

  public List<String> getCardPatterns() {
    List<String> list = new ArrayList<>();
    for (SuperCardConfig config : superCardConfigMap.values()) {
      list.add(config.getPattern());
    }
    return list;
  }

  /**
   * The card-entry screens' names: the supported bins are the configs' card patterns, and a bin's
   * config is found as findConfig finds it.
   */
  public List<String> getSupportedBins() {
    return getCardPatterns();
  }

  public SuperCardConfig getConfigForBin(String pan, String plasticCode) {
    return findConfig(pan, plasticCode);
  }

  public SuperCardConfig findConfig(String pan, String plasticCode) {
    SuperCardConfig matchedConfig = null;
    // A non-blank plastic code picks the first config whose pattern fully matches the PAN and
    // whose plastic code matches, ignoring case.
    if (!StringHelper.isBlank(plasticCode)) {
      for (SuperCardConfig config : getSuperCardConfigs()) {
        if (config == null || StringHelper.isBlank(config.getPattern())) {
          continue;
        }

        // String.matches needs the whole PAN to match: the pattern 4.* matches 4111, but the
        // pattern 41 does not.
        if (pan.matches(config.getPattern()) && plasticCode.equalsIgnoreCase(config.getPlasticCode())) {
          matchedConfig = config;
          break;
        }
      }
      // No plastic code match: fall back to the default config for the pan
      if (matchedConfig == null) {
        matchedConfig = findDefaultConfig(pan);
      }
    } else {
      matchedConfig = findDefaultConfig(pan);
    }

    return matchedConfig;
  }

  private SuperCardConfig findDefaultConfig(String pan) {
    SuperCardConfig matchedConfig = null;
    for (SuperCardConfig config : getSuperCardConfigs()) {
      if (config == null || StringHelper.isBlank(config.getPattern())) {
        continue;
      }

      // Example: configs A and B both match. If B is the default, B wins wherever it sits; if
      // neither is, whichever is iterated first wins.
      if (pan.matches(config.getPattern())) {
        if (config.isDefault()) {
          matchedConfig = config;
          break;
        } else if (matchedConfig == null) {
          matchedConfig = config;
        }
      }
    }

    return matchedConfig;
  }

  public boolean isBqrEnabled(final String pan, final String plasticCode, final boolean defaultValue) {
    SuperCardConfig config = findConfig(pan, plasticCode);
    // defaultValue applies only when no config matches the PAN.
    return config != null ? config.isBqrEnabled() : defaultValue;
  }


  public void addConfigChangeListener(ConfigChangeListener configChangeListener) {
    this.configChangeListeners.add(configChangeListener);
  }

  public interface ConfigChangeListener {
    void onConfigChanged();
  }
}
