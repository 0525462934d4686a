/*
 * Holds the resource reply decoded by Gson, with every field nullable since any key may be absent.
 * It offers getters and value-based equals, hashCode and toString over all four fields.
 */
package `in`.zeta.apollo.sdkauth.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateResourceResponse {
    @Expose
    @SerializedName("resourceJid")
    var resourceJID: String? = null
    @Expose
    @SerializedName("dhPublicKey")
    var dhPublicKey: String? = null
    @Expose
    @SerializedName("validTill")
    var validTill: Long? = null
    @SerializedName("resourcePublicKeyCertEncoded")
    var resourcePublicKeyCertEncoded: String? = null

    /**
     * Returns the dhPublicKey field under another name.
     */
    fun getServerPublicKey(): String? = dhPublicKey

    fun getResourceJid(): String? = resourceJID

    fun getServerEncodedPublicKeyCert(): String? = resourcePublicKeyCertEncoded

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        return if (obj is CreateResourceResponse) {
            // The cast cannot be null after the is check, so that!! does not throw.
            val that = obj as CreateResourceResponse?
            resourceJID == that!!.resourceJID &&
                    dhPublicKey == that.dhPublicKey &&
                    validTill == that.validTill &&
                    resourcePublicKeyCertEncoded == that.resourcePublicKeyCertEncoded
        } else false
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, using 0
        // for null. With only validTill set to 5, the steps give 0, 0, 5, then 155.
        var result = if (resourceJID != null) resourceJID!!.hashCode() else 0
        result = 31 * result + if (dhPublicKey != null) dhPublicKey!!.hashCode() else 0
        result = 31 * result + if (validTill != null) validTill!!.hashCode() else 0
        result = 31 * result + if (resourcePublicKeyCertEncoded != null) resourcePublicKeyCertEncoded!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "CreateResourceResponse(" +
                "resourceJID=" + resourceJID +
                ", dhPublicKey=" + dhPublicKey +
                ", validTill=" + validTill +
                ", resourcePublicKeyCertEncoded=" + resourcePublicKeyCertEncoded +
                ")"
    }
}
