/*
 * A Retrofit GET to the validity-check path that sends crn and userID as query parameters and
 * returns a PlusValidityStatus.
 */
package in.zeta.android.ui;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetSodexoLogoApi {
    @GET("northwind/consumerRevenue/checkNorthwindPlusValidity?")
    public Call<PlusValidityStatus> getSodexo_Logo(@Query("crn") String crn,
                                                   @Query("userID") String userId);
}
