/*
 * Performs the UPI remote calls over Retrofit, fetching a session token first and then posting the
 * request with that token as a header. Each public method creates a SettableFuture, hands a task
 * holding it to the thread pool and returns the future at once. The task waits on the token
 * future, enqueues the Retrofit call and completes the future from whichever callback fires. A 2xx
 * reply with a body sets the value; a failed or null token, a non-2xx status, an empty body or a
 * transport error sets an exception. The Retrofit proxy is built once in the constructor and
 * shared by both tasks.
 */
package `in`.zeta.apollo.upi.upiservice

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import timber.log.Timber

import `in`.zeta.android.commons.executor.ThreadPoolService
import `in`.zeta.apollo.i.UserAuthManager
import `in`.zeta.apollo.upi.upiservice.model.RegisterUserRequest
import `in`.zeta.apollo.upi.upiservice.model.RegisterUserResponse
import `in`.zeta.apollo.upi.upiservice.model.SilentSMSRequest
import `in`.zeta.apollo.upi.upiservice.model.SilentSMSResponse

/**
 * baseUrl is used only while building the client; userAuthManager and threadPoolService are kept
 * because the nested tasks reach them through their service reference.
 */
internal class UpiRemoteServiceRetrofitImpl(
        baseUrl: String,
        private val userAuthManager: UserAuthManager,
        private val threadPoolService: ThreadPoolService) : UpiRemoteService
{
    private val upiApi: UPIApi

    init
    {
        // Retrofit rejects a base URL whose path does not end in '/'; with a base ending in /api/
        // the relative path upi/registerUser resolves to /api/upi/registerUser. Gson converts both
        // request bodies and replies.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        Timber.d("The base url is: $baseUrl")

        upiApi = retrofit.create(UPIApi::class.java)
    }

    // Returns immediately, before any network work; the caller sees the outcome only through the
    // returned future, which RegisterUserTask completes later on another thread.
    override fun registerUser(request: RegisterUserRequest) : ListenableFuture<RegisterUserResponse>
    {
        val settableFuture = SettableFuture.create<RegisterUserResponse>()

        threadPoolService.execute(RegisterUserTask(this, request, settableFuture))

        return settableFuture
    }

    override fun silentSms(request: SilentSMSRequest): ListenableFuture<SilentSMSResponse>
    {
        val settableFuture = SettableFuture.create<SilentSMSResponse>()

        threadPoolService.execute(SilentSmsTask(this, request, settableFuture))

        return settableFuture
    }

    // Runnable for the thread pool that chains the token fetch, the HTTP call and the completion
    // of one registration future; it holds that future and sets it on every path.
    private class RegisterUserTask constructor(
            private val service: UpiRemoteServiceRetrofitImpl,
            private val request: RegisterUserRequest,
            private val settableFuture: SettableFuture<RegisterUserResponse>) : Runnable
    {
        override fun run()
        {
            // The request is sent only once the session token has been fetched
            val authTokenFuture = service.userAuthManager.sessionTokenAsync

            // If the token future fails, onFailure below passes its Throwable unchanged to the
            // caller's future; on success the token is checked for null before it is used.
            Futures.addCallback<String>(authTokenFuture, object : FutureCallback<String>
            {
                override fun onSuccess(result: String?)
                {
                    onTokenFetched(result)
                }

                private fun onTokenFetched(authToken: String?)
                {
                    // A token future can succeed with null, so that case becomes a failure and no
                    // request is sent without the header.
                    if (authToken != null)
                    {
                        // enqueue runs the call asynchronously, so run() returns before the reply
                        // arrives; the token is sent in the X-Zeta-AuthToken header.
                        service.upiApi.registerUser(request, authToken).enqueue(object : Callback<RegisterUserResponse>
                        {
                            override fun onResponse(call: Call<RegisterUserResponse>, response: Response<RegisterUserResponse>)
                            {
                                // isSuccessful covers statuses 200 to 299. A 204 reply, for
                                // example, counts as successful, but Retrofit gives it a null
                                // body, which is reported as an IllegalStateException.
                                if(response.isSuccessful())
                                {
                                    if(response.body() != null)
                                    {
                                        settableFuture.set(response.body())
                                    }
                                    else
                                    {
                                        settableFuture.setException(IllegalStateException("Response is null"))
                                    }
                                }
                                else
                                {
                                    // For a non-2xx status such as 401, the future fails with a
                                    // plain Exception whose message is the HTTP reason phrase from
                                    // response.message().
                                    Timber.e("Exception is registerUser request: " + response.errorBody())
                                    settableFuture.setException(Exception(response.message()))
                                }
                            }

                            // Reached on transport failures such as timeouts or lost connections,
                            // and when Gson cannot parse the body; the original Throwable is
                            // passed on.
                            override fun onFailure(call: Call<RegisterUserResponse>, t: Throwable)
                            {
                                Timber.w(t, "Exception in getting the reponse")
                                settableFuture.setException(t)
                            }
                        })
                    }
                    else
                    {
                        Timber.e("Fetched auth token is null")

                        settableFuture.setException(Exception("Auth token is null"))
                    }
                }

                override fun onFailure(t: Throwable)
                {
                    Timber.w(t, "Exception in fetching the auth token")

                    settableFuture.setException(t)
                }
            })
        }
    }

    // Follows the same token-then-call path as RegisterUserTask but posts a SilentSMSRequest, and
    // maps success and failure to its SilentSMSResponse future in the same way.
    private class SilentSmsTask constructor(
            private val service: UpiRemoteServiceRetrofitImpl,
            private val request: SilentSMSRequest,
            private val settableFuture: SettableFuture<SilentSMSResponse>) : Runnable
    {
        override fun run()
        {
            // The request is sent only once the session token has been fetched
            val authTokenFuture = service.userAuthManager.sessionTokenAsync

            Futures.addCallback<String>(authTokenFuture, object : FutureCallback<String>
            {
                override fun onSuccess(result: String?)
                {
                    onTokenFetched(result)
                }

                private fun onTokenFetched(authToken: String?)
                {
                    if (authToken != null)
                    {
                        service.upiApi.silentSMS(request, authToken).enqueue(object : Callback<SilentSMSResponse>
                        {
                            override fun onResponse(call: Call<SilentSMSResponse>, response: Response<SilentSMSResponse>)
                            {
                                if(response.isSuccessful())
                                {
                                    if(response.body() != null)
                                    {
                                        settableFuture.set(response.body())
                                    }
                                    else
                                    {
                                        settableFuture.setException(IllegalStateException("Response is null"))
                                    }
                                }
                                else
                                {
                                    Timber.e("Exception is silentSMS request: " + response.errorBody())
                                    settableFuture.setException(Exception(response.message()))
                                }
                            }

                            override fun onFailure(call: Call<SilentSMSResponse>, t: Throwable)
                            {
                                Timber.w(t, "Exception in getting the reponse")
                                settableFuture.setException(t)
                            }
                        })
                    }
                    else
                    {
                        Timber.e("Fetched auth token is null")

                        settableFuture.setException(Exception("Auth token is null"))
                    }
                }

                override fun onFailure(t: Throwable)
                {
                    Timber.w(t, "Exception in fetching the auth token")

                    settableFuture.setException(t)
                }
            })
        }
    }

    // Retrofit endpoint declarations. Each is a POST relative to the base URL, sending the request
    // as a JSON body and the session token in the X-Zeta-AuthToken header.
    internal interface UPIApi
    {
        @POST("upi/registerUser")
        fun registerUser(@Body request: RegisterUserRequest, @Header("X-Zeta-AuthToken") authToken: String): Call<RegisterUserResponse>

        @POST("upi/silentSMSSent")
        fun silentSMS(@Body request: SilentSMSRequest, @Header("X-Zeta-AuthToken") authToken: String): Call<SilentSMSResponse>
    }
}
