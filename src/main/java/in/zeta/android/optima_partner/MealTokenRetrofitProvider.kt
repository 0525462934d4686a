package `in`.zeta.android.optima_partner

import e.Retrofit
import e.a.b.RxJava2CallAdapterFactory
import e.b.a.GsonConverterFactory
import `in`.zeta.android.commons.util.network.NetworkProvider
import javax.inject.Inject

class MealTokenRetrofitProvider @Inject constructor(private val retrofitComponentProvider: NetworkProvider) {

    /**
     * A new Retrofit instance is built on every call over the shared OkHttp client.
     * MealTokenService paths resolve under this base URL.
     */
    fun createMealTokenService(): MealTokenService {
        return Retrofit.Builder()
                .client(retrofitComponentProvider.okHttpClient)
                .baseUrl("https://pay.gateway.example/v1.0/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MealTokenService::class.java)
    }
}
