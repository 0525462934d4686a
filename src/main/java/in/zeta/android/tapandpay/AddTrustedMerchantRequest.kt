/*
 * Gson request body for trusting a store, where transactionLimit defaults to 50000 if the caller
 * leaves it out.
 */
package `in`.zeta.android.tapandpay

import com.google.gson.annotations.SerializedName

data class AddTrustedMerchantRequest(
        @SerializedName("storeAddress") val storeAddress: String,
        @SerializedName("transactionLimit") val transactionLimit: Long = 50000L,
        @SerializedName("trustExpiration") val trustExpiration: Long)
