/*
 * Repository built by injection from the named user auth manager, the wallet network provider and
 * a Gson instance. It has a nullable slot that can hold one Disposable for a wallet subscription.
 */
package `in`.zeta.android.ssc

import com.google.gson.Gson
import `in`.zeta.apollo.i.UserAuthManager
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named

class SscWalletRepository @Inject constructor(@Named("userAuthManager") private val userAuthManager: UserAuthManager,
                                              private val sscProteusNetworkProvider: SscProteusNetworkProvider,
                                              private val gson: Gson) {

    private var walletDisposable: Disposable? = null
}
