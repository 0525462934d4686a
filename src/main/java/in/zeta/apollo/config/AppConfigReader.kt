/*
 * Implements AppConfig by looking up each setting in the ConfigDataSource's JSON object, under a
 * key named like the property, and converting it with Gson's asLong or asString. The lookup runs
 * again on every property access, with no caching. A missing key yields a null element and a value
 * of the wrong kind fails conversion, so either case throws when the property is read, not when
 * the reader is built.
 */
package `in`.zeta.apollo.config

class AppConfigReader(private val apolloCore: ConfigDataSource) : AppConfig {

  override val tenantId: Long
    get() {
      return apolloCore.configData["tenantId"].asLong
    }

  override val apiKey: String
    get() {
      return apolloCore.configData["apiKey"].asString
    }

  override val appId: String
    get() {
      return apolloCore.configData["appId"].asString
    }

  override val sdkName: String
    get() {
      return apolloCore.configData["sdkName"].asString
    }

  override val platform: String
    get() {
      return apolloCore.configData["platform"].asString
    }

  override val projectId: Long
    get() {
      return apolloCore.configData["projectId"].asLong
    }

  override val sdkVersion: String
    get() {
      return apolloCore.configData["sdkVersion"].asString
    }

  override val authId: String
    get() {
      return apolloCore.configData["authId"].asString
    }
}
