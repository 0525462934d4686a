/*
 * Builds a LocalisationService from three providers, taking a fresh value from each provider on
 * every get call.
 */
package in.apollo.android.localisation;

import android.content.Context;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalisationServiceFactory implements Factory<LocalisationService> {
    private final Provider<Context> contextProvider;

    private final Provider<CollectionManager> collectionsServiceProvider;

    private final Provider<ThreadPoolService> threadPoolServiceProvider;

    public LocalisationServiceFactory(Provider<Context> contextProvider,
                                      Provider<CollectionManager> collectionsServiceProvider,
                                      Provider<ThreadPoolService> threadPoolServiceProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails later with NullPointerException in get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    @Override
    public LocalisationService get() {
        return new LocalisationService(
                contextProvider.get(),
                collectionsServiceProvider.get(),
                threadPoolServiceProvider.get());
    }

    /**
     * Does the same as the constructor but returns the object typed as the Factory interface.
     */
    public static Factory<LocalisationService> create(Provider<Context> contextProvider,
                                                      Provider<CollectionManager> collectionsServiceProvider,
                                                      Provider<ThreadPoolService> threadPoolServiceProvider) {
        return new LocalisationServiceFactory(contextProvider,
                collectionsServiceProvider,
                threadPoolServiceProvider);
    }
}
