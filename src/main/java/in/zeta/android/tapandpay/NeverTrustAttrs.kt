/*
 * Gson attrs object that holds the user's never-trust merchants as one comma-joined string.
 */
package `in`.zeta.android.tapandpay

import com.google.gson.annotations.SerializedName

data class NeverTrustAttrs (
    @SerializedName("neverTrustMerchant") val neverTrustMerchant: String
)
