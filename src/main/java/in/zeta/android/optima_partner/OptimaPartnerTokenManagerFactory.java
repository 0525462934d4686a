/*
 * Dagger factory that builds a TokenManager from a TokenRetrofitProvider and a UserAuthManager.
 * Each get call delegates to newInstance, which pulls a value from both providers and constructs a
 * new TokenManager, so this factory caches nothing. The static create method wraps the two
 * providers.
 */
package in.zeta.android.optima_partner;

import dagger.internal.Factory;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class OptimaPartnerTokenManagerFactory implements Factory {
    private final Provider<TokenRetrofitProvider> tokenRetrofitProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;

    public OptimaPartnerTokenManagerFactory(final Provider<TokenRetrofitProvider> tokenRetrofitProvider, final Provider<UserAuthManager> userAuthManagerProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled.
        assert tokenRetrofitProvider != null;
        this.tokenRetrofitProvider = tokenRetrofitProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public TokenManager newInstance() {
        return new TokenManager(tokenRetrofitProvider.get(), userAuthManagerProvider.get());
    }

    public static Factory<TokenManager> create(final Provider<TokenRetrofitProvider> tokenRetrofitProviderProvider, final Provider<UserAuthManager> userAuthManagerProvider) {
        return new OptimaPartnerTokenManagerFactory(tokenRetrofitProviderProvider, userAuthManagerProvider);
    }
}
