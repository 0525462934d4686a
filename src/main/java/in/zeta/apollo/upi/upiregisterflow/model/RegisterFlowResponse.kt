/*
 * Push payload carrying a registration outcome, which Gson fills from the vpa, success and error
 * keys; each field stays null when its key is absent.
 */
package `in`.zeta.apollo.upi.upiregisterflow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import `in`.zeta.apollo.push.PushPayload

class RegisterFlowResponse : PushPayload
{
    @Expose @SerializedName("vpa")
    val vpaAddress: String? = null

    @Expose @SerializedName("success")
    val success: Boolean? = null

    @Expose @SerializedName("error")
    val error: String? = null
}
