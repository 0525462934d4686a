/*
 * The response body that Gson parses from an incoming packet, with mutable fields and no
 * constructor. ErrorResponse, SuccessResponse and FragmentResponse each copy parts of it.
 */
package in.zeta.apollo.door.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ResponseData {

    public static final String RESPONSE_DATA_TYPE_ERROR = "error";

    public  String      type;
    public  String      from;
    @SerializedName("requestID")
    public  String      requestId;
    public  JsonElement payload;
    public  ServerError error;
    /**
     * Read from the "fragment" key. If the key is missing, the field stays false.
     */
    @SerializedName("fragment")
    public  boolean isFragment;

    @Override
    public String toString() {
        return "ResponseData{" +
               "type='" + type + '\'' +
               ", from='" + from + '\'' +
               ", requestId='" + requestId + '\'' +
               ", payload=" + payload +
               ", error=" + error +
               '}';
    }
}
