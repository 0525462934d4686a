/*
 * Builds ContactSearcher instances for the dependency-injection graph from four providers. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get or newSearcher is called. Each such call pulls a value from every provider and returns a new
 * ContactSearcher, so no searcher is shared between calls.
 */
package in.zeta.android.contacts;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

/**
 * Factory provider for methods used to search the contacts
 *
 */
@SuppressWarnings("WeakerAccess")
public final class ContactSearcherFactory implements Factory<ContactSearcher> {

    /**
     * Each provider is asked for its value only when a searcher is built, not when the factory is
     * built.
     */
    private final Provider<Context> contextProvider;
    private final Provider<PermissionScenarioManager> permissionManagerProvider;
    private final Provider<StringSupplier> countryCodeSupplierProvider;
    private final Provider<ThreadPoolService> threadPoolProvider;

    @Override
    public ContactSearcher get() {
        // Delegates to newSearcher, so every get call returns a fresh instance.
        return newSearcher();
    }

    public ContactSearcherFactory(final Provider<Context> contextProvider, Provider<ThreadPoolService> threadPoolProvider,
                                  final Provider<PermissionScenarioManager> permissionManagerProvider,
                                  final Provider<StringSupplier> countryCodeSupplierProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is stored and fails with a NullPointerException on the first get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;

        assert threadPoolProvider != null;
        this.threadPoolProvider = threadPoolProvider;

        assert permissionManagerProvider != null;
        this.permissionManagerProvider = permissionManagerProvider;

        assert countryCodeSupplierProvider != null;
        this.countryCodeSupplierProvider = countryCodeSupplierProvider;
    }

    public ContactSearcher newSearcher() {
        // Values are passed in ContactSearcher's constructor order: context, thread pool,
        // permission manager, country code supplier.
        return new ContactSearcher(contextProvider.get(), threadPoolProvider.get(), permissionManagerProvider.get(), countryCodeSupplierProvider.get());
    }

    public static Factory<ContactSearcher> create(final Provider<Context> contextProvider, Provider<ThreadPoolService> threadPoolProvider,
                                                  final Provider<PermissionScenarioManager> permissionManagerProvider,
                                                  final Provider<StringSupplier> countryCodeSupplierProvider) {
        // Returns the Factory interface type, so callers of create see only get.
        return new ContactSearcherFactory(contextProvider, threadPoolProvider, permissionManagerProvider, countryCodeSupplierProvider);
    }
}
