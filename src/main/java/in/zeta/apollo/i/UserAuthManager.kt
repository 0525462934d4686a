package `in`.zeta.apollo.i

import com.google.common.util.concurrent.ListenableFuture
import `in`.zeta.android.commons.dispatch.ResultDispatcher
import `in`.zeta.apollo.signatory.model.Certificate
import `in`.zeta.apollo.sso.model.SsoResponse

interface UserAuthManager {

  /**
   * Each type string equals its constant name, so a stored string can be turned back into the enum
   * with valueOf.
   */
  enum class AuthType(val type: String) {
    TYPE_CEREBRUS("TYPE_CEREBRUS"), TYPE_SSO("TYPE_SSO")
  }

  fun observeLoginState(): ResultDispatcher<Boolean>

  fun setSsoSession(ssoResponse: SsoResponse)

  /**
   * Passing a null token or expiry clears the stored session instead of saving it.
   */
  fun saveUserSession(userSessionToken: String?, userSessionTokenValidTill: Long?, clientSessionId: String?)

  fun setKeyFlag(key: String, flag: Boolean)

  fun setLoggedOut(loginState: Boolean)

  fun saveAuthResponse(keyPairBytes: ByteArray?,
                       tenantAccessToken: String?,
                       firstFactorAuthCert: Certificate?,
                       authResourceValidTill: Long,
                       userSessionJid: String?,
                       serverPublicKey: String?,
                       useSecuredKeyPair: Boolean,
                       isSessionReady: Boolean)

  /**
   * The result arrives through a ListenableFuture rather than being returned directly.
   */
  fun fetchSignedCert(encodedPublicKey: String, useSecuredKeyPair: Boolean): ListenableFuture<Certificate>

  fun isSessionReady(): Boolean

  val clientSessionId: String?

  fun getAccessToken(): String?

  val userSessionToken: String?

  fun getUserSessionJid(): String?

  fun getAuthToken(): ListenableFuture<String>

  fun getServerPublicKey(): String?

  fun getEncodedPublicKey(): String?

  fun logout()

  fun isUserLoggedOut(): Boolean

  val sessionTokenAsync: ListenableFuture<String>

  fun getAuthTokenString(): String?

  fun isUserLoggedIn(): Boolean

  fun isLoggedIn(): Boolean = isUserLoggedIn()

  fun isLoggedOut(): Boolean = isUserLoggedOut()

  /** Door authentication runs for a user who is logged in. */
  fun isEnabled(): Boolean = isUserLoggedIn()

  /** The user's id: the part of the session jid before '@'. */
  fun getUserId(): String? = getAccessToken()

  fun getUserName(): String? = getAccessToken()

  /** Signatures are made by the session's resource jid, under which its key is registered. */
  fun getSignerId(): String? = clientSessionId

  fun getAuthId(): String? = clientSessionId

  fun getDefaultCreditAddress(): String? = clientSessionId

  fun getSessionId(): String? = getUserSessionJid()

  fun getToken(): String? = getAuthTokenString()

  fun getSessionToken(): ListenableFuture<String>

  fun fetchAuthToken(): ListenableFuture<String> = sessionTokenAsync

  /** Called with the door's authToken, validTill (seconds) and clientSessionID once the door authenticates. */
  fun trackEvent(eventName: String?, eventValue: Long?, eventData: String?) = saveUserSession(eventName, eventValue, eventData)
}
