/*
 * Checked exception that carries an error code, such as one of the ERR_ constants, and a trace id
 * alongside the message.
 */
package in.zeta.android.commons.exception;

import com.google.gson.JsonParser;

public class SdkException extends Exception {

    public static final String BAD_REQUEST = "ERR_001";
    public static final String INTERNAL_SERVER_ERROR = "ERR_002";
    public static final String INTERNAL_SDK_ERROR = "ERR_003";
    /**
     * One Gson JsonParser shared by all users through a public static field.
     */
    public static final JsonParser jsonParser = new JsonParser();
    protected String code;
    protected String traceId;

    public SdkException(String message, String code, String traceId) {
        super(message);
        this.code = code;
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getCode() {
        return code;
    }
}
