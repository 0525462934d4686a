/*
 * Builds the body of the authentication packet the client sends. The constructor stores the
 * caller's auth data, token, user-agent string and location map, creates fresh random identifiers,
 * and leaves the server-side fields null. Gson writes the fields under the wire names given by the
 * SerializedName annotations, and Packet.ofAuth wraps an instance for sending. Equality and
 * hashing use every field except version, so two instances built from the same arguments still
 * differ because their identifiers differ.
 */
package in.zeta.apollo.door.model;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.UUID;

public final class AuthInfo {

    /**
     * This is an instance field, so Gson writes it when serializing, but equals and hashCode
     * ignore it.
     */
    private final String version = "1";

    @SerializedName("requestID")
    public final String                requestId;
    @SerializedName("sessionJID")
    public final String                sessionJid;
    public final  String               authData;
    public final  String               uaInfo;
    @SerializedName("clientSessionID")
    public final  String               clientSessionId;
    public final  Long                 validTill;
    public final  String               authToken;
    public final  ServerError          error;
    public final  HashMap<String, String> locationBundle;

    public AuthInfo(String authData, String authToken, String uaInfo, HashMap<String, String> locationBundle) {
        // requestId and clientSessionId are two separate random UUIDs, so every construction
        // yields new identifiers.
        requestId = UUID.randomUUID().toString();
        sessionJid = null;
        this.authData = authData;
        this.uaInfo = uaInfo;
        clientSessionId = UUID.randomUUID().toString();
        // sessionJid, validTill and error are always null in instances built here.
        validTill = null;
        this.authToken = authToken;
        error = null;
        // The map is stored by reference, so later changes by the caller show up in this object's
        // hash code and serialized form.
        this.locationBundle = locationBundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        AuthInfo authInfo = (AuthInfo) other;
        // Guava's Objects.equal is null-safe, so two null fields count as equal.
        return Objects.equal(requestId, authInfo.requestId) &&
               Objects.equal(sessionJid, authInfo.sessionJid) &&
               Objects.equal(authData, authInfo.authData) &&
               Objects.equal(uaInfo, authInfo.uaInfo) &&
               Objects.equal(clientSessionId, authInfo.clientSessionId) &&
               Objects.equal(validTill, authInfo.validTill) &&
               Objects.equal(authToken, authInfo.authToken) &&
               Objects.equal(error, authInfo.error) && Objects.equal(locationBundle, authInfo.locationBundle);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(requestId,
                                sessionJid,
                                authData,
                                uaInfo,
                                clientSessionId,
                                validTill,
                                authToken,
                                error,
                                locationBundle);
    }

    @Override
    public String toString() {
        return "AuthInfo{" + "version='" + version + '\'' + "requestId='" + requestId + '\'' +
               ", sessionJid='" + sessionJid + '\'' + ", authData='" + authData + '\'' + ", uaInfo='" + uaInfo + '\'' +
               ", clientSessionId='" + clientSessionId + '\'' + ", validTill='" + validTill + '\'' + ", authToken='" + authToken + '\'' +
               ", error=" + error + "', locationBundle=" + locationBundle + '}';
    }
}
