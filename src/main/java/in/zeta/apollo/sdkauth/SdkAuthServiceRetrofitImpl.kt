/*
 * Wraps the Apollo SDK Auth HTTP endpoints in futures. The constructor builds one Retrofit proxy
 * of SdkAuthApi, and each public method enqueues an asynchronous call and returns a SettableFuture
 * that the Retrofit callback completes later. A 2xx response with a body sets the future's value,
 * and a 2xx response with no body fails it with an SDK error. A non-2xx response goes through
 * propagateError, which turns the error body into an AuthError, and a transport or conversion
 * failure fails it with the raw Throwable. Each of these paths completes the future once.
 */
package `in`.zeta.apollo.sdkauth

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import `in`.zeta.apollo.sdkauth.model.CreateResourceRequest
import `in`.zeta.apollo.sdkauth.model.CreateResourceResponse
import `in`.zeta.apollo.sdkauth.model.CreateSessionRequest
import `in`.zeta.apollo.sdkauth.model.CreateSessionResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import logging.core.Logger

internal class SdkAuthServiceRetrofitImpl(baseUrl: String) : SdkAuthService {

    /**
     * Proxy built once in init and shared by every request; its method paths resolve against
     * baseUrl.
     */
    private val api: SdkAuthApi

    init {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        val client = OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build()
        // Retrofit rejects a baseUrl that does not end in a slash, so construction throws for such
        // input.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        this.api = retrofit.create(SdkAuthApi::class.java)
    }

    /**
     * Fails the future with an AuthError built from the error body text and the HTTP status
     * message. If there is no error body, an empty string is passed in its place along with the
     * status message.
     */
    private fun <V> propagateError(future: SettableFuture<V>, response: Response<V>, requestName: String) {
        var errorResponse: String
        if (response.errorBody() != null) {
            val body = response.errorBody()!!
            // string() reads the whole body stream and can be read only once, so the text is kept
            // in errorResponse for both the log and the parse.
            errorResponse = body.string()
        } else {
            Logger.debug("Unknown exception in the triggering " + requestName + " request")
            errorResponse = ""
        }
        Logger.debug("The error response is: " + errorResponse)
        Logger.debug("The error msg is: " + response.message())
        val serverError = AuthError.parseResponse(errorResponse, response.message())

        future.setException(serverError)
    }

    override fun createResource(request: CreateResourceRequest): ListenableFuture<CreateResourceResponse> {
        val settableFuture = SettableFuture.create<CreateResourceResponse>()
        val call: Call<CreateResourceResponse>
        call = api.createResource(request)
        // enqueue returns at once, so the future goes back to the caller unresolved and is
        // completed later by one of the two callbacks.
        call.enqueue(object : Callback<CreateResourceResponse> {
            override fun onFailure(call: Call<CreateResourceResponse>, t: Throwable) {
                Logger.error("Exception in getting the response")
                Logger.debug("onFailure: Exception in createResource request a) " + t)
                // Network and conversion failures pass the original Throwable through rather than
                // an AuthError, so callers must handle both kinds.
                settableFuture.setException(t)
            }

            override fun onResponse(call: Call<CreateResourceResponse>, response: Response<CreateResourceResponse>) {
                if (response.isSuccessful) {
                    // A successful status can still carry no body, for example a 204, and that
                    // case is reported as an SDK error rather than a null value.
                    if (response.body() != null) {
                        settableFuture.set(response.body())

                    } else {
                        settableFuture.setException(AuthError.newSdkError("Create resource response is null from server", null, null))
                    }

                } else {
                    propagateError(settableFuture, response, "resource")
                }
            }
        })

        return settableFuture
    }

    /**
     * Same flow as createResource, except that onFailure does not log the Throwable's details.
     */
    override fun createSession(request: CreateSessionRequest): ListenableFuture<CreateSessionResponse> {
        val settableFuture = SettableFuture.create<CreateSessionResponse>()
        val call: Call<CreateSessionResponse>
        call = api.createSession(request)
        call.enqueue(object : Callback<CreateSessionResponse> {
            override fun onFailure(call: Call<CreateSessionResponse>, t: Throwable) {
                Logger.error("Exception in getting the response")
                settableFuture.setException(t)
            }

            override fun onResponse(call: Call<CreateSessionResponse>, response: Response<CreateSessionResponse>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        settableFuture.set(response.body())

                    } else {
                        settableFuture.setException(AuthError.newSdkError("Create session response is null from server", null, null))
                    }

                } else {
                    propagateError(settableFuture, response, "session")
                }
            }
        })

        return settableFuture
    }

    internal interface SdkAuthApi {

        @POST("apollo-sdk-auth/1.0/resource")
        fun createResource(@Body resourceRequest: CreateResourceRequest): Call<CreateResourceResponse>

        @POST("apollo-sdk-auth/1.0/session")
        fun createSession(@Body sessionRequest: CreateSessionRequest): Call<CreateSessionResponse>

        @GET("apollo-sdk-auth/1.0/time")
        fun getServerTime(): Call<Any>
    }
}
