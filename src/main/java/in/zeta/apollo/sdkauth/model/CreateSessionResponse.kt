/*
 * Holds the session reply decoded by Gson, with every field nullable because any key may be
 * missing. It compares, hashes and prints by all four fields.
 */
package `in`.zeta.apollo.sdkauth.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateSessionResponse {
    @Expose
    @SerializedName("userSessionJid")
    var userSessionJid: String? = null
    @Expose
    @SerializedName("id")
    var id: String? = null
    @Expose
    @SerializedName("authToken")
    var authToken: String? = null
    @Expose
    @SerializedName("validTill")
    var validTill: Long? = null

    /** The session's id is the client session id that the door reports too. */
    val clientSessionId: String?
        get() = id

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        return if (obj is CreateSessionResponse) {
            // The cast after the is check is never null, so that!! cannot throw.
            val that = obj as CreateSessionResponse?
            userSessionJid == that!!.userSessionJid &&
                    id == that.id &&
                    authToken == that.authToken &&
                    validTill == that.validTill
        } else false
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier scheme as the resource response, with null counting as 0. If
        // only id is set and its hash is 2, the steps give 0, 2, 62, then 1922.
        var result = if (userSessionJid != null) userSessionJid!!.hashCode() else 0
        result = 31 * result + if (id != null) id!!.hashCode() else 0
        result = 31 * result + if (authToken != null) authToken!!.hashCode() else 0
        result = 31 * result + if (validTill != null) validTill!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "CreateSessionResponse(" +
                "userSessionJid=" + userSessionJid +
                ", id=" + id +
                ", authToken=" + authToken +
                ", validTill=" + validTill +
                ")"
    }
}
