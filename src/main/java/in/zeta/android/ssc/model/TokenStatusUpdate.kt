/*
 * Gson model of a token status change: reason text and code, the new status, and the ifi, card,
 * token and app ids it applies to, each mapped from its SerializedName key.
 */
package `in`.zeta.android.ssc.model

import com.google.gson.annotations.SerializedName

data class TokenStatusUpdate(

        @SerializedName("reasonDescription")
        private val reasonDescription: String,

        @SerializedName("reasonCode")
        private val reasonCode: String,

        @SerializedName("tokenStatus")
        private val tokenStatus: String,

        @SerializedName("ifiID")
        private val ifiID: String,

        @SerializedName("cardID")
        private val cardID: String,

        @SerializedName("tokenID")
        private val tokenID: String,

        @SerializedName("appID")
        private val appID: String
)
