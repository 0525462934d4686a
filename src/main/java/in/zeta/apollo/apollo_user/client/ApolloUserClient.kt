/*
 * Turns the Retrofit interface for the apollo user service into methods that return a
 * ListenableFuture at once. Each public method creates a SettableFuture and hands the background
 * pool a Runnable that enqueues the matching call. The shared callback from createCallback then
 * completes that future in one of three ways: with the response body, with an
 * IllegalStateException when a successful body is empty, or with the exception built by
 * handleErrorResponse. Calls to push tokens, sessions and logout also send
 * userAuthManager.getServerPublicKey() in the X-Zeta-AuthToken header. Callers must wait on the
 * returned future, because no request has started when a method returns.
 */
package `in`.zeta.apollo.apollo_user.client

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import timber.log.Timber
import `in`.zeta.android.commons.executor.ThreadPoolService
import `in`.zeta.apollo.apollo_user.client.interceptor.AuthTokenInterceptor
import `in`.zeta.apollo.apollo_user.exceptions.SdkException
import `in`.zeta.apollo.apollo_user.model.installation.InstallationRequest
import `in`.zeta.apollo.apollo_user.model.device.DeviceRegistrationRequest
import `in`.zeta.apollo.apollo_user.model.permission.InstallationPermission
import `in`.zeta.apollo.apollo_user.model.permission.PermissionRef
import `in`.zeta.apollo.apollo_user.model.permission.PermissionUpdate
import `in`.zeta.apollo.apollo_user.model.user.UserRegistrationRequest
import `in`.zeta.apollo.apollo_user.request.sdkinstall.RegisterSdkInstallRequest
import `in`.zeta.apollo.apollo_user.network.request.InstallationDetails
import `in`.zeta.apollo.apollo_user.network.request.UserJidRequest
import `in`.zeta.apollo.apollo_user.network.request.UserLocaleState
import `in`.zeta.apollo.apollo_user.model.version.InstallationVersion
import `in`.zeta.apollo.apollo_user.model.device2.DeviceInfo
import `in`.zeta.apollo.apollo_user.model.push.PushConfig
import `in`.zeta.apollo.apollo_user.data.dto.RegisterSdkInstallResponse
import `in`.zeta.apollo.apollo_user.model.session.SessionInfo
import `in`.zeta.apollo.i.UserAuthManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import javax.inject.Inject
import javax.inject.Named

/**
 * Client for communicating with apollo user service
 */
