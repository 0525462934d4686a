/*
 * Builds a fresh Retrofit instance and MealTokenService proxy on every call, over the shared
 * OkHttp client, with Gson for bodies and RxJava2 adapters so endpoints return Single. The
 * zeta.http.base system property, when set, replaces the default base URL.
 */
package `in`.zeta.android.optima_partner

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import `in`.zeta.android.commons.util.network.NetworkProvider
import javax.inject.Inject

class MealTokenRetrofitProvider @Inject constructor(private val retrofitComponentProvider: NetworkProvider) {

    fun createMealTokenService(): MealTokenService {
        return Retrofit.Builder()
                .client(retrofitComponentProvider.okHttpClient)
                .baseUrl(System.getProperty("zeta.http.base", "https://pay.gateway.example/v1.0/")) // the stand-in server in a local run
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MealTokenService::class.java)
    }
}
