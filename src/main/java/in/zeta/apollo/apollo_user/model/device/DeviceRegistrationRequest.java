/*
 * Gson-serialized body describing a device and the app and SDK that register it. Each field is
 * written under the JSON key in its SerializedName annotation. The constructor sets every field
 * except appType and os. Those two keep fixed defaults of USER and Android, because no constructor
 * parameter overrides them.
 */
package in.zeta.apollo.apollo_user.model.device;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.uainfo.UAInfo;

public class DeviceRegistrationRequest {

    @SerializedName("appID")
    private String appID;
    @SerializedName("versionID")
    private String versionID;
    @SerializedName("deviceID")
    private String deviceID;
    @SerializedName("deviceInstallationID")
    private String deviceInstallationID;
    @SerializedName("uaInfo")
    private UAInfo uaInfo;
    @SerializedName("packageName")
    private String packageName;

    @SerializedName("apiKey")
    private String apiKey;
    /**
     * Boxed Long, so a missing tenant or project ID can be null; Gson omits null fields by default
     * unless serializeNulls is set.
     */
    @SerializedName("tenantID")
    private Long tenantID;
    @SerializedName("projectID")
    private Long projectID;
    @SerializedName("sdkName")
    private String sdkName;
    @SerializedName("platform")
    private String platform;
    @SerializedName("sdkVersion")
    private String sdkVersion;

    @SerializedName("appType")
    private String appType = "USER";
    @SerializedName("os")
    private String os = "Android";

    public DeviceRegistrationRequest(String appID, String versionID, String deviceID,
            String deviceInstallationID, UAInfo uaInfo, String packageName,
            String apiKey, Long tenantID, Long projectID, String sdkName, String platform,
            String sdkVersion) {
        this.appID = appID;
        this.versionID = versionID;
        this.deviceID = deviceID;
        this.deviceInstallationID = deviceInstallationID;
        this.uaInfo = uaInfo;
        this.packageName = packageName;

        this.apiKey = apiKey;
        this.tenantID = tenantID;
        this.projectID = projectID;
        this.sdkName = sdkName;
        this.platform = platform;
        this.sdkVersion = sdkVersion;
    }
}
