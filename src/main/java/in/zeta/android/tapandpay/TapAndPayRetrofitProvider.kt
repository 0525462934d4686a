/*
 * Builds a Retrofit client for the tap-and-pay backend and declares its endpoints. Calls go out
 * through the OkHttp client from NetworkProvider, Gson turns the request models into JSON bodies,
 * and the RxJava2 adapter returns each response as an Observable.
 */
package `in`.zeta.android.tapandpay

import com.google.gson.JsonElement
import io.reactivex.Observable
import `in`.zeta.android.commons.util.network.NetworkProvider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import javax.inject.Inject
import javax.inject.Named

class TapAndPayRetrofitProvider @Inject constructor(@Named("zetaBaseEndpoint") private val baseUrl: String,
                                                    @Named("isDebug") private val isDebug: Boolean,
                                                    private val retrofitComponentProvider: NetworkProvider) {


    /**
     * Each call builds a new Retrofit instance, so callers should keep the returned service rather
     * than call this once per request. Relative endpoint paths resolve against baseUrl.
     */
    fun createService(): TapAndPayService = Retrofit.Builder()
            .client(retrofitComponentProvider.getOkHttpClient())
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(TapAndPayService::class.java)

    /**
     * Backend endpoints for trusting merchants and for the user's never-trust list
     */
    interface TapAndPayService {

        // Posts an AddTrustedMerchantRequest for the store under the given ifi and tag, with the
        // auth header sent as "authorization".
        @POST("tenants/{ifi}/tags/{tagId}/trusts")
        fun addTrustedMerchant(@Path("ifi") ifi: String,
                               @Path("tagId") tagCode: String,
                               @Header("authorization") zetaHeader: String,
                               @Body merchantDetails: AddTrustedMerchantRequest): io.reactivex.Observable<TrustedMerchant>

        // Reads from the same trusts path as addTrustedMerchant and returns the list of trusted
        // merchants.
        @GET("tenants/{ifi}/tags/{tagId}/trusts")
        fun fetchTrustedMerchant(@Path("ifi") ifi: String,
                                 @Path("tagId") tagCode: String,
                                 @Header("authorization") zetaHeader: String): io.reactivex.Observable<List<TrustedMerchant>>

        // Unlike the trust endpoints, this one sends its token in X-Zeta-AuthToken. The raw JSON
        // reply is returned unparsed.
        @POST("paymentsco.example/appuser/1.0/addAttrs")
        fun addMerchantToNeverTrust(@Body request: NeverTrustMerchantRequest,
                                    @Header("X-Zeta-AuthToken") authToken: String): Observable<JsonElement>

    }
}
