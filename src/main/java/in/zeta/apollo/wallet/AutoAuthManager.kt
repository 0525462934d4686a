/*
 * Sets up automatic wallet authorization and keeps its secret in the PIN secure store. The first
 * time, it registers a freshly generated key pair with the wallet service through a signed
 * public-key certificate. After that it only adds a signed rule that carries an ephemeral public
 * key. The service answers with its own public key and an encrypted secret, which is decrypted
 * with a key agreed between the two key pairs and then stored. PIN changes, door authentication, a
 * stored signing key and getSecret all start this through getAutoAuthFuture, which shares one
 * running setup between callers. A persisted flag decides whether the registration step can be
 * skipped.
 */
package `in`.zeta.apollo.wallet

import android.content.Context
import android.location.Location
import com.google.common.io.BaseEncoding
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import timber.log.Timber
import `in`.zeta.android.commons.crypto.CryptoConstants
import `in`.zeta.android.commons.crypto.EcCurve
import `in`.zeta.android.commons.crypto.KeyPairWrapper
import `in`.zeta.android.commons.crypto.aes.AesCtrCipher
import `in`.zeta.android.commons.crypto.util.KeyUtils
import `in`.zeta.android.commons.kvstore.JsonKVStore
import `in`.zeta.android.commons.time.ServerTimeStore
import `in`.zeta.android.commons.executor.ThreadPoolService
import `in`.zeta.android.commons.util.RandomUtils
import `in`.zeta.apollo.doorauth.AuthManager
import `in`.zeta.apollo.auth.PinSecureStore
import `in`.zeta.apollo.signatory.Signatory
import `in`.zeta.apollo.signatory.model.Certificate
import `in`.zeta.apollo.i.UserAuthManager
import `in`.zeta.apollo.authorization.request.AutoAuthorizationRule
import `in`.zeta.apollo.authorization.response.AuthorizationRuleResponse
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Named

/**
 * Implements WalletAuth and also listens to the signing authority, so onKeyStored can start setup
 * again once a signing key has been stored.
 */
