/*
 * Turns outgoing requests and auth calls into packets on a reconnecting transport and routes
 * incoming packets back to whoever waits for them. Each send registers a future or callback under
 * the request id before the packet goes out. When the response arrives, handlePacket looks up that
 * id, completes the waiter and removes the entry. Callers that pass the same non-blank dedup id
 * while a request is pending share one future, tracked by forward and reverse maps that are
 * cleared when the response lands. Push messages go to the push handler, and connection changes
 * fan out to registered listeners.
 */
package in.zeta.apollo.door;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;

import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.model.AuthInfo;
import in.zeta.apollo.door.model.ErrorResponse;
import in.zeta.apollo.door.model.FragmentResponse;
import in.zeta.apollo.door.model.Packet;
import in.zeta.apollo.door.model.Request2;
import in.zeta.apollo.door.model.RequestData;
import in.zeta.apollo.door.model.ResponseData;
import in.zeta.apollo.door.model.SuccessResponse;
import in.zeta.apollo.door.model.UserAgentInfoHolder;
import in.zeta.apollo.push.PushMessageHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DoorServiceImpl implements DoorService {

    /**
     * One shared Gson instance serializes the user-agent holder sent on each connect.
     */
    private static final Gson gson = new Gson();

    private TimeSyncListener timeSyncListener;

    /**
     * Pending plain requests keyed by request id; an entry lives from sendRequest until its
     * response arrives.
     */
    private final Map<String, SettableFuture<SuccessResponse>> requestIdToFutureMap =
            new ConcurrentHashMap<>();

    /**
     * Pending fragment requests; an entry survives any number of fragment responses and is removed
     * only on an error or the final response.
     */
    private final Map<String, ResponseCallback<SuccessResponse, FragmentResponse>> requestIdToFragmentCallbackMap =
            new ConcurrentHashMap<>();

    /**
     * Pending auth requests keyed by the AuthInfo request id, resolved by AUTH_SUCCESS or
     * AUTH_FAILURE packets.
     */
    private final Map<String, SettableFuture<AuthInfo>> authIdToFutureMap =
            new ConcurrentHashMap<>();

    /**
     * Copy-on-write list, so listeners can be added or removed while a notification loop is
     * iterating.
     */
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private final ReconnectingTransport reconnectingTransport;

    private final PushMessageHandler pushMessageHandler;

    private final UAInfoProvider uaInfoGenerator;

    /**
     * Maps a dedup id to the shared in-flight future; it is paired with requestFutureToIdMapping
     * so the dedup entry can be found and dropped once the future is completed by request id.
     */
    private final Map<String, SettableFuture<SuccessResponse>> dedupableIdToFutureMap =
            new ConcurrentHashMap<>();

    private final Map<String, SettableFuture<AuthInfo>> dedupableAuthIdToFutureMap =
            new ConcurrentHashMap<>();

    /**
     * Reverse of dedupableIdToFutureMap; only futures created with a non-blank dedup id appear
     * here.
     */
    private final Map<SettableFuture<SuccessResponse>, String> requestFutureToIdMapping =
            new ConcurrentHashMap<>();

    private final Map<SettableFuture<AuthInfo>, String> authFutureToIdMapping =
            new ConcurrentHashMap<>();

    public DoorServiceImpl(ReconnectingTransport reconnectingTransport,
            PushMessageHandler pushMessageHandler,
            UAInfoProvider uaInfoGenerator) {
        this.reconnectingTransport = reconnectingTransport;
        this.pushMessageHandler = pushMessageHandler;
        this.uaInfoGenerator = uaInfoGenerator;

        reconnectingTransport.setListener(new ReconnectingTransport.ReconnectingListener() {
            @Override
            public void onConnect() {
                timber.log.Timber.d("DoorImpl onConnect ");
                // UA info is sent on every connect, including reconnects, and before listeners are
                // told, so anything they send in onConnected is handed to the transport after the
                // start packet.
                sendUaInfo();
                notifyConnected();
            }

            @Override
            public void onPacket(Packet packet) {
                // An exception from routing one packet is logged here and is not passed back to
                // the transport.
                try {
                    handlePacket(packet);
                } catch (Exception e) {
                    timber.log.Timber.w(e, "Processing received message failed");
                }
            }

            @Override
            public void onDisconnect() {
                for (ConnectionListener connectionListener : connectionListeners) {
                    connectionListener.onDisconnected();
                }
            }
        });
    }

    @Override
    public String getRegionName() {
        // Builds fresh UA info on each call and returns the locale's country name, displayed in
        // the device's default language.
        return uaInfoGenerator.createUAInfo().locale.getDisplayCountry();
    }

    private void notifyConnected() {
        for (ConnectionListener connectionListener : connectionListeners) {
            connectionListener.onConnected();
        }
    }

    private void handlePacket(Packet packet) {
        switch (packet.type) {
            case MESSAGE:
                timber.log.Timber.d("message packet received %s", packet);
                // Returns false when no handler claimed the message; such packets are only logged.
                boolean handled = pushMessageHandler.handlePush(SOURCE_DOOR,
                        packet.message.from,
                        packet.message.body,
                        packet.message.getPayloads(),
                        packet.message.notification, packet.message.pushId,
                        packet.message.attributes);
                if (!handled) {
                    timber.log.Timber.w("unknown message packet received %s", packet);
                }
                break;
            case RESPONSE:
                ResponseData responseData = packet.responseData;
                String reqId = responseData.requestId;
                // Without a request id the response cannot be matched, so it is logged and
                // dropped.
                if (reqId == null) {
                    timber.log.Timber.w("response received without a request id, %s", responseData);
                    return;
                }
                // A response whose id is in neither map is dropped without a log entry.
                if (requestIdToFutureMap.containsKey(reqId)) {
                    // Removing the entry before completing means a duplicate response for the same
                    // id finds nothing and is ignored.
                    SettableFuture<SuccessResponse> future = requestIdToFutureMap.remove(reqId);

                    // Frees the dedup id so the next call with it sends a fresh request instead of
                    // getting this finished future.
                    if (requestFutureToIdMapping.containsKey(future)) {
                        dedupableIdToFutureMap.remove(requestFutureToIdMapping.get(future));
                        requestFutureToIdMapping.remove(future);
                    }

                    // An error response fails the future with DoorServiceException; any other type
                    // completes it as a SuccessResponse.
                    if (responseData.type.equals("error")) {
                        ErrorResponse errorPacket = ErrorResponse.fromResponse(responseData);
                        future.setException(new DoorServiceException(errorPacket));
                    } else {
                        future.set(SuccessResponse.fromResponse(responseData));
                    }
                } else if (requestIdToFragmentCallbackMap.containsKey(reqId)) {
                    ResponseCallback<SuccessResponse, FragmentResponse> callback =
                            requestIdToFragmentCallbackMap.get(reqId);
                    if (responseData.type.equals("error")) {
                        ErrorResponse errorPacket = ErrorResponse.fromResponse(responseData);
                        callback.onFailure(new DoorServiceException(errorPacket));
                        requestIdToFragmentCallbackMap.remove(reqId);
                    } else if (responseData.isFragment) {
                        callback.onResponse(FragmentResponse.fromResponse(responseData));
                    } else {
                        callback.onRequest(SuccessResponse.fromResponse(responseData));
                        requestIdToFragmentCallbackMap.remove(reqId);
                    }
                }
                break;
            case AUTH_FAILURE:
                // Auth futures are matched by the request id echoed back in the packet's AuthInfo.
                SettableFuture<AuthInfo> authFuture = authIdToFutureMap.remove(packet.authInfo
                        .requestId);

                if (authFuture != null) {
                    if (authFutureToIdMapping.containsKey(authFuture)) {
                        dedupableAuthIdToFutureMap.remove(authFutureToIdMapping.get(authFuture));
                        authFutureToIdMapping.remove(authFuture);
                    }
                    // Fails the future with the server error carried in the packet;
                    // DoorServerException uses an empty message when that error is null.
                    authFuture.setException(new DoorServerException(packet.authInfo.error));
                } else {
                    String msg = "Something is wrong. Response received for unidentified request. "
                            + packet;
                    // Wrapping the message in a RuntimeException gives the log a stack trace for
                    // the unmatched failure.
                    timber.log.Timber.e(new RuntimeException(msg), msg);
                }
                break;
            case AUTH_SUCCESS:
                SettableFuture<AuthInfo> removeAuthFuture =
                        authIdToFutureMap.remove(packet.authInfo.requestId);

                if (removeAuthFuture == null) {
                    timber.log.Timber.w("auth success received for unidentified request %s", packet);
                    break;
                }

                if (authFutureToIdMapping.containsKey(removeAuthFuture)) {
                    dedupableAuthIdToFutureMap.remove(authFutureToIdMapping.get(removeAuthFuture));
                    authFutureToIdMapping.remove(removeAuthFuture);
                }

                // Completes with the AuthInfo the server sent back, not the object the caller
                // passed in.
                removeAuthFuture.set(packet.authInfo);
                break;
            // Pong packets need no action here.
            case PONG:
                break;
            case ERROR:
                timber.log.Timber.e("error packet received from door: %s", packet);
                break;
            case TIME_SYNC_RESPONSE:
                if (timeSyncListener != null) {
                    // If no listener is registered, the synced time is dropped.
                    timeSyncListener.onTimeSynced(packet.epochTime);
                }
                break;
            default:
                timber.log.Timber.d("unexpected packet received %s", packet);
                break;
        }
    }

    @Override
    public ListenableFuture<SuccessResponse> sendRequest(Request2 request,
            String dedupId) {
        final SettableFuture<SuccessResponse> future = SettableFuture.create();
        RequestData requestData = request.toRequestData();

        // Example: two calls with dedup id "x" arrive before any reply. The first stores its
        // future F under "x" and F under "x" in reverse, then sends. The second finds F and
        // returns it without sending anything. Once F's response arrives, handlePacket drops both
        // entries, so a third call with "x" sends a new request. Blank ids skip dedup entirely.
        if (!StringHelper.isBlank(dedupId)) {
            // Locking makes the lookup and insert one step, so two concurrent callers with the
            // same id cannot both register and send.
            synchronized (dedupableIdToFutureMap) {
                SettableFuture<SuccessResponse> existing = dedupableIdToFutureMap.get(dedupId);
                if (existing != null) {
                    return existing;
                } else {
                    dedupableIdToFutureMap.put(dedupId, future);
                    requestFutureToIdMapping.put(future, dedupId);
                }
            }
        }

        // The future is registered before the packet is sent, so even a fast response finds it.
        requestIdToFutureMap.put(requestData.requestId, future);
        reconnectingTransport.sendPacket(Packet.ofRequest(requestData));
        return future;
    }

    @Override
    public void sendFragmentRequest(Request2 request,
            ResponseCallback<SuccessResponse, FragmentResponse> serverRequestCallback,
            String dedupId) {
        RequestData requestData = request.toRequestData();
        // Same register-then-send order, but completion goes through the callback instead of a
        // future.
        requestIdToFragmentCallbackMap.put(requestData.requestId, serverRequestCallback);
        reconnectingTransport.sendPacket(Packet.ofRequest(requestData));
    }

    @Override
    public ListenableFuture<AuthInfo> sendAuthRequest(AuthInfo authInfo,
            String dedupId) {
        final SettableFuture<AuthInfo> future = SettableFuture.create();
        // Dedup works as in sendRequest, using the auth maps.
        if (!StringHelper.isBlank(dedupId)) {
            synchronized (dedupableAuthIdToFutureMap) {
                SettableFuture<AuthInfo> existing = dedupableAuthIdToFutureMap.get(dedupId);
                if (existing != null) {
                    return existing;
                } else {
                    dedupableAuthIdToFutureMap.put(dedupId, future);
                    authFutureToIdMapping.put(future, dedupId);
                }
            }
        }

        // Keyed by the caller's AuthInfo request id, which the server has to echo back for
        // AUTH_SUCCESS or AUTH_FAILURE to resolve this future.
        authIdToFutureMap.put(authInfo.requestId, future);
        reconnectingTransport.sendPacket(Packet.ofAuth(authInfo));
        return future;
    }

    private void sendUaInfo() {
        UserAgentInfoHolder holder = new UserAgentInfoHolder(uaInfoGenerator.createUAInfo());
        // The user-agent info is serialized to a JSON tree and wrapped as a start packet.
        Packet uaInfoPacket = Packet.ofStart(gson.toJsonTree(holder));
        reconnectingTransport.sendPacket(uaInfoPacket);
    }

    @Override
    public void syncTime() {
        // While disconnected, nothing is sent or queued, so the caller has to call again after
        // reconnecting.
        if (isConnected()) {
            reconnectingTransport.sendPacket(Packet.TIME_SYNC);
        }
    }

    @Override
    public void setTimeSyncListener(TimeSyncListener timeSyncListener) {
        this.timeSyncListener = timeSyncListener;
    }

    @Override
    public void addConnectionListener(ConnectionListener connectionListener) {
        connectionListeners.add(connectionListener);

        // The new listener is told the current state right away, so it need not wait for the next
        // connect or disconnect.
        if (isConnected()) {
            connectionListener.onConnected();
        } else {
            connectionListener.onDisconnected();
        }
    }

    @Override
    public void removeConnectionListener(ConnectionListener connectionListener) {
        connectionListeners.remove(connectionListener);
    }

    @Override
    public boolean isConnected() {
        // Only the CONNECTED state counts; every other transport state reports false.
        return reconnectingTransport.getState() == ReconnectingTransport.ConnectionState.CONNECTED;
    }

    @Override
    public String getConnectionState() {
        // Returns the state's string form, for logging or display.
        return reconnectingTransport.getState().toString();
    }
}
