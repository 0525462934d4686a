/*
 * Declares the persistent session state behind user auth. Setters store the key pair, session jid,
 * shared secret, server key material, tokens and flags. Paired getters and has- checks read them
 * back, and two clear methods drop different subsets. initSessionCounter seeds the counter that
 * generateAuthToken consumes, so it must run before tokens are generated. The key pair accessors
 * declare IOException and ClassNotFoundException because the pair is stored in serialized form.
 */
package `in`.zeta.apollo.i

import `in`.zeta.apollo.signatory.model.Certificate
import java.io.IOException
import java.security.KeyPair

internal interface ApolloSession {

  fun isLoggedIn(): Boolean

  @Throws(IOException::class)
  fun setAuthKeyPair(keyPair: KeyPair)

  fun setUserSessionJid(userSessionJid: String)

  fun setSharedSecret(encodedSharedSecret: String)

  fun setUserSession(userSessionToken: String?, userSessionTokenValidTill: Long?, clientSessionId: String?)

  fun setUseSecuredKeyPair(flag: Boolean)

  fun setSecuredPublicKey(publicKey: String?)

  fun setClientSessionId(clientSessionId: String?)

  fun setTenantAccessToken(accessToken: String)

  @Throws(IOException::class, ClassNotFoundException::class)
  fun getAuthKeyPair(): KeyPair?

  fun getUserSessionJid(): String?

  fun getServerPublicKey(): String?

  fun getUserSessionToken(): String?

  fun getTenantAccessToken(): String?

  fun isUseSecuredKeyPair(): Boolean

  fun isAuthResourceValid(): Boolean

  fun initSessionCounter(counter: Long)

  fun generateAuthToken(): String

  fun getSecuredPublicKey(): String?

  fun setServerPublicKey(publicKey: String)

  fun setAuthType(type: UserAuthManager.AuthType)

  fun getAuthType(): UserAuthManager.AuthType?

  fun hasSharedSecret(): Boolean

  fun hasUserSessionJid(): Boolean

  fun hasClientSessionId(): Boolean

  fun clearSessionToken()

  fun clearStoredSession()

  fun setServerEncodedPublicKeyCert(certificate: String)

  fun setAuthResourceValidTill(authResourceValidTill: Long)

  fun setFirstFactorCert(publicKeyCert: Certificate)

  fun hasFirstFactorCert(): Boolean

  fun hasLogoutState(): Boolean

  fun setLoggedOut(loggedout: Boolean)

  fun isLoggedOut(): Boolean
}
