/*
 * Declares the wallet auto-authorization contract: futures that set up or fetch the stored secret,
 * a synchronous presence check, listeners told when setup finishes, and signed location rules.
 */
package `in`.zeta.apollo.wallet

import android.location.Location
import com.google.common.util.concurrent.ListenableFuture
import `in`.zeta.apollo.auth.PinSecureStore
import `in`.zeta.apollo.authorization.response.AuthorizationRuleResponse

interface WalletAuth {

    fun isAutoAuthSetUp(): ListenableFuture<Boolean>

    fun getSecret(): ListenableFuture<ByteArray>

    fun hasSecret(): Boolean

    fun setSecretListener(listener: PinSecureStore.ValueListener)

    fun addAutoAuthSetUpListener(listener: AutoAuthSetUpListener)

    fun removeAutoAuthSetUpListener(listener: AutoAuthSetUpListener)

    fun addLocationRule(location: Location, radiusInMeters: Long, validTillEpoch: Long, usageLimit: Long): ListenableFuture<AuthorizationRuleResponse>

    fun setAutoAuthSetUp(isSetUp: Boolean?)

    /**
     * AutoAuthManager calls this after a new secret has been saved.
     */
    interface AutoAuthSetUpListener {
        fun onAutoAuthSetUp()
    }
}
