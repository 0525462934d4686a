/*
 * Holds the error side of a received ResponseData. fromResponse copies its sender, request id and
 * error. getError returns that error, with any client exception unwrapped into its inner type and
 * message.
 */
package in.zeta.apollo.door.model;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("from")      public final String      from;
    @SerializedName("requestId") public final String      requestId;
    @SerializedName("error")     public final ServerError error;

    private ErrorResponse(String from, String requestId, ServerError error) {
        this.from = from;
        this.requestId = requestId;
        this.error = error;
    }

    /**
     * The field keeps the raw error. Each call unwraps it again, so a client exception gives a new
     * ServerError on every call, and any other error is returned as stored.
     */
    public ServerError getError() {
        return ServerError.unwrapClientError(this.error);
    }

    public static ErrorResponse fromResponse(ResponseData responseData) {
        return new ErrorResponse(responseData.from,
                                 responseData.requestId,
                                 responseData.error);
    }

    @Override
    public String toString() {
        return "ErrorResponse{" +
               "from='" + from + '\'' +
               ", requestId='" + requestId + '\'' +
               ", error=" + error +
               '}';
    }
}
