/*
 * Asynchronous contract for two UPI backend calls, registering a user and reporting a sent silent
 * SMS. Each returns a ListenableFuture that either completes with the decoded reply or fails.
 */
package `in`.zeta.apollo.upi.upiservice

import com.google.common.util.concurrent.ListenableFuture

import `in`.zeta.apollo.upi.upiservice.model.RegisterUserRequest
import `in`.zeta.apollo.upi.upiservice.model.RegisterUserResponse
import `in`.zeta.apollo.upi.upiservice.model.SilentSMSRequest
import `in`.zeta.apollo.upi.upiservice.model.SilentSMSResponse

interface UpiRemoteService
{
    fun registerUser(request: RegisterUserRequest) : ListenableFuture<RegisterUserResponse>

    fun silentSms(request: SilentSMSRequest) : ListenableFuture<SilentSMSResponse>
}
