/*
 * Wraps a UAInfo so that Gson serializes it as an object with a single "uaInfo" member.
 */
package in.zeta.apollo.door.model;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.uainfo.UAInfo;

public class UserAgentInfoHolder {

    @SerializedName("uaInfo")
    private final UAInfo uaInfo;

    public UserAgentInfoHolder(UAInfo uaInfo) {
        this.uaInfo = uaInfo;
    }
}
