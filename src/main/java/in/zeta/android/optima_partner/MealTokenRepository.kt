/*
 * Wraps two card-source calls, listing the saved sources of a card and unsaving one by id, behind
 * Guava futures. Each method first waits on the auth manager's session token future. It then sends
 * the token as a header on a Retrofit call built by the injected provider, and copies the Rx
 * outcome into a SettableFuture that it has already returned. A null or empty token fails that
 * future before any request is made.
 */
package `in`.zeta.android.optima_partner

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import timber.log.Timber
import `in`.zeta.android.ui.instrument.model.SourceInfo
import `in`.zeta.android.ui.instrument.model.SourceInfoRequest
import `in`.zeta.android.ui.instrument.model.SourceUpdateRequest
import `in`.zeta.android.ui.instrument.model.SourceUpdateResponse
import `in`.zeta.android.ui.instrument.model.Sources
import `in`.zeta.apollo.i.UserAuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named

class MealTokenRepository @Inject constructor(
        private val mealTokenRetrofitProvider: MealTokenRetrofitProvider,
        @Named("userAuthManager") private val userAuthManager: UserAuthManager) {


    /**
     * Returns at once. The future later holds one of: the card's sources, the token-lookup error,
     * an IllegalArgumentException for a null or empty token, or the HTTP or parsing error from the
     * call.
     */
    fun fetchSources(tenantId: String, cardNumber: String, expiryMonth: String, expiryYear: String): ListenableFuture<Sources> {
        val result = SettableFuture.create<Sources>()
        val sessionTokenFuture = userAuthManager.sessionTokenAsync
        Futures.addCallback(sessionTokenFuture, object : FutureCallback<String> {
            override fun onSuccess(authToken: String?) {
                val finalToken = emptyToNull(authToken)
                if (finalToken != null) {
                    // The source type is always the literal CARD; number and expiry are passed
                    // through unchanged, with the tenant id at the outer level of the request.
                    val getSourcRequest = SourceInfoRequest(SourceInfo("CARD", cardNumber, expiryMonth, expiryYear), tenantId)
                    // subscribeOn puts the request on the io scheduler wherever it sits in the
                    // chain, while observeOn delivers both consumers on the Android main thread.
                    mealTokenRetrofitProvider.createMealTokenService().getSources(getSourcRequest, finalToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(Consumer { sources ->
                                Timber.d("Fetched Token data $sources")
                                result.set(sources)
                            }, Consumer { error ->
                                Timber.w(error, "Unable to fetch token data")
                                result.setException(error)
                            })
                } else {
                    result.setException(IllegalArgumentException("Auth Token is Null"))
                }
            }

            // A failed token lookup is passed through as is, so callers see the auth manager's own
            // exception.
            override fun onFailure(t: Throwable) {
                result.setException(t)
            }
        })
        return result
    }


    /**
     * Follows the same steps as fetchSources but posts only the source id; the future holds the
     * server's update response.
     */
    fun unsaveSource(sourceId: String): ListenableFuture<SourceUpdateResponse> {
        val result = SettableFuture.create<SourceUpdateResponse>()
        val sessionTokenFuture = userAuthManager.sessionTokenAsync
        Futures.addCallback(sessionTokenFuture, object : FutureCallback<String> {
            override fun onSuccess(authToken: String?) {
                val finalToken = emptyToNull(authToken)
                if (finalToken != null) {
                    val updateSourceRequest = SourceUpdateRequest(sourceId)
                    mealTokenRetrofitProvider.createMealTokenService().updateSourceStatus(updateSourceRequest, finalToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(Consumer { statusUpdateResponse ->
                                Timber.d("Updated Token status $statusUpdateResponse")
                                result.set(statusUpdateResponse)
                            }, Consumer { error ->
                                Timber.w(error, "Unable to update token status")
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
     * Maps null and the empty string to null so one check covers both. A whitespace-only token
     * such as a single space is kept and sent.
     */
    fun emptyToNull(authToken: String?) =
            if (authToken == null || authToken.isEmpty()) null else authToken


}
