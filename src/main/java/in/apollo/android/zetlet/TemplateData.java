/*
 * Holds one template's record: its id, the template JSON, a data template string, and the field
 * ordering and mappings used to pick a context-specific variant, plus expected data and a
 * collection id. Fields are final, but the lists and map are stored as given, not copied, so later
 * changes by the caller show through the getters.
 */
package in.apollo.android.zetlet;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class TemplateData {

  private final String templateID;
  private final JsonObject template;
  private final String dataTemplate;
  /**
   * Names the context keys, in order, whose values are joined with underscores to form the lookup
   * key into mappings; when it is null, no context mapping is applied.
   */
  private final List<String> fieldOrdering;
  private final List<String> expectedData;
  private final String collectionId;
  /**
   * Maps a joined context key, or "*" as a fallback, to a suffix that is appended after an
   * underscore to the base template key.
   */
  private final Map<String, String> mappings;

  public TemplateData(String templateID, JsonObject template, String dataTemplate,
                      List<String> fieldOrdering, List<String> expectedData,
                      Map<String, String> mappings, String collectionId) {
    this.templateID = templateID;
    this.template = template;
    this.dataTemplate = dataTemplate;
    this.fieldOrdering = fieldOrdering;
    this.expectedData = expectedData;
    this.mappings = mappings;
    this.collectionId = collectionId;
  }

  public String getTemplateId() {
    return templateID;
  }

  public JsonObject getTemplate() {
    return template;
  }

  public String getDataTemplate() {
    return dataTemplate;
  }

  public List<String> getFieldOrdering() {
    return fieldOrdering;
  }

  public Map<String, String> getMappings() {
    return mappings;
  }
}
