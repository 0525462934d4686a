/*
 * Holds a certificate together with a Base64-encoded private key string.
 */
package `in`.zeta.apollo.authorization.request

import `in`.zeta.apollo.signatory.model.Certificate

data class SetupAutoAuthorizationRequest(
    private val certificate: Certificate,
    private val base64EncodedPrivateKey: String) {
}
