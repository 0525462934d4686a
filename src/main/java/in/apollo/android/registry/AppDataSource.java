package in.apollo.android.registry;

import com.google.gson.JsonObject;

/**
 * Source of additional data for the template context.
 */
public interface AppDataSource {

  /**
   * Returns the extra data; registered through ConnectorRegistry.registerTemplateContext.
   */
  JsonObject getData();
}
