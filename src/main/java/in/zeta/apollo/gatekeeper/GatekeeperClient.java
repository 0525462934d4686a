/*
 * Builds the authenticated request that asks the server for one named gatekeeper list and its
 * boolean results, sends it through HandyDoor's sendWhenAuthenticated and returns the pending
 * response future.
 */
package in.zeta.apollo.gatekeeper;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.gatekeeper.model.GetGkListRequest;
import in.zeta.apollo.gatekeeper.model.GetGkListResponse;

public class GatekeeperClient {

  private static final String VERSION = "1.0";
  private static final String ENDPOINT = "gatekeeper.example";
  private final HandyDoor handyDoor;
  private final UAInfoProvider uaInfoGenerator;

  public GatekeeperClient(HandyDoor handyDoor, UAInfoProvider uaInfoGenerator) {
    this.handyDoor = handyDoor;
    this.uaInfoGenerator = uaInfoGenerator;
  }

  /**
   * Each call builds a fresh user-agent snapshot with createUAInfo, and the reply is deserialized
   * into GetGkListResponse.
   */
  public ListenableFuture<GetGkListResponse> fetchGkList(String gatekeepersListName) {
    return handyDoor
        .sendWhenAuthenticated(ENDPOINT, VERSION, "getListGKsWithResultV2",
            new GetGkListRequest(gatekeepersListName, uaInfoGenerator.createUAInfo()),
            GetGkListResponse.class);
  }
}
