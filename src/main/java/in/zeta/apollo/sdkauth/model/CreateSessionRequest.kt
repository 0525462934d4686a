/*
 * Body of the session request, sent as JSON by Gson under the @SerializedName keys.
 */
package `in`.zeta.apollo.sdkauth.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.zeta.android.commons.util.uainfo.UAInfo

/**
 * authData is the only nullable field, and sdkVersion goes out under the key version. Gson omits
 * null fields by default, so a null authData is left out of the JSON.
 */
data class CreateSessionRequest(
        @Expose @SerializedName("authData") val authData: String?,
        @Expose @SerializedName("apiKey") val apiKey: String,
        @Expose @SerializedName("sdkName") val sdkName: String,
        @Expose @SerializedName("appId") val appId: String,
        @Expose @SerializedName("userAgent") val userAgent: UAInfo,
        @Expose @SerializedName("tenantId") val tenantId: Long,
        @Expose @SerializedName("projectId") val projectId: Long,
        @Expose @SerializedName("platform") val platform: String,
        @Expose @SerializedName("version") val sdkVersion: String
)