class ApolloUserClient @Inject
constructor(
    @param:Named("apolloUserBaseUrl") private val baseUrl: String,
    @param:Named("bgpool") private val threadPoolService: ThreadPoolService,
    private val userAuthManager: UserAuthManager,
    private val gson: Gson, @param:Named("isDebug") isDebug: Boolean) {

    // Built once in init, before any public method can run, and shared by every request
    // afterwards.
    private val api: ApolloUserClientApi

    init {
        // Interceptors run in the order they are added, so in debug builds the logger sees each
        // request before AuthTokenInterceptor handles it.
        val okHttpBuilder = OkHttpClient.Builder()
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs headers and full bodies, but the logger is attached only when isDebug is
        // true.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        if (isDebug) {
            okHttpBuilder.addInterceptor(httpLoggingInterceptor)
        }
        okHttpBuilder.addInterceptor(
            AuthTokenInterceptor(userAuthManager))

        // Relative endpoint paths such as "installs/" resolve under this base, giving
        // "{baseUrl}apollo-user/1.0/installs/", so baseUrl must itself end with "/". The response
        // converter uses its own default Gson, while the injected gson is used only in
        // handleErrorResponse.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl + "apollo-user/1.0/")
            .client(okHttpBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        api = retrofit.create(ApolloUserClientApi::class.java)
    }

    /**
     * To add app install
     * @param request
     * @return [DeviceInfo]
     */
    fun addAppInstall(request: DeviceRegistrationRequest): ListenableFuture<DeviceInfo> {
        val settableFuture = SettableFuture.create<DeviceInfo>()
        val task = Runnable {
            api.addAppInstall(request).enqueue(
                createCallback("addAppInstall", settableFuture))
        }
        // The pool only runs enqueue, which returns straight away; the HTTP call completes later
        // on Retrofit's side and settles the future through the callback.
        threadPoolService.execute(task)
        return settableFuture
    }

    /**
     * To register the app version to the server
     * @param request
     * @return [InstallationVersion]
     */
    fun registerAppVersion(request: InstallationRequest): ListenableFuture<InstallationVersion> {
        val settableFuture = SettableFuture.create<InstallationVersion>()
        val task = Runnable {
            api.registerAppVersion(request).enqueue(
                createCallback("registerAppVersion", settableFuture))
        }
        threadPoolService.execute(task)
        return settableFuture
    }

    /**
     * To update the push token
     * @param request
     * @return [PushConfig]
     */
    fun updatePushToken(request: UserRegistrationRequest): ListenableFuture<PushConfig> {
        val settableFuture = SettableFuture.create<PushConfig>()
        val task = Runnable {
            // The key is read when the task runs on the pool thread, not when updatePushToken is
            // called.
            api.updatePushToken(userAuthManager.getServerPublicKey(),
                request).enqueue(createCallback("updatePushToken", settableFuture))
        }
        threadPoolService.execute(task)
        return settableFuture
    }

    /**
     * API to update user session state
     */
    fun updateUserSession(request: UserLocaleState): ListenableFuture<SessionInfo> {
        val settableFuture = SettableFuture.create<SessionInfo>()
        val task = Runnable {
            // The tag "update" appears in failure logs and in the empty-body message instead of
            // the method name.
            api.updateUserSession(userAuthManager.getServerPublicKey(),
                request).enqueue(createCallback("update", settableFuture))
        }
        threadPoolService.execute(task)
        return settableFuture
    }

    /**
     * API to logout user session
     */
    fun logout(request: UserJidRequest) {
        val settableFuture = SettableFuture.create<Any>()
        val task = Runnable {
            // This call's outcome reaches no caller; a transport failure shows up only in the
            // warning written by logFailure.
            api.logoutUserSession(userAuthManager.getServerPublicKey(),
                request).enqueue(createCallback("logout", settableFuture))
        }
        threadPoolService.execute(task)
    }

    /**
     * To register the sdk install [RegisterSdkInstallRequest] to the server
     * @param request [RegisterSdkInstallRequest]
     * @return [RegisterSdkInstallResponse]
     */
    fun registerSdkInstall(request: RegisterSdkInstallRequest): ListenableFuture<RegisterSdkInstallResponse> {
        val settableFuture = SettableFuture.create<RegisterSdkInstallResponse>()
        val task = Runnable {
            // The tag "sdk-installs" is what appears in logs and in the "is null" message.
            api.registerSdkInstall(request).enqueue(createCallback("sdk-installs", settableFuture))
        }
        threadPoolService.execute(task)
        return settableFuture
    }

    /**
     * Creates callback.
     */
    private fun <V> createCallback(apiName: String,
        settableFuture: SettableFuture<V>): Callback<V> {
        // Exactly one of the two overrides fires per call, so each future is completed once.
        return object : Callback<V> {
            /**
             * Covers transport or conversion failures with no HTTP response; the throwable is
             * passed to the future unchanged.
             */
            override fun onFailure(call: Call<V>, t: Throwable) {
                logFailure(apiName, t)
                settableFuture.setException(t)
            }

            override fun onResponse(call: Call<V>, response: Response<V>) {
                // isSuccessful means a status code from 200 to 299; every other status, such as
                // 404 or 500, goes to handleErrorResponse.
                if (response.isSuccessful) {
                    run {
                        if (response.body() != null) {
                            settableFuture.set(response.body())
                        } else {
                            // For example, an empty 204 reply to addAppInstall fails the future
                            // with "addAppInstall is null".
                            settableFuture.setException(IllegalStateException("$apiName is null"))
                        }
                    }
                } else {
                    handleErrorResponse(settableFuture, response)
                }
            }
        }
    }

    /**
     * Handles an error response.
     */
    private fun <V> handleErrorResponse(settableFuture: SettableFuture<V>,
        response: Response<V>) {
        // Stays empty when there is no error body, and that case also ends up in the catch
        // fallback.
        var errorResponse: String? = ""
        if (response.errorBody() != null) {
            // string() consumes the error body, so it can be read only once.
            errorResponse = response.errorBody()!!.string()
        }
        try {
            val jsonErrorResponse = gson.fromJson(errorResponse,
                JsonObject::class.java)
            Timber.d(
                "The json error response is " + jsonErrorResponse)

            // A missing key gives null, and assigning it to the non-null JsonPrimitive type
            // throws, which sends the flow to the catch block.
            val errorMessageJsonElement: JsonPrimitive = jsonErrorResponse.getAsJsonPrimitive(
                "errorMessage")
            val errorMessage = errorMessageJsonElement.asString
            val errorCodeJsonElement: JsonPrimitive = jsonErrorResponse.getAsJsonPrimitive("errorCode")
            val errorCode = errorCodeJsonElement.asString
            // A body such as {"errorMessage":"x","errorCode":"y"} fails the future with an
            // SdkException built from those two strings and no trace id.
            settableFuture.setException(
                SdkException(errorMessage, errorCode, null))

        } catch (e: Exception) {
            Timber.v(
                e, "Exception in reading the error response")
            // Falls back to the HTTP reason phrase, which can be empty.
            settableFuture.setException(Exception(
                response.message()))
        }

    }

    private fun logFailure(api: String, t: Throwable) {
        Timber.w(t, "onFailure: Exception in $api request")
    }

    /**
     * Retrofit API of the apollo user service.
     */
    interface ApolloUserClientApi {

        @POST("installs/")
        fun addAppInstall(
            @Body deviceInfo: DeviceRegistrationRequest): Call<DeviceInfo>

        @POST("app-versions/")
        fun registerAppVersion(
            @Body appVersionRequest: InstallationRequest): Call<InstallationVersion>

        @POST("push-tokens/")
        fun updatePushToken(@Header("X-Zeta-AuthToken") serverPublicKey: String?,
            @Body request: UserRegistrationRequest): Call<PushConfig>

        @POST("sessions/")
        fun registerUserSession(
            @Body installationDetails: InstallationDetails): Call<SessionInfo>

        @PATCH("sessions/update/")
        fun updateUserSession(@Header("X-Zeta-AuthToken") serverPublicKey: String?,
            @Body sessionState: UserLocaleState): Call<SessionInfo>

        @POST("sessions/logout/")
        fun logoutUserSession(@Header("X-Zeta-AuthToken") serverPublicKey: String?,
            @Body request: UserJidRequest): Call<Any>

        @POST("permissions/")
        fun addUserPermission(
            @Body permissionsRequest: InstallationPermission): Call<Any>

        @POST("permissions/")
        fun deleteUserPermission(
            @Body permissionRef: PermissionRef): Call<Any>

        /**
         * The path is absolute because it starts with "/", so Retrofit resolves it against the
         * host and drops the apollo-user/1.0/ prefix.
         */
        @POST("/{permissionID}/installation/{installationID}/")
        fun updateUserPermission(@Path("permissionID") permissionID: String,
            @Path("installationID") installationID: String,
            @Body allowedStatus: PermissionUpdate): Call<Any>

        @POST("sdk-installs/")
        fun registerSdkInstall(
            @Body registerSdkInstallRequest: RegisterSdkInstallRequest): Call<RegisterSdkInstallResponse>
    }

}
