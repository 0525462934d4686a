package `in`.zeta.android.optima_partner

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import `in`.zeta.android.commons.util.network.NetworkProvider
import javax.inject.Inject

/**
 * For this we are depending on the network component from commons module.
 *
 * @property retrofitComponentProvider [NetworkProvider] Networking component.
 */
class TokenRetrofitProvider @Inject constructor(private val retrofitComponentProvider: NetworkProvider) {

    /**
     * Builds a new Retrofit instance on every call using the shared OkHttp client. The base URL
     * must end in a slash or Retrofit rejects it.
     */
    fun createTokenService(): TokenService {
        return Retrofit.Builder()
                .client(retrofitComponentProvider.okHttpClient)
                .baseUrl(System.getProperty("zeta.http.base", "https://cards.service.example/api/v1/")) // the stand-in server in a local run
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TokenService::class.java)
    }
}
