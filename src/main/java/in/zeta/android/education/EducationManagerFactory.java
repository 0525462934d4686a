/*
 * Builds EducationManager instances for dependency injection. The constructor stores one provider
 * per manager constructor argument. Each get or newInstance call asks every provider for a value
 * and constructs a new manager from them. No instance is cached here, so each call yields a
 * separate manager with its own key-value store handle and home-screen order. create is a static
 * shorthand for the constructor.
 */
package in.zeta.android.education;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.android.education.storage.EducationItemStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

public final class EducationManagerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<CollectionManager> collectionManagerProvider;
    private final Provider<EducationItemStore> educationItemStoreProvider;
    private final Provider<EducationTourFactory> educationTourFactoryProvider;

    /**
     * Delegates to newInstance, so both entry points build the manager the same way.
     */
    @Override
    public Object get() {
        return newInstance();
    }

    public EducationManagerFactory(Provider<Context> contextProvider,
                                   Provider<AuthManager> authManagerProvider,
                                   Provider<CollectionManager> collectionManagerProvider,
                                   Provider<EducationItemStore> educationItemStoreProvider,
                                   Provider<EducationTourFactory> educationTourFactoryProvider) {
        // These checks run only when assertions are enabled; with them off, a null provider is
        // accepted here and fails only when newInstance calls get on it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert authManagerProvider != null;
        this.authManagerProvider = authManagerProvider;
        assert collectionManagerProvider != null;
        this.collectionManagerProvider = collectionManagerProvider;
        assert educationItemStoreProvider != null;
        this.educationItemStoreProvider = educationItemStoreProvider;
        assert educationTourFactoryProvider != null;
        this.educationTourFactoryProvider = educationTourFactoryProvider;
    }

    /**
     * Arguments follow the EducationManager constructor order: context, auth manager, collection
     * manager, item store and tour factory, with each provider queried once per call.
     */
    public EducationManager newInstance() {
        return new EducationManager(this.contextProvider.get(),
                this.authManagerProvider.get(),
                this.collectionManagerProvider.get(),
                this.educationItemStoreProvider.get(),
                this.educationTourFactoryProvider.get());
    }

    /**
     * Returns a new factory each time and keeps no shared instance.
     */
    public static Factory<EducationManager> create(Provider<Context> contextProvider,
                                                   Provider<AuthManager> authManagerProvider,
                                                   Provider<CollectionManager> collectionManagerProvider,
                                                   Provider<EducationItemStore> educationItemStoreProvider,
                                                   Provider<EducationTourFactory> educationTourFactoryProvider) {
        return new EducationManagerFactory(contextProvider, authManagerProvider, collectionManagerProvider,
                educationItemStoreProvider, educationTourFactoryProvider);
    }
}
