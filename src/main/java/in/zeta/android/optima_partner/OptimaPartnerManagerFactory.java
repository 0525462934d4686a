/*
 * Dagger factory that builds an OptimaPartnerCRNManager from an OptimaPartnerCRNRetrofitProvider
 * and a UserAuthManager. Each get call delegates to newInstance, which pulls one value from each
 * provider and constructs a new manager, so this factory caches nothing. The static create method
 * wraps the two providers.
 */
package in.zeta.android.optima_partner;

import dagger.internal.Factory;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class OptimaPartnerManagerFactory implements Factory {
    private final Provider<OptimaPartnerCRNRetrofitProvider> optimaPartnerCRNRetrofitProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;

    public OptimaPartnerManagerFactory(final Provider<OptimaPartnerCRNRetrofitProvider> optimaPartnerCRNRetrofitProvider, final Provider<UserAuthManager> userAuthManagerProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled.
        assert optimaPartnerCRNRetrofitProvider != null;
        this.optimaPartnerCRNRetrofitProvider = optimaPartnerCRNRetrofitProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public OptimaPartnerCRNManager newInstance() {
        // Argument order matches the OptimaPartnerCRNManager constructor: the retrofit provider
        // first, then the auth manager.
        return new OptimaPartnerCRNManager(optimaPartnerCRNRetrofitProvider.get(), userAuthManagerProvider.get());
    }

    public static Factory<OptimaPartnerCRNManager> create(final Provider<OptimaPartnerCRNRetrofitProvider> optimaPartnerCRNRetrofitProviderProvider, final Provider<UserAuthManager> userAuthManagerProvider) {
        return new OptimaPartnerManagerFactory(optimaPartnerCRNRetrofitProviderProvider, userAuthManagerProvider);
    }
}
