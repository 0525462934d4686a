/*
 * Dagger factory that builds a new TokenRetrofitProvider on each get or newInstance call. It
 * fetches a NetworkProvider from its provider every time, and the static create method wraps that
 * provider.
 */
package in.zeta.android.optima_partner;

import dagger.internal.Factory;
import in.zeta.android.commons.util.network.NetworkProvider;

import javax.inject.Provider;

public final class OptimaPartnerTokenRetrofitFactory implements Factory {
    private final Provider<NetworkProvider> retrofitComponentProvider;

    public OptimaPartnerTokenRetrofitFactory(final Provider<NetworkProvider> retrofitComponentProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored as given.
        assert retrofitComponentProvider != null;
        this.retrofitComponentProvider = retrofitComponentProvider;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public TokenRetrofitProvider newInstance() {
        return new TokenRetrofitProvider(retrofitComponentProvider.get());
    }

    public static Factory<TokenRetrofitProvider> create(Provider<NetworkProvider> retrofitComponentProvider) {
        return new OptimaPartnerTokenRetrofitFactory(retrofitComponentProvider);
    }
}
