/*
 * JSON body for the registerUser POST, which Gson serializes under the annotated keys. deviceId,
 * firstName, lastName and email may be null, while mobile number, SIM slot and device model are
 * required; devOs defaults to Android.
 */
package `in`.zeta.apollo.upi.upiservice.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterUserRequest(
        @Expose @SerializedName("deviceId")
        val deviceId: String?,

        @Expose @SerializedName("mobileNumber")
        val mobileNumber: String,

        @Expose @SerializedName("simSlotNumber")
        val simSlotNumber : String,

        @Expose @SerializedName("firstName")
        val firstName : String?,

        @Expose @SerializedName("lastName")
        val lastName : String?,

        @Expose @SerializedName("email")
        val email : String?,

        @Expose @SerializedName("devModel")
        val devModel: String,

        @Expose @SerializedName("devOs")
        val devOs: String = "Android"
)
