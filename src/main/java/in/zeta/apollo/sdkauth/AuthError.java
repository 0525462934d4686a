package in.zeta.apollo.sdkauth;

import com.google.gson.JsonObject;

import timber.log.Timber;

import in.zeta.android.commons.exception.SdkException;

/**
 * Auth failure that adds the service's error type to the code, message and trace id carried by
 * SdkException.
 */
public class AuthError extends SdkException {

    private static final String KEY_ERR_CODE = "errorCode";
    private static final String KEY_ERR_MSG = "errorMessage";
    private static final String KEY_TRACE_ID = "traceId";
    private static final String KEY_ERROR_TYPE = "errorType";

    public final String errorType;

    public AuthError(String errorMsg, String code, String traceId, String errorType) {
        super(errorMsg, code, traceId);
        this.errorType = errorType;
    }

    public static AuthError newSdkError(String errorMsg, String traceId, String type) {
        return new AuthError(errorMsg, "ERR_002", traceId, type);
    }

    public static AuthError newServiceError(String errorMsg, String traceId, String type) {
        return new AuthError(errorMsg, "ERR_003", traceId, type);
    }

    public static AuthError createInternalError(String errorMsg, String traceId, String type) {
        return new AuthError(errorMsg, INTERNAL_SDK_ERROR, traceId, type);
    }

    public static AuthError createInvalidResponseError(String errorMsg, String traceId, String type) {
        return new AuthError(errorMsg, INTERNAL_SERVER_ERROR, traceId, type);
    }

    public String getErrorData() {
        return traceId;
    }

    /**
     * Builds an error from a JSON error body. traceId and errorType become null when absent, and a
     * missing errorMessage falls back to defaultErrorMsg. errorCode has no fallback: if it is
     * missing, or the body is not a JSON object, the catch returns ERR_002 with the raw response
     * as message, or defaultErrorMsg when the raw response is empty.
     */
    static AuthError parseResponse(String errorResponse, String defaultErrorMsg) {
        try {
            JsonObject respObj = jsonParser.parse(errorResponse).getAsJsonObject();

            final String traceId = respObj.has(KEY_TRACE_ID) ? respObj.get(KEY_TRACE_ID).getAsString() : null;
            final String errMsg = respObj.has(KEY_ERR_MSG) ? respObj.get(KEY_ERR_MSG).getAsString() : defaultErrorMsg;
            final String errType = respObj.has(KEY_ERROR_TYPE) ? respObj.get(KEY_ERROR_TYPE).getAsString() : null;
            final String errCode = respObj.get(KEY_ERR_CODE).getAsString();

            return new AuthError(errMsg, errCode, traceId, errType);
        } catch (Exception e) {
            Timber.v(e, "Exception in parsing the response");
            final String rawMsg = errorResponse != null && !errorResponse.isEmpty() ? errorResponse : defaultErrorMsg;
            return new AuthError(rawMsg, "ERR_002", null, null);
        }
    }

}
