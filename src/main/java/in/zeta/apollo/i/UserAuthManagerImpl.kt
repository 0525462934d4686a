/*
 * Manages a user's authenticated session: it obtains, caches and refreshes a session token,
 * derives and stores a shared secret, and clears credentials on logout. All persistent state lives
 * in the session store (authManagerStore), which every method reads and writes instead of keeping
 * its own copies. Token requests enter through sessionTokenAsync, which runs them one at a time
 * behind a one-permit semaphore on a background executor and then calls getSessionToken. That
 * method picks a path by the stored auth type: either the resource and session requests in
 * fetchAuthToken, or a refresh through the door service. Creating a resource stores the server's
 * keys, then loadPrivateKey and deriveSharedSecret compute the shared secret and start door
 * authentication, so setKeyFlag or setSsoSession must run first to store the auth type and keys
 * these paths read.
 */
package `in`.zeta.apollo.i

import android.content.Context
import android.util.Base64
import android.util.Log

import com.google.common.base.Function
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import com.google.gson.Gson

import dagger.Lazy

import timber.log.Timber

import `in`.apollo.android.location.LocationServiceManager
import `in`.zeta.android.commons.executor.ThreadPoolService
import `in`.zeta.android.commons.crypto.CryptoConstants
import `in`.zeta.android.commons.crypto.util.KeyUtils
import `in`.zeta.android.commons.dispatch.ResultDispatcher
import `in`.zeta.android.commons.time.ServerTimeStore
import `in`.zeta.android.commons.util.Base64Utils
import `in`.zeta.android.commons.util.RandomUtils
import `in`.zeta.android.commons.util.uainfo.UAInfoProvider
import `in`.zeta.apollo.doorauth.AuthManager
import `in`.zeta.apollo.config.AppConfig
import `in`.zeta.apollo.auth.PinSecureStore
import `in`.zeta.apollo.door.DoorService
import `in`.zeta.apollo.door.model.AuthInfo
import `in`.zeta.apollo.sdkauth.AuthError
import `in`.zeta.apollo.sdkauth.SdkAuthService
import `in`.zeta.apollo.sdkauth.model.CreateResourceRequest
import `in`.zeta.apollo.sdkauth.model.CreateResourceResponse
import `in`.zeta.apollo.sdkauth.model.CreateSessionRequest
import `in`.zeta.apollo.sdkauth.model.CreateSessionResponse
import `in`.zeta.apollo.sdkauth.model.SdkKeyPair
import `in`.zeta.apollo.signatory.KeyUtils as KeyPairSerializer
import `in`.zeta.apollo.signatory.Signatory
import `in`.zeta.apollo.signatory.model.Certificate
import `in`.zeta.apollo.sso.model.SsoResponse

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.security.KeyPair
import java.security.PrivateKey
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

/**
 * The constructor arguments are copied into nullable private fields in the init block, and most
 * methods dereference them with !!, so the store, config, UA provider and auth service must be
 * present for any token path to run.
 */
