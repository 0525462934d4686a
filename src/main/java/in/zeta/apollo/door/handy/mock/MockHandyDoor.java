/*
 * Wraps a real HandyDoorImpl and answers selected requests from local mock methods instead of the
 * door. The constructor scans six ServiceAddressProvider objects and maps each (service address,
 * method name) pair to the provider and its reflective Method. Each future-based send builds a
 * Request2 only to read its to and methodName, and looks that pair up. If no mock matches, it
 * delegates to the real door. If one matches, it invokes the mock with the JSON payload and
 * decodes the JsonElement that the mock's future yields into the requested type.
 */
package in.zeta.apollo.door.handy.mock;

import android.util.Pair;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.ResponseCallback;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.door.handy.HandyDoorImpl;
import in.zeta.apollo.door.model.Request2;

import timber.log.Timber;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class MockHandyDoor implements HandyDoor {

    private final Gson gson = new Gson();
    private final HandyDoor handyDoor;
    /**
     * android.util.Pair compares both elements by equals, so a freshly built lookup key matches a
     * registered one whenever both strings are equal.
     */
    private final Map<Pair<String, String>, Pair<ServiceAddressProvider, Method>> mockMethods;

    @Inject
    public MockHandyDoor(BasicKVStore doorMonitorStore,
                         DoorService door,
                         AuthManager authenticator,
                         LedgerService ledgerService,
                         GatekeeperService gatekeeperService,
                         WalletService walletService,
                         BusinessService businessService,
                         QuickshopService quickshopService,
                         MerchantService merchantService,
                         boolean isDoorMonitorEnabled,
                         AnalyticsTracker zetaAnalyticsManager) {
        this.mockMethods = new ConcurrentHashMap<>();
        // Building the real door here clears the monitor store and registers its connect and
        // authentication listeners.
        this.handyDoor = new HandyDoorImpl(doorMonitorStore, door, authenticator, isDoorMonitorEnabled, zetaAnalyticsManager);
        // If two providers register the same address and method name, the later put overwrites the
        // earlier one, so the order of these calls decides which mock wins.
        registerMocks(ledgerService);
        registerMocks(gatekeeperService);
        registerMocks(walletService);
        registerMocks(businessService);
        registerMocks(quickshopService);
        registerMocks(merchantService);
    }

    @Override
    public <T> ListenableFuture<T> sendWhenAuthenticated(String service, String method, String version, Object request, Class<T> type) {
        Request2 req = new Request2(service, method, version, gson.toJsonTree(request));
        // The lookup uses the Request2's to and methodName. A mock is found only if these equal
        // the provider's address and Java method name exactly.
        Pair<ServiceAddressProvider, Method> mockM = mockMethods.get(new Pair<>(req.to, req.methodName));

        ListenableFuture<T> f;
        if (mockM == null) {
            Timber.d("Calling real method " + req.to + "/" + req.methodName);
            Timber.d("sendWhenAuthenticated " + req);
            f = handyDoor.sendWhenAuthenticated(service, method, version, request, type);
        } else {
            try {
                Timber.d("Calling mock method " + req.to + "/" + req.methodName);
                // The mock runs with the provider as receiver and the payload JsonElement as its
                // only argument. Its result is cast to a raw future of JsonElement. This path
                // skips queuing, monitor counting, the dedupable id and the JsonCallback hook.
                f = Futures.transform((ListenableFuture) mockM.second.invoke(mockM.first, req.payload), new Function<JsonElement, T>() {
                    @Override
                    public T apply(JsonElement element) {
                        return gson.fromJson(element, type);
                    }
                });
            } catch (Exception e) {
                Timber.e("Error in calling mock method " + e);
                f = Futures.immediateFailedFuture(e);
            }
        }
        return f;
    }

    @Override
    public <T> ListenableFuture<T> sendWhenConnectedVia(String service, String method, String version, String dedupableId, Object request, Class<T> type) {
        Request2 req = new Request2(service, method, version, gson.toJsonTree(request));
        Pair<ServiceAddressProvider, Method> mockM = mockMethods.get(new Pair<>(req.to, req.methodName));

        ListenableFuture<T> f;
        if (mockM == null) {
            Timber.d("Calling real method " + req.to + "/" + req.methodName);
            f = handyDoor.sendWhenConnectedVia(service, method, version, dedupableId, request, type);
        } else {
            try {
                Timber.d("Calling mock method " + req.to + "/" + req.methodName);
                f = Futures.transform((ListenableFuture) mockM.second.invoke(mockM.first, req.payload), new Function<JsonElement, T>() {
                    @Override
                    public T apply(JsonElement element) {
                        return gson.fromJson(element, type);
                    }
                });
            } catch (Exception e) {
                Timber.e("Error in calling mock method " + e);
                f = Futures.immediateFailedFuture(e);
            }
        }
        return f;
    }

    @Override
    public <T> ListenableFuture<T> sendWhenConnected(String service, String method, String version, Object request, Type type) {
        Request2 req = new Request2(service, method, version, gson.toJsonTree(request));
        Pair<ServiceAddressProvider, Method> mockM = mockMethods.get(new Pair<>(req.to, req.methodName));

        ListenableFuture<T> f;
        if (mockM == null) {
            Timber.d("Calling real method " + req.to + "/" + req.methodName);
            f = handyDoor.sendWhenConnected(service, method, version, request, type);
        } else {
            try {
                Timber.d("Calling mock method " + req.to + "/" + req.methodName);
                f = Futures.transform((ListenableFuture) mockM.second.invoke(mockM.first, req.payload), new Function<JsonElement, T>() {
                    @Override
                    public T apply(JsonElement element) {
                        return gson.fromJson(element, type);
                    }
                });
            } catch (Exception e) {
                Timber.e("Error in calling mock method " + e);
                f = Futures.immediateFailedFuture(e);
            }
        }
        return f;
    }

    @Override
    public <T> ListenableFuture<T> sendWhenAuthenticatedVia(String service, String method, String version, String dedupableId, Object request, Class<T> type) {
        Request2 req = new Request2(service, method, version, gson.toJsonTree(request));
        Pair<ServiceAddressProvider, Method> mockM = mockMethods.get(new Pair<>(req.to, req.methodName));

        ListenableFuture<T> f;
        if (mockM == null) {
            Timber.d("Calling real method " + req.to + "/" + req.methodName);
            Timber.d("sendWhenAuthenticated " + req);
            f = handyDoor.sendWhenAuthenticatedVia(service, method, version, dedupableId, request, type);
        } else {
            try {
                Timber.d("Calling mock method " + req.to + "/" + req.methodName);
                f = Futures.transform((ListenableFuture) mockM.second.invoke(mockM.first, req.payload), new Function<JsonElement, T>() {
                    @Override
                    public T apply(JsonElement element) {
                        return gson.fromJson(element, type);
                    }
                });
            } catch (Exception e) {
                Timber.e("Error in calling mock method " + e);
                f = Futures.immediateFailedFuture(e);
            }
        }
        return f;
    }

    @Override
    public <U, V> void sendWithCallback(String service, String method, String version, Object request, Class<U> successType, Class<V> fragmentType, ResponseCallback<U, V> callback) {
        throw new RuntimeException("method not implemented");
    }

    @Override
    public <T> ListenableFuture<T> sendWhenAuthenticatedAsType(String service, String method, String version, Object request, Type type) {
        Request2 req = new Request2(service, method, version, gson.toJsonTree(request));
        Pair<ServiceAddressProvider, Method> mockM = mockMethods.get(new Pair<>(req.to, req.methodName));

        ListenableFuture<T> f;
        if (mockM == null) {
            Timber.d("Calling real method " + req.to + "/" + req.methodName);
            Timber.d("sendWhenAuthenticated " + req);
            f = handyDoor.sendWhenAuthenticatedAsType(service, method, version, request, type);
        } else {
            try {
                Timber.d("Calling mock method " + req.to + "/" + req.methodName);
                f = Futures.transform((ListenableFuture) mockM.second.invoke(mockM.first, req.payload), new Function<JsonElement, T>() {
                    @Override
                    public T apply(JsonElement element) {
                        return gson.fromJson(element, type);
                    }
                });
            } catch (Exception e) {
                Timber.e("Error in calling mock method " + e);
                f = Futures.immediateFailedFuture(e);
            }
        }
        return f;
    }

    // Registers each @MockMethod of the handler under its service address and method name.
    private void registerMocks(ServiceAddressProvider handler) {
        // getMethods returns only public methods, inherited ones included, so a non-public
        // annotated method is never registered. The annotation's runtime retention is what lets
        // getAnnotation see it.
        for (Method method : handler.getClass().getMethods()) {
            MockMethod annotation = method.getAnnotation(MockMethod.class);
            if (annotation != null) {
                // The key holds the method name but not its parameters, so overloads sharing a
                // name keep whichever one getMethods lists last.
                mockMethods.put(new Pair<>(handler.getServiceAddress(), method.getName()), new Pair<>(handler, method));
            }
        }
    }
}
