/*
 * Builds a signable payload for an automatic authorization rule. Both constructors name it
 * "autoAuthorization" and give it an expiry, a rule type and a string-to-string parameter map. The
 * constructor called picks the type: a geographic one-time-password rule with location and limit
 * parameters, or a TOTP rule carrying a public key.
 */
package `in`.zeta.apollo.authorization.request

import `in`.zeta.apollo.signatory.model.SignablePayload

class AutoAuthorizationRule : SignablePayload {
    companion object {
        //Rule Types
        private const val RULE_TYPE_GEO_OTP = "GEO_OTP"
        private const val RULE_TYPE_TOTP = "TOTP"
    }

    private val name: String

    private val validUntil: Long

    private val ruleType: String

    private val ruleParams: MutableMap<String, String>

    /**
     * Each number is stored through toString, so latitude 12.5 becomes "12.5" and amountLimit 500
     * becomes "500"; validUntil stays a Long outside the map.
     */
    constructor(latitude: Double, longitude: Double, amountLimit: Long, expireInSecs: Long, validUntil: Long) {
        name = "autoAuthorization"
        this.validUntil = validUntil
        this.ruleType = RULE_TYPE_GEO_OTP
        ruleParams = HashMap()
        ruleParams["latitude"] = latitude.toString()
        ruleParams["longitude"] = longitude.toString()
        ruleParams["amountLimit"] = amountLimit.toString()

        ruleParams["expireInSecs"] = expireInSecs.toString()
    }

    /**
     * The map holds only the given key, under "base64EncodedPublicKey".
     */
    constructor(validUntil: Long, base64EncodedPubKey: String) {
        name = "autoAuthorization"
        this.validUntil = validUntil
        this.ruleType = RULE_TYPE_TOTP
        ruleParams = HashMap()
        ruleParams["base64EncodedPublicKey"] = base64EncodedPubKey
    }
}
