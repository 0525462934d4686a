/*
 * Looks up the partner CRN mapping for the current payment instrument CRN and exposes it as a
 * Guava future. The session token future is awaited first. A usable token is then sent with the
 * CRN through a service built by the injected provider; the request runs on the io scheduler and
 * its outcome is delivered on the main thread. A null or empty token fails the future without a
 * request.
 */
package `in`.zeta.android.optima_partner

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import timber.log.Timber
import `in`.zeta.apollo.i.UserAuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named

/**
 * Responsible for calling optima partner server and getting the optima partner CRN.
 */
class OptimaPartnerCRNManager @Inject constructor(private val optimaPartnerCRNRetrofitProvider: OptimaPartnerCRNRetrofitProvider,
                                                  @Named("userAuthManager") private val userAuthManager: UserAuthManager) {

    /**
     * The future is handed out before the token arrives, so each path below completes it once:
     * success, HTTP error, unusable token or failed token lookup.
     */
    fun fetchOptimaPartnerCRN(currentPaymentInstrumentCRN: String): ListenableFuture<OptimaPartnerCRNModel> {
        val result = SettableFuture.create<OptimaPartnerCRNModel>()
        val sessionTokenFuture = userAuthManager.sessionTokenAsync
        Futures.addCallback(sessionTokenFuture, object : FutureCallback<String> {
            override fun onSuccess(authToken: String?) {
                val finalToken = emptyToNull(authToken)
                if (finalToken != null) {
                    optimaPartnerCRNRetrofitProvider.createOptimaPartnerCRNService().getOptimaPartnerCRNData(currentPaymentInstrumentCRN, finalToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(Consumer { optimaPartnerCRNModel ->
                                Timber.d("Fetched Optima CRN data $optimaPartnerCRNModel")
                                result.set(optimaPartnerCRNModel)
                            }, Consumer { error ->
                                Timber.w(error, "Unable to fetch Optima CRN data")
                                result.setException(error)
                            })
                } else {
                    result.setException(IllegalArgumentException("Auth Token is Null"))
                }
            }

            override fun onFailure(t: Throwable) {
                result.setException(t)
            }
        })
        return result
    }

    /**
     * Follows the same rule as the other managers: null or "" become null, and anything else,
     * whitespace included, is returned unchanged.
     */
    fun emptyToNull(authToken: String?): String? {
        return if (authToken == null || authToken.isEmpty()) null else authToken
    }
}
