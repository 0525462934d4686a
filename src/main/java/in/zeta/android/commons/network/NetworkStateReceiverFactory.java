/*
 * Dagger factory that produces NetworkStateReceiver instances by delegating every get call to the
 * module's provider method.
 */
package in.zeta.android.commons.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkStateReceiverFactory implements Factory {

    private final NetworkModule module;

    public NetworkStateReceiverFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public NetworkStateReceiver get() {
        return createNetworkStateReceiver();
    }

    public NetworkStateReceiver createNetworkStateReceiver() {

        // The module result is checked so a null provider return fails here with this message
        // instead of reaching the caller.
        return Preconditions.checkNotNull(module.provideNetworkStateReceiver(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkStateReceiver> create(NetworkModule module) {
        return new NetworkStateReceiverFactory(module);
    }
}
