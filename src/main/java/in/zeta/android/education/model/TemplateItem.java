/*
 * Gson model that pairs a template id with its raw, unparsed JSON data, read from the "templateId"
 * and "templateData" keys.
 */
package in.zeta.android.education.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class TemplateItem {

    @SerializedName("templateId")
    private String id;

    @SerializedName("templateData")
    private JsonObject data;

    public String getTemplateId() {
        return id;
    }

    public JsonObject getTemplateData() {
        return data;
    }

    @Override
    public String toString() {
        // Includes the whole JSON data object, so the output can be long.
        return "TemplateItem{" +
                "id='" + id + '\'' +
                ", data=" + data +
                '}';
    }

}
