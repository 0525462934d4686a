package `in`.zeta.apollo.apollo_user

import com.google.common.util.concurrent.ListenableFuture
import `in`.zeta.apollo.apollo_user.model.user.UserRegistrationRequest
import `in`.zeta.apollo.apollo_user.model.version.InstallationVersion
import `in`.zeta.apollo.apollo_user.model.push.PushConfig

/**
 * Registration and session calls to the Apollo backend. Results come back as ListenableFutures, so
 * callers attach callbacks instead of blocking. onLoginStateChanged returns nothing to the caller.
 */
interface ApolloUserService {

    /**
     * submit an add(app) install call to Apollo Backend service.
     */
    fun getAppInstallId(): ListenableFuture<String>

    /**
     * This method will fetch the installation version for the stored Apollo user installation id
     */
    fun fetchUserDetails(): ListenableFuture<InstallationVersion>

    /**
     * This method will update the user's session state, or fetch the user jid when logged out
     */
    fun onLoginStateChanged(loggedOut : Boolean)

    /**
     * This method will send the user registration request
     */
    fun sendRequest(request: UserRegistrationRequest): ListenableFuture<PushConfig>
}
