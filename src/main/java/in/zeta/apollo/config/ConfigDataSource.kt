/*
 * Supplies one parsed JSON object, configData, which AppConfigReader queries key by key.
 */
package `in`.zeta.apollo.config

import com.google.gson.JsonObject

interface ConfigDataSource {

  val configData: JsonObject

}
