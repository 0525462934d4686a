package `in`.zeta.android.optima_partner

import e.Retrofit
import e.a.b.RxJava2CallAdapterFactory
import e.b.a.GsonConverterFactory
import `in`.zeta.android.commons.util.network.NetworkProvider
import javax.inject.Inject

class OptimaPartnerCRNRetrofitProvider @Inject constructor(private val retrofitComponentProvider: NetworkProvider) {

    /**
     * A fresh Retrofit is built each call over the shared OkHttp client. Retrofit rejects a base
     * URL without a trailing slash, and getCrnMapping resolves under it.
     */
    fun createOptimaPartnerCRNService(): OptimaPartnerCRNService {
        return Retrofit.Builder()
                .client(retrofitComponentProvider.okHttpClient)
                .baseUrl("https://benefits.service.example/multibenefit/contract/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OptimaPartnerCRNService::class.java)
    }
}
