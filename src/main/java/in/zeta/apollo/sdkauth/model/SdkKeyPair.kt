package `in`.zeta.apollo.sdkauth.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both values go out as plain JSON strings. Nothing here checks that the key is valid base64 or
 * that the algorithm name is known.
 */
data class SdkKeyPair(
        @Expose @SerializedName("base64EncodedPublicKey") val base64EncodedPublicKey: String,
        @Expose @SerializedName("algorithm") val algorithm: String
) {
    // Described under the name it is sent as in the resource request
    override fun toString(): String {
        return "PublicKeyContainer(base64EncodedPublicKey=" + base64EncodedPublicKey + ", algorithm=" + algorithm + ")"
    }
}
