/*
 * Caches the compiled data of templates in a local JSON store named templateCache and announces
 * each new entry. cacheTemplateWithContext finds the template for a merged context, evaluates its
 * data template asynchronously through ZetletService and parses the output as a JsonObject. It
 * then stores that object with its extra data under a key from buildCacheKey and emits the
 * TemplateKey. The constructor registers this object for app data changes and for template
 * changes. Both callbacks find the affected cache keys and run the same path again, using extra
 * data read back from the stored TemplateUpdate.
 */
package in.zeta.android.templates;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import timber.log.Timber;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.StorageBackend;
import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.listeners.ZetletInfo;
import in.apollo.android.zetlet.model.TemplateKey;
import in.apollo.android.zetlet.model.TemplateUpdate;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Caches compiled template data locally.
 */
public class TemplateCachingService implements AppDataStore.DataListener, TemplateService.TemplateUpdateListener {

    private static final String STORE_NAME = "templateCache";
    /**
     * A cache key is either the template id alone or the id, this separator and the uniquing id;
     * readers take the text before the first separator as the id.
     */
    private static final String KEY_SEPARATOR = ":";

    private final JsonKVStore store;
    private final Gson gson;

    private final ZetletInfo templateContextProvider;
    private final Context context;
    private final TemplateService templateService;
    private final ZetletService zetletService;
    /**
     * A BehaviorSubject keeps the latest emitted key, so a late subscriber still sees the most
     * recent cache write.
     */
    private final io.reactivex.subjects.Subject<TemplateKey> cacheUpdateObservable = io.reactivex.subjects.BehaviorSubject.create();

    @Inject
    public TemplateCachingService(Context context,
                           TemplateService templateService,
                           ZetletService zetletService,
                           AppDataStore appDataStore,
                           ZetletInfo templateContextProvider,
                           Gson gson) {
        this.context = context;
        this.templateService = templateService;
        this.zetletService = zetletService;
        this.gson = gson;
        this.templateContextProvider = templateContextProvider;
        this.store = new JsonKVStore(context, STORE_NAME);
        // Registration comes after every final field is set, so callbacks it triggers find the
        // store and services ready; each new instance adds its own registrations.
        appDataStore.addDataListener(this, false);
        templateService.addTemplateUpdateListener(this);
    }

    public void cacheTemplate(TemplateKey templateKey, JsonObject extraData) {
        cacheTemplateWithContext(templateKey, extraData, null);
    }

    public void cacheTemplateWithContext(TemplateKey templateKey, JsonObject extraData,
                                         JsonObject context) {
        // The lookup uses the merged context plus the provider's type name and title, not just the
        // id.
        TemplateData templateData = templateService.findTemplateForContext(
                templateKey.getTemplateId(),
                resolveContext(context),
                templateContextProvider.getTypeName(),
                templateContextProvider.getTitle());

        // If no template matches, the method logs and stops; nothing is stored or emitted.
        if (templateData == null) {
            Timber.d("Unable to cache templatedData for template Id "
                    + templateKey.getTemplateId() + ". No template found");
            return;
        }

        String template = templateData.getDataTemplate();
        if (StringHelper.isBlank(template)) {
            Timber.d("Unable to cache templatedData for template Id "
                    + templateKey.getTemplateId() + ". Empty Template Js");
            return;
        }

        // A fresh ScopedKeyValueStore is built for each call and stored inside the TemplateUpdate
        // along with the result.
        StorageBackend contextualKvStore = new ScopedKeyValueStore(gson, this.context);

        // Compilation is asynchronous: this method returns before the callback runs, and the cache
        // write happens only inside onSuccess.
        FutureTimeouts.addCallback(compileTemplate(template, extraData), new FutureCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {

                // A null result, which Gson returns when the evaluated output is null, stores
                // nothing and emits nothing.
                if (result == null) {
                    Timber.e("Couldn't compile the data template for template Id",
                            templateKey.getTemplateId());
                    return;
                } else {
                    // The key is built at callback time with a second template lookup; for
                    // example, template id home with uniquing id a gives home:a, and the requested
                    // id is used when the lookup finds nothing.
                    store.putJson(
                            buildCacheKey(templateKey, context),
                            new TemplateUpdate(result, extraData, contextualKvStore));
                    // The key is emitted only after the store write, so a subscriber that reads
                    // the cache on this event finds the new entry.
                    cacheUpdateObservable.onNext(templateKey);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // On failure only a debug log is written; any earlier entry under the same key
                // stays in the store.
                Timber.d(t, "Couldn't compile the data template for template Id",
                        templateKey.getTemplateId());
            }
        });
    }

