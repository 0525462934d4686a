/*
 * Stores each item of the remote "translations" collection in a local database and answers
 * translation lookups from it. Calling perform subscribes a listener with the CollectionManager.
 * Each item change becomes a TranslationsEntity keyed by the change's item ID, and that entity is
 * inserted on the background pool. getTranslation splits a tag such as "en-IN" into two parts.
 * fetchTranslation then reads the stored entity on the same pool, picks a string from its JSON and
 * hands it back through a future.
 */
package in.apollo.android.localisation;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.localisation.persistance.TranslationsDatabase;
import in.apollo.android.localisation.persistance.TranslationsDao;
import in.apollo.android.localisation.persistance.TranslationsEntity;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionManager.CollectionListener;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.doorauth.Action;

import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

public class LocalisationService implements Action{

    public static final String TRANSLATIONS_COLLECTION_ID = "translations";
    /**
     * Only item changes are acted on. The value is cast to JsonObject, so it must be a JSON object
     * or null; any other element throws ClassCastException inside the callback.
     */
    private final CollectionListener languageListener = new CollectionListener() {
        @Override
        public void onFragmentFetched(String key, int fetchedCount) {
            // Not handled for translations
        }

        @Override
        public void onItemChanged(String key,
                                  JsonElement value,
                                  CollectionChange change) {
            LocalisationService.this.onTranslationsUpdated(
                    (JsonObject) value,
                    change);
        }
    };

    private final CollectionManager collectionsService;
    private TranslationsDao translationsDAO;
    private ThreadPoolService bgThreadPool;

    @Inject
    public LocalisationService(
            Context applicationContext,
            CollectionManager collectionsService,
            @Named("bgpool") ThreadPoolService bgThreadPool) {

        this.collectionsService = collectionsService;
        this.bgThreadPool = bgThreadPool;
        // One DAO is obtained here and shared by the insert tasks and the lookup tasks, which all
        // run on bgThreadPool.
        this.translationsDAO = TranslationsDatabase.getTranslationsDao(applicationContext);
    }

    @Override
    public void perform() {
        subscribeToTranslations();
    }

    private void subscribeToTranslations() {
        collectionsService.subscribeIfStale(TRANSLATIONS_COLLECTION_ID, languageListener);
    }

    private void onTranslationsUpdated(JsonObject data, CollectionChange change) {

        // The entity is built on the listener's thread from the change's item ID, not the
        // listener's key. Only the database insert moves to the background pool.
        final TranslationsEntity translationsEntity = createEntity(change.getItemID(), data);

        bgThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                translationsDAO.insert(translationsEntity);
            }
        });
    }

    private static TranslationsEntity createEntity(String itemID, JsonObject data) {
        return new TranslationsEntity(itemID, data);
    }

    public ListenableFuture<String> getTranslation(String itemID, String locale) {
        // Only the first two hyphen-separated parts are used: "en-IN" becomes ("en", "IN"), and
        // "hi" becomes ("hi", null). A null locale throws NullPointerException on the caller's
        // thread.
        return locale.contains("-")
                ? fetchTranslation(itemID, locale.split("-")[0], locale.split("-")[1])
                : fetchTranslation(itemID, locale, null);
    }

    public ListenableFuture<String> fetchTranslation(final String itemId,
                                                     final String language,
                                                     final String locale) {
        final SettableFuture<String> future = SettableFuture.create();
        // The future is returned at once and completed on a pool thread. It holds null when no
        // entity or key matches. A RuntimeException from the DAO or the lookup fails the future
        // instead of escaping the task.
        bgThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TranslationsEntity entity = translationsDAO.findByItemId(itemId);
                    String translation = lookupTranslation(entity == null ? null : entity.getData(), language, locale);
                    future.set(translation);
                } catch (RuntimeException e) {
                    future.setException(e);
                }
            }
        });
        return future;
    }

    /**
     * The parameter named locale receives the first part, such as "en", and language receives the
     * second, such as "IN". The exact uppercase key "EN-IN" wins. Otherwise the first key in the
     * object's order that wholly matches "EN" followed by anything, such as "EN-US", is used.
     * Lowercase keys never match. getAsString throws for non-primitive values.
     */
    private String lookupTranslation(JsonObject data,
                                     String locale,
                                     String language) {
        if (data == null) {
            return null;
        }

        String localeTag = formatString(locale, language);

        if (data.has(localeTag)) {
            return data.get(localeTag).getAsString();
        } else {
            for (String key : data.keySet()) {
                if (Pattern.matches("(" + locale.toUpperCase() + ".*)", key)) {
                    return data.get(key).getAsString();
                }
            }

            return null;
        }
    }

    /**
     * Worked examples: ("en", "IN") gives "EN-IN", and ("hi", null) gives "HI".
     */
    private String formatString(String locale, String language) {
        if (language != null) {
            locale = locale + "-" + language;
        }
        return locale.toUpperCase();
    }
}
