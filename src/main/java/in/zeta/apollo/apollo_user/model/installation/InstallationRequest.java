/*
 * Gson-serialized body that identifies an app installation together with its app, project, tenant,
 * API key and SDK details. The constructor stores all nine arguments as given, without checks.
 * Each field is written under the JSON key in its SerializedName annotation.
 */
package in.zeta.apollo.apollo_user.model.installation;

import com.google.gson.annotations.SerializedName;

public class InstallationRequest {
    @SerializedName("installationID")
    private String installationID;
    @SerializedName("versionID")
    private String versionID;
    @SerializedName("sdkVersion")
    private String sdkVersion;
    @SerializedName("platform")
    private String platform;
    @SerializedName("sdkName")
    private String sdkName;
    @SerializedName("appID")
    private String appID;
    @SerializedName("projectID")
    private Long projectID;
    @SerializedName("tenantID")
    private Long tenantID;
    @SerializedName("apiKey")
    private String apiKey;

    /**
     * The parameter order differs from DeviceRegistrationRequest's, so swapped Long or String
     * arguments still compile; match each argument by name.
     */
    public InstallationRequest(String installationID, String versionID, String sdkVersion,
            String platform, String sdkName, String appID, Long projectID, Long tenantID,
            String apiKey) {
        this.installationID = installationID;
        this.versionID = versionID;
        this.sdkVersion = sdkVersion;
        this.platform  = platform;
        this.sdkName = sdkName;
        this.appID = appID;
        this.projectID = projectID;
        this.tenantID = tenantID;
        this.apiKey = apiKey;
    }
}
