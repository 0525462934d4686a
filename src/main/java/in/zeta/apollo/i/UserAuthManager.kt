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

  fun setLoggedOut(isLoggedout: Boolean)

  fun saveAuthResponse(keyPairBytes: ByteArray,
                       tenantAccessToken: String,
                       firstFactorAuthCert: Certificate,
                       authResourceValidTill: Long,
                       userSessionJid: String,
                       serverPublicKey: String,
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
}
