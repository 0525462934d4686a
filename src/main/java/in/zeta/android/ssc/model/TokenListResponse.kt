/*
 * Gson model that reads the JSON response array into the tokens list.
 */
package `in`.zeta.android.ssc.model

import com.google.gson.annotations.SerializedName

data class TokenListResponse(
        @SerializedName("response")
        val tokens: List<TokenInfo>
)
