/*
 * Request body for fetching hidden payment instruments: the user id and client info are serialized
 * under userID and uaInfo, and getId names the request type.
 */
package in.zeta.android.ssc;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.uainfo.UAInfo;
import in.zeta.apollo.door.Identifiable;

public class GetAllHiddenPaymentInstrumentsRequest implements Identifiable {

    @SerializedName("userID")
    String userId;

    @SerializedName("uaInfo")
    UAInfo uaInfo;

    public GetAllHiddenPaymentInstrumentsRequest(String userId, UAInfo uaInfo) {
        this.userId = userId;
        this.uaInfo = uaInfo;
    }

    @Override
    public String getId() {
        return "SscGetAllHiddenPaymentInstrumentRequest";
    }
}
