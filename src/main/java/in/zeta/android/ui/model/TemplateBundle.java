/*
 * Groups template data, its JSON data template, a template id and a storage backend, all set in
 * the constructor and read through getters.
 */
package in.zeta.android.ui.model;

import com.google.common.base.Strings;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.StorageBackend;
import in.apollo.android.zetlet.TemplateData;

public class TemplateBundle {
    private TemplateData templateWrapper;
    private JsonObject dataTemplate;
    private String templateId;
    /**
     * transient keeps the storage backend out of Java serialization and, by default, out of Gson's
     * output.
     */
    private transient StorageBackend kvStore;

    public TemplateBundle(TemplateData templateWrapper,
                          JsonObject dataTemplate,
                          String templateId,
                          StorageBackend kvStore) {
        this.templateWrapper = templateWrapper;
        this.dataTemplate = dataTemplate;
        this.templateId = templateId;
        this.kvStore = kvStore;
    }
    public JsonObject getData() {
        return getDataTemplate();
    }


    public JsonObject getDataTemplate() {
        return dataTemplate;
    }

    public String getTemplateId() {
        // A null id comes back as an empty string, so callers need no null check.
        return Strings.nullToEmpty(templateId);
    }

    public TemplateData getTemplateWrapper() {
        return templateWrapper;
    }

    public StorageBackend getKvStore() {
        return kvStore;
    }
}
