/*
 * Runs three tap-and-pay calls that share one path. Each public method creates a SettableFuture,
 * returns it at once, and attaches a callback to the session-token future from userAuthManager.
 * When the token arrives, the callback builds a service from tapAndPayRetrofitProvider and sends
 * the request on the io scheduler. It observes the reply on the Android main thread and completes
 * the future from an RxJava success or error consumer. A null or empty token, or a failed token
 * lookup, fails the future instead. The callbacks are inner classes, so they share the provider,
 * nullIfEmpty, bearerToken and computeExpirationMillis.
 */
package `in`.zeta.android.tapandpay

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.gson.JsonElement
import `in`.zeta.android.commons.time.ServerTimeStore
import `in`.zeta.apollo.i.UserAuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import logging.core.Logger
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

/**
 * 1. fetch trusted merchant
 * 2. add merchant to trust
 * 3. never trust a merchant
 */
class TrustedMerchantRepository @Inject
constructor(
    private val tapAndPayRetrofitProvider: TapAndPayRetrofitProvider,
    @param:Named("userAuthManager") private val userAuthManager: UserAuthManager,
    @param:Named("serverStateManager") private var serverStateManager: ServerTimeStore
) {

   // Lists merchants for the given ifi and tagId. The returned future completes on the main thread
   // with the server's list, or fails with the token or network error.
   fun fetchTrustedMerchants(
        ifi: String,
        tagId: String
    ): ListenableFuture<List<TrustedMerchant>> {
        // Returned before any network work starts, and only the callback below completes it.
        val settableFuture = SettableFuture.create<List<TrustedMerchant>>()
        val sessionTokenAsync = userAuthManager.sessionTokenAsync
        // The two-argument addCallback runs the callback on whichever thread completes the token
        // future.
        Futures.addCallback(
            sessionTokenAsync,
            FetchTrustedMerchantsCallback(ifi, tagId, settableFuture)
        )
        return settableFuture
    }

    /**
     * 1. fetch auth token (async)
     * 2. make call to add trusted merchant
     */
    fun addTrustedMerchant(
        ifi: String,
        tagId: String,
        storeAddress: String
    ): ListenableFuture<TrustedMerchant> {
        // The expiry sent with this request is computed only once the token arrives, inside
        // AddTrustedMerchantCallback.
        val settableFuture = SettableFuture.create<TrustedMerchant>()
        val sessionTokenAsync = userAuthManager.sessionTokenAsync
        Futures.addCallback(
            sessionTokenAsync,
            AddTrustedMerchantCallback(storeAddress, ifi, tagId, settableFuture)
        )
        return settableFuture
    }

    // merchantList is a single String, sent as is inside NeverTrustAttrs. The future yields true
    // on success and fails on error, so no path here yields false.
    fun addMerchantToNeverTrust(userId: String, merchantList: String): ListenableFuture<Boolean> {
        val settableFuture = SettableFuture.create<Boolean>()
        val sessionTokenAsync = userAuthManager.sessionTokenAsync
        Futures.addCallback(
            sessionTokenAsync,
            AddNeverTrustCallback(merchantList, userId, settableFuture)
        )
        return settableFuture
    }

    // Prefixes the receiver, so "abc" becomes "Bearer abc". As a member extension it is callable
    // only where this repository is in scope, which the inner callbacks are.
    fun String.bearerToken(): String {
        return "Bearer $this"
    }

    // Maps null and the zero-length string to null. A blank string such as " " passes through
    // unchanged and would be used as a token.
    fun nullIfEmpty(s: String?): String? {
        return if (s == null || s.length == 0) {
            null
        } else s
    }

    // Adds 365 days (31,536,000,000 ms) to the server clock, then clears hour, minute, second and
    // millisecond. The result is midnight at the start of that later day in the device's default
    // time zone, not a full 365 days: a server time of 18:45 local gives an expiry 18 h 45 m short
    // of 365 days.
    private fun computeExpirationMillis(): Long {
        val currentTime = serverStateManager.serverTime
        val oneYearMillis = TimeUnit.DAYS.toMillis(365)
        val tapAndPayExpirationCal = Calendar.getInstance()
        tapAndPayExpirationCal.timeInMillis = currentTime + oneYearMillis
        tapAndPayExpirationCal.set(Calendar.HOUR_OF_DAY, 0)
        tapAndPayExpirationCal.set(Calendar.MINUTE, 0)
        tapAndPayExpirationCal.set(Calendar.SECOND, 0)
        tapAndPayExpirationCal.set(Calendar.MILLISECOND, 0)

        // expiration is about one year after the current server time
        return tapAndPayExpirationCal.timeInMillis
    }

    // Receives the session token for a fetch; ifi and tagId are captured so the request can be
    // built only after the token exists.
    private inner class FetchTrustedMerchantsCallback internal constructor(
        private val ifi: String,
        private val tagId: String,
        private val settableFuture: SettableFuture<List<TrustedMerchant>>
    ) : FutureCallback<String?> {
        override fun onSuccess(result: String?) {
            onAuthTokenReceived(result)
        }

        private fun onAuthTokenReceived(result: String?) {
            val authToken = nullIfEmpty(result)
            // With a null or empty token the || short-circuits, no request is sent, and the block
            // below fails the future.
            if (authToken == null ||
                tapAndPayRetrofitProvider.createService()
                    .fetchTrustedMerchant(ifi, tagId, authToken.bearerToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        FetchTrustedMerchantsSuccess(),
                        FetchTrustedMerchantsError()
                    ) == null
            ) {
                settableFuture.setException(
                    IllegalArgumentException("Auth Token is Null")
                )
            }
        }

        /**
         * A failed token lookup reaches the caller as the same Throwable, not wrapped.
         */
        override fun onFailure(t: Throwable) {
            settableFuture.setException(t)
        }

        /**
         * This is a nested inner class, so it completes the enclosing callback's settableFuture
         * directly.
         */
        private inner class FetchTrustedMerchantsSuccess internal constructor() :
            Consumer<List<TrustedMerchant>> {
            override fun accept(merchants: List<TrustedMerchant>) {
                onMerchantsFetched(merchants)
            }

            private fun onMerchantsFetched(merchants: List<TrustedMerchant>) {
                // The data class toString prints every field, including private ones such as tagID
                // and headers, into the log.
                Logger.log("Fetched trusted merchant List $merchants")
                settableFuture.set(merchants)
            }
        }

        private inner class FetchTrustedMerchantsError internal constructor() : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                onFetchFailed(e)
            }

            private fun onFetchFailed(e: Throwable) {
                Logger.logError(e, "Unable to fetch trusted Merchant List")
                settableFuture.setException(e)
            }
        }
    }

    // Carries storeAddress, ifi and tagId until the token is ready, then sends the add-trust
    // request.
    private inner class AddTrustedMerchantCallback internal constructor(
        private val storeAddress: String,
        private val ifi: String,
        private val tagId: String,
        private val settableFuture: SettableFuture<TrustedMerchant>
    ) : FutureCallback<String?> {
        override fun onSuccess(result: String?) {
            onAuthTokenReceived(result)
        }

        private fun onAuthTokenReceived(result: String?) {
            val authToken = nullIfEmpty(result)
            // The request body pairs storeAddress with an expiry taken from server time at this
            // moment, and the token is sent with the Bearer prefix.
            if (authToken == null || tapAndPayRetrofitProvider.createService()
                    .addTrustedMerchant(
                        ifi,
                        tagId,
                        authToken.bearerToken(),
                        AddTrustedMerchantRequest(
                            storeAddress,
                            trustExpiration = computeExpirationMillis()
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        AddTrustedMerchantSuccess(),
                        AddTrustedMerchantError()
                    ) == null
            ) {
                settableFuture.setException(
                    IllegalArgumentException("Auth Token is Null")
                )
            }
        }

        override fun onFailure(t: Throwable) {
            settableFuture.setException(t)
        }

        private inner class AddTrustedMerchantSuccess internal constructor() :
            Consumer<TrustedMerchant> {

            override fun accept(trustedMerchant: TrustedMerchant) {
                onMerchantAdded(trustedMerchant)
            }

            private fun onMerchantAdded(trustedMerchant: TrustedMerchant) {
                Logger.log("Added to trusted merchant $trustedMerchant")
                settableFuture.set(trustedMerchant)
            }
        }

        private inner class AddTrustedMerchantError internal constructor() : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                onAddFailed(e)
            }

            private fun onAddFailed(e: Throwable) {
                Logger.logError(e, "Unable to add to trusted Merchant List : $e")
                settableFuture.setException(e)
            }
        }

    }

    // Handles the token for a never-trust request built from merchantList and userId.
    private inner class AddNeverTrustCallback internal constructor(
        private val merchantList: String,
        private val userId: String,
        private val settableFuture: SettableFuture<Boolean>
    ) : FutureCallback<String?> {
        override fun onSuccess(result: String?) {
            onAuthTokenReceived(result)
        }

        private fun onAuthTokenReceived(result: String?) {
            val authToken = nullIfEmpty(result)
            // Unlike the fetch and add calls, this one passes authToken without the Bearer prefix.
            if (authToken == null ||
                tapAndPayRetrofitProvider.createService()
                    .addMerchantToNeverTrust(
                        NeverTrustMerchantRequest(
                            NeverTrustAttrs(
                                merchantList
                            ), userId
                        ), authToken
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(NeverTrustSuccess(), NeverTrustError()) == null
            ) {
                settableFuture.setException(
                    IllegalArgumentException("Auth Token is Null")
                )
            }
        }

        override fun onFailure(t: Throwable) {
            settableFuture.setException(t)
        }

        /**
         * The response body is typed as a nullable JsonElement and is never read, so any
         * successful reply counts as success.
         */
        private inner class NeverTrustSuccess internal constructor() : Consumer<JsonElement?> {
            override fun accept(jsonElement: JsonElement?) {
                onNeverTrustAdded(jsonElement)
            }

            private fun onNeverTrustAdded(jsonElement: JsonElement?) {
                Logger.log("Added to never trust")
                settableFuture.set(true)
            }
        }

        private inner class NeverTrustError internal constructor() : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                onNeverTrustFailed(e)
            }

            private fun onNeverTrustFailed(e: Throwable) {
                Logger.logError(e, "Unable to add to never trust Merchant")
                // The RxJava error fails the future unchanged, the same way a token failure does.
                settableFuture.setException(e)
            }
        }
    }
}
