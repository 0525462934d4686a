/*
 * Declares the two POST endpoints of the card-source API. Each sends a JSON body with the session
 * token in the X-Zeta-AuthToken header and yields one decoded response as a Single.
 */
package `in`.zeta.android.optima_partner

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import `in`.zeta.android.ui.instrument.model.SourceInfoRequest
import `in`.zeta.android.ui.instrument.model.SourceUpdateRequest
import `in`.zeta.android.ui.instrument.model.SourceUpdateResponse
import `in`.zeta.android.ui.instrument.model.Sources
import io.reactivex.Single

interface MealTokenService {

    @POST("sodexo/sources/list")
    fun getSources(
            @Body request: SourceInfoRequest,
            @Header("X-Zeta-AuthToken") token: String): Single<Sources>

    @POST("sodexo/sources/unsave")
    fun updateSourceStatus(
            @Body request: SourceUpdateRequest,
            @Header("X-Zeta-AuthToken") token: String): Single<SourceUpdateResponse>
}