    /**
     * Merges the caller's context over the default params; JsonObject.add replaces an existing
     * member, so the caller wins on a duplicate key. For example, defaults {a:1, b:2} plus context
     * {b:3} give {a:1, b:3}.
     */
    private JsonObject resolveContext(JsonObject context) {
        JsonObject ctx;

        if (context == null) {
            return templateContextProvider.getDefaultParams();
        }

        ctx = templateContextProvider.getDefaultParams();
        for (Map.Entry<String, JsonElement> entry : context.entrySet()) {
            ctx.add(entry.getKey(), entry.getValue());
        }

        return ctx;
    }

    /**
     * Returns the id part of every key, one entry per key, so keys home:a, home:b and promo give
     * home, home, promo, with the repeat kept.
     */
    private List<String> listCachedTemplateIds() {
        List<String> templateIds = new ArrayList<>();
        for (String templateKey : store.getKeySet()) {
            if (templateKey.contains(KEY_SEPARATOR)) {
                templateIds.add(templateKey.split(KEY_SEPARATOR)[0]);
            } else {
                templateIds.add(templateKey);
            }

        }
        return templateIds;
    }

    private String buildCacheKey(TemplateKey templateKey, JsonObject aditionalContext) {

        TemplateData tdata = templateService.findTemplateForContext(
                templateKey.getTemplateId(),
                resolveContext(aditionalContext),
                templateContextProvider.getTypeName(),
                templateContextProvider.getTitle());

        // The base is the resolved template's own id when the lookup succeeds, and the requested
        // id otherwise.
        String baseKey = tdata == null ? templateKey.getTemplateId() : tdata.getTemplateId();

        StringBuilder keyBuilder = new StringBuilder(baseKey);
        // A blank uniquing id adds no separator, so the key is the bare id.
        if (!StringHelper.isBlank(templateKey.getUniquingId())) {
            keyBuilder.append(KEY_SEPARATOR).append(templateKey.getUniquingId());
        }
        return keyBuilder.toString();
    }

    /**
     * Re-caches every entry whose id part equals forTemplateId, using its stored extra data. The
     * context an entry was cached with is not stored, so the refresh goes through cacheTemplate
     * with the default params only.
     */
    private void refreshTemplate(String forTemplateId) {

        for (String templateKey : store.getKeySet()) {

            String templateId = templateKey;
            String uniqueId = null;

            if (templateKey.contains(KEY_SEPARATOR)) {
                String[] split = templateKey.split(KEY_SEPARATOR);
                templateId = split[0];
                // String.split drops trailing empty strings, so a key like home: splits into one
                // part and uniqueId stays null.
                uniqueId = split.length > 1 ? split[1] : null;
            }

            if (templateId.equals(forTemplateId)) {
                // If the stored value comes back null, the template is re-cached with null extra
                // data.
                TemplateUpdate templateUpdate = store.getJson(templateKey, TemplateUpdate.class);
                TemplateKey tKey = new TemplateKey(templateId, uniqueId);

                cacheTemplate(tKey, templateUpdate == null ? null :
                        templateUpdate.getExtraDataForTemplateUpdateRetemplating());
            }
        }
    }

    private ListenableFuture<JsonObject> compileTemplate(String template, JsonObject extraData) {
        return FutureTimeouts.transform(
                zetletService.evaluateTemplate(template, extraData),
                new Function<String, JsonObject>() {
                    @Override
                    public JsonObject apply(String input) {
                        return gson.fromJson(input, JsonObject.class);
                    }
                }
        );
    }

    @Override
    public void onTemplateChanged(String templateId) {
        // Only ids that already have at least one cache entry are refreshed; changes to any other
        // template are ignored.
        if (listCachedTemplateIds().contains(templateId)) {
            refreshTemplate(templateId);
        }
    }

    @Override
    public void onDataChanged() {
        // Every cached id is refreshed on any app data change, and refreshTemplate runs once per
        // list entry.
        for (String key : listCachedTemplateIds()) {
            refreshTemplate(key);
        }
    }

    @Override
    public void onDataError(String error) {

    }

    public Observable<TemplateKey> getCacheUpdateObservable() {
        return cacheUpdateObservable;
    }

}
