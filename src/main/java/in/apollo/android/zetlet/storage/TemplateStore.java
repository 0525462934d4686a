/*
 * Stores templates as JSON text in one SQLite table keyed by collection id and template id, and
 * loads them back as TemplateData. Saving replaces any row with the same key pair. Loading parses
 * the stored JSON, reads the optional ordering, expected-data and mapping fields, and then parses
 * a presentation string nested inside it. createTableSql returns the schema these queries rely on,
 * so it must have been run on the database first.
 */
package in.apollo.android.zetlet.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.TemplateData;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class TemplateStore {

  @Deprecated
  private static final String COLUMN_DATA_TEMPLATE = "DATA_TEMPLATE";
  public static final String TABLE_NAME = "TEMPLATES_TABLE";
  private static final Gson gson = new Gson();
  /**
   * Guava TypeTokens capture the generic types, so Gson can build a Map<String, String> and a
   * List<String> instead of raw collections.
   */
  private static final Type MAP_TYPE = (new TypeToken<Map<String, String>>() {
  }).getType();
  private static final Type LIST_TYPE = (new TypeToken<List<String>>() {
  }).getType();

  private final SQLiteDatabase database;

  public TemplateStore(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * replace performs an insert-or-replace. Because of the primary key on COLLECTION_ID and
   * TEMPLATE_ID, saving the same pair again overwrites the earlier template.
   */
  public void saveTemplate(String templateId, JsonElement template, String collectionId) {
    ContentValues values = new ContentValues();
    values.put("TEMPLATE_ID", templateId);
    values.put("COLLECTION_ID", collectionId);
    values.put("TEMPLATE", gson.toJson(template));
    database.replace(TABLE_NAME, null, values);
  }

  /**
   * Only the row matching both ids is deleted; if nothing matches, nothing happens.
   */
  public void deleteTemplate(String templateId, String collectionId) {
    String[] whereArgs = new String[] {templateId, collectionId};
    database.delete(TABLE_NAME, "TEMPLATE_ID=? AND COLLECTION_ID=?", whereArgs);
  }

  /**
   * Returns null when no row matches or when the stored text parses to null.
   */
  public TemplateData loadTemplate(String templateId, String collectionId) {
    String[] whereArgs = new String[] {templateId, collectionId};
    Cursor cursor = database
        .query(TABLE_NAME, null, "TEMPLATE_ID=? AND COLLECTION_ID=?",
            whereArgs, null, null, null);

    JsonObject template = null;
    List<String> fieldOrdering = null;
    List<String> expectedData = null;
    Map<String, String> mappings = null;

    if (cursor != null) {
      try {
      // Only the first row is read; the primary key allows at most one match.
      if (cursor.moveToNext()) {
        String stringTemplate = cursor.getString(cursor.getColumnIndexOrThrow("TEMPLATE"));
        template = gson.fromJson(stringTemplate, JsonObject.class);
        // Close the cursor here before the early return.
        if (template == null) {
          cursor.close();
          return null;
        }
        // A missing key leaves that value null in the result.
        if (template.has("fieldOrdering")) {
          fieldOrdering = gson.fromJson(template.get("fieldOrdering"), LIST_TYPE);
        }
        if (template.has("expectedData")) {
          expectedData = gson.fromJson(template.get("expectedData"), LIST_TYPE);
        }
        if (template.has("mappings")) {
          mappings = gson.fromJson(template.get("mappings"), MAP_TYPE);
        }
      }
      } finally {
        cursor.close();
      }
    }

    if (template != null) {
      JsonObject presentation = new JsonObject();
      // The presentation is stored as a string that holds JSON, so it is parsed a second time. If
      // the key is absent or not a string, the error is logged and an empty object is used
      // instead.
      try {
        presentation = gson
            .fromJson(template.get("presentation").getAsString(), JsonObject.class);
      } catch (Exception e) {
        timber.log.Timber.e("Error in template: " + templateId);
      }
      // dataTemplate is read without a guard, so a template missing that key throws out of this
      // method.
      return new TemplateData(templateId,
          presentation,
          template.get("dataTemplate").getAsString(),
          fieldOrdering,
          expectedData,
          mappings,
          collectionId);
    }
    return null;
  }

  /**
   * Produces CREATE TABLE IF NOT EXISTS TEMPLATES_TABLE(COLLECTION_ID TEXT, TEMPLATE_ID TEXT,
   * TEMPLATE TEXT, PRIMARY KEY (COLLECTION_ID , TEMPLATE_ID)). Repeated runs leave an existing
   * table untouched, including its columns.
   */
  public static String createTableSql() {
    return String.format("CREATE TABLE IF NOT EXISTS %s(%s TEXT, %s TEXT, %s TEXT, PRIMARY KEY (%s , %s))",
        TABLE_NAME, "COLLECTION_ID", "TEMPLATE_ID", "TEMPLATE", "COLLECTION_ID", "TEMPLATE_ID");
  }
}
