/*
 * Gson model that pairs a permission ID with a PermissionState. Unlike InstallationPermission, it
 * has no installation ID.
 */
package in.zeta.apollo.apollo_user.model.permission;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.apollo_user.state.PermissionState;

public class PermissionUpdate {
    @SerializedName("permissionID")
    private String permissionID;

    @SerializedName("state")
    private PermissionState state;
}
