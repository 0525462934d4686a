/*
 * A row shown by the template list: a template id, its data object and an item id, all set in the
 * constructor. The SerializedName annotations make Gson use the names templateID and templateData;
 * itemId keeps its field name.
 */
package in.apollo.android.zetlet.model.persistence;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Entity
 */
public class TemplateItem {

  @SerializedName("templateID")
  private String templateId;
  @SerializedName("templateData")
  private JsonObject dataTemplate;
  private String itemId;

  public TemplateItem(String templateId, JsonObject dataTemplate, String itemId) {
    this.templateId = templateId;
    this.dataTemplate = dataTemplate;
    this.itemId = itemId;
  }

  public String getTemplateId() {
    return templateId;
  }

  public JsonObject getDataTemplate() {
    return dataTemplate;
  }

  public String getItemId() {
    return itemId;
  }
}
