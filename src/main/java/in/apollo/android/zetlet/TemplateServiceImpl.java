/*
 * Stores and resolves templates. For each template id it keeps a comma-separated list of the
 * collections holding it in a key-value store, sorted so that a collection later in the versioned
 * list comes first, and it reads the template row stored under the first collection.
 * addTemplateToCollection and removeTemplateFromCollection update that list and the table. When
 * the top collection is affected, they evict the cached copy, reload it in the background and
 * notify the observable and the listeners. Lookups turn a base id, type, style and context into a
 * concrete template id and serve it from the cache or the table, while a flag switches
 * findTemplate, findTemplateForContext and getCachedTemplate to JSON files in the public Downloads
 * folder.
 */
package in.apollo.android.zetlet;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import logging.core.Logger;

import in.apollo.android.zetlet.listeners.ZetletInfo;
import in.apollo.android.zetlet.storage.TemplateStore;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringHelper;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Named;

public class TemplateServiceImpl implements TemplateService {

  private static final String WILD_CARD_ENTRY = "*";
  private static final String WILD_CARD_MAPPING = "default";
  private static final String STORE_NAME = "templatesStore";
  private static final String KEY_DID_CLEAR_TEMPLATE_VERSIONS_V2 = "didClearTemplateVersionsV2";
  private static final String TEMPLATE_ID_SEPARATOR = "_";

  private static final Gson gson = new Gson();
  /**
   * Caps the template cache at 1000 entries.
   */
  private static final int CACHE_SIZE = 1000;

  private final TemplateStore templatesTable;
  private final JsonKVStore store;

  private final ThreadPoolService threadPoolService;
  private final ZetletInfo templateContextProvider;
  private final List<String> sortedTemplateCollectionVersionedList;

  private final TemplateCache templateCache;

  /**
   * Sorts ids by their position in the versioned list, highest first: with the list [a, b, c], the
   * ids [a, c] sort to [c, a] because compare(a, c) = 2 - 0 = 2. Ids missing from the list get
   * index -1 and sort after every listed one.
   */
  private final Comparator<String> COLLECTION_ID_DESCENDING_SORT_COMPARATOR = new Comparator<String>() {
    @Override
    public int compare(String one, String two) {
      return compareCollectionIds(one, two);
    }

    public int compareCollectionIds(String one, String two) {
      int twoPos = TemplateServiceImpl.this.sortedTemplateCollectionVersionedList.indexOf(two);
      int onePos = TemplateServiceImpl.this.sortedTemplateCollectionVersionedList.indexOf(one);
      return twoPos - onePos;
    }
  };

  private List<TemplateUpdateListener> templateUpdateListeners = new CopyOnWriteArrayList<>();

  /**
   * When true, findTemplate, findTemplateForContext and getCachedTemplate read files instead of
   * using the cache or the table.
   */
  private boolean fetchTemplatesFromFile = false;

  public TemplateServiceImpl(Context context, SQLiteDatabase db, ThreadPoolService threadPoolService,
                             boolean fetchTemplatesFromFile, ZetletInfo templateContextProvider,
                             @Named("sortedTemplateCollectionVersionedList") List<String> sortedTemplateCollectionVersionedList) {
    templatesTable = new TemplateStore(db);
    this.threadPoolService = threadPoolService;
    this.templateContextProvider = templateContextProvider;
    templateCache = new TemplateCache(CACHE_SIZE);
    this.fetchTemplatesFromFile = fetchTemplatesFromFile;
    this.sortedTemplateCollectionVersionedList = sortedTemplateCollectionVersionedList;
    store = new JsonKVStore(context, STORE_NAME);
  }

  @Override
  public List<String> getCollectionIds() {
    return sortedTemplateCollectionVersionedList;
  }

  @Override
  public void addTemplateToCollection(String templateID, JsonElement data, String collectionId) {
    // The list is reloaded from the store on every call. A collection is appended and saved only
    // if it is absent, and saving re-sorts the list, so index 0 is always the highest-ranked
    // collection that holds the template.
    final List<String> collectionIds = loadCollectionIds(templateID);
    boolean didChange = false;
    if (!collectionIds.contains(collectionId)) {
      collectionIds.add(collectionId);
      saveCollectionIds(templateID, collectionIds);
    }
    // The row is written even when the collection was already listed, so a repeated change
    // overwrites the stored data.
    templatesTable.saveTemplate(templateID, data, collectionId);
    // Notifies only if the written collection is the top one after the update, compared ignoring
    // case; a write to a lower-ranked collection leaves lookups unchanged.
    if (collectionId.equalsIgnoreCase(getFirstCollectionId(templateID))) {
      didChange = true;
    }
    if (didChange) {
      notifyTemplateChanged(templateID);
    }
  }

