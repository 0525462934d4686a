/*
 * Wraps the two wallet service calls used by auto-authorization, each sent through HandyDoor once
 * authenticated. One registers a signed certificate along with its private key. The other adds a
 * signed rule and returns an AuthorizationRuleResponse.
 */
package `in`.zeta.apollo.wallet

import com.google.common.util.concurrent.ListenableFuture
import `in`.zeta.apollo.door.handy.HandyDoor
import `in`.zeta.apollo.signatory.model.Certificate
import `in`.zeta.apollo.authorization.request.AutoAuthorizationRule
import `in`.zeta.apollo.authorization.request.SetupAutoAuthorizationRequest
import `in`.zeta.apollo.authorization.response.AuthorizationRuleResponse
import javax.inject.Named

class WalletServiceClient(@Named("handyDoor") private val handyDoor: HandyDoor) {

    /**
     * Completes with Void, so callers learn only whether the call succeeded or failed.
     */
    fun setupAutoAuthorization(certificate: Certificate, base64EncodedPrivateKey: String): ListenableFuture<Void> {
        return handyDoor.sendWhenAuthenticated<Void>(ENDPOINT, VERSION, "setupAutoAuthorization",
                SetupAutoAuthorizationRequest(certificate, base64EncodedPrivateKey), Void::class.java)
    }

    fun addAutoAuthorizationRule(rule: AutoAuthorizationRule): ListenableFuture<AuthorizationRuleResponse> {
        return handyDoor.sendWhenAuthenticated<AuthorizationRuleResponse>(ENDPOINT, VERSION, "addAutoAuthorizationRule",
                rule, AuthorizationRuleResponse::class.java)
    }

    /**
     * Both calls use the same endpoint and version and differ only in method name.
     */
    companion object {
        private val ENDPOINT = "backend.service.example"
        private val VERSION = "1.2"
    }
}
