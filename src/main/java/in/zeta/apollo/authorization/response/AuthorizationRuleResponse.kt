/*
 * Wraps an authorization rule reply and gives typed views over its rule parameter map: the secret,
 * the Base64 public key and geographic info. Each accessor returns null when the map is null or
 * lacks its key, and toString prints the id and the raw map.
 */
package `in`.zeta.apollo.authorization.response

class AuthorizationRuleResponse {

    private var ruleID: String? = null
    private var ruleParams: Map<String, String>? = null

    val secret: String?
        get() = if (ruleParams != null && ruleParams!!.containsKey("secret")) ruleParams!!["secret"] else null

    val base64EncodedPublicKey: String?
        get() = if (ruleParams != null && ruleParams!!.containsKey("base64EncodedPublicKey")) ruleParams!!["base64EncodedPublicKey"] else null

    override fun toString(): String {
        val sb = StringBuffer("AuthorizationRuleResponse{")
        sb.append("ruleID='").append(ruleID).append('\'')
        sb.append(", ruleParams=").append(ruleParams)
        sb.append('}')
        return sb.toString()
    }

    /**
     * A GeoInfo is built only when "geoCode" is present; "expiresAt" is read separately, so it can
     * still be null inside a non-null GeoInfo.
     */
    val geoInfo: GeoInfo?
        get() {
            return if (ruleParams != null && ruleParams!!.containsKey("geoCode")) GeoInfo(ruleParams!!["geoCode"], ruleParams!!["expiresAt"]) else null
        }

    inner class GeoInfo(private var geoCode: String?, private var expiresAt: String?) {

        fun getGeoCode(): String? {
            return geoCode
        }

        fun getExpiresAt(): String? {
            return expiresAt
        }
    }
}
