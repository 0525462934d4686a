/*
 * Creates a new Retrofit instance and OptimaPartnerCRNService proxy per call, over the shared
 * OkHttp client, with Gson conversion and RxJava2 call adapters. The zeta.http.base property used
 * by the other providers also overrides this default base, so setting it redirects all of them
 * together.
 */
package `in`.zeta.android.optima_partner

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import `in`.zeta.android.commons.util.network.NetworkProvider
import javax.inject.Inject

class OptimaPartnerCRNRetrofitProvider @Inject constructor(private val retrofitComponentProvider: NetworkProvider) {

    fun createOptimaPartnerCRNService(): OptimaPartnerCRNService {
        return Retrofit.Builder()
                .client(retrofitComponentProvider.okHttpClient)
                .baseUrl(System.getProperty("zeta.http.base", "https://benefits.service.example/multibenefit/contract/")) // the stand-in server in a local run
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OptimaPartnerCRNService::class.java)
    }
}
