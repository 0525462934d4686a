/*
 * Implements the single-sign-on flow. prepareSignUpIntent fills one shared sign-up intent with
 * session, key, endpoint and app extras, then logs an invocation event. handleSsoResponse first
 * tries a Base64-encoded JSON success payload in the "response" query parameter, then a plain JSON
 * error in "errorResponse". The outcome goes out through one of two dispatchers and is logged as a
 * success or failure event. Success payloads must be complete unless the auth state store reports
 * soft login.
 */
package `in`.zeta.apollo.sso

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import com.google.gson.Gson
import logging.core.Logger
import `in`.zeta.android.commons.dispatch.ResultDispatcher
import `in`.zeta.android.commons.util.AuthStateStore
import `in`.zeta.android.commons.util.StringHelper
import `in`.zeta.apollo.analytics.AnalyticsTracker
import `in`.zeta.apollo.signatory.Signatory
import `in`.zeta.apollo.sso.model.SSOErrorResponse
import `in`.zeta.apollo.sso.model.SsoException
import `in`.zeta.apollo.sso.model.SsoResponse as SSOResponse

internal class SsoManager(
    private val signingAuthority: Signatory,
    private val zetaEndpoint: String,
    private val zetaSignupEndpoint: String,
    private val appName: String,
    private val appVersion: String,
    private val analyticsManager: AnalyticsTracker,
    private val userDataConnector: AuthStateStore,
    private val signUpPageIntent: Intent
) : SsoHandler {
    private val gson = Gson()
    /**
     * Listeners get the parsed result from these dispatchers; handleSsoResponse's Boolean only
     * says which path was taken.
     */
    private val ssoResponse: ResultDispatcher<SSOResponse> = ResultDispatcher()
    private val ssoException: ResultDispatcher<SsoException> = ResultDispatcher()

    override fun getSsoResponse() = ssoResponse

    override fun getSsoException() = ssoException

    companion object {
        private const val DEEPLINK_AUTHORITY = "startSSO"
        private const val EVENT_SSO_INVOKED = "SSO_Invoked"
        private const val EVENT_SSO_SUCCESS = "SSO_Callback_Success"
        private const val EVENT_SSO_FAILURE = "SSO_Callback_Failure"
        private const val PARAM_SIGNUP_RESPONSE_VALID = "response"
        private const val PARAM_SIGNUP_RESPONSE_ERROR = "errorResponse"
        private const val EVENT_ARG_REDIRECT_URL = "redirectUrl"
        private const val EVENT_ARG_ERROR = "error"
        private const val EVENT_ARG_USERJID = "rjid"
    }

    /**
     * Only the authority is compared, so any scheme or path whose authority is startSSO counts as
     * an SSO URI.
     */
    override fun isSsoUri(uri: Uri): Boolean =
        uri.authority == DEEPLINK_AUTHORITY

    /**
     * The same intent instance is returned on every call with its extras overwritten, so anyone
     * still holding it sees the latest values.
     */
    override fun prepareSignUpIntent(userSessionJid: String?, starterActivity: Context): Intent {
        addSignUpExtras(userSessionJid, starterActivity)
        return signUpPageIntent
    }

    private fun addSignUpExtras(userSessionJid: String?, context: Context) {
        val bundle = Bundle()
        // The callback URL is zetaEndpoint with "loginCallback" appended and no separator added,
        // so any slash must already end zetaEndpoint.
        bundle.putString(EVENT_ARG_REDIRECT_URL, "$zetaEndpoint" + "loginCallback")
        analyticsManager.logEvent(EVENT_SSO_INVOKED, bundle)
        signUpPageIntent.apply {
            putExtra("ARG_USER_SESSION_JID", userSessionJid)
            putExtra("ARG_CLIENT_PUBLIC_KEY", signingAuthority.getPublicKey())
            putExtra("ARG_CALLBACK_ENDPOINT", zetaEndpoint)
            putExtra(
                "ARG_APP_CODE", appName
            )
            putExtra("ARG_APP_VERSION", appVersion)
            putExtra("ARG_SIGNUP_ENDPOINT", zetaSignupEndpoint)
        }
    }

    /**
     * Returns true only when a success payload parses and passes validation; every other case,
     * including a missing parameter, dispatches an SsoException and returns false.
     */
    override fun handleSsoResponse(responseUrl: String): Boolean {
        val uri = Uri.parse(responseUrl)
        val ssoResponseValue = parseSsoResponse(uri)
        if (ssoResponseValue != null) {
            ssoResponse.dispatch(ssoResponseValue)
            val bundle = Bundle()
            bundle.putString(EVENT_ARG_USERJID, ssoResponseValue.resourceJID)
            analyticsManager.logEvent(EVENT_SSO_SUCCESS, bundle)
            return true
        }
        // Reached when the success payload is absent, malformed or incomplete; the error parameter
        // is then read from the same URI.
        val ssoError = parseErrorResponse(uri)
        val bundle = Bundle()
        if (ssoError != null) {
            ssoException.dispatch(ssoError)
            bundle.putString(EVENT_ARG_ERROR, ssoError.type)
        } else {
            ssoException.dispatch(SsoException("GenericException", "Invalid Session", null))
            bundle.putString(EVENT_ARG_ERROR, "GenericException")

        }
        analyticsManager.logEvent(EVENT_SSO_FAILURE, bundle)
        return false
    }

    /**
     * Falls back to a generic SsoException when the parameter is blank, the JSON fails to parse or
     * Gson yields null; this payload is plain JSON, not Base64.
     */
    private fun parseErrorResponse(uri: Uri): SsoException? {
        val ssoErrorEncoded = uri.getQueryParameter(PARAM_SIGNUP_RESPONSE_ERROR)
        if (!StringHelper.isBlank(ssoErrorEncoded)) {
            val ssoError = try {
                gson.fromJson(ssoErrorEncoded, SSOErrorResponse::class.java)
            } catch (exception: Exception) {
                Logger.d(exception, "Exception parsing the SSO response")
                return SsoException("Generic exception", SsoException.SSO_GENERIC_EXCEPTION, null)
            }
            if (ssoError != null) {
                return SsoException(ssoError.message, ssoError.type, ssoError.attributes)
            }
        }
        return SsoException("Generic exception", SsoException.SSO_GENERIC_EXCEPTION, null)
    }

    private fun parseSsoResponse(uri: Uri): SSOResponse? {
        val ssoResponseEncoded = uri.getQueryParameter(PARAM_SIGNUP_RESPONSE_VALID)
        return when {
            StringHelper.isBlank(ssoResponseEncoded) -> null
            else -> {
                val isSoftLogin = userDataConnector.isEnabled()
                val response = try {
                    // Decoding or parse failures return null from the whole function, so the
                    // caller falls through to the error path.
                    val decodedBytes = Base64.decode(ssoResponseEncoded, Base64.DEFAULT)
                    val ssoResponseValue = String(decodedBytes)
                    gson.fromJson(ssoResponseValue, SSOResponse::class.java)
                } catch (e: Exception) {
                    Logger.log("Exception in parsing the sso response")
                    return null
                }

                // Soft-login state comes from the auth state store and overrides any isSoftLogin
                // value the JSON carried.
                response.isSoftLogin = isSoftLogin
                // Soft logins skip the payload completeness check
                if (!isSoftLogin && isInvalidResponse(response)) {
                    null
                } else {
                    response
                }
            }
        }
    }

    /**
     * Incomplete means resourceJID or serverPublicKey is blank, or certificate is null; authToken
     * and validTill are not checked.
     */
    private fun isInvalidResponse(response: SSOResponse): Boolean {
        return (StringHelper.isBlank(response.resourceJID) || StringHelper.isBlank(response.serverPublicKey) || response.certificate == null
                )
    }
}
