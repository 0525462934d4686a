package `in`.zeta.apollo.apollo_user

import android.content.Context
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import `in`.zeta.android.commons.dispatch.ResultDispatcher
import `in`.zeta.android.commons.kvstore.JsonKVStore
import `in`.zeta.android.commons.util.StringHelper
import `in`.zeta.android.commons.util.uainfo.UAInfo
import `in`.zeta.android.commons.util.uainfo.UAInfoProvider
import `in`.zeta.apollo.apollo_user.client.ApolloUserClient
import `in`.zeta.apollo.apollo_user.state.AccountState
import `in`.zeta.apollo.apollo_user.model.device.DeviceRegistrationRequest
import `in`.zeta.apollo.apollo_user.model.installation.InstallationRequest
import `in`.zeta.apollo.apollo_user.model.user.UserRegistrationRequest
import `in`.zeta.apollo.apollo_user.request.sdkinstall.RegisterSdkInstallRequest
import `in`.zeta.apollo.apollo_user.network.request.UserJidRequest
import `in`.zeta.apollo.apollo_user.network.request.UserLocaleState
import `in`.zeta.apollo.apollo_user.model.device2.DeviceInfo
import `in`.zeta.apollo.apollo_user.model.version.InstallationVersion
import `in`.zeta.apollo.apollo_user.model.push.PushConfig
import `in`.zeta.apollo.apollo_user.data.dto.RegisterSdkInstallResponse
import `in`.zeta.apollo.apollo_user.model.session.SessionInfo
import `in`.zeta.apollo.i.UserAuthManager
import `in`.zeta.apollo.config.AppConfig
import java.util.concurrent.Executor

/**
 * This class will implement the methods of ApolloUserService
 */
