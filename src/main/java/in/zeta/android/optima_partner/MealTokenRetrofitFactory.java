/*
 * Dagger factory that builds a new MealTokenRetrofitProvider on each get or newInstance call. It
 * fetches a NetworkProvider from its provider every time, and create simply wraps that provider.
 */
package in.zeta.android.optima_partner;

import dagger.internal.Factory;
import in.zeta.android.commons.util.network.NetworkProvider;

import javax.inject.Provider;

public final class MealTokenRetrofitFactory implements Factory {
    private final Provider<NetworkProvider> retrofitComponentProvider;

    public MealTokenRetrofitFactory(final Provider<NetworkProvider> retrofitComponentProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored as given.
        assert retrofitComponentProvider != null;
        this.retrofitComponentProvider = retrofitComponentProvider;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public MealTokenRetrofitProvider newInstance() {
        return new MealTokenRetrofitProvider(retrofitComponentProvider.get());
    }

    public static Factory<MealTokenRetrofitProvider> create(Provider<NetworkProvider> retrofitComponentProvider) {
        return new MealTokenRetrofitFactory(retrofitComponentProvider);
    }
}
