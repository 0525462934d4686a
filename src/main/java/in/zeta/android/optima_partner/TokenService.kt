package `in`.zeta.android.optima_partner

import e.c.Body
import e.c.GET
import e.c.Header
import e.c.POST
import e.c.Query
import `in`.zeta.android.ssc.model.TokenListResponse
import `in`.zeta.android.ssc.model.TokenStatusUpdate
import io.a.Completable
import io.a.o

/**
 * Token service interface
 */
interface TokenService {

    /**
     * The appID value is fixed by TokenManager, not chosen by callers.
     */
    @GET("ssc/1.0/getTokensForCardId")
    fun getTokensData(@Query("ifiID") ifiID: String,
                      @Query("cardID") cardID: String,
                      @Query("appID") appID: String,
                      @Header("X-Zeta-AuthToken") token: String): o<TokenListResponse>

    /**
     * Content-Type is passed on each call. Success brings no body, only completion.
     */
    @POST("ssc/1.0/updateTokenStatus")
    fun updateTokenStatus(@Header("Content-Type") content_type: String,
                          @Header("X-Zeta-AuthToken") token: String,
                          @Body tokenStatusUpdate: TokenStatusUpdate): Completable

}