class AutoAuthManager(
        context: Context,
        @Named("signingAuthority") private val signingAuthority: Signatory,
        private val walletServiceClient: WalletServiceClient,
        private val encryptedStoreService: PinSecureStore,
        private val serverStateManager: ServerTimeStore,
        doorAuthenticator: AuthManager,
        @Named("userAuthManager") private val userAuthManager: UserAuthManager,
        private val threadPoolService: ThreadPoolService
) : WalletAuth, Signatory.KeyListener {

    /**
     * Holds only the IS_AUTO_AUTH_SET_UP flag. It is persisted under STORE_NAME, so the choice
     * between full registration and rule-only setup survives restarts.
     */
    private val store = JsonKVStore(context, STORE_NAME)

    /**
     * The last setup future started by getAutoAuthFuture. It is read and replaced only inside that
     * synchronized method, so triggers that arrive together share one setup instead of registering
     * twice.
     */
    private var autoAuthInProgressFuture: ListenableFuture<Boolean>? = null

    /**
     * A copy-on-write set lets listeners be added or removed while notifyAutoAuthSetUpListeners
     * iterates. Adding a listener twice has no effect.
     */
    private val autoAuthSetUpListeners = CopyOnWriteArraySet<WalletAuth.AutoAuthSetUpListener>()

    /**
     * These callbacks ignore the returned future and only start setup. Setup returns at once when
     * a secret is already stored.
     */
    init {
        encryptedStoreService.addPinListener(object : PinSecureStore.PinListener {
            override fun onPinStateChanged() {
                getAutoAuthFuture()
            }
        })
        signingAuthority.addEncryptedKeyListener(this)
        doorAuthenticator.addAuthenticationListener(object : AuthManager.AuthenticationListener {
            override fun onAuthenticated() {
                getAutoAuthFuture()
            }
        })
    }

    /**
     * When the flag is true, the certificate step finished earlier, so only a new rule is
     * requested. When the flag is absent or false, the full registration runs and then the rule.
     */
    override fun isAutoAuthSetUp(): ListenableFuture<Boolean> {

        if (store.contains(IS_AUTO_AUTH_SET_UP) && store.getBoolean(IS_AUTO_AUTH_SET_UP)) {
            return createAutoAuthRule()
        } else {
            return createAutoAuthorization()
        }
    }

    /**
     * Writes the flag only once. A null argument is ignored, and an existing value, true or false,
     * is never replaced here. For example, calling this with false and then with true leaves
     * false. createAutoAuthorization writes true directly and bypasses this check.
     */
    override fun setAutoAuthSetUp(isSetUp: Boolean?) {
        if (isSetUp != null && !store.contains(IS_AUTO_AUTH_SET_UP)) {
            store.putBoolean(IS_AUTO_AUTH_SET_UP, isSetUp)
        }
    }

    /**
     * A stored secret yields an immediate true without any network call. Otherwise a running
     * future is reused, or a new one is started through isAutoAuthSetUp. Synchronization keeps the
     * check and the assignment atomic.
     */
    @Synchronized
    private fun getAutoAuthFuture(): ListenableFuture<Boolean> {
        if (encryptedStoreService.hasValue(WALLET_TOTP)) {
            return Futures.immediateFuture(true)
        }

        val localAutoAuthInProgressFuture = autoAuthInProgressFuture
        // A future that is done, whether it succeeded or failed, or that was cancelled is not
        // reused. So after a failed attempt, the next trigger starts a fresh one.
        if (localAutoAuthInProgressFuture != null && !localAutoAuthInProgressFuture.isDone() && !localAutoAuthInProgressFuture.isCancelled()) {
            return localAutoAuthInProgressFuture
        }

        val newlyCreatedAutoAuthProgressFuture = isAutoAuthSetUp()
        autoAuthInProgressFuture = newlyCreatedAutoAuthProgressFuture
        return newlyCreatedAutoAuthProgressFuture
    }

    override fun addAutoAuthSetUpListener(listener: WalletAuth.AutoAuthSetUpListener) {
        autoAuthSetUpListeners.add(listener)
    }

    override fun removeAutoAuthSetUpListener(listener: WalletAuth.AutoAuthSetUpListener) {
        autoAuthSetUpListeners.remove(listener)
    }

    /**
     * Builds a rule valid for five years from server time, signs its bytes and sends it. The
     * returned future completes only when RuleResponseCallback has decrypted and saved the secret,
     * or has failed.
     */
    private fun createAutoAuthRule(): ListenableFuture<Boolean> {
        val currentTime = serverStateManager.serverTime
        val fiveYearsInMillis = CryptoConstants.FIVE_YEARS_IN_MILLIS
        val resultFuture = SettableFuture.create<Boolean>()
        val userSessionJid = userAuthManager.clientSessionId
        // The private half never leaves the device. It is handed to RuleResponseCallback to derive
        // the key that decrypts the service's secret.
        val ecdhKeyPair = KeyUtils.generateKeyPair()!!
        val ephemeralPubKey = BaseEncoding.base64().encode(ecdhKeyPair.`public`.encoded)
        val rule = AutoAuthorizationRule(
                currentTime + fiveYearsInMillis, ephemeralPubKey)

        Futures.addCallback(
                Futures.transformAsync(signingAuthority.signData(rule.toBytes())
                ) { signature ->
                    rule.sign(userSessionJid!!, signature!!)
                    // The signature covers the bytes taken from toBytes before sign attached it to
                    // the rule.
                    walletServiceClient.addAutoAuthorizationRule(rule)
                }, RuleResponseCallback(ecdhKeyPair, resultFuture))

        return resultFuture
    }

    /**
     * Only checks that a secret is present. It does not start setup.
     */
    override fun hasSecret(): Boolean {
        return encryptedStoreService.hasValue(WALLET_TOTP)
    }

    /**
     * Hands the listener directly to the store for the secret key. No setup is started, so the
     * listener receives whatever the store currently holds.
     */
    override fun setSecretListener(listener: PinSecureStore.ValueListener) {
        encryptedStoreService.getValue(WALLET_TOTP, listener)
    }

    /**
     * First-time path. It wraps a new public key in a five-year certificate with the session id as
     * issuer and the session token as subject. The certificate is signed and sent together with
     * the private key. A failure at any step fails the returned future and leaves the flag unset,
     * so the next trigger repeats the whole registration.
     */
    private fun createAutoAuthorization(): ListenableFuture<Boolean> {
        val keyPair = KeyUtils.generateKeyPair()
        // A missing key pair is reported through a failed future rather than a thrown exception,
        // so callers see it the same way as network errors.
        if (keyPair == null) {
            Timber.w(IllegalStateException("Keypair generation failed"),
                    "Unable to generate keyPair for curve = " + EcCurve.PRIME_256_V1)
            return Futures.immediateFailedFuture<Boolean>(
                    IllegalStateException("setUpAutoAuthorization: Key pair is null"))
        }

        val wrapper = KeyPairWrapper(keyPair)

        val currentTime = serverStateManager.serverTime
        val fiveYearsInMillis = CryptoConstants.FIVE_YEARS_IN_MILLIS

        val userSessionJid = userAuthManager.clientSessionId
        val userSessionToken = userAuthManager.userSessionToken
        val encodedPublicKey = wrapper.publicKeyBase64

        // The certificate id is a random long written as a decimal string.
        val publicKeyCertificate: Certificate = Certificate.Builder()
                .setCertID(RandomUtils.randomLong().toString())
                .setType("PUBLIC_KEY")
                .setIssuerJID(userSessionJid)
                .setSubjectJID(userSessionToken)
                .setIssuedOn(currentTime)
                .setPurposeWithAttributes(hashMapOf<String, Map<String, String>>("" to hashMapOf()))
                .setValidTill(currentTime + fiveYearsInMillis)
                .setCertificateAttributes(hashMapOf())
                .setEncodedPubKey(encodedPublicKey).build()

        // As with rules, the certificate is signed over its bytes before the signature is
        // attached.
        val setupFuture = Futures.transformAsync(signingAuthority.signData(
                publicKeyCertificate.toBytes()
        )) { signature ->
            publicKeyCertificate.sign(userSessionJid!!, signature!!)
            walletServiceClient.setupAutoAuthorization(publicKeyCertificate, wrapper.privateKeyBase64)
        }
        // The flag is set only after the service accepted the certificate, and before the rule is
        // requested. If the rule step fails, the next attempt goes straight to createAutoAuthRule.
        return Futures.transformAsync(setupFuture
        ) { aVoid ->
            store.putBoolean(IS_AUTO_AUTH_SET_UP, true)
            createAutoAuthRule()
        }
    }

    /**
     * Called only from SecretSaveCallback, on whichever thread the store reports the save.
     */
    private fun notifyAutoAuthSetUpListeners() {
        for (autoAuthSetUpListener in autoAuthSetUpListeners) {
            autoAuthSetUpListener.onAutoAuthSetUp()
        }
    }

    /**
     * With a secret already stored, it is read directly, and a null value is passed through as
     * null. Otherwise the read waits for setup, a null value becomes an IllegalStateException, and
     * any setup failure is forwarded unchanged.
     */
    override fun getSecret(): ListenableFuture<ByteArray> {
        val resultFuture = SettableFuture.create<ByteArray>()

        if (hasSecret()) {
            encryptedStoreService.getValue(WALLET_TOTP, SecretFetchCallback(resultFuture))
        } else {
            Futures.addCallback(getAutoAuthFuture(), object : FutureCallback<Boolean> {
                // The store is read after any successful setup, without looking at the Boolean
                // result.
                override fun onSuccess(it: Boolean?) {
                    encryptedStoreService.getValue(WALLET_TOTP, object : PinSecureStore.ValueListener {
                        override fun onValue(id: String, value: ByteArray?) {
                            if (value == null) {
                                resultFuture.setException(IllegalStateException("wallet secret is not set up yet"))
                            } else {
                                resultFuture.set(value)
                            }
                        }

                        override fun onError(e: Exception) {
                            Timber.w(e, "getSecret: Exception in getting the wallet TOTP from secured store")
                            resultFuture.setException(e)
                        }

                        override fun shouldDeleteAfterRead(): Boolean {
                            return false
                        }
                    })
                }

                override fun onFailure(t: Throwable) {
                    resultFuture.setException(t)
                }
            })
        }

        return resultFuture
    }

    /**
     * Does not depend on auto-auth setup state. It signs and sends a location rule and returns the
     * raw response, without decrypting or storing any secret from it.
     */
    override fun addLocationRule(location: Location,
                                 radiusInMeters: Long,
                                 validTillEpoch: Long,
                                 usageLimit: Long): ListenableFuture<AuthorizationRuleResponse> {
        val userSessionJid = userAuthManager.clientSessionId
        val rule = AutoAuthorizationRule(location.latitude, location.longitude,
                radiusInMeters,
                validTillEpoch, usageLimit)

        return Futures.transformAsync(signingAuthority.signData(rule.toBytes())
        ) { signature ->
            rule.sign(userSessionJid!!, signature!!)
            walletServiceClient.addAutoAuthorizationRule(rule)
        }
    }

    /**
     * Runs on the thread pool, so the signing authority's thread does not block on the
     * synchronized getAutoAuthFuture, key generation or the store.
     */
    override fun onKeyStored() {
        threadPoolService.execute(object : Runnable {
            override fun run() {
                getAutoAuthFuture()
            }
        })
    }

    /**
     * Carries the ephemeral key pair and result future of a single createAutoAuthRule call.
     */
    private inner class RuleResponseCallback constructor(private val ephemeralPair: KeyPair, private val resultFuture: SettableFuture<Boolean>) : FutureCallback<AuthorizationRuleResponse> {

        /**
         * A response without a secret or without a public key fails the future. A successful
         * decryption does not complete the future here; SecretSaveCallback does that once the
         * store reports the save.
         */
        override fun onSuccess(authorizationRuleResponse: AuthorizationRuleResponse?) {
            val encodedSecret = authorizationRuleResponse!!.secret
            val base64CloudPublicKey = authorizationRuleResponse.base64EncodedPublicKey

            try {
                if (encodedSecret == null || base64CloudPublicKey == null) {
                    Timber.e("setupAuthorizationRule: Invalid rule response %s ", authorizationRuleResponse)
                    resultFuture.setException(IllegalStateException("Invalid rule response"))
                    return
                }

                val base64Codec = BaseEncoding.base64()
                val encryptedSecret = base64Codec.decode(encodedSecret)
                val cloudPublicKey = KeyUtils.publicKeyFromBytes(
                        base64Codec.decode(base64CloudPublicKey))

                // The secret is decrypted with a key derived from the server key and the ephemeral private key.
                val sharedSecret = KeyUtils.deriveSharedSecret(cloudPublicKey, ephemeralPair.`private`)
                // The bytes derived from the shared secret serve as the AES key for the secret.
                val derivedKeyBytes = KeyUtils.deriveKeyBytes(sharedSecret)
                val iv = ByteArray(16)
                val secretBytes = AesCtrCipher.decrypt(encryptedSecret, derivedKeyBytes, iv)

                // Storing is asynchronous, so the result future stays pending until this callback
                // runs.
                encryptedStoreService.putValue(WALLET_TOTP, secretBytes, SecretSaveCallback())

            } catch (e: InvalidKeyException) {
                // Only these three exception types are caught here. Any other exception escapes
                // onSuccess without completing the future.
                Timber.w(e, "setupAuthorizationRule: Excepting while calculating TOTP")
                resultFuture.setException(e)
            } catch (e: NoSuchAlgorithmException) {
                Timber.w(e, "setupAuthorizationRule: Excepting while calculating TOTP")
                resultFuture.setException(e)
            } catch (e: InvalidKeySpecException) {
                Timber.w(e,
                        "setupAuthorizationRule: Excepting while calculating TOTP")
                resultFuture.setException(e)
            }

        }

        /**
         * Signing or network failures anywhere in the transformAsync chain end up here.
         */
        override fun onFailure(t: Throwable) {
            Timber.w(t, "setupAuthorizationRule: Exception in addAutoAuthorizationRule")
            resultFuture.setException(t)
        }

        /**
         * As an inner class of the callback, it can reach both the callback's result future and
         * the manager's listener set.
         */
        private inner class SecretSaveCallback : PinSecureStore.ValueListener {

            /**
             * Listeners are notified before the future is set to true.
             */
            override fun onValue(id: String, value: ByteArray?) {
                notifyAutoAuthSetUpListeners()
                resultFuture.set(true)
            }

            override fun onError(e: Exception) {
                Timber.w(e, "setupAuthorizationRule: Exception in saving the wallet totp in secured store")
                resultFuture.setException(e)
            }

            override fun shouldDeleteAfterRead(): Boolean {
                return false
            }
        }
    }

    /**
     * Used only when getSecret finds a secret already stored. Unlike the inline listener in
     * getSecret, it passes a null value through unchanged.
     */
    private class SecretFetchCallback internal constructor(private val resultFuture: SettableFuture<ByteArray>) : PinSecureStore.ValueListener {

        override fun onValue(id: String, value: ByteArray?) {
            resultFuture.set(value)
        }

        override fun onError(e: Exception) {
            Timber.w(e, "getSecret: Exception in getting the wallet TOTP from secured store")
            resultFuture.setException(e)
        }

        override fun shouldDeleteAfterRead(): Boolean {
            return false
        }
    }

    /**
     * The flag key belongs to the JsonKVStore, and WALLET_TOTP to the PIN secure store.
     */
    companion object {
        private val STORE_NAME = "walletAuth"
        private val IS_AUTO_AUTH_SET_UP = "walletAuth.isAutoAuthSetUp"
        private val WALLET_TOTP = "wallet.authAuthSecret"
    }
}
