/*
 * Carries templated JSON data together with an extra JSON object used for retemplating and a
 * storage backend. The constructor's temporalKvStore argument becomes the extra-data field. The
 * storage backend is transient, so Java serialization skips it, and so does Gson by default. Only
 * the extra data has a getter.
 */
package in.apollo.android.zetlet.model;

import com.google.gson.JsonObject;

import in.apollo.android.zetlet.StorageBackend;

/**
 * Model to hold data related to Template
 */

public class TemplateUpdate {

    private final JsonObject templatedData;
    private JsonObject extraDataForTemplateUpdateRetemplating;
    private final transient StorageBackend contextualKvStore;

    public TemplateUpdate(JsonObject templatedData, JsonObject temporalKvStore,
                          final StorageBackend contextualKvStore) {
        this.templatedData = templatedData;
        this.extraDataForTemplateUpdateRetemplating = temporalKvStore;
        this.contextualKvStore = contextualKvStore;
    }

    public JsonObject getExtraDataForTemplateUpdateRetemplating() {
        return extraDataForTemplateUpdateRetemplating;
    }
}
