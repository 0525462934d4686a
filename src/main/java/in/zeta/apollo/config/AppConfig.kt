/*
 * Declares the app and SDK settings that callers read, with tenantId and projectId as Long values.
 */
package `in`.zeta.apollo.config

interface AppConfig {

  val tenantId: Long

  val apiKey: String

  val appId: String

  val sdkName: String

  val platform: String

  val projectId: Long

  val sdkVersion: String

  val authId: String
}
