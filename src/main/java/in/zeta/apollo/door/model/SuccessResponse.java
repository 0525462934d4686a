/*
 * The successful result of a request. fromResponse copies the sender, request id and payload from
 * a ResponseData and drops its type, error and fragment flag.
 */
package in.zeta.apollo.door.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class SuccessResponse {

    @SerializedName("from")      public final String      from;
    @SerializedName("requestId") public final String      requestId;
    @SerializedName("payload") public final JsonElement payload;

    public SuccessResponse(String from, String requestId, JsonElement payload) {
        this.from = from;
        this.requestId = requestId;
        this.payload = payload;
    }

    /**
     * Copies whatever the ResponseData holds without checking its type or error field, so a null
     * payload stays null.
     */
    public static SuccessResponse fromResponse(ResponseData responseData) {
        return new SuccessResponse(responseData.from,
                                   responseData.requestId,
                                   responseData.payload);
    }

    @Override
    public String toString() {
        return "SuccessResponse{" +
               "from='" + from + '\'' +
               ", requestId='" + requestId + '\'' +
               ", payload=" + payload +
               '}';
    }
}
