/*
 * Serves user config per card id, asking CorpbenServiceClient only on a cache miss and otherwise
 * answering from an in-memory map. A miss sends the request with a 15-second timeout and attaches
 * a callback that stores the reply on success, so later calls for that card get an
 * already-completed future. Failed fetches store nothing, so the next call for that card sends a
 * new request. Two calls that both miss before either reply arrives each send a request.
 */
package in.zeta.android.corpben;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.corpben.model.GetUserConfigRequest;
import in.zeta.android.corpben.model.GetUserConfigResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserConfigRepository {

  private static final int TIMEOUT_DURATION_SECONDS = 15;

  private final CorpbenServiceClient corpbenServiceClient;

  // key: cardId, value: user config of card id.
  private Map<String, GetUserConfigResponse> cardIdToResponseMap = new ConcurrentHashMap<>();

  @Inject
  public UserConfigRepository(CorpbenServiceClient corpbenServiceClient) {
    this.corpbenServiceClient = corpbenServiceClient;
  }

  public ListenableFuture<GetUserConfigResponse> fetchUserConfig(String cardId) {
    ListenableFuture<GetUserConfigResponse> response;
    // A hit skips the network entirely and returns the stored response wrapped in a completed
    // future.
    if (cardIdToResponseMap.containsKey(cardId)) {
      response = Futures.immediateFuture(cardIdToResponseMap.get(cardId));
    } else {
      GetUserConfigRequest request = new GetUserConfigRequest(cardId);
      response = FutureTimeouts.withTimeout(corpbenServiceClient.getUserConfig(request),
          TIMEOUT_DURATION_SECONDS, TimeUnit.SECONDS);

      Futures.addCallback(response, new FutureCallback<GetUserConfigResponse>() {
        @Override
        public void onSuccess(GetUserConfigResponse result) {
          cacheResponse(result);
        }

        @Override
        public void onFailure(Throwable failure) {
        }

        private void cacheResponse(GetUserConfigResponse result) {
          // cardId is the enclosing method's parameter captured by this anonymous class, so each
          // callback stores under the id it was fetched for.
          cardIdToResponseMap.put(cardId, result);
        }
      });
    }
    return response;
  }
}
