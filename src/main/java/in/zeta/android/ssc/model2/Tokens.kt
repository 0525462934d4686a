package `in`.zeta.android.ssc.model2

import com.google.gson.annotations.SerializedName

/**
 * The list arrives under the JSON key "response".
 */
data class Tokens(
        @SerializedName("response")
        val tokens: List<TokenInfo>
)
