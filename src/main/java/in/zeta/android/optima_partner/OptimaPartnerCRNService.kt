package `in`.zeta.android.optima_partner

import e.c.GET
import e.c.Header
import e.c.Query
import io.a.o

/**
 * Retrofit API of the optima partner server
 */
interface OptimaPartnerCRNService {

    /**
     * The crn is sent as a query parameter, not in a body.
     */
    @GET("getCrnMapping")
    fun getOptimaPartnerCRNData(@Query("crn") crn: String,
                                @Header("X-Zeta-AuthToken") token: String): o<OptimaPartnerCRNModel>
}
