/*
 * Request body for the getWalletV2 call; its private fields are reached only through
 * serialization.
 */
package `in`.zeta.android.ssc

data class SscGetWalletV2ProteusRequest(
        private val appID: String,
        private val cardCriteria: Map<String, GetWalletV2Request.CardCriteria>,
        private val includeAllCards: Boolean,
        private val userID: String
)
