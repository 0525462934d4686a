/*
 * Decoded silentSMSSent reply; vpa stays null when the server omits it.
 */
package `in`.zeta.apollo.upi.upiservice.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SilentSMSResponse(
        @Expose @SerializedName("vpa")
        val vpa: String?
)
