/*
 * Describes a call to make: target, version, method name and JSON payload. toRequestData turns it
 * into the wire-level RequestData by adding a fresh request id. createRequestData builds the
 * RequestData for a start frame, where only a new id and the credentials payload are set.
 */
package in.zeta.apollo.door.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class Request2 {

    @SerializedName("to")
    public final String to;
    @SerializedName("version")
    public final String version;
    @SerializedName("methodName")
    public final String methodName;
    @SerializedName("payload")
    public final JsonElement payload;

    public Request2(String to, String version, String methodName, JsonElement payload) {
        this.to = to;
        this.version = version;
        this.methodName = methodName;
        this.payload = payload;
    }

    /**
     * Every call generates a new UUID, so converting the same Request2 twice gives two RequestData
     * objects with different ids.
     */
    public RequestData toRequestData() {
        return new RequestData(to,
                               UUID.randomUUID().toString(),
                               version,
                               methodName,
                               payload);
    }

    /**
     * Target, version and method stay null. Packet.ofStart relies on this to carry credentials in
     * the request slot.
     */
    public static RequestData createRequestData(JsonElement credentials) {
        return new RequestData(null,
                               UUID.randomUUID().toString(),
                               null,
                               null,
                               credentials);
    }

    @Override
    public String toString() {
        return "Request{" +
               "to='" + to + '\'' +
               ", version='" + version + '\'' +
               ", methodName='" + methodName + '\'' +
               ", payload=" + payload +
               '}';
    }
}