class ApolloUserServiceImpl constructor(
        context: Context,
        private val apolloConfigService: AppConfig,
        private val apolloUserClient: ApolloUserClient,
        private val uaInfoGenerator: UAInfoProvider,
        private val apolloAppDetailsService: AppDetailsService,
        private val userAuthManager: UserAuthManager
) : ApolloUserService {

    companion object {
        const val APOLLO_USER_STORE_NAME = "apolloUserStore"
    }

    /**
     * Set before the network call finishes, so repeat calls reuse the pending future instead of
     * sending a second request. A failed request, or one that returns no installation id, resets it.
     */
    private var hasAppInstallBeenCalledOnceSucessfully = false

    private val USER_SESSION_ID = "userSessionID"
    private val USER_ID = "userID"
    private val USER_SESSION_STATE = "userSessionState"
    private val APOLLO_USER_INSTALLATION_ID = "apolloUserInstallationId"
    private val APOLLO_SDK_INSTALLATION_ID = "apolloSdkInstallationId"

    /**
     * A new future is created each time an install request starts. A SettableFuture completes only once:
     * a later set or setException returns false and keeps the first result.
     */
    private var appInstallFuture: SettableFuture<String> = SettableFuture.create()

    private val store: JsonKVStore = JsonKVStore(context, APOLLO_USER_STORE_NAME)

    public fun registerSdkInstall() {


        // Runs only until an SDK installation id is stored. After that this method does nothing.
        if (!store.contains(APOLLO_SDK_INSTALLATION_ID)) {
            val apiKey: String? = apolloConfigService.apiKey
            val tenantId: Long = apolloConfigService.tenantId
            val projectId: Long = apolloConfigService.projectId
            val appId: String? = apolloConfigService.appId
            // getAppInstallId stores this id before calling here.
            val userInstallationID: String = store.getString(APOLLO_USER_INSTALLATION_ID)
            val sdkName: String? = apolloConfigService.sdkName
            val platform: String? = apolloConfigService.platform
            val sdkVersion: String? = apolloConfigService.sdkVersion

            val registerSdkInstallRequest = RegisterSdkInstallRequest(apiKey,
                    tenantId, projectId,
                    appId, userInstallationID, sdkName, platform, sdkVersion)

            val callback = object : FutureCallback<RegisterSdkInstallResponse> {
                override fun onSuccess(registerSDKInstallResponse: RegisterSdkInstallResponse?) {
                    onSdkInstallRegistered(registerSDKInstallResponse)
                }
                private fun onSdkInstallRegistered(registerSDKInstallResponse: RegisterSdkInstallResponse?) {
                    val sdkInstallationId: String?  = registerSDKInstallResponse?.sdkInstallationID
                    // A null response or a null id stores nothing, so the next call registers
                    // again.
                    if (sdkInstallationId != null) {
                        store.putString(APOLLO_SDK_INSTALLATION_ID, sdkInstallationId)
                    }
                }

                // Failures are dropped. Because nothing was stored, the next call retries.
                override fun onFailure(t: Throwable) {
                }
            }

            Futures.addCallback(apolloUserClient.registerSdkInstall(registerSdkInstallRequest), callback)
        }
    }

    fun getSessionState(): AccountState? {
        val userSessionState: String? = store.getString(USER_SESSION_STATE);
        // Null when no state has been stored. valueOf throws IllegalArgumentException if the
        // stored text is not an AccountState constant name.
        return if (userSessionState == null) null else AccountState.valueOf(userSessionState)
    }

    private fun getStoredInstallationId(): String? {
        return store.getString(APOLLO_USER_INSTALLATION_ID)
    }

    init {
        // Registered in the constructor. With directExecutor the handler runs on whichever thread
        // dispatches the login-state event.
        userAuthManager.observeLoginState().addHandler(object : ResultDispatcher.ResultHandler<Boolean?> {
            override fun run(loginState: Boolean?) {
                handleLoginState(loginState)
            }

            private fun handleLoginState(authState: Boolean?) {
                // The event fires only after a logout has cleared the credentials, so authState is
                // ignored: every event takes the logged-out path, which fetches the user jid.
                onLoginStateChanged(true)
            }

            override fun getExecutor(): Executor {
                return MoreExecutors.directExecutor()
            }
        })

    }

    override fun sendRequest(request: UserRegistrationRequest): ListenableFuture<PushConfig> {
        return apolloUserClient.updatePushToken(request);
    }

    /**
     * In this synchronized add(app) Install method, only the first call (or the first call after a failure) does any work.
     * If the Apollo user Installation ID is not stored, we make an add(app)Install api call to Apollo Backend; on success the
     * returned installation ID is stored, the user details are fetched and the SDK install is registered.
     * If the Apollo user Installation ID is stored, it is returned and the SDK install is registered.
     */
    @Synchronized
    override fun getAppInstallId(): ListenableFuture<String> {

        // Only the first call, or the first call after a failed install request, does any work.
        // Every call returns the same future.
        if (!hasAppInstallBeenCalledOnceSucessfully){
            hasAppInstallBeenCalledOnceSucessfully = true
            appInstallFuture = SettableFuture.create()
            val future = appInstallFuture

            if (!store.contains(APOLLO_USER_INSTALLATION_ID)){

                val info: UAInfo = uaInfoGenerator.createUAInfo()

                // Sends both the device id and the locally generated installation id from
                // AppDetailsService.
                val deviceIntallationRequest:  DeviceRegistrationRequest = DeviceRegistrationRequest(apolloConfigService.appId, apolloAppDetailsService.getApplicationVersion(), info.deviceId,
                    apolloAppDetailsService.getInstallationId(), info, apolloAppDetailsService.getPackageName(), apolloConfigService.apiKey, apolloConfigService.tenantId,
                        apolloConfigService.projectId, apolloConfigService.sdkName, apolloConfigService.platform, apolloConfigService.sdkVersion)

                val callback: FutureCallback<DeviceInfo> = object : FutureCallback<DeviceInfo> {
                    override fun onSuccess(deviceInfo: DeviceInfo?) {
                        onInstallSuccess(deviceInfo)
                    }

                    private fun onInstallSuccess(deviceInfo: DeviceInfo?){
                        // If deviceInfo or its id is null, nothing is stored, the flag is reset,
                        // and the future fails.
                        if(deviceInfo!=null){
                            val installationId: String? = deviceInfo.getInstallationID()
                            if (installationId != null){
                                // Store the id first, because fetchUserDetails and
                                // registerSdkInstall both read it from the store. The future is
                                // completed last, so waiters see the id already stored.
                                store.putString(APOLLO_USER_INSTALLATION_ID, installationId)
                                uaInfoGenerator.setApolloInstallationId(installationId)
                                fetchUserDetails()
                                registerSdkInstall()
                                future.set(installationId)
                                return
                            }
                        }
                        hasAppInstallBeenCalledOnceSucessfully = false
                        future.setException(IllegalStateException("Apollo User Installation Id not present"))
                    }

                    override fun onFailure(t: Throwable) {
                        // Lets the next call retry the request. This future has already failed.
                        hasAppInstallBeenCalledOnceSucessfully = false
                        future.setException(t)
                    }
                }

                Futures.addCallback(apolloUserClient.addAppInstall(deviceIntallationRequest), callback)
            } else {
                // A stored id completes the future at once. The SDK registration is still
                // attempted, and it does nothing if it already succeeded.
                appInstallFuture.set(store.getString(APOLLO_USER_INSTALLATION_ID))
                registerSdkInstall()
            }
        }

        return appInstallFuture
    }

    override fun fetchUserDetails(): ListenableFuture<InstallationVersion> {
        val listenableFuture : ListenableFuture<InstallationVersion>
        // A null or empty stored id fails at once, with no network call.
        if (StringHelper.isBlank(getStoredInstallationId())){
            listenableFuture= Futures.immediateFailedFuture(Throwable("Apollo User Installation Id not present"))
        }else {

            val installationRequest = InstallationRequest(getStoredInstallationId(), apolloAppDetailsService.getApplicationVersion(),
            apolloConfigService.sdkVersion, apolloConfigService.platform, apolloConfigService.sdkName,
            apolloConfigService.appId,apolloConfigService.projectId,apolloConfigService.tenantId,apolloConfigService.apiKey)

            listenableFuture   = apolloUserClient.registerAppVersion(installationRequest)
        }
        return listenableFuture
    }

    //This method will be executed when the login state changes
    override fun onLoginStateChanged(loggedOut : Boolean) {
        //Check if user is logged in or not. If Not, get jid
        if (!loggedOut) {
            // Sends the locale tag, the last stored session state (null before any session is
            // stored), and the client session id.
            var userLocaleState = UserLocaleState(apolloAppDetailsService.getAppLabel(), getSessionState(), userAuthManager.clientSessionId)

            val callback = object : FutureCallback<SessionInfo> {
                override fun onSuccess(sessionInfo: SessionInfo?) {
                    onSessionUpdated(sessionInfo)
                }

                private fun onSessionUpdated(sessionInfo: SessionInfo?) {
                    if (sessionInfo != null) {
                        val userId: String? = sessionInfo.getUserID()
                        // Session values are written only when a user id is present. A null state
                        // is stored as null.
                        if (userId != null) {
                            store.putString(USER_ID, userId)
                            store.putString(USER_SESSION_ID, sessionInfo.getUserSessionID())
                            store.putString(USER_SESSION_STATE, sessionInfo.getState()?.name)
                        }
                    }
                }

                // On failure the previously stored session values stay in place.
                override fun onFailure(t: Throwable) {
                }
            }
            Futures.addCallback(apolloUserClient.updateUserSession(userLocaleState), callback)
        } else {
            // The result of fetchUserJid is not observed here.
            apolloUserClient.logout(UserJidRequest(userAuthManager.clientSessionId))
        }
    }
}
