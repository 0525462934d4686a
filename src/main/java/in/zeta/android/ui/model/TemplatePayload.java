/*
 * Filled by Gson from JSON: config and templateData come from keys of those names, and the two id
 * fields from keys that match their field names.
 */
package in.zeta.android.ui.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class TemplatePayload {
    @SerializedName("config")
    private JsonObject config;

    @SerializedName("templateData")
    private JsonObject templateData;

    private String templateID;

    private String androidTemplateID;

    /**
     * Returns null when the JSON had no templateID key.
     */
    public String getTemplateId() {
        return templateID;
    }

    public JsonObject getConfig() {
        return config;
    }

    public JsonObject getTemplateData() {
        return templateData;
    }

    public String getAndroidTemplateId() {
        return androidTemplateID;
    }

}
