/*
 * Builds a new CurrencyManager on each get() by pulling every constructor argument from its
 * provider. It holds six providers in the same order as the CurrencyManager constructor. create is
 * a static shortcut for the constructor. No instance is kept here, so any reuse depends on how
 * callers hold this factory.
 */
package in.apollo.android.currency;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.android.commons.appstate.CurrencyStore;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

public final class CurrencyManagerFactory implements Factory<CurrencyManager> {
    private final Provider<Context> contextProvider;

    private final Provider<CollectionManager> collectionsServiceProvider;

    private final Provider<Boolean> isCollectionConfigEnabledProvider;

    private final Provider<Boolean> isOfflineCollectionEnabledProvider;

    private final Provider<CurrencyStore> appStateManagerProvider;

    private final Provider<String> currenciesCollectionIdProvider;

    /**
     * Each call returns a fresh CurrencyManager; nothing is cached.
     */
    @Override
    public CurrencyManager get() {
        return createInstance();
    }

    /**
     * The order must match CurrencyManager's constructor: context, collection manager, the
     * collection-config flag, the offline flag, the currency store and the collection id. The two
     * Boolean providers share a type, so swapping them would still compile. The asserts reject
     * null providers only when JVM assertions are enabled.
     */
    public CurrencyManagerFactory(Provider<Context> provider, Provider<CollectionManager> provider2,
                                  Provider<Boolean> provider3, Provider<Boolean> provider4,
                                  Provider<CurrencyStore> provider5, Provider<String> provider6) {
        assert provider != null;
        this.contextProvider = provider;
        assert provider2 != null;
        this.collectionsServiceProvider = provider2;
        assert provider3 != null;
        this.isCollectionConfigEnabledProvider = provider3;
        assert provider4 != null;
        this.isOfflineCollectionEnabledProvider = provider4;
        assert provider5 != null;
        this.appStateManagerProvider = provider5;
        assert provider6 != null;
        this.currenciesCollectionIdProvider = provider6;
    }

    /**
     * Every provider is queried at creation time, so each instance gets the values current at that
     * moment.
     */
    public CurrencyManager createInstance() {
        return new CurrencyManager(
                contextProvider.get(),
                collectionsServiceProvider.get(),
                isCollectionConfigEnabledProvider.get(),
                isOfflineCollectionEnabledProvider.get(),
                appStateManagerProvider.get(),
                currenciesCollectionIdProvider.get());
    }

    public static Factory<CurrencyManager> create(Provider<Context> provider, Provider<CollectionManager> provider2,
                                            Provider<Boolean> provider3, Provider<Boolean> provider4,
                                            Provider<CurrencyStore> provider5, Provider<String> provider6) {
        return new CurrencyManagerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
