/*
 * Holds outgoing requests in two queues until the door service is connected or the auth manager
 * reports authentication, then dispatches them. Each public send serializes the payload to a JSON
 * tree in a Request2, counts it in the monitor store, enqueues it and flushes at once. If the gate
 * is already open, the request goes out immediately. Otherwise the listeners registered in the
 * constructor drain the queue on the next connect or authentication event. Future entries are sent
 * with sendRequest and complete a SettableFuture, which is then decoded into the caller's type
 * with Gson. Callback entries go through sendFragmentRequest with a wrapper that decodes each
 * part.
 */
package in.zeta.apollo.door.handy;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorErrorBundles;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.Identifiable;
import in.zeta.apollo.door.JsonCallback;
import in.zeta.apollo.door.ResponseCallback;
import in.zeta.apollo.door.model.FragmentResponse;
import in.zeta.apollo.door.model.Request2;
import in.zeta.apollo.door.model.SuccessResponse;

import timber.log.Timber;

import java.lang.reflect.Type;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HandyDoorImpl implements HandyDoor {

    /**
     * poll removes each entry exactly once, so an entry is dispatched at most once even if two
     * flushes of the same queue overlap.
     */
    private final Queue<HandyDoorRequest> sendWhenConnectedQueue = new ConcurrentLinkedQueue<>();
    private final Queue<HandyDoorRequest> sendWhenAuthenticatedQueue = new ConcurrentLinkedQueue<>();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final DoorService door;
    private final AuthManager doorAuthenticator;
    /**
     * Holds one counter per "service/method" key, and is written only when isDoorMonitorEnabled is
     * true.
     */
    private final BasicKVStore doorMonitorStore;
    private final boolean isDoorMonitorEnabled;

    /**
     * Used only in futureCallback, to log an event when a future-based send fails.
     */
    private AnalyticsTracker zetaAnalyticsManager;

    public HandyDoorImpl(
            BasicKVStore doorMonitorStore,
            DoorService doorService,
            AuthManager doorAuthenticator,
            boolean isDoorMonitorEnabled,
            AnalyticsTracker zetaAnalyticsManager) {
        this.door = doorService;
        this.doorAuthenticator = doorAuthenticator;
        this.doorMonitorStore = doorMonitorStore;
        this.isDoorMonitorEnabled = isDoorMonitorEnabled;
        // The counters are wiped on every construction, even when monitoring is disabled, so the
        // counts cover this instance only.
        this.doorMonitorStore.clearAll();

        // Each authentication event drains whatever accumulated in the authenticated queue while
        // the door was unauthenticated.
        this.doorAuthenticator.addAuthenticationListener(new AuthManager.AuthenticationListener() {
            @Override
            public void onAuthenticated() {
                Timber.d("HandyDoorImpl onAuthenticate");
                flushWhenAuthenticated();
            }
        });

        // Each connect event drains the connected queue in the same way.
        this.door.addConnectionListener(new DoorService.ConnectionListener() {
            @Override
            public void onConnected() {
                Timber.d("HandyDoorImpl onConnect");
                flushWhenConnected();
            }
        });
        this.zetaAnalyticsManager = zetaAnalyticsManager;
    }

    private void flushWhenConnected() {
        // The gate is re-checked before every poll. If the connection drops partway, the rest
        // stays queued. For example, with three entries queued and a drop after the first
        // dispatch, two wait for the next onConnected.
        while (door.isConnected()) {
            HandyDoorRequest dr = sendWhenConnectedQueue.poll();
            // A null result means the queue is empty, so the loop stops even though the gate is
            // still open.
            if (dr == null) {
                break;
            }
            dispatchQueued(dr);
        }
    }

    private void flushWhenAuthenticated() {
        // Same drain as flushWhenConnected, gated on authentication instead of connection.
        while (doorAuthenticator.isAuthenticated()) {
            HandyDoorRequest dr = sendWhenAuthenticatedQueue.poll();
            if (dr == null) {
                break;
            }
            dispatchQueued(dr);
        }
    }

    private void dispatchQueued(HandyDoorRequest dr) {
        // Exactly one of responseFuture and fragmentCallback is set. Callback entries carry the id
        // given at enqueue, which may be null.
        if (dr.responseFuture != null) {
            // Future entries go to sendRequest. Callback entries below go to sendFragmentRequest,
            // which can deliver fragments before the final reply.
            sendRequestWithFuture(dr.request, dr.responseFuture, dr.dedupableId);
        } else {
            sendRequestWithCallback(dr.request, dr.fragmentCallback, dr.dedupableId);
        }
    }

    private void sendRequestWithFuture(
            Request2 request,
            SettableFuture<SuccessResponse> future,
            String dedupableId) {
        // Cancelling the future returned by Futures.transform cancels this input future too. So a
        // request whose caller has already cancelled is dropped here instead of being sent.
        if (future.isCancelled()) {
            Timber.d("future cancelled, skip sending " + request);
            return;
        }
        Timber.d("sending request " + request);
        // Bridges the door's result into the queued future, so the transform set up by the caller
        // runs once the reply arrives.
        Futures.addCallback(door.sendRequest(request, dedupableId), futureCallback(request, future));
    }

    private void sendRequestWithCallback(
            Request2 request,
            ResponseCallback<SuccessResponse, FragmentResponse> callback,
            String id) {
        Timber.d("sending request " + request);
        // Callback entries skip the cancellation check because they have no future. The id is
        // whatever was captured at enqueue and may be null.
        door.sendFragmentRequest(request, callback, id);
    }

    @Override
    public <T> ListenableFuture<T> sendWhenConnected(String service, String method, String version, Object payload, Type type) {
        // Only the Type-based connected send takes its dedupable id from the payload;
        // sendWhenConnectedVia below takes it as an argument.
        Request2 request = new Request2(service, method, version, gson.toJsonTree(payload));
        Timber.d("sendWhenConnected " + request);

        return Futures.transform(enqueueWhenConnected(request, dedupableIdOf(payload)), new Function<SuccessResponse, T>() {
            @Override
            public T apply(SuccessResponse response) {
                // instanceof is false for null, so a JSON-null reply returns null without calling
                // onJson.
                T ret = gson.fromJson(response.payload, type);
                if (ret instanceof JsonCallback) {
                    ((JsonCallback) ret).onJson(response.payload);
                }
                return ret;
            }
        });
    }

    @Override
    public <T> ListenableFuture<T> sendWhenConnectedVia(String service, String method, String version, String id, Object payload, Class<T> type) {
        Request2 request = new Request2(service, method, version, gson.toJsonTree(payload));
        Timber.d("sendWhenConnected " + request);

        return Futures.transform(enqueueWhenConnected(request, id), new Function<SuccessResponse, T>() {
            @Override
            public T apply(SuccessResponse response) {
                // Decoding is the same as in sendWhenConnected, with the reply type given as a
                // Class.
                T ret = gson.fromJson(response.payload, type);
                if (ret instanceof JsonCallback) {
                    ((JsonCallback) ret).onJson(response.payload);
                }
                return ret;
            }
        });
    }

    /**
     * The entry is added before the flush. If the door is already connected, the flush sends it at
     * once; otherwise it waits for onConnected. Each call is counted in the monitor store before
     * it is queued.
     */
    private ListenableFuture<SuccessResponse> enqueueWhenConnected(Request2 request, String dedupableId) {
        recordDoorMonitor(request);
        SettableFuture<SuccessResponse> future = SettableFuture.create();
        HandyDoorRequest dr = new HandyDoorRequest(request, future, dedupableId);
        sendWhenConnectedQueue.add(dr);
        flushWhenConnected();
        return future;
    }

    @Override
    public <T> ListenableFuture<T> sendWhenAuthenticated(
            final String service, final String method, final String version, Object payload, final Class<T> type) {
        Request2 request = new Request2(service, method, version, gson.toJsonTree(payload));
        Timber.d("sendWhenAuthenticated " + request);

        // enqueueWhenAuthenticated takes the id first and the request second, the reverse of
        // enqueueWhenConnected.
        return Futures.transform(enqueueWhenAuthenticated(dedupableIdOf(payload), request), new Function<SuccessResponse, T>() {
            @Override
            public T apply(SuccessResponse response) {
                T ret = gson.fromJson(response.payload, type);
                // The check is on the declared Class, not the decoded object. The null check
                // guards a JSON-null reply, which Gson decodes to null.
                if (ret != null && JsonCallback.class.isAssignableFrom(type)) {
                    ((JsonCallback) ret).onJson(response.payload);
                }
                return ret;
            }
        });
    }

    @Override
    public <T> ListenableFuture<T> sendWhenAuthenticatedVia(
            String service, String method, String version, String dedupableId, Object payload, final Class<T> type) {
        Request2 request = new Request2(service, method, version, gson.toJsonTree(payload));
        Timber.d("sendWhenAuthenticated " + request);

        return Futures.transform(enqueueWhenAuthenticated(dedupableId, request), new Function<SuccessResponse, T>() {
            @Override
            public T apply(SuccessResponse response) {
                T ret = gson.fromJson(response.payload, type);
                if (ret != null && JsonCallback.class.isAssignableFrom(type)) {
                    ((JsonCallback) ret).onJson(response.payload);
                }
                return ret;
            }
        });
    }

    @Override
    public <U, V> void sendWithCallback(String service, String method, String version, Object payload,
                                        Class<U> successType, Class<V> fragmentType, ResponseCallback<U, V> callback) {
        Request2 request = new Request2(service, method, version, gson.toJsonTree(payload));
        Timber.d("sendWhenAuthenticated " + request);

        // Callback sends share the authenticated queue with future sends, so both kinds leave in
        // the order they were queued once authentication holds.
        enqueueCallbackWhenAuthenticated(request, wrapFragmentCallback(successType, fragmentType, callback), dedupableIdOf(payload));
    }

    @Override
    public <T> ListenableFuture<T> sendWhenAuthenticatedAsType(String service, String method, String version, Object payload, final Type type) {
        Request2 request = new Request2(service, method, version, gson.toJsonTree(payload));

        return Futures.transform(enqueueWhenAuthenticated(dedupableIdOf(payload), request), new Function<SuccessResponse, T>() {
            @Override
            public T apply(SuccessResponse response) {
                T ret = gson.fromJson(response.payload, type);
                // The runtime instanceof test is used because a generic Type can't be checked with
                // isAssignableFrom.
                if (ret != null && ret instanceof JsonCallback) {
                    ((JsonCallback) ret).onJson(response.payload);
                }
                return ret;
            }
        });
    }

    /**
     * Public so that callers can get the raw SuccessResponse without decoding it.
     */
    public ListenableFuture<SuccessResponse> enqueueWhenAuthenticated(String id, Request2 request) {
        recordDoorMonitor(request);
        SettableFuture<SuccessResponse> future = SettableFuture.create();
        HandyDoorRequest dr = new HandyDoorRequest(request, future, id);
        sendWhenAuthenticatedQueue.add(dr);
        flushWhenAuthenticated();

        return future;
    }

    public void enqueueCallbackWhenAuthenticated(Request2 request,
                                                 ResponseCallback<SuccessResponse, FragmentResponse> callback,
                                                 String id) {
        recordDoorMonitor(request);
        // Uses the callback constructor, so responseFuture stays null and dispatchQueued takes the
        // callback branch.
        HandyDoorRequest dr = new HandyDoorRequest(request, callback, id);
        sendWhenAuthenticatedQueue.add(dr);
        flushWhenAuthenticated();
    }

    private <T> FutureCallback<T> futureCallback(final Request2 request, final SettableFuture<T> future) {
        return new FutureCallback<T>() {
            @Override
            public void onSuccess(T result) {
                future.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                // The analytics event is logged before the future fails, so it is recorded before
                // any listener on the caller's future runs.
                zetaAnalyticsManager.logEvent("doorAPI_Failure", DoorErrorBundles.buildErrorBundle(t, request));
                future.setException(t);
            }
        };
    }

    private <U, V> ResponseCallback<SuccessResponse, FragmentResponse> wrapFragmentCallback(
            final Class<U> uType,
            final Class<V> vType,
            final ResponseCallback<U, V> callback) {
        // Translates raw replies for the caller. Fragments are decoded to the fragment type V and
        // passed to onResponse. The final success is decoded to U and passed to onRequest.
        // Failures pass through unchanged.
        return new ResponseCallback<SuccessResponse, FragmentResponse>() {
            @Override
            public void onResponse(FragmentResponse r) {
                handleFragment(r);
            }

            @Override
            public void onRequest(SuccessResponse r) {
                handleSuccess(r);
            }

            void handleSuccess(SuccessResponse r) {
                callback.onRequest(gson.fromJson(r.payload, uType));
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }

            void handleFragment(FragmentResponse r) {
                callback.onResponse(gson.fromJson(r.payload, vType));
            }
        };
    }

    private void recordDoorMonitor(Request2 request) {
        if (isDoorMonitorEnabled) {
            // For a request whose to is "svc" and whose methodName is "pay", the key is "svc/pay".
            // Each call adds one to the stored value.
            String key = request.to + "/" + request.methodName;
            int count = doorMonitorStore.getInt(key);
            doorMonitorStore.putInt(key, count + 1);
        }
    }

    private String dedupableIdOf(Object obj) {
        // A null payload, or any payload that is not Identifiable, gives a null id.
        return obj instanceof Identifiable ? ((Identifiable) obj).getId() : null;
    }

    /**
     * Queued work item. The future constructor leaves fragmentCallback null; the callback
     * constructor leaves responseFuture null.
     */
    private static class HandyDoorRequest {

        public final Request2 request;
        public final SettableFuture<SuccessResponse> responseFuture;
        public final ResponseCallback<SuccessResponse, FragmentResponse> fragmentCallback;
        /**
         * May be null, both for future entries and for callback entries.
         */
        public final String dedupableId;

        private HandyDoorRequest(Request2 request, SettableFuture<SuccessResponse> responseFuture, String dedupableId) {
            this.request = request;
            this.responseFuture = responseFuture;
            this.fragmentCallback = null;
            this.dedupableId = dedupableId;
        }

        private HandyDoorRequest(Request2 request, ResponseCallback<SuccessResponse, FragmentResponse> callback, String dedupableId) {
            this.request = request;
            this.responseFuture = null;
            this.fragmentCallback = callback;
            this.dedupableId = dedupableId;
        }

        @Override
        public String toString() {
            return "HandyDoorRequest{" +
                    "request=" + request +
                    ", responseFuture=" + responseFuture +
                    ", fragmentCallback=" + fragmentCallback +
                    ", dedupableId='" + dedupableId + '\'' +
                    '}';
        }
    }
}
