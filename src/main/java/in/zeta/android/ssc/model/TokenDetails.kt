/*
 * Read-only contract for a card token: merchant name, three status checks, the token id and the
 * card id.
 */
package `in`.zeta.android.ssc.model

abstract class TokenDetails {
    abstract fun getMerchantName(): String
    abstract fun isEnabled(): Boolean
    abstract fun isDisabled(): Boolean
    abstract fun isDeleted(): Boolean
    abstract fun getTokenId(): String
    abstract fun getCardId(): String
}
