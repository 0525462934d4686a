/*
 * JSON body for the silentSMSSent POST, holding only the mobile number.
 */
package `in`.zeta.apollo.upi.upiservice.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SilentSMSRequest(
        @Expose @SerializedName("mobileNumber")
        val mobileNumber: String
)
