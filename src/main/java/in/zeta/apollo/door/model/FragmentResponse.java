/*
 * Carries one partial piece of a response. fromResponse copies the sender, request id and JSON
 * payload out of a ResponseData and leaves its type, error and fragment flag behind.
 */
package in.zeta.apollo.door.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class FragmentResponse {

    @SerializedName("from")      public final String      from;
    @SerializedName("requestId") public final String      requestId;
    @SerializedName("payload") public final JsonElement payload;

    public FragmentResponse(String from, String requestId, JsonElement payload) {
        this.from = from;
        this.requestId = requestId;
        this.payload = payload;
    }

    /**
     * The payload element is shared with the ResponseData rather than copied, so a change made
     * through either object shows in both.
     */
    public static FragmentResponse fromResponse(ResponseData responseData) {
        return new FragmentResponse(responseData.from,
                                    responseData.requestId,
                                    responseData.payload);
    }

    @Override
    public String toString() {
        return "FragmentResponse{" +
               "from='" + from + '\'' +
               ", requestId='" + requestId + '\'' +
               ", payload=" + payload +
               '}';
    }
}
