/*
 * Builds MerchantCurationService instances for dependency injection, taking a ZmsDoorClient from
 * the provider at each build.
 */
package in.zeta.android.zms;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantCurationServiceFactory implements Factory<MerchantCurationService> {
    private final Provider<ZmsDoorClient> zmsDoorClientProvider;

    public MerchantCurationServiceFactory(Provider<ZmsDoorClient> zmsDoorClientProvider) {
        // This null check runs only when Java assertions are enabled.
        assert zmsDoorClientProvider != null;
        this.zmsDoorClientProvider = zmsDoorClientProvider;
    }

    public MerchantCurationService createInstance() {
        return new MerchantCurationService(zmsDoorClientProvider.get());
    }

    public static Factory<MerchantCurationService> create(Provider<ZmsDoorClient> zmsDoorClientProvider) {
        return new MerchantCurationServiceFactory(zmsDoorClientProvider);
    }

    @Override
    public MerchantCurationService get() {
        return createInstance();
    }

}
