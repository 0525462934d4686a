package `in`.zeta.apollo.sdkauth

import com.google.common.util.concurrent.ListenableFuture
import `in`.zeta.apollo.sdkauth.model.CreateResourceRequest
import `in`.zeta.apollo.sdkauth.model.CreateResourceResponse
import `in`.zeta.apollo.sdkauth.model.CreateSessionRequest
import `in`.zeta.apollo.sdkauth.model.CreateSessionResponse

/**
 * Application layer interfacing with Apollo SDK Auth service
 */
internal interface SdkAuthService {

    /**
     * @param request all parameters involved in request for 'resource' API to get resource JID and DH public key
     */
    fun createResource(request: CreateResourceRequest): ListenableFuture<CreateResourceResponse>


    /**
     * @param request all parameters involved in request for 'session' API to get user session
     */
    fun createSession(request: CreateSessionRequest): ListenableFuture<CreateSessionResponse>
}
