/*
 * Sends a GET to getCrnMapping with the CRN as query parameter crn and the session token as a
 * header.
 */
package `in`.zeta.android.optima_partner

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import io.reactivex.Single

/**
 * Retrofit API of the optima partner server
 */
interface OptimaPartnerCRNService {

    @GET("getCrnMapping")
    fun getOptimaPartnerCRNData(@Query("crn") crn: String,
                                @Header("X-Zeta-AuthToken") token: String): Single<OptimaPartnerCRNModel>
}
