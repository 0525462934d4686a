package in.zeta.apollo.door;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.apollo.door.model.AuthInfo;
import in.zeta.apollo.door.model.FragmentResponse;
import in.zeta.apollo.door.model.Request2;
import in.zeta.apollo.door.model.SuccessResponse;

/**
 * Channel to the door connection for requests, fragment streams and auth, plus time sync and
 * connection-state listeners.
 */
public interface DoorService {

    /**
     * Source passed to the push message handler for messages received from the door
     */
    String SOURCE_DOOR = "Door";

    /**
     * Sends the request packet. Requests with the same non-blank dedup id share one future
     * until the response arrives.
     */
    ListenableFuture<SuccessResponse> sendRequest(Request2 gson, String dedupId);

    /**
     * Sends the request packet; fragments and the final response are passed to the callback.
     */
    void sendFragmentRequest(Request2 request,
            ResponseCallback<SuccessResponse, FragmentResponse> serverRequestCallback,
            String dedupId);

    /**
     * Sends an auth packet and tracks auth success/failure
     */
    ListenableFuture<AuthInfo> sendAuthRequest(AuthInfo authInfo, String dedupId);

    /**
     * The result arrives through the TimeSyncListener, not as a return value.
     */
    void syncTime();

    /**
     * Holds one listener; setting another replaces the previous one.
     */
    void setTimeSyncListener(TimeSyncListener timeSyncListener);

    void addConnectionListener(ConnectionListener connectionListener);

    void removeConnectionListener(ConnectionListener connectionListener);

    boolean isConnected();

    String getConnectionState();

    /**
     * The region (country) of the locale this client announces to the door in its UA info.
     */
    String getRegionName();

    /**
     * Both callbacks default to no-ops, so subclasses override only what they need.
     */
    abstract class ConnectionListener {
        public void onConnected() {

        }

        public void onDisconnected() {

        }
    }

    interface TimeSyncListener {
        void onTimeSynced(long epochTime);
    }
}
