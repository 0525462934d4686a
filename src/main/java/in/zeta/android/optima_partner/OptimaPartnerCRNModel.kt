/*
 * Holds the decoded CRN mapping; Gson fills each field from the named JSON key and leaves absent
 * keys null.
 */
package `in`.zeta.android.optima_partner

import com.google.gson.annotations.SerializedName

data class OptimaPartnerCRNModel(
        @SerializedName("crn") val crn: String?,
        @SerializedName("secondaryCRN") val secondaryCRN: String?,
        @SerializedName("contractList") val contractList: String?,
        @SerializedName("zetaUserID") val zetaUserID: Long?
)
