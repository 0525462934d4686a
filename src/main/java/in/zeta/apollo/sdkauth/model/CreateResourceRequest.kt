/*
 * Carries the body of the resource request, which Gson serializes to JSON under the
 * @SerializedName keys.
 */
package `in`.zeta.apollo.sdkauth.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.zeta.android.commons.util.uainfo.UAInfo

/**
 * Two properties go out under other keys, uaInfo as userAgent and sdkVersion as version, and the
 * key pair is sent nested under publicKeyContainer.
 */
data class CreateResourceRequest(
        @Expose @SerializedName("apiKey") val apiKey: String,
        @Expose @SerializedName("tenantToken") val tenantToken: String,
        @Expose @SerializedName("sdkName") val sdkName: String,
        @Expose @SerializedName("appId") val appId: String,
        @Expose @SerializedName("publicKeyContainer") val publicKeyContainer: SdkKeyPair,
        @Expose @SerializedName("userAgent") val uaInfo: UAInfo,
        @Expose @SerializedName("tenantId") val tenantId: Long,
        @Expose @SerializedName("projectId") val projectId: Long,
        @Expose @SerializedName("platform") val platform: String,
        @Expose @SerializedName("version") val sdkVersion: String
)
