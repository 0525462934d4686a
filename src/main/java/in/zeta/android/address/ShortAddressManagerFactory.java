/*
 * Builds ShortAddressManager instances for dependency injection from six providers. It pulls one
 * value from each provider at every build and passes them in the constructor's order: location
 * service, allocation client, context, user auth manager, door auth manager, server time store.
 * Each build yields a separate manager, and since the manager registers itself with the location
 * service and the auth manager when constructed, every instance built this way starts receiving
 * events.
 */
package in.zeta.android.address;

import android.content.Context;

import dagger.internal.Factory;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class ShortAddressManagerFactory implements Factory<ShortAddressManager> {
    private final Provider<LocationServiceManager> locationServiceManagerProvider;

    private final Provider<AddressAllocationClient> addressAllocationClientProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserAuthManager> userAuthManagerProvider;

    private final Provider<AuthManager> authManagerProvider;

    private final Provider<ServerTimeStore> serverStateManagerProvider;

    public ShortAddressManagerFactory(Provider<LocationServiceManager> locationServiceManagerProvider, Provider<AddressAllocationClient> addressAllocationClientProvider, Provider<Context> contextProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<AuthManager> authManagerProvider, Provider<ServerTimeStore> serverStateManagerProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // fails later, at get.
        assert locationServiceManagerProvider != null;
        this.locationServiceManagerProvider = locationServiceManagerProvider;
        assert addressAllocationClientProvider != null;
        this.addressAllocationClientProvider = addressAllocationClientProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert authManagerProvider != null;
        this.authManagerProvider = authManagerProvider;
        assert serverStateManagerProvider != null;
        this.serverStateManagerProvider = serverStateManagerProvider;
    }

    /**
     * The argument order must match ShortAddressManager's constructor, because both auth types are
     * passed positionally.
     */
    public ShortAddressManager createInstance() {
        return new ShortAddressManager(locationServiceManagerProvider.get(), addressAllocationClientProvider.get(), contextProvider.get(), userAuthManagerProvider.get(), authManagerProvider.get(), serverStateManagerProvider.get());
    }

    /**
     * Static entry point that wraps the six providers without calling any of them.
     */
    public static Factory<ShortAddressManager> create(Provider<LocationServiceManager> locationServiceManagerProvider, Provider<AddressAllocationClient> addressAllocationClientProvider, Provider<Context> contextProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<AuthManager> authManagerProvider, Provider<ServerTimeStore> serverStateManagerProvider) {
        return new ShortAddressManagerFactory(locationServiceManagerProvider, addressAllocationClientProvider, contextProvider, userAuthManagerProvider, authManagerProvider, serverStateManagerProvider);
    }

    @Override
    public ShortAddressManager get() {
        return createInstance();
    }

}
