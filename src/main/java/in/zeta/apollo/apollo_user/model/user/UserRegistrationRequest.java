/*
 * Gson-serialized body that links a user ID, device, push token and app to free-form config and
 * attribute objects. The constructor stores each argument unchanged. config and attrs are
 * JsonObject values, so they are embedded as nested JSON rather than as strings.
 */
package in.zeta.apollo.apollo_user.model.user;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.uainfo.UAInfo;

public class UserRegistrationRequest {

    @SerializedName("userJID")
    private String userJID;
    @SerializedName("deviceID")
    private String deviceID;
    @SerializedName("pushToken")
    private String pushToken;
    @SerializedName("uaInfo")
    private UAInfo uaInfo;
    @SerializedName("appID")
    private String appID;

    @SerializedName("config")
    private JsonObject config;
    @SerializedName("attrs")
    private JsonObject attrs;
    /**
     * Boxed so the tenant may be absent; under Gson's default settings a null tenantID is left out
     * of the JSON.
     */
    @SerializedName("tenantID")
    private Long tenantID;
    @SerializedName("sdkAuthID")
    private String sdkAuthID;

    public UserRegistrationRequest(String userJID, String deviceID, String pushToken, UAInfo uaInfo,
            String appID, JsonObject config, JsonObject attrs, Long tenantID, String sdkAuthID) {
        this.userJID = userJID;
        this.deviceID = deviceID;
        this.pushToken = pushToken;
        this.uaInfo = uaInfo;
        this.appID = appID;

        this.config = config;
        this.attrs = attrs;
        this.tenantID = tenantID;
        this.sdkAuthID = sdkAuthID;
    }
}
