/*
 * Declares the client-side way to send a service request and get a typed reply, either as a future
 * or through a fragment callback. The "WhenAuthenticated" methods hold a request until the door is
 * authenticated, and the "WhenConnected" methods hold it only until the door is connected. The
 * "Via" variants take an explicit dedupableId. The Class-typed and Type-typed overloads differ
 * only in how the reply is described for decoding. The default methods are short aliases that
 * forward to these sends.
 */
package in.zeta.apollo.door.handy;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.apollo.door.ResponseCallback;

import java.lang.reflect.Type;

public interface HandyDoor {
    <T> ListenableFuture<T> sendWhenAuthenticated(String service, String method, String version, Object request, Class<T> type);
    <T> ListenableFuture<T> sendWhenAuthenticatedAsType(String service, String method, String version, Object request, Type type);
    <T> ListenableFuture<T> sendWhenAuthenticatedVia(String service, String method, String version, String dedupableId, Object request, Class<T> type);

    <T> ListenableFuture<T> sendWhenConnected(String service, String method, String version, Object request, Type type);
    <T> ListenableFuture<T> sendWhenConnectedVia(String service, String method, String version, String dedupableId, Object request, Class<T> type);

    <U, V> void sendWithCallback(String service, String method, String version, Object request,
                                 Class<U> successType, Class<V> fragmentType, ResponseCallback<U, V> callback);

    /** Sent once the door is authenticated. */
    default <T> ListenableFuture<T> request(String service, String method, String version, Object request, Class<T> type) {
        return sendWhenAuthenticated(service, method, version, request, type);
    }

    /** Sent once the door is connected, deduplicated by dedupableId. */
    default <T> ListenableFuture<T> request(String service, String method, String version, String dedupableId, Object request, Class<T> type) {
        // Unlike the five-argument request overload, which waits for authentication, this overload
        // waits only for a connection.
        return sendWhenConnectedVia(service, method, version, dedupableId, request, type);
    }

    /** Sent once the door is authenticated, deduplicated by dedupableId. */
    default <T> ListenableFuture<T> authenticatedRequest(String service, String method, String version, String dedupableId, Object request, Class<T> type) {
        return sendWhenAuthenticatedVia(service, method, version, dedupableId, request, type);
    }
}
