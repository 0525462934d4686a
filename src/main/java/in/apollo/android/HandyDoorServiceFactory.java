/*
 * Dagger factory that builds an ApiRequestExecutor, despite the class name, from four providers: a
 * HandyDoor, a NetworkProvider, a UserAuthManager and a ThreadPoolService. The constructor stores
 * the providers, create is a static wrapper around the constructor, and get builds a new executor
 * on every call.
 */
package in.apollo.android;

import dagger.internal.Factory;

public final class HandyDoorServiceFactory implements Factory<ApiRequestExecutor> {
    private final javax.inject.Provider<in.zeta.apollo.door.handy.HandyDoor> handyDoorProvider;
    /**
     * Supplies the NetworkProvider, which is the executor's second constructor argument.
     */
    private final javax.inject.Provider<in.zeta.android.commons.util.network.NetworkProvider> retrofitComponentProvider;
    private final javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;
    private final javax.inject.Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider;

    public HandyDoorServiceFactory(
            javax.inject.Provider<in.zeta.apollo.door.handy.HandyDoor> handyDoorProvider,
            javax.inject.Provider<in.zeta.android.commons.util.network.NetworkProvider> retrofitComponentProvider,
            javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
            javax.inject.Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider) {
        // These null checks run only when Java assertions are enabled. Otherwise a null provider
        // shows up later as a NullPointerException inside get.
        assert handyDoorProvider != null;
        this.handyDoorProvider = handyDoorProvider;
        assert retrofitComponentProvider != null;
        this.retrofitComponentProvider = retrofitComponentProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    @Override
    public ApiRequestExecutor get() {
        // One value is pulled from each provider per call, in the executor's constructor order, so
        // nothing is cached between calls.
        return new ApiRequestExecutor(handyDoorProvider.get(),
                        retrofitComponentProvider.get(),
                        userAuthManagerProvider.get(),
                        threadPoolServiceProvider.get());
    }

    public static Factory<ApiRequestExecutor> create(
            javax.inject.Provider<in.zeta.apollo.door.handy.HandyDoor> handyDoorProvider,
            javax.inject.Provider<in.zeta.android.commons.util.network.NetworkProvider> retrofitComponentProvider,
            javax.inject.Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
            javax.inject.Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider) {
        // Equivalent to calling the constructor, with the result typed as the Factory interface.
        return new HandyDoorServiceFactory(
                handyDoorProvider, retrofitComponentProvider, userAuthManagerProvider, threadPoolServiceProvider);
    }
}
