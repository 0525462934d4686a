/*
 * Keeps a user's auth session in a JsonKVStore and derives auth tokens from it. A user counts as
 * logged in once both a shared secret and a session jid are stored. generateAuthToken combines the
 * jid with a per-call counter and signs the result with HMAC-SHA256 keyed by the shared secret.
 * Session-token and auth-resource expiry are judged against ServerTimeStore's server time, not the
 * device clock. clearSessionToken drops only the token and counter, while clearStoredSession drops
 * the jid, secret, server keys and tenant token.
 */
package `in`.zeta.apollo.i

import android.content.Context
import android.util.Base64
import com.google.common.base.Charsets
import `in`.zeta.android.commons.crypto.util.HmacUtils
import `in`.zeta.android.commons.kvstore.JsonKVStore
import `in`.zeta.android.commons.time.ServerTimeStore
import `in`.zeta.android.commons.util.Base64Utils
import `in`.zeta.apollo.signatory.KeyUtils
import `in`.zeta.apollo.signatory.model.Certificate
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.NoSuchAlgorithmException

/**
 * The class is open and sharedSecretBytes is open, so a subclass can supply the HMAC key from
 * somewhere other than this store.
 */
internal open class JsonApolloSession(context: Context,
                                      private val serverStateManager: ServerTimeStore,
                                      storeSuffix: String
) : ApolloSession {

  companion object {

    private const val STORE_NAME = "userAuthManagerStore"

    /**
     * Written as the first byte of every auth token, so the token format can be told apart.
     */
    private const val VERSION = 1

    /**
     * Joins the jid and the counter in the hashed text, e.g. "u@x" and 5 give "u@x:5".
     */
    private const val TOKEN_SEPARATOR = ":"

    /**
     * These strings are the persisted key names, so renaming one leaves existing stored values
     * unreadable under the new name.
     */
    private const val USER_SESSION_TOKEN = "userSessionToken"
    private const val USER_SESSION_TOKEN_VALID_TILL = "userSessionTokenValidTill"
    private const val USER_CLIENT_SESSION_ID = "clientSessionId"
    private const val SESSION_COUNTER = "sessionCounter"
    private const val USER_SESSION_JID = "userSessionJid"
    private const val SERVER_PUBLIC_KEY = "serverPublicKey"
    private const val SERVER_ENCODED_PUBKEY_CERT = "serverEncodedPublicKeyCert"
    private const val SHARED_SECRET = "sharedSecret"
    private const val TENANT_ACCESS_TOKEN = "tenantAccessToken"
    private const val APOLLO_AUTH_KEY_PAIR = "apolloAuthKeyPair"
    private const val AUTH_RESOURCE_VALID_TILL = "authResourceValidTill"
    private const val SECURED_KP_ENCODED_PUBLIC_KEY = "securedKPEncodedPublicKey"
    private const val USE_SECURED_KEYPAIR = "USE_SECURED_KEYPAIR"
    private const val AUTH_TYPE = "authType"
    private const val HAS_USER_LOGGED_OUT_KEY = "hasUserLoggedOut"
    private const val FIRST_FACTOR_AUTH_CERT = "firstFactorAuthCert"
  }

  /**
   * Each storeSuffix gives its own file, e.g. suffix "_a" opens "userAuthManagerStore_a", so
   * sessions with different suffixes never share values.
   */
  private val store: JsonKVStore = JsonKVStore(context, STORE_NAME + storeSuffix)


  override fun isLoggedIn(): Boolean {
    return hasSharedSecret() && hasUserSessionJid()
  }

  override fun setUserSessionJid(userSessionJid: String) {
    store.putString(USER_SESSION_JID, userSessionJid)
  }

  override fun getUserSessionJid(): String? {
    return store.getString(USER_SESSION_JID)
  }

  override fun setSharedSecret(encodedSharedSecret: String) {
    store.putString(SHARED_SECRET, encodedSharedSecret)
  }

  override fun setClientSessionId(clientSessionId: String?) {
    store.putString(USER_CLIENT_SESSION_ID, clientSessionId)
  }

  override fun setServerPublicKey(publicKey: String) {
    store.putString(SERVER_PUBLIC_KEY, publicKey)
  }

  override fun getServerPublicKey(): String? {
    return store.getString(SERVER_PUBLIC_KEY)
  }

  override fun hasClientSessionId(): Boolean {
    // A key holding a null value counts as absent, hence both checks.
    return store.contains(USER_CLIENT_SESSION_ID) && store.getString(USER_CLIENT_SESSION_ID) != null
  }

  /**
   * Decodes the stored Base64 secret on each access, so a value written by setSharedSecret must be
   * NO_WRAP-compatible Base64.
   */
  open val sharedSecretBytes: ByteArray
    get() = Base64.decode(store.getString(SHARED_SECRET), Base64.NO_WRAP)

  /**
   * The read and the increment must happen under one lock, or two concurrent token calls on this
   * instance could reuse a counter.
   */
  @get:Synchronized
  private val nextSessionCounter: Long
    get() {
      val counter = store.getLong(SESSION_COUNTER)
      store.putLong(SESSION_COUNTER, counter + 1)
      // Returns the value before the increment, e.g. a stored 5 returns 5 and leaves 6.
      return counter
    }

  /**
   * Removing the counter lets the next initSessionCounter seed it again.
   */
  override fun clearSessionToken() {
    store.remove(SESSION_COUNTER)
    store.remove(USER_SESSION_TOKEN)
    store.remove(USER_SESSION_TOKEN_VALID_TILL)
  }

  /**
   * The key pair, counter, session token, client session id, auth type, logout flag,
   * secured-key-pair flag and first-factor cert are not removed here.
   */
  override fun clearStoredSession() {
    store.remove(TENANT_ACCESS_TOKEN)
    store.remove(AUTH_RESOURCE_VALID_TILL)
    store.remove(USER_SESSION_JID)
    store.remove(SERVER_PUBLIC_KEY)
    store.remove(SERVER_ENCODED_PUBKEY_CERT)
    store.remove(SHARED_SECRET)
    store.remove(SECURED_KP_ENCODED_PUBLIC_KEY)
  }

  override fun initSessionCounter(counter: Long) {
    // Seeds the counter only when none is stored, so repeated calls never rewind a running
    // sequence.
    if (!store.contains(SESSION_COUNTER)) {
      store.putLong(SESSION_COUNTER, counter)
    }
  }

  override fun generateAuthToken(): String {
    // The counter advances here, before hashing, so it is used up even if the HMAC step then
    // throws.
    val toHash = getUserSessionJid() + TOKEN_SEPARATOR + nextSessionCounter
    val version = VERSION
    try {
      // Example: jid "u@x" with counter 5 gives 1 version byte + 8 HMAC bytes + 5 bytes of "u@x:5"
      // = 14 bytes, which encode to 20 Base64 characters.
      val hmac = java.util.Arrays.copyOfRange(HmacUtils.hmacSha256(toHash, sharedSecretBytes), 0, 8)
      val authTokenBytes = ByteArrayOutputStream()
      // ByteArrayOutputStream.write(int) keeps only the low byte, so VERSION 1 becomes 0x01.
      authTokenBytes.write(version) // 1 byte
      authTokenBytes.write(hmac, 0, hmac.size) // 8 bytes of the hmac
      val text = toHash.toByteArray(Charsets.UTF_8)
      authTokenBytes.write(text, 0, text.size)
      return Base64.encodeToString(authTokenBytes.toByteArray(), Base64.NO_WRAP)
    } catch (e: NoSuchAlgorithmException) {
      timber.log.Timber.w(e, "exception while generating hMac")
      throw RuntimeException("Unable to generate authToken", e)
    } catch (e: InvalidKeyException) {
      timber.log.Timber.w(e, "exception while generating hMac")
      throw RuntimeException("Unable to generate authToken", e)
    }
  }

  override fun setUserSession(userSessionToken: String?,
                              userSessionTokenValidTill: Long?,
                              clientSessionId: String?) {
    // A token is stored only together with its expiry. If either one is null, the stored token,
    // expiry and client session id are all removed.
    if (userSessionToken != null && userSessionTokenValidTill != null) {
      store.putString(USER_SESSION_TOKEN, userSessionToken)
      store.putLong(USER_SESSION_TOKEN_VALID_TILL, userSessionTokenValidTill)
      // A null clientSessionId keeps whatever id was stored earlier.
      if (clientSessionId != null) {
        store.putString(USER_CLIENT_SESSION_ID, clientSessionId)
      }
    } else {
      store.remove(USER_SESSION_TOKEN)
      store.remove(USER_SESSION_TOKEN_VALID_TILL)
      store.remove(USER_CLIENT_SESSION_ID)
    }
  }

  override fun getUserSessionToken(): String? {
    val sessionTokenValidTill = store.getLong(USER_SESSION_TOKEN_VALID_TILL)
    timber.log.Timber.d("@Token Token valid until $sessionTokenValidTill")
    timber.log.Timber.d("@Token Server synced time ${serverStateManager.getServerTime()}")
    // The comparison is strict: with validTill 1000, server time 999 returns the token and 1000
    // returns null.
    return if (serverStateManager.getServerTime() < sessionTokenValidTill) {
      store.getString(USER_SESSION_TOKEN)
    } else {
      timber.log.Timber.i("No valid sessionToken is available")
      null
    }
  }

  override fun hasSharedSecret(): Boolean {
    return store.contains(SHARED_SECRET) && store.getString(SHARED_SECRET) != null
  }

  override fun hasUserSessionJid(): Boolean {
    return store.contains(USER_SESSION_JID) && store.getString(USER_SESSION_JID) != null
  }

  override fun setFirstFactorCert(publicKeyCert: Certificate) {
    store.putJson(FIRST_FACTOR_AUTH_CERT, publicKeyCert)
  }

  override fun hasFirstFactorCert(): Boolean {
    return store.contains(FIRST_FACTOR_AUTH_CERT) && store.getJson(FIRST_FACTOR_AUTH_CERT, Certificate::class.java) != null
  }

  override fun setLoggedOut(loggedout: Boolean) {
    store.putBoolean(HAS_USER_LOGGED_OUT_KEY, loggedout)
  }

  override fun isLoggedOut(): Boolean {
    // With no flag ever stored, the user is reported as logged out; hasLogoutState tells this
    // default apart from an explicit value.
    return if (store.contains(HAS_USER_LOGGED_OUT_KEY)) store.getBoolean(HAS_USER_LOGGED_OUT_KEY) else true
  }

  override fun hasLogoutState(): Boolean {
    return store.contains(HAS_USER_LOGGED_OUT_KEY)
  }

  override fun setAuthType(type: UserAuthManager.AuthType) {
    store.putString(AUTH_TYPE, type.type)
  }

  override fun getAuthType(): UserAuthManager.AuthType? {
    return if (store.contains(AUTH_TYPE)) {
      // Works because each AuthType's type string equals its constant name, e.g. TYPE_SSO stores
      // "TYPE_SSO" and valueOf restores TYPE_SSO.
      UserAuthManager.AuthType.valueOf(store.getString(AUTH_TYPE))
    } else {
      null
    }
  }

  override fun setUseSecuredKeyPair(useSecuredKeyPair: Boolean) {
    store.putBoolean(USE_SECURED_KEYPAIR, useSecuredKeyPair)
  }

  override fun isUseSecuredKeyPair(): Boolean {
    // Defaults to false when the flag was never written.
    return if (store.contains(USE_SECURED_KEYPAIR)) store.getBoolean(USE_SECURED_KEYPAIR) else false
  }

  override fun setTenantAccessToken(accessToken: String) {
    store.putString(TENANT_ACCESS_TOKEN, accessToken)
  }

  override fun getTenantAccessToken(): String? {
    return store.getString(TENANT_ACCESS_TOKEN)
  }

  override fun setSecuredPublicKey(publicKey: String?) {
    // A null key is ignored and leaves any previously stored key in place.
    if (publicKey != null) {
      store.putString(SECURED_KP_ENCODED_PUBLIC_KEY, publicKey)
    }
  }

  override fun getSecuredPublicKey(): String? {
    return store.getString(SECURED_KP_ENCODED_PUBLIC_KEY)
  }

  @Throws(IOException::class)
  override fun setAuthKeyPair(keyPair: KeyPair) {
    // KeyUtils serializes the pair to bytes, which are stored as a Base64 string; getAuthKeyPair
    // reverses both steps.
    store.putString(APOLLO_AUTH_KEY_PAIR, Base64Utils.encodeToBase64(KeyUtils.serializeKeyPair(keyPair)))
  }

  @Throws(IOException::class, ClassNotFoundException::class)
  override fun getAuthKeyPair(): KeyPair? {
    // Returns null rather than throwing when no key pair has been saved.
    return if (!store.contains(APOLLO_AUTH_KEY_PAIR)) {
      null
    } else KeyUtils.deserializeKeyPair(Base64.decode(store.getString(APOLLO_AUTH_KEY_PAIR), Base64.NO_WRAP))

  }

  override fun setAuthResourceValidTill(authResourceValidTill: Long) {
    store.putLong(AUTH_RESOURCE_VALID_TILL, authResourceValidTill)
  }

  override fun setServerEncodedPublicKeyCert(certificate: String) {
    store.putString(SERVER_ENCODED_PUBKEY_CERT, certificate)
  }

  override fun isAuthResourceValid(): Boolean {
    // An expiry of 0, or a missing jid, server public key or server certificate, means the
    // resource was never fully saved.
    if (store.getLong(AUTH_RESOURCE_VALID_TILL) == 0L
            || store.getString(USER_SESSION_JID) == null
            || store.getString(SERVER_PUBLIC_KEY) == null
            || store.getString(SERVER_ENCODED_PUBKEY_CERT) == null) {
      timber.log.Timber.d("We don't have the valid resource info")
      return false
    } else if (store.getLong(AUTH_RESOURCE_VALID_TILL) < serverStateManager.getServerTime()) {
      timber.log.Timber.d("The auth resource has expired")
      return false
    }
    return true
  }
}
