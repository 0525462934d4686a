/*
 * Gson model naming one permission of one installation by their IDs; it has no constructor or
 * accessors.
 */
package in.zeta.apollo.apollo_user.model.permission;

import com.google.gson.annotations.SerializedName;

public class PermissionRef {
    @SerializedName("installationID")
    private String installationID;

    @SerializedName("permissionID")
    private String permissionID;
}
