/*
 * Builds UiConfigStore instances for dependency injection from a Context provider and a
 * CollectionManager provider. Each get call creates a new store, and create wraps the two
 * providers in a factory.
 */
package in.zeta.android.ui.util;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

public final class UiConfigStoreFactory implements Factory<UiConfigStore> {

    private final Provider<Context> contextProvider;
    private final Provider<CollectionManager> collectionsServiceProvider;

    public UiConfigStoreFactory(
            Provider<Context> contextProvider,
            Provider<CollectionManager> collectionsServiceProvider) {
        // These asserts check only when assertions are enabled at runtime.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
    }

    @Override
    public UiConfigStore get() {
        // Creates a new instance on each call. Its collection is not registered until
        // fetchUiConfig is called on it.
        return new UiConfigStore(
                contextProvider.get(), collectionsServiceProvider.get());
    }

    public static Factory<UiConfigStore> create(
            Provider<Context> contextProvider,
            Provider<CollectionManager> collectionsServiceProvider) {
        return new UiConfigStoreFactory(contextProvider, collectionsServiceProvider);
    }
}
