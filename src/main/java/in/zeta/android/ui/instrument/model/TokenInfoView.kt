/*
 * Gson-mapped token view; each @SerializedName repeats its property name, so renaming a property
 * keeps the same JSON key.
 */
package `in`.zeta.android.ui.instrument.model

import com.google.gson.annotations.SerializedName
import `in`.zeta.android.ssc.model.TokenMerchantInfo

data class TokenInfoView(
        @SerializedName("tokenId") var tokenId: String? = null,
        @SerializedName("tokenStatus") var tokenStatus: String? = null,
        @SerializedName("modifiedAt") var modifiedAt: String? = null,
        @SerializedName("merchantInformation") var merchantInformation: TokenMerchantInfo? = null

)