  @Override
  public void removeTemplateFromCollection(String templateID, String collectionId) {
    final List<String> oldCollectionIds = loadCollectionIds(templateID);
    // The top collection is captured before removal, so deleting from it still notifies even
    // though a different collection, or none, now heads the list.
    final String oldTopCollectionID = getFirstCollectionId(templateID);
    boolean didChange = false;

    if (oldCollectionIds.contains(collectionId)) {
      oldCollectionIds.remove(collectionId);
      saveCollectionIds(templateID, oldCollectionIds);
    }
    // The row is deleted even if the collection was not in the stored list.
    templatesTable.deleteTemplate(templateID, collectionId);

    if (collectionId.equalsIgnoreCase(oldTopCollectionID)) {
      didChange = true;
    }
    if (didChange) {
      notifyTemplateChanged(templateID);
    }
  }

  /**
   * Eviction comes first, so a listener that looks the template up afterwards misses the cache;
   * subscribers of the observable are told before the registered listeners.
   */
  private void notifyTemplateChanged(String templateID) {
    // Evict the cached template and reload it in the background.
    invalidateTemplate(templateID);

    templateChangeObservable.onNext(templateID);
    for (TemplateUpdateListener listener : templateUpdateListeners) {
      if (listener != null) {
        listener.onTemplateChanged(templateID);
      }
    }
  }

  /**
   * Keeps the text before the first underscore, so "card_offer_dark" becomes "card", while an id
   * without "_" is returned unchanged.
   */
  private String getBaseTemplateId(String baseTemplateId) {
    return baseTemplateId.contains(TEMPLATE_ID_SEPARATOR)
        ? baseTemplateId.split(TEMPLATE_ID_SEPARATOR)[0] : baseTemplateId;
  }

  @Override
  public void markVersionsCleared() {
    store.putBoolean(KEY_DID_CLEAR_TEMPLATE_VERSIONS_V2, true);
  }

  @Override
  public TemplateData findTemplate(String templateID) {
    return fetchTemplatesFromFile ? loadTemplateFromFile(templateID)
        : loadTemplateForContext(
            templateID,
            templateContextProvider.getDefaultParams(),
            templateContextProvider.getTypeName(),
            templateContextProvider.getTitle()
        );
  }
  
  @Override
  public TemplateData findTemplateForContext(String baseTemplateId, JsonObject context, String typeId, String style) {
      return fetchTemplatesFromFile ? loadTemplateFromFile(baseTemplateId)
              : loadTemplateForContext(baseTemplateId, context, typeId, style);
  }

  /**
   * Returns null only when the base record for base_type_style is missing.
   */
  private TemplateData loadTemplateForContext(String baseTemplateId, JsonObject context, String typeId, String style) {
    String templateId = resolveTemplateId(baseTemplateId, context, typeId, style);
    return templateId == null ? null : getCachedTemplate(templateId);
  }

  @Override
  public String getTemplateId(String baseTemplateId) {
    return resolveTemplateId(
        baseTemplateId,
        templateContextProvider.getDefaultParams(),
        templateContextProvider.getTypeName(),
        templateContextProvider.getTitle()
    );
  }

  /**
   * Loads the base_type_style record, and if it has both a field ordering and mappings, appends
   * "_" plus the mapping for the joined context key. Failing that, it appends the "*" mapping
   * unless that is blank or "default". Example: base "card", type "offer", style "dark", ordering
   * [city], context {city: pune} and mappings {pune: v2} give "card_offer_dark_v2". With no match,
   * the base key itself is returned.
   */
  private String resolveTemplateId(String baseTemplateId, JsonObject context, String typeId, String style) {

      StringBuilder templateKey = buildTemplateKey(baseTemplateId, typeId, style);
      TemplateData data = loadTemplate(templateKey.toString());
      if (data == null) {
          return null;
      }
      List<String> contextKeys = data.getFieldOrdering();
      Map<String, String> mappings = data.getMappings();
      if (contextKeys != null && mappings != null) {
          StringBuilder contextKey = buildMappingKey(context, data);
          if (mappings.containsKey(contextKey.toString())) {
              templateKey.append(TEMPLATE_ID_SEPARATOR)
                      .append(mappings.get(contextKey.toString()));
          } else if (mappings.containsKey(WILD_CARD_ENTRY)) { /* splat was matched */
              String mappedTemplateId = mappings.get(WILD_CARD_ENTRY);
              if (!StringHelper.isBlank(mappedTemplateId) && !WILD_CARD_MAPPING.equalsIgnoreCase(mappedTemplateId)) {
                  templateKey.append(TEMPLATE_ID_SEPARATOR)
                          .append(mappedTemplateId);
              }
          }
      }
      return templateKey.toString();
  }

  private StringBuilder buildMappingKey(JsonObject context, TemplateData data) {
      StringBuilder contextKey = new StringBuilder();
      boolean isFirst = true;
      for (String key : data.getFieldOrdering()) {
          if (!isFirst) {
              contextKey.append(TEMPLATE_ID_SEPARATOR);
          } else {
              isFirst = false;
          }

          // Context keys are looked up in lowercase, and a missing key appends the text "null";
          // ordering [city, tier] with only city=pune gives "pune_null".
          JsonElement element = context.get(key.toLowerCase());
          String value = element == null ? null : element.getAsString();
          contextKey.append(value);
      }
      return contextKey;
  }

