/*
 * Wraps a HandyDoor so that fetching a card's user config is one typed call. The request goes out
 * under a fixed endpoint, version and the method name getUserConfig, with
 * GetUserConfigResponse.class as the expected reply type, and the result arrives through a
 * ListenableFuture.
 */
package in.zeta.android.corpben;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.corpben.model.GetUserConfigRequest;
import in.zeta.android.corpben.model.GetUserConfigResponse;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Inject;
import javax.inject.Named;

public class CorpbenServiceClient {

  private final static String ENDPOINT = "benefits.example";
  private final static String VERSION = "1.0";

  @Named("handyDoor")
  private final HandyDoor handyDoor;

  @Inject
  public CorpbenServiceClient(@Named("handyDoor") HandyDoor handyDoor) {
    this.handyDoor = handyDoor;
  }

  public ListenableFuture<GetUserConfigResponse> getUserConfig(GetUserConfigRequest request) {
    return handyDoor.sendWhenAuthenticated(ENDPOINT, VERSION, "getUserConfig", request, GetUserConfigResponse.class);

  }
}
