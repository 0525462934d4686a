/*
 * Wallet request carrying the user id under userID and the app id under its field name, with getId
 * giving the request type name.
 */
package in.zeta.android.ssc;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.door.Identifiable;

public class GetWalletRequest implements Identifiable {

    @SerializedName("userID")
    String userId;

    String appID;

    public GetWalletRequest(String userID,String appID) {
        this.userId = userID;
        this.appID = appID;
    }

    @Override
    public String getId() {
        return "SscGetWalletRequest";
    }
}
