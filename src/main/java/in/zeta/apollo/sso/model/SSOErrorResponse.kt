/*
 * Gson model for the plain-JSON error callback; each field is nullable and stays null when absent.
 */
package `in`.zeta.apollo.sso.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class SSOErrorResponse(
        @SerializedName("type") var type: String? = null,
        @SerializedName("message") var message: String? = null,
        @SerializedName("attributes") var attributes: JsonObject? = null
)
