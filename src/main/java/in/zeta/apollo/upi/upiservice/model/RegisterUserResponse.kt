/*
 * Decoded registerUser reply holding a recipient and a message, either of which is null when its
 * key is missing.
 */
package `in`.zeta.apollo.upi.upiservice.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterUserResponse(
        @Expose @SerializedName("recipient")
        val recipient: String?,

        @Expose @SerializedName("message")
        val message: String?
)
