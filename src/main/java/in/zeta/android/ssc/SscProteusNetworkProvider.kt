/*
 * Declares the Retrofit wallet API. getWallet POSTs an SscGetWalletV2ProteusRequest body to
 * getWalletV2, resolved against a configured base endpoint, and sends the auth token in the
 * X-Zeta-AuthToken header. It emits the untyped response as an Observable.
 */
package `in`.zeta.android.ssc

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import javax.inject.Inject
import javax.inject.Named

class SscProteusNetworkProvider @Inject constructor(@Named("zetaBaseEndpoint") private val baseUrl: String,
                                                    @Named("isDebug") private val isDebug: Boolean) {
    interface WalletServiceApi {

        @POST("getWalletV2")
        fun getWallet(@Header("X-Zeta-AuthToken") authToken: String,
                      @Body request: SscGetWalletV2ProteusRequest): Observable<Any>

    }
}
