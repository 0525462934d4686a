/*
 * The request body inside a Packet. Gson writes requestId as "requestID" and methodName as
 * "method", and the other fields under their own names. Request2 builds instances and supplies a
 * random request id.
 */
package in.zeta.apollo.door.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class RequestData {

    public final String      to;
    @SerializedName("requestID")
    public final String      requestId;
    public final String      version;
    @SerializedName("method")
    public final String      methodName;
    /**
     * Holds any JSON element. In a start frame it carries the credentials.
     */
    public final JsonElement payload;


    public RequestData(String to, String requestId, String version, String methodName, JsonElement payload) {
        this.to = to;
        this.requestId = requestId;
        this.version = version;
        this.methodName = methodName;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "RequestData{" +
               "to='" + to + '\'' +
               ", requestId='" + requestId + '\'' +
               ", version='" + version + '\'' +
               ", methodName='" + methodName + '\'' +
               ", payload=" + payload +
               '}';
    }
}
