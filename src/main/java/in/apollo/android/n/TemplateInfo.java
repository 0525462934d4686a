/*
 * Holds a template's string fields and raw JSON data. Lombok generates getters for every field
 * except icon and config, which have none.
 */
package in.apollo.android.n;

import com.google.gson.JsonObject;

import lombok.Getter;

public class TemplateInfo {
    @Getter
    private String templateID;

    @Getter
    private JsonObject templateData;

    @Getter
    private String url;

    private String icon;

    @Getter
    private String templateAt;

    @Getter
    private String source;

    private JsonObject config;
}