  private StringBuilder buildTemplateKey(String baseTemplateId, String typeId, String style) {
      StringBuilder templateKey = new StringBuilder();
      // Only the part of the id before the first underscore is used, so a resolved id such as
      // "card_offer_dark_v2" maps back to the key "card_offer_dark".
      templateKey.append(getBaseTemplateId(baseTemplateId));
      templateKey.append(TEMPLATE_ID_SEPARATOR)
              .append(typeId)
              .append(TEMPLATE_ID_SEPARATOR)
              .append(style);
      return templateKey;
  }

  @Override
  public TemplateData getCachedTemplate(String templateID) {
    return fetchTemplatesFromFile ? loadTemplateFromFile(templateID)
        : loadTemplate(templateID);
  }

  /**
   * Checks the cache first, and otherwise reads the row under the template's top collection and
   * caches it. It returns null when no collection is stored or the row is missing, and misses are
   * not cached, so each later call goes back to the store.
   */
  private TemplateData loadTemplate(String templateID) {
    TemplateData templateData = null;

    if(templateCache.getTemplate(templateID) != null) {
      return templateCache.getTemplate(templateID);
    }

    String templateCollectionId = getFirstCollectionId(templateID);
    if (templateCollectionId == null) {
      return null;
    }

    templateData = templatesTable.loadTemplate(templateID, templateCollectionId);
    if (templateData == null) {
      Logger.e(String.format("Template not found for templateId: %s", templateID));
      return null;
    }

    templateCache.cacheTemplate(templateID, templateData);

    return templateData;
  }

  /**
   * Reads Downloads/presentation+<id>.json, where the "+" is part of the file name. On an
   * IOException the stack trace is printed and a TemplateData with a null template is still
   * returned. Ordering and mappings are null, so no context mapping applies.
   */
  public TemplateData loadTemplateFromFile(String templateID) {
    String propertyJsonData = null;
    JsonParser parser = new JsonParser();
    try (JsonReader reader = new JsonReader(new FileReader(Environment.getExternalStoragePublicDirectory
          (Environment.DIRECTORY_DOWNLOADS) + "/presentation+" + templateID + ".json"))) {
      JsonElement dataJson = parser.parse(reader);

      if (dataJson == null)
        throw new FileNotFoundException("Moving to next file from data " +
            "template");
      JsonObject dataObject = (JsonObject) dataJson;
      propertyJsonData = gson.toJson(dataObject);

    } catch (IOException exception) {
      exception.printStackTrace();
    }

    return new TemplateData(templateID, gson.fromJson(propertyJsonData, JsonObject.class),
        gson.toJson(new JsonObject()), null, null, null, null);
  }

  /**
   * Reloads in the background only if a cached entry was removed; the reload goes through
   * findTemplate, which resolves with the default context from the context provider.
   */
  private void invalidateTemplate(String baseTemplateId) {
    if(templateCache.evictTemplate(baseTemplateId)) {
      threadPoolService.execute(() -> findTemplate(baseTemplateId));
    }
  }

  @Override
  public void addTemplateUpdateListener(TemplateUpdateListener templateUpdateListener) {
    templateUpdateListeners.add(templateUpdateListener);
  }

  /**
   * Returns the highest-ranked collection holding the template, or null when none is stored.
   */
  private String getFirstCollectionId(String baseTemplateID) {
    final List<String> collectionIds = loadCollectionIds(baseTemplateID);
    return collectionIds.size() > 0 ? collectionIds.get(0) : null;
  }

  /**
   * Sorts the caller's list in place, then joins it with commas, and the substring drops the
   * trailing comma; this needs a non-empty list, which saveCollectionIds guarantees.
   */
  private String joinCollectionIds(List<String> collectionIds) {
    Collections.sort(collectionIds, COLLECTION_ID_DESCENDING_SORT_COMPARATOR);
    StringBuilder builder = new StringBuilder();
    for (String collectionId : collectionIds) {
      builder.append(collectionId + ",");
    }
    return builder.substring(0, builder.length() - 1);
  }

  /**
   * A blank or missing value yields an empty list; the result is a new mutable list, which callers
   * modify and save back.
   */
  private List<String> loadCollectionIds(String baseTemplateID) {
    String serializedValue = store.getString(baseTemplateID);
    List<String> itemIds = new ArrayList<>();
    if (!StringHelper.isBlank(serializedValue)) {
      Collections.addAll(itemIds, serializedValue.split(","));
    }
    return itemIds;
  }

  private void saveCollectionIds(String baseTemplateID, final List<String> itemIds) {
    // An empty list removes the key instead of storing an empty string, so loadCollectionIds and
    // getFirstCollectionId see no collections.
    if (itemIds.isEmpty()) {
      store.remove(baseTemplateID);
      return;
    }
    String serializedValue = joinCollectionIds(itemIds);
    store.putString(baseTemplateID, serializedValue);
  }
}
