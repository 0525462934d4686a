/*
 * Holds one device installation record as plain fields, with uaInfo kept as an untyped JSON
 * object; only the installation ID has a getter.
 */
package in.zeta.apollo.apollo_user.model.device2;

import com.google.gson.JsonObject;

public class DeviceInfo {
    private String appID;
    private String appType;
    private String deviceID;
    private String deviceInstallationID;
    private String installationID;
    private Boolean isActive;
    private Boolean isAlive;
    private String locale;
    private String os;
    private String packageName;
    private JsonObject uaInfo;
    private String versionID;

    public String getInstallationID() {
        return this.installationID;
    }
}
