/*
 * Fetches the tokens of a card and updates a token's status, returning Guava futures that complete
 * after two asynchronous steps. First the auth manager's session token future is awaited. A
 * non-empty token is then passed to a TokenService that the injected provider builds on each call.
 * Requests run on the io scheduler and their outcomes are set into the future on the main thread.
 * A null or empty token fails the future with IllegalArgumentException without any request.
 */
package `in`.zeta.android.optima_partner

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import timber.log.Timber
import `in`.zeta.android.ssc.model.TokenListResponse
import `in`.zeta.android.ssc.model.TokenStatusUpdate
import `in`.zeta.apollo.i.UserAuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named

class TokenManager @Inject constructor(
        private val tokenRetrofitProvider: TokenRetrofitProvider,
        @Named("userAuthManager") private val userAuthManager: UserAuthManager) {


    fun fetchTokens(tenantId: String, cguid: String): ListenableFuture<TokenListResponse> {
        val result = SettableFuture.create<TokenListResponse>()
        val sessionTokenFuture = userAuthManager.sessionTokenAsync
        Futures.addCallback(sessionTokenFuture, object : FutureCallback<String> {
            override fun onSuccess(authToken: String?) {
                val finalToken = emptyToNull(authToken)
                if (finalToken != null) {
                    // tenantId is sent as ifiID and cguid as cardID, and the appID query value is
                    // the fixed string 1001 on every call.
                    tokenRetrofitProvider.createTokenService().getTokensData(tenantId, cguid, "1001", finalToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(Consumer { tokenListResponse ->
                                Timber.d("Fetched Token data $tokenListResponse")
                                result.set(tokenListResponse)
                            }, Consumer { error ->
                                Timber.w(error, "Unable to fetch token data")
                                result.setException(error)
                            })
                } else {
                    result.setException(IllegalArgumentException("Auth Token is Null"))
                }
            }

            // Token lookup failures reach the caller unchanged.
            override fun onFailure(t: Throwable) {
                result.setException(t)
            }
        })
        return result
    }


    /**
     * The future can only hold true. A completed Completable sets true, while any error, unusable
     * token or failed token lookup becomes an exception instead of false.
     */
    fun updateTokenStatus(tokenStatusUpdate: TokenStatusUpdate): ListenableFuture<Boolean> {
        val result = SettableFuture.create<Boolean>()
        val sessionTokenFuture = userAuthManager.sessionTokenAsync
        Futures.addCallback(sessionTokenFuture, object : FutureCallback<String> {
            override fun onSuccess(authToken: String?) {
                val finalToken = emptyToNull(authToken)
                if (finalToken != null) {
                    // Content-Type is supplied on each call as an explicit header value.
                    tokenRetrofitProvider.createTokenService().updateTokenStatus("application/json", finalToken, tokenStatusUpdate)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(Action {
                                Timber.d("Token successfully updated")
                                result.set(true)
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
     * null and "" map to null; non-empty strings, even whitespace, pass through.
     */
    fun emptyToNull(authToken: String?) =
            if (authToken == null || authToken.isEmpty()) null else authToken


}
