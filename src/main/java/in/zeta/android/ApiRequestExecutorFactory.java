/*
 * Dagger-style factory that builds an ApiRequestExecutor from five providers. Each get or
 * createInstance call asks every provider again and constructs a new executor, and that
 * constructor registers the executor with the generic executor it receives. The static create
 * method only wraps the providers; nothing is resolved until an instance is requested.
 */
package in.zeta.android;

import dagger.internal.Factory;

import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.network.NetworkProvider;

import javax.inject.Provider;

/**
 * A factory for ApiRequestExecutor instances.
 */
public final class ApiRequestExecutorFactory implements Factory {
    private final Provider<HandyDoor> handyDoorProvider;
    /**
     * Despite its name, this provider supplies the NetworkProvider from which the executor takes
     * its OkHttp client.
     */
    private final Provider<NetworkProvider> retrofitComponentProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;
    private final Provider<in.apollo.android.ApiRequestExecutor> genericNetworkOperationsManagerProvider;

    public ApiRequestExecutorFactory(
        Provider<HandyDoor> handyDoorProvider,
        Provider<NetworkProvider> retrofitComponentProvider,
        Provider<UserAuthManager> userAuthManagerProvider,
        Provider<ThreadPoolService> threadPoolServiceProvider,
        Provider<in.apollo.android.ApiRequestExecutor> genericNetworkOperationsManagerProvider) {
        // These null checks run only when Java assertions are enabled. Otherwise a null provider
        // shows up as a NullPointerException on the first createInstance.
        assert handyDoorProvider != null;
        this.handyDoorProvider = handyDoorProvider;
        assert retrofitComponentProvider != null;
        this.retrofitComponentProvider = retrofitComponentProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
        assert genericNetworkOperationsManagerProvider != null;
        this.genericNetworkOperationsManagerProvider = genericNetworkOperationsManagerProvider;
    }

    /**
     * Returns a plain Object, as the unparameterised Factory interface requires, and delegates to
     * createInstance.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    public ApiRequestExecutor createInstance() {
    // Provider order must match the constructor's parameters: door, network provider, auth
    // manager, background pool, then the generic executor.
    return new ApiRequestExecutor(
        handyDoorProvider.get(),
        retrofitComponentProvider.get(),
        userAuthManagerProvider.get(),
        threadPoolServiceProvider.get(),
        genericNetworkOperationsManagerProvider.get());
  }

    public static Factory<ApiRequestExecutor> create(
        Provider<HandyDoor> handyDoorProvider,
        Provider<NetworkProvider> retrofitComponentProvider,
        Provider<UserAuthManager> userAuthManagerProvider,
        Provider<ThreadPoolService> threadPoolServiceProvider,
        Provider<in.apollo.android.ApiRequestExecutor> genericNetworkOperationsManagerProvider) {
        return new ApiRequestExecutorFactory(
            handyDoorProvider,
            retrofitComponentProvider,
            userAuthManagerProvider,
            threadPoolServiceProvider,
            genericNetworkOperationsManagerProvider);
    }
}
