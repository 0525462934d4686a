/*
 * Carries an SSO failure as a runtime exception with a string type code; the constants name two
 * such codes.
 */
package `in`.zeta.apollo.sso.model

import com.google.gson.JsonObject

class SsoException(message: String?, val type: String?, private val attributes: JsonObject?)
    : RuntimeException(message) {
    companion object {
        const val SSO_INCORRECT_IDENTITY_EXCEPTION = "IncorrectIdentityException"
        const val SSO_GENERIC_EXCEPTION = "GenericException"
    }
}
