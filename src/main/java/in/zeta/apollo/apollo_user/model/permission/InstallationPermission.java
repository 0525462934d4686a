/*
 * Gson model that links an installation ID and a permission ID to a PermissionState. It has no
 * constructor or accessors, so its private fields are filled by reflection, as Gson does.
 */
package in.zeta.apollo.apollo_user.model.permission;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.apollo_user.state.PermissionState;

public class InstallationPermission {
    @SerializedName("installationID")
    private String installationID;

    @SerializedName("permissionID")
    private String permissionID;

    @SerializedName("state")
    private PermissionState state;
}
