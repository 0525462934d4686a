/*
 * Request body naming the gatekeeper list and the caller's user agent, serialized under the JSON
 * names listID and userAgent.
 */
package in.zeta.apollo.gatekeeper.model;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.uainfo.UAInfo;
import in.zeta.apollo.door.Identifiable;

public class GetGkListRequest implements Identifiable {

  @SerializedName("listID")
  String listId;
  @SerializedName("userAgent")
  UAInfo userAgent;

  public GetGkListRequest(String listId, UAInfo userAgent) {
    this.listId = listId;
    this.userAgent = userAgent;
  }

  @Override
  public String getId() {
    // The ID is derived from the list, so list "main" gives "GetGKList_main".
    return "GetGKList_" + listId;
  }
}
