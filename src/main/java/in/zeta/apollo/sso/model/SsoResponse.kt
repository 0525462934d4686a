/*
 * Gson model for the decoded success payload; JSON key transientPublicKey maps to serverPublicKey,
 * and SsoManager overwrites isSoftLogin after parsing.
 */
package `in`.zeta.apollo.sso.model

import com.google.gson.annotations.SerializedName
import `in`.zeta.apollo.signatory.model.Certificate

data class SsoResponse(
        @SerializedName("authToken") var authToken: String? = null,
        @SerializedName("resourceJID") var resourceJID: String? = null,
        @SerializedName("validTill") var validTill: Long = 0L,
        @SerializedName("certificate") var certificate: Certificate? = null,
        @SerializedName("transientPublicKey") var serverPublicKey: String? = null,
        var isSoftLogin: Boolean = false
)
