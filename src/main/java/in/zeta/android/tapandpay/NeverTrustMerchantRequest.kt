/*
 * Gson request body that pairs a user ID with the attrs to store for that user.
 */
package `in`.zeta.android.tapandpay

import com.google.gson.annotations.SerializedName

data class NeverTrustMerchantRequest (
    @SerializedName("attrs") val attrs: NeverTrustAttrs,
    @SerializedName("userID") val userID: String
)
