/*
 * Gson model holding one merchant name, mapped from the merchantName key.
 */
package `in`.zeta.android.ssc.model

import com.google.gson.annotations.SerializedName

data class TokenMerchantInfo(
        @SerializedName("merchantName")
        internal val merchantName: String
)