internal class UserAuthManagerImpl(private val encryptedStoreService: PinSecureStore?,
                                                 private val securedKeyPairName: String?,
                                                 private val context: Context,
                                                 authManagerStore: ApolloSession,
                                                 uaInfoGenerator: UAInfoProvider,
                                                 doorAuthenticator: AuthManager?,
                                                 door: DoorService?,
                                                 locationManager: LocationServiceManager?,
                                                 signingAuthority: Signatory?,
                                                 analyticsConnector: ApolloMarker,
                                                 sdkAuthService: SdkAuthService,
                                                 userServiceClient: Lazy<SignatoryClient>,
                                                 serverStateManager: ServerTimeStore,
                                                 apolloConfigService: AppConfig,
                                                 sdkName: String,
                                                 apolloApiKey: String,
                                                 isApolloUserSessionCreationNeeded: Boolean,
                                                 bgExecutor: ThreadPoolService) : AuthManager.SessionInvalidationListener, UserAuthManager {

    // Dispatches the stored user session jid each time deriveSharedSecret has stored a new shared
    // secret.
    val userCreatedEvent = ResultDispatcher<String?>()


    private var doorAuthenticator: AuthManager? = null
    private var door: DoorService? = null
    private var locationManager: LocationServiceManager? = null
    private var signingAuthority: Signatory? = null
    private var analyticsConnector: ApolloMarker? = null
    private var sdkAuthService: SdkAuthService? = null
    private var userServiceClient: Lazy<SignatoryClient>? = null
    private var serverStateManager: ServerTimeStore? = null
    private var apolloConfigService: AppConfig? = null
    private var uaInfoGenerator: UAInfoProvider? = null
    private var authManagerStore: ApolloSession? = null
    private lateinit var sdkName: String
    private lateinit var apolloApiKey: String
    private var bgExecutor: ThreadPoolService? = null
    private var isApolloUserSessionCreationNeeded: Boolean = false


    // Created in init with AUTH_TOKEN_PERMITS permits. SemaphoreRunnable holds the permit from
    // before getSessionToken is called until that future completes, so only one token fetch
    // through sessionTokenAsync runs at a time.
    private val semaphore: Semaphore
    private var gson: Gson? = null
    // Receives the loginState argument of every setLoggedOut call, after credentials are cleared,
    // and is exposed through observeLoginState.
    private val logoutFinishedEvent: ResultDispatcher<Boolean>
    override fun observeLoginState(): ResultDispatcher<Boolean> {
        return logoutFinishedEvent
    }

    // This is a property getter, so every read builds and sends a new create-resource request and
    // returns a fresh future. That future completes only through CreateResourceCallback, which
    // stores the returned server data and derives the shared secret before resolving with null. If
    // no tenant access token is stored, it fails at once with an internal AuthError.
    private val createResource: ListenableFuture<Any?>
        get() {
            Timber.e("User Auth Manager 20")
            val authError: AuthError
            val future = SettableFuture.create<Any?>()
            val tenantAccessToken = authManagerStore!!.getTenantAccessToken()
            if (tenantAccessToken == null) {
                authError = AuthError.createInternalError("Tenant access token not provided", null, null)
                Timber.v(authError)
                return Futures.immediateFailedFuture(authError)
            }
            var secured_public_key: String?
            Timber.e("User Auth Manager 28")
            // When setKeyFlag has set the secured key pair flag, the public key recorded by
            // fetchSignedCert is sent. Otherwise a new key pair is generated, kept in the store,
            // and its encoded public key is sent as Base64.
            if (authManagerStore!!.isUseSecuredKeyPair()) {
                Timber.e("User Auth Manager 29")
                secured_public_key = authManagerStore!!.getSecuredPublicKey()
                if (secured_public_key == null) {
                    return Futures.immediateFailedFuture(AuthError.createInternalError("Cannot fetch the secured public key. Please logout and setup the SDK again.", null, null))
                }
                Timber.e("User Auth Manager 30")
            } else {
                Timber.e("User Auth Manager 32")
                val akp = KeyUtils.generateKeyPair() ?: return Futures.immediateFailedFuture(AuthError.createInternalError("Exception in generating the key pair. Please try again", null, null))
                try {
                    Timber.e("User Auth Manager 34")
                    // The pair must be stored before the request goes out, because loadPrivateKey
                    // later reads its private half from the store to derive the shared secret. A
                    // storage exception aborts the request with a failed future.
                    authManagerStore!!.setAuthKeyPair(akp)
                } catch (e: Exception) {
                    authError = AuthError.createInternalError(e.message, null, null)
                    Timber.v(authError)
                    return Futures.immediateFailedFuture(authError)
                }
                Timber.e("User Auth Manager 36")
                secured_public_key = Base64Utils.encodeToBase64(akp.public.encoded)
            }
            Timber.e("User Auth Manager 37")
            // The public key is sent with "EC" as its algorithm label.
            val kp = SdkKeyPair(secured_public_key!!, "EC")
            val key = apolloApiKey
            val tenant = sdkName
            val appID = apolloConfigService!!.appId
            val resourceInfo = uaInfoGenerator!!.createUAInfo()
            val tenantID = apolloConfigService!!.tenantId
            val projectID = apolloConfigService!!.projectId
            val platform = apolloConfigService!!.platform
            val sdkVersion = apolloConfigService!!.sdkVersion
            val createResourceRequest = CreateResourceRequest(key, tenantAccessToken, tenant, appID, kp, resourceInfo, tenantID, projectID, platform, sdkVersion)
            Timber.e("User Auth Manager 38")
            Timber.d("Sending the create resource request")
            // Completion is handed to CreateResourceCallback, which either resolves or fails the
            // future returned here.
            Futures.addCallback(sdkAuthService!!.createResource(createResourceRequest), CreateResourceCallback(future))
            return future
        }

    // Returns a future for the session token. Without isApolloUserSessionCreationNeeded, the token
    // is read straight from the store, after a resource is created first if the stored one is
    // invalid. With it, a create-session request is sent, and the token in its response is stored
    // and returned. The future argument lets the recursive calls complete the caller's future
    // instead of a new one; getSessionToken passes null.
    private fun fetchAuthToken(future: SettableFuture<String>?): ListenableFuture<String> {
        var session: SettableFuture<String>

        if (!isApolloUserSessionCreationNeeded) {
            if (!authManagerStore!!.isAuthResourceValid()) {
                // Once the resource exists, the user is marked logged in and whatever token the
                // store holds is returned, which can be null.
                return Futures.transformAsync<Any?, String>(createResource, object : AsyncFunction<Any?, String> {
                    @Throws(Exception::class)
                    override fun apply(input: Any?): ListenableFuture<String> {
                        Timber.e("User Auth Manager 90")
                        authManagerStore!!.setLoggedOut(false)
                        return Futures.immediateFuture<String>(getAuthTokenString())

                    }
                })
            }
            return Futures.immediateFuture<String>(getAuthTokenString())
        }
        Timber.e("User Auth Manager 1")
        // session is the future this call returns at the end, so every recursive call below
        // resolves the same future the outer caller is holding.
        session = future ?: SettableFuture.create<String>()

        Timber.e("User Auth Manager 2")
        if (!authManagerStore!!.isAuthResourceValid()) {
            val settableFuture: SettableFuture<String> = session
            // A session is requested only against a valid resource. After creation, the method
            // re-enters with the same future to repeat this check and go on to the session
            // request.
            return Futures.transformAsync<Any?, String>(createResource, object : AsyncFunction<Any?, String> {
                @Throws(Exception::class)
                override fun apply(input: Any?): ListenableFuture<String> {
                    Timber.e("User Auth Manager 3")
                    return fetchAuthToken(settableFuture)
                }
            })
        }
        Timber.e("User Auth Manager 4")
        val createSessionRequest: CreateSessionRequest
        try {
            // Any exception while gathering the key or config values fails the returned future
            // instead of being thrown to the caller.
            val secured_public_key = getEncodedPublicKey()
            val key = apolloApiKey
            val tenant = sdkName
            val appID = apolloConfigService!!.appId
            val resourceInfo = uaInfoGenerator!!.createUAInfo()
            val tenantID = apolloConfigService!!.tenantId
            val projectID = apolloConfigService!!.projectId
            val platform_ = apolloConfigService!!.platform
            val sdkVersion = apolloConfigService!!.sdkVersion
            createSessionRequest = CreateSessionRequest(secured_public_key, key, tenant, appID, resourceInfo, tenantID, projectID, platform_, sdkVersion)
        } catch (e: Exception) {
            Timber.e("User Auth Manager 5")
            Timber.v(e, "Exception in creating the create session request")
            return Futures.immediateFailedFuture<String>(e)
        }

        Futures.addCallback(sdkAuthService!!.createSession(createSessionRequest), object : FutureCallback<CreateSessionResponse> {
            override fun onSuccess(result: CreateSessionResponse?) {
                Timber.e("User Auth Manager 6")
                // A response that lacks the token or its validity is rejected as invalid, and
                // nothing is stored.
                if (result == null || result.authToken == null || result.validTill == null) {
                    Timber.e("User Auth Manager 9")
                    Timber.d("Invalid response for the create session request $result")
                    session.setException(AuthError.createInvalidResponseError("Invalid response for auth token", null, null))
                } else {
                    Timber.e("User Auth Manager 7")
                    // The token, its validity and the client session id are stored, and the user
                    // is marked logged in, before the future resolves.
                    authManagerStore!!.setUserSession(result.authToken, result.validTill, result.clientSessionId)
                    Timber.e("User Auth Manager 8")
                    authManagerStore!!.setLoggedOut(false)
                    session.set(result.authToken)
                }
            }

            override fun onFailure(createSessionException: Throwable) {
                if (createSessionException is AuthError) {
                    val errorCode = createSessionException.code
                    // compareTo returning 0 means the codes are equal. ER006 or ER008 clears the
                    // stored session and re-runs the whole flow on the same future. Every other
                    // error falls through to the wrapping below.
                    if ("ER006".compareTo(errorCode) == 0 || "ER008".compareTo(errorCode) == 0) {
                        Timber.d("We need to recreate the resource to get the auth token")
                        Timber.e("User Auth Manager 11")
                        // Clear the stored properties
                        authManagerStore!!.clearStoredSession()
                        Futures.addCallback(fetchAuthToken(session), object : FutureCallback<String> {
                            override fun onSuccess(result: String?) {
                                session.set(result)
                            }

                            override fun onFailure(t: Throwable) {
                                session.setException(t)
                            }
                        })
                        return
                    }
                }
                Timber.e("User Auth Manager 12")
                Timber.v(createSessionException, "Exception in triggering create session request")
                // Controlled error handling
                if (createSessionException is AuthError) {
                    session.setException(
                            AuthError(createSessionException.message,
                                    SDK_AUTH_FAILURE, createSessionException.errorData, createSessionException.errorType))
                } else {
                    session.setException(
                            AuthError(createSessionException.message,
                                    SDK_AUTH_FAILURE, null, null))
                }
            }
        })
        return session
    }

    // Copies values from an earlier authentication response into the store, filling only fields
    // the store does not have yet, so existing values are never overwritten. The secret bytes are
    // stored as Base64 without line wraps. The session counter is initialized on every call.
    override fun saveAuthResponse(bytes: ByteArray?, clientSessionId: String?, certificate: Certificate?, validTillInSeconds: Long, userSessionJid: String?, serverPublicKey: String?, isSsoUser: Boolean, isFactSso: Boolean) {
        if (!authManagerStore!!.hasSharedSecret() && bytes != null) {
            Timber.d("Migrating the shared secret")
            val b64SharedSecret = Base64.encodeToString(bytes, Base64.NO_WRAP)
            authManagerStore!!.setSharedSecret(b64SharedSecret)
        }
        if (!authManagerStore!!.hasClientSessionId() && clientSessionId != null) {
            Timber.d("Migrating the client session id: %s", clientSessionId)
            authManagerStore!!.setClientSessionId(clientSessionId)
        }
        if (!authManagerStore!!.hasFirstFactorCert() && certificate != null) {
            Timber.d("Migrating the firstFactorAuthCert: %s", certificate)
            authManagerStore!!.setFirstFactorCert(certificate)
        }
        // The logged-out flag is written only when no logout state is recorded. A non-SSO user
        // counts as logged out when the bytes or the jid is missing; for an SSO user, isFactSso
        // also forces logged out. Example: bytes and jid both present gives false for a non-SSO
        // user, but true for an SSO user with isFactSso set.
        if (!authManagerStore!!.hasLogoutState()) {
            Timber.d("Migrating if the user has logged out", isSsoUser)
            if (isSsoUser) {
                authManagerStore!!.setLoggedOut(isFactSso || bytes == null || userSessionJid == null || false)
            } else {
                authManagerStore!!.setLoggedOut(bytes == null || userSessionJid == null || false)
            }
        }
        if (authManagerStore!!.getServerPublicKey() == null && serverPublicKey != null) {
            authManagerStore!!.setServerPublicKey(serverPublicKey)
        }
        if (!authManagerStore!!.hasUserSessionJid() && userSessionJid != null) {
            authManagerStore!!.setUserSessionJid(userSessionJid)
        }
        authManagerStore!!.initSessionCounter(validTillInSeconds)
    }

    // Ready means only that the store's logged-out flag is false; it does not check for a cached
    // token.
    override fun isSessionReady(): Boolean {
        return !authManagerStore!!.isLoggedOut()
    }

    // Returns the full stored user session jid, the same value that getUserSessionJid and
    // userSessionToken split.
    override val clientSessionId: String? get() {
        return authManagerStore!!.getUserSessionJid()
    }

    // Returns the jid up to its first "@": "u1@host/r9" gives "u1". With no stored jid it returns
    // an empty string.
    override fun getAccessToken(): String {
        return if (authManagerStore!!.hasUserSessionJid()) {
            authManagerStore!!.getUserSessionJid()!!.split("@")[0]
        } else ""
    }

    // Returns the part after the first "/": "u1@host/r9" gives "r9". With no "/", indexOf returns
    // -1, the start index becomes 0, and the whole jid is returned.
    override fun getUserSessionJid(): String? {
        return if (authManagerStore!!.hasUserSessionJid()) {
            val client_session_id = authManagerStore!!.getUserSessionJid()
            val user_jid = authManagerStore!!.getUserSessionJid()
            client_session_id!!.substring(user_jid!!.indexOf('/') + 1)
        } else null
    }

    // Returns the part before the first "/": "u1@host/r9" gives "u1@host". Returns null when no
    // jid is stored.
    override val userSessionToken: String? get() {
        return if (authManagerStore!!.hasUserSessionJid()) {
            val client_session_id = authManagerStore!!.getUserSessionJid()
            val user_jid = authManagerStore!!.getUserSessionJid()
            client_session_id!!.substring(0, user_jid!!.indexOf('/'))
        } else null
    }

    // Resolves the token by the first case that matches, in this order: a cached token; the
    // fetchAuthToken flow for TYPE_CEREBRUS; then, for TYPE_SSO with a door authenticator, either
    // a door refresh or a wait for the next authentication. Any other auth type, or a missing door
    // authenticator, fails with code ERR_001.
    override fun getSessionToken(): ListenableFuture<String> {
        val cached = authManagerStore!!.getUserSessionToken()
        if (cached != null) {
            return Futures.immediateFuture(cached)
        }
        if (UserAuthManager.AuthType.TYPE_CEREBRUS == authManagerStore!!.getAuthType()) {
            return fetchAuthToken(null)
        }
        if (doorAuthenticator == null || UserAuthManager.AuthType.TYPE_SSO != authManagerStore!!.getAuthType()) {
            return Futures.immediateFailedFuture(AuthError("The authentication type is not set", "ERR_001", null, null))
        }
        // A door refresh is tried only while the store reports logged in and the door
        // authenticator is already authenticated.
        if (authManagerStore!!.isLoggedIn() && doorAuthenticator!!.isAuthenticated()) {
            return refreshDoorSessionToken()
        }
        val result = SettableFuture.create<String>()
        // Otherwise the future stays pending until the door authenticator reports authentication.
        // It then resolves with whatever token the store holds at that moment.
        doorAuthenticator!!.addAuthenticationListener(object : AuthManager.AuthenticationListener {
            override fun onAuthenticated() {
                result.set(authManagerStore!!.getUserSessionToken())
            }
        })
        return result
    }

    // Each read queues a SemaphoreRunnable on bgExecutor and returns its future. The blocking
    // acquire happens on the executor thread, not on the caller's thread.
    override val sessionTokenAsync: ListenableFuture<String> get() {
        val future = SettableFuture.create<String>()
        bgExecutor!!.execute(SemaphoreRunnable(future))
        return future
    }

    // Auth tokens always go through the semaphore-guarded path.
    override fun getAuthToken(): ListenableFuture<String> = sessionTokenAsync

    override fun getServerPublicKey(): String? = authManagerStore!!.getServerPublicKey()

    override fun isUserLoggedOut(): Boolean = authManagerStore!!.isLoggedOut()

    override fun getAuthTokenString(): String? {
        return authManagerStore!!.getUserSessionToken()
    }

    // The key placed in create-session and door auth requests comes from the store's
    // generateAuthToken.
    override fun getEncodedPublicKey(): String? {
        return authManagerStore!!.generateAuthToken()
    }

    // validFor is in seconds and is stored in milliseconds: 3600 becomes 3,600,000, and a null
    // validFor is stored as 0.
    override fun saveUserSession(jid: String?, validFor: Long?, clientSessionId: String?) {
        authManagerStore!!.setUserSession(jid ?: null, validFor?.let { it * 1000 } ?: 0L, clientSessionId
                ?: null)
    }

    // Sends the encoded public key, the current token, the UA info as JSON and the location params
    // to the door service. It stores the returned token, its validity (seconds times 1000) and the
    // client session id, then resolves with the token read back from the store. A null token read
    // back fails the future with an internal AuthError.
    private fun refreshDoorSessionToken(): ListenableFuture<String> {
        val openRequest = uaInfoGenerator!!.createUAInfo().toJson()
        val authInfo: AuthInfo
        try {
            authInfo = AuthInfo(getEncodedPublicKey(),
                    authManagerStore!!.getUserSessionToken(), openRequest, getLocationParams())
        } catch (exception: Exception) {
            Timber.v(exception, "Exception in creating the AuthInfo object")
            return Futures.immediateFailedFuture(exception)
        }

        return Futures.transform(
                door!!.sendAuthRequest(authInfo, authInfo.toString()),
                object : Function<AuthInfo, String> {
                    override fun apply(authInfo: AuthInfo?): String {
                        Timber.d("Session token was refreshed successfully")
                        authManagerStore!!.setUserSession(authInfo!!.authToken, authInfo.validTill * 1000, authInfo.clientSessionId)
                        val authToken = authManagerStore!!.getUserSessionToken()
                        if (authToken == null) {
                            Timber.e("Fetched door session token was null")
                            throw AuthError.createInternalError("Fetched door session token was null", null, null)
                        } else {
                            return authToken
                        }
                    }
                })
    }

    // Falls back to an empty map when there is no location manager or it returns no details, so
    // AuthInfo always receives a map.
    private fun getLocationParams(): HashMap<String, String> {
        return locationManager?.let {
            val location = it.getLocationDetails()
            location ?: HashMap()
        } ?: HashMap()
    }

    // Marks the user logged in with auth type TYPE_SSO. A soft login keeps the stored jid,
    // certificate, server key and token. A full login replaces them from the response, which
    // requires non-null resourceJID, certificate and serverPublicKey, and clears the old token.
    // The shared secret is then derived in the background.
    override fun setSsoSession(response: SsoResponse) {
        authManagerStore!!.setLoggedOut(false)
        authManagerStore!!.setAuthType(UserAuthManager.AuthType.TYPE_SSO)
        if (!response.isSoftLogin) {
            authManagerStore!!.setUserSessionJid(response.resourceJID!!)
            authManagerStore!!.setFirstFactorCert(response.certificate!!)
            authManagerStore!!.setServerPublicKey(response.serverPublicKey!!)
            authManagerStore!!.clearSessionToken()
            if (response.authToken != null) {
                authManagerStore!!.setUserSession(response.authToken, response.validTill, null)
            }
        }
        // loadPrivateKey takes the SSO branch because the auth type was set just above. If
        // deriving the secret fails, the stored session is cleared.
        Futures.addCallback(loadPrivateKey(), object : FutureCallback<Any?> {
            override fun onSuccess(result: Any?) {
                Timber.d("Success in creating and storing the shared secret")
            }

            override fun onFailure(t: Throwable) {
                Timber.d("Exception in creating and storing the shared secret")
                authManagerStore!!.clearStoredSession()
            }
        })
    }

    // Switches the auth type to TYPE_CEREBRUS and records the key-pair mode and tenant access
    // token. The createResource getter and loadPrivateKey read these later, so this must run
    // before a token is requested.
    override fun setKeyFlag(accessToken: String, isUseSecuredKeyPair: Boolean) {
        authManagerStore!!.setAuthType(UserAuthManager.AuthType.TYPE_CEREBRUS)
        authManagerStore!!.setUseSecuredKeyPair(isUseSecuredKeyPair)
        authManagerStore!!.setTenantAccessToken(accessToken)
    }

    // Gets the private key that matches the auth type and derives the shared secret from it. The
    // future resolves with null once the secret is stored, or fails with the reason. SSO keys come
    // from the signing authority on an IO thread. TYPE_CEREBRUS keys come from the secured store
    // or from the store's own key pair, depending on the secured key pair flag.
    private fun loadPrivateKey(): ListenableFuture<Any?> {
        val output = SettableFuture.create<Any?>()

        if (UserAuthManager.AuthType.TYPE_SSO == authManagerStore!!.getAuthType()) {
            // Get the private key from the signing authority
            Observable.fromFuture(signingAuthority!!.privateKey)
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer<PrivateKey> { privateKey ->
                        deriveSharedSecret(privateKey)
                        output.set(null)
                    }, PrivateKeyErrorHandler(output))
        } else if (UserAuthManager.AuthType.TYPE_CEREBRUS == authManagerStore!!.getAuthType()) {
            Timber.e("User Auth Manager 53")
            if (authManagerStore!!.isUseSecuredKeyPair()) {
                Timber.e("User Auth Manager 54")
                // The secured store answers asynchronously through this listener, and each branch
                // of onValue and onError completes output exactly once.
                encryptedStoreService!!.getValue(securedKeyPairName, object : PinSecureStore.ValueListener {
                    public override fun onValue(key: String?, value: ByteArray?) {
                        Timber.e("User Auth Manager 55")
                        if (value != null) {
                            Timber.e("User Auth Manager 56")
                            var kp: KeyPair? = null
                            try {
                                kp = KeyPairSerializer.deserializeKeyPair(value)
                            } catch (exp: Exception) {
                                Timber.e("User Auth Manager 57")
                                Timber.v(exp, "Exception in deserializing the key pair from secured store")
                                output.setException(AuthError.createInternalError(exp.message, null, null))
                                return
                            }

                            Timber.e("User Auth Manager 58")
                            try {
                                deriveSharedSecret(kp!!.private)
                            } catch (exp: Exception) {
                                Timber.v(exp, "Exception in deriving the shared secret")
                                output.setException(AuthError.createInternalError(exp.message, null, null))
                                return
                            }
                            Timber.e("User Auth Manager 59")
                            output.set(null)
                        } else {
                            //The kep pair from the secured store is null
                            Timber.e("User Auth Manager 60")
                            Timber.d("The kep pair is null")
                            output.setException(AuthError.createInternalError("The key pair from the secured store is null. PLease logout and setup the sdk again", null, null))
                        }
                    }

                    public override fun onError(throwable: Exception?) {
                        // Error flow
                        if (throwable != null) {
                            output.setException(AuthError.createInternalError(throwable.message, null, null))
                        } else {
                            output.setException(AuthError.createInternalError("Unknown exception in fetching the key pair from the secured store. Please try again", null, null))
                        }

                        Timber.v(throwable, "Exception in fetching the sercured key pair")
                    }

                    // Returning false leaves the key pair in the secured store, so it can be read
                    // again on later calls.
                    public override fun shouldDeleteAfterRead(): Boolean {
                        Timber.e("User Auth Manager 62")
                        return false
                    }
                })
            } else {
                try {
                    Timber.e("User Auth Manager 63")
                    // Get the key pair from local storage
                    val kp = authManagerStore!!.getAuthKeyPair()
                    if (kp != null) {
                        Timber.e("User Auth Manager 64")
                        deriveSharedSecret(kp.private)
                        output.set(null)
                    } else {
                        //Exception in fetching the sdk keypair. Please logout and setup the sdk again
                        Timber.e("User Auth Manager 65")
                        Timber.d("The keypair value fetched from local storage is null")
                        output.setException(AuthError.createInternalError("Exception in fetching the sdk keypair. Please logout and setup the sdk again", null, null))
                    }
                } catch (ex: Exception) {
                    Timber.e("User Auth Manager 66")
                    Timber.w(ex, "Exception fetching the private key value")
                    output.setException(AuthError.createInternalError(ex.message, null, null))
                }
            }
        }
        return output
    }

    // Decodes the stored server public key, derives a shared secret with the given private key and
    // stores it as Base64. The server key must already be in the store; the create-resource
    // callback and a full SSO login both store it before loadPrivateKey runs. Exceptions propagate
    // to the caller.
    private fun deriveSharedSecret(privateKey: PrivateKey) {
        Timber.e("User Auth Manager 70")
        val serverPublicKey = Base64.decode(authManagerStore!!.getServerPublicKey(), Base64.NO_WRAP)
        val pk = KeyUtils.publicKeyFromBytes(serverPublicKey)
        val sk = KeyUtils.deriveSharedSecret(pk, privateKey)
        val b64SharedSecret = Base64.encodeToString(sk.encoded, Base64.NO_WRAP)
        authManagerStore!!.setSharedSecret(b64SharedSecret)

        // Notify the client about the successful user creation
        userCreatedEvent.dispatch(authManagerStore!!.getUserSessionJid())
        Timber.e("User Auth Manager 71")
        refreshDoorAuthenticator()
    }

    override fun isUserLoggedIn(): Boolean {
        return authManagerStore!!.isLoggedIn()
    }

    // Door authentication runs only when a door authenticator was supplied and the store reports
    // logged in.
    private fun refreshDoorAuthenticator() {
        Timber.e("User Auth Manager 72")
        if (doorAuthenticator != null && authManagerStore!!.isLoggedIn()) {
            Timber.e("User Auth Manager 73")
            doorAuthenticator!!.authenticate()
        }
    }

    // The public key is stored first, even when no certificate is requested; in that case the
    // future resolves with null. For a signup certificate, it builds a public-key certificate
    // whose issuer and subject are the same jid, with a random id and validity of
    // FIVE_YEARS_IN_MILLIS from now. The signing authority signs its bytes, and
    // SignCertificateFunction completes the result.
    override fun fetchSignedCert(base64EncodedKey: String, signupCertificate: Boolean): ListenableFuture<Certificate> {
        Timber.d("The public key of the secured key pair is $base64EncodedKey")
        authManagerStore!!.setSecuredPublicKey(base64EncodedKey)
        if (!signupCertificate) {
            return Futures.immediateFuture<Certificate>(null)
        }
        if (signingAuthority == null) {
            return Futures.immediateFailedFuture<Certificate>(IllegalStateException("Could not fing signing authority"))
        }
        // clientSessionId reads the stored user session jid; without one, no certificate is built.
        val userSessionJid = clientSessionId ?: return Futures.immediateFailedFuture<Certificate>(IllegalStateException("User session jid is empty"))
        val purposeAttributes = HashMap<String, Map<String, String>>()
        // The purpose map holds a single entry: an empty key mapped to an empty attribute map.
        purposeAttributes[""] = HashMap()
        val certificate = Certificate.Builder()
                .setCertID(RandomUtils.randomLong().toString())
                .setEncodedPubKey(base64EncodedKey)
                .setIssuedOn(System.currentTimeMillis())
                .setValidTill(System.currentTimeMillis() + CryptoConstants.FIVE_YEARS_IN_MILLIS)
                .setIssuerJID(userSessionJid)
                .setSubjectJID(userSessionJid)
                .setType("PUBLIC_KEY")
                .setPurposeWithAttributes(purposeAttributes)
                .build()
        return Futures.transformAsync<String, Certificate>(signingAuthority!!.signData(certificate.toBytes()), SignCertificateFunction(certificate, userSessionJid, base64EncodedKey))
    }

    // The store is always marked logged out whatever loginState is; loginState is only passed on to login-state
    // observers. Credentials are cleared before dispatch so observers see the cleared state.
    override fun setLoggedOut(loginState: Boolean) {
        authManagerStore!!.setLoggedOut(true)
        clearCredentials()
        observeLoginState().dispatch(loginState)
    }

    override fun logout() {
        // A direct logout dispatches false to login-state observers.
        setLoggedOut(false)
    }

    // Called by the door authenticator this object registered with in init. Observers receive
    // isSsoUser as the login state.
    override fun onSessionInvalidated(isSsoUser: Boolean, fid: String?) {
        Timber.e("Door session was invalidated")
        setLoggedOut(isSsoUser)
    }

    // Clears both the stored session and the session token. setLoggedOut calls it before each
    // login-state dispatch.
    fun clearCredentials() {
        authManagerStore!!.clearStoredSession()
        authManagerStore!!.clearSessionToken()
    }

    // Fails the future when the private key cannot be obtained
    private inner class PrivateKeyErrorHandler(private val settableFuture: SettableFuture<*>) : Consumer<Throwable> {
        /**
         * Serves as the error consumer of the Rx subscription in loadPrivateKey, so a failure to
         * get the key from the signing authority fails that method's future.
         */
        override fun accept(throwable: Throwable) {
            onPrivateKeyError(throwable)
        }

        fun onPrivateKeyError(throwable: Throwable) {
            Timber.d("Unable to generate the private key: ", throwable)
            settableFuture.setException(throwable)
        }
    }

    // Callback while creating the resource
    private inner class CreateResourceCallback(internal var settableFuture: SettableFuture<Any?>) : FutureCallback<CreateResourceResponse> {
        override fun onSuccess(result: CreateResourceResponse?) {
            onResourceCreated(result)
        }

        /**
         * Stores each non-null field of the response (server public key, resource jid, validity
         * and server certificate), clears the session token, then derives the shared secret.
         * settableFuture resolves only when SharedSecretCallback reports success. A null response
         * fails it with an invalid-response error.
         */
        fun onResourceCreated(response: CreateResourceResponse?) {
            Timber.e("User Auth Manager 39")
            Timber.d("Create resource response is: $response")

            if (response != null) {
                Timber.e("User Auth Manager 40")
                val serverPublicKey = response.getServerPublicKey()
                if (serverPublicKey != null) {
                    Timber.e("User Auth Manager 41")
                    authManagerStore!!.setServerPublicKey(serverPublicKey)
                }

                val sessionJid = response.getResourceJid()
                if (sessionJid != null) {
                    Timber.e("User Auth Manager 44")
                    authManagerStore!!.setUserSessionJid(sessionJid)
                }

                val validTill = response.validTill
                if (validTill != null) {
                    Timber.e("User Auth Manager 45")
                    authManagerStore!!.setAuthResourceValidTill(validTill)
                }

                val encodedCerificate = response.getServerEncodedPublicKeyCert()
                if (encodedCerificate != null) {
                    Timber.e("User Auth Manager 46")
                    authManagerStore!!.setServerEncodedPublicKeyCert(encodedCerificate)
                }

                // Reset the session token
                Timber.e("User Auth Manager 47")
                authManagerStore!!.clearSessionToken()

                // Compute the private key and trigger door authentication
                Futures.addCallback(loadPrivateKey(), SharedSecretCallback())
            } else {
                // Invalid auth resource response
                Timber.e("User Auth Manager 50")
                Timber.d("The createResource response is null")
                settableFuture.setException(
                        AuthError.createInvalidResponseError("Create resource response is null", null, null))
            }
        }

        /**
         * ER007 maps to TENANT_AUTH_FAILURE with a message about the tenant token. Every other
         * failure maps to SDK_AUTH_FAILURE, keeping errorData and errorType only when the cause is
         * an AuthError.
         */
        override fun onFailure(createResourceException: Throwable) {
            if (createResourceException is AuthError) {
                val errorCode = createResourceException.code
                if ("ER007".compareTo(errorCode) == 0) {
                    settableFuture.setException(AuthError(
                            "The jwt token set seems invalid. Please check the parameters and signature to create the token",
                            TENANT_AUTH_FAILURE,
                            createResourceException.errorData,
                            createResourceException.errorType))
                    return
                }
            }
            Timber.e("User Auth Manager 51")
            Timber.v(createResourceException, "Exception in creating the resource")
            if (createResourceException is AuthError) {
                settableFuture.setException(AuthError(createResourceException.message,
                        SDK_AUTH_FAILURE, createResourceException.errorData, createResourceException.errorType))
            } else {
                settableFuture.setException(AuthError(createResourceException.message,
                        SDK_AUTH_FAILURE, null, null))
            }
        }

        // Callback while loading the shared secret key
        private inner class SharedSecretCallback : FutureCallback<Any?> {
            override fun onSuccess(result: Any?) {
                Timber.e("User Auth Manager 48")
                Timber.d("Success in creating and storing the shared secret")
                // This class is nested in CreateResourceCallback, so it completes that callback's
                // future. The null result only signals completion; fetchAuthToken reads the token
                // from the store afterwards.
                settableFuture.set(null)
            }

            override fun onFailure(t: Throwable) {
                Timber.e("User Auth Manager 49")
                Timber.d("Exception in creating and storing the shared secret")
                // The stored session is cleared before the create-resource future fails.
                authManagerStore!!.clearStoredSession()
                settableFuture.setException(t)
            }
        }
    }

    // Attaches the signing authority's signature to the certificate under the user session jid,
    // then hands the certificate to the signatory client. The client's future becomes the result
    // of fetchSignedCert.
    private inner class SignCertificateFunction internal constructor(private val certificate: Certificate, private val userSessionJid: String, private val base64EncodedKey: String) : AsyncFunction<String, Certificate> {

        override fun apply(signature: String?): ListenableFuture<Certificate> {

            return signCertificate(signature)
        }

        internal fun signCertificate(signature: String?): ListenableFuture<Certificate> {
            certificate.sign(userSessionJid, signature)
            return userServiceClient!!.get().sign(certificate)
        }
    }

    // Runs on bgExecutor. It blocks until the single permit is free, then starts getSessionToken.
    // The permit stays held until that future completes, and either callback releases it before
    // completing the outer future, so the next queued request can proceed.
    internal inner class SemaphoreRunnable(private val future: SettableFuture<String>) : Runnable {

        override fun run() {
            Log.d(TAG, "Semaphore: Trying to acquire ....")
            semaphore.acquire(1)
            Log.d(TAG, "Semaphore: Acquired semaphore ....")
            Futures.addCallback(getSessionToken(), SemaphoreReleaseCallback())
        }

        private inner class SemaphoreReleaseCallback : FutureCallback<String> {

            override fun onSuccess(result: String?) {
                releasePermitAndComplete(result)
            }

            fun releasePermitAndComplete(result: String?) {
                Log.d(TAG, "Semaphore: Released semaphore @ 1....")
                semaphore.release(1)
                future.set(result)
            }

            override fun onFailure(t: Throwable) {
                Log.d(TAG, "Semaphore: Released semaphore @ 2....")
                semaphore.release(1)
                future.setException(t)
            }
        }
    }

    companion object {
        private const val TAG = "UserAuthManagerImpl"
        /**
         * With one permit, concurrent token requests through sessionTokenAsync run one after
         * another.
         */
        const val AUTH_TOKEN_PERMITS = 1
        const val TENANT_AUTH_FAILURE = "SDKAUTH_ERR_001"
        const val SDK_AUTH_FAILURE = "SDKAUTH_ERR_002"
        // Error code returned by server
        private const val ER006 = "ER006"
        private const val ER007 = "ER007"
        private const val ER008 = "ER008"

        private const val ARG_SOFT_LOGOUT = "softLogout"
        private const val ARG_SOURCE = "source"

    }

    // Copies the constructor arguments into fields and wires up listeners. When the secured store
    // becomes unrecoverable, logout runs on the dispatching thread through the direct executor,
    // which clears credentials and dispatches false to observers. The door authenticator gets this
    // object as its session invalidation listener.
    init {
        this.sdkName = sdkName
        this.apolloApiKey = apolloApiKey
        this.authManagerStore = authManagerStore
        this.uaInfoGenerator = uaInfoGenerator
        this.door = door
        this.locationManager = locationManager
        this.sdkAuthService = sdkAuthService
        this.userServiceClient = userServiceClient
        this.serverStateManager = serverStateManager
        this.apolloConfigService = apolloConfigService
        this.doorAuthenticator = doorAuthenticator
        this.signingAuthority = signingAuthority
        this.analyticsConnector = analyticsConnector
        this.isApolloUserSessionCreationNeeded = isApolloUserSessionCreationNeeded
        this.bgExecutor = bgExecutor

        if (encryptedStoreService != null) {
            encryptedStoreService!!.storeInUnrecoverableState.addHandler(object : ResultDispatcher.ResultHandler<Void> {
                override fun run(arg: Void?) {
                    Timber.e("device lock invalidated")
                    logout()
                }

                override fun getExecutor(): Executor
                    = MoreExecutors.directExecutor()
            })
        }

        if (doorAuthenticator != null) {
            doorAuthenticator!!.addSessionInvalidationListener(this)
        }
        // Kotlin runs initializers and init blocks in textual order, and this block comes last, so
        // semaphore and logoutFinishedEvent receive their values here.
        semaphore = Semaphore(AUTH_TOKEN_PERMITS)
        gson = Gson()
        logoutFinishedEvent = ResultDispatcher()
    }
}
