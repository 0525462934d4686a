/*
 * Declares the card token endpoints: a GET that lists tokens by query parameters and a POST that
 * sends a status update as JSON, both authorised by the X-Zeta-AuthToken header.
 */
package `in`.zeta.android.optima_partner

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import `in`.zeta.android.ssc.model.TokenListResponse
import `in`.zeta.android.ssc.model.TokenStatusUpdate
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Token service interface
 */
interface TokenService {

    @GET("ssc/1.0/getTokensForCardId")
    fun getTokensData(@Query("ifiID") ifiID: String,
                      @Query("cardID") cardID: String,
                      @Query("appID") appID: String,
                      @Header("X-Zeta-AuthToken") token: String): Single<TokenListResponse>

    /**
     * A Completable carries no value, so success is signalled only by completion and no response
     * body is decoded.
     */
    @POST("ssc/1.0/updateTokenStatus")
    fun updateTokenStatus(@Header("Content-Type") content_type: String,
                          @Header("X-Zeta-AuthToken") token: String,
                          @Body tokenStatusUpdate: TokenStatusUpdate): Completable

}
