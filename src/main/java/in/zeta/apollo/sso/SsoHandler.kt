/*
 * Declares the single-sign-on contract: building the sign-up intent, recognising callback URIs,
 * parsing callback URLs, and exposing dispatchers that deliver the parsed success or failure.
 */
package `in`.zeta.apollo.sso

import android.content.Context
import android.content.Intent
import android.net.Uri
import `in`.zeta.android.commons.dispatch.ResultDispatcher
import `in`.zeta.apollo.sso.model.SsoException
import `in`.zeta.apollo.sso.model.SsoResponse as SSOResponse

interface SsoHandler {
    fun handleSsoResponse(responseUrl: String): Boolean
    fun isSsoUri(uri: Uri): Boolean
    fun prepareSignUpIntent(userSessionJid: String?, starterActivity: Context): Intent
    fun getSsoResponse(): ResultDispatcher<SSOResponse>
    fun getSsoException(): ResultDispatcher<SsoException>

}
