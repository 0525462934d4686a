/*
 * Gives Dagger a ContactsSync by fetching eight dependencies from their providers (Context,
 * CollectionManager, UserAuthManager, GatekeeperManager, ThreadPoolService, ServerTimeStore,
 * UserContactStore and a StringSupplier) and passing them to AppModule.provideUserDataUploader.
 * The constructor only records the providers; none of them is asked until provide() runs, and it
 * asks all of them again on every call because no result is kept. A failure in any provider or a
 * null from the module stops the build there.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import in.apollo.android.userdata.contacts.UserContactStore;
import in.apollo.android.userdata.apps2.ContactsSync;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class UserSyncStoreFactory implements dagger.internal.Factory<ContactsSync> {
    private final AppModule module;
    /**
     * Every dependency is held as a Provider rather than an object, so it is resolved when
     * provide() runs, not when the factory is created.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CollectionManager> collectionsServiceProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;
    private final Provider<GatekeeperManager> gatekeeperServiceProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;
    private final Provider<ServerTimeStore> serverStateManagerProvider;
    private final Provider<UserContactStore> userContactsTableProvider;
    /**
     * Passed to the module as the last argument; the same Provider<StringSupplier> type feeds
     * SimRoamingFactory.
     */
    private final Provider<StringSupplier> countryCodeProvider;

    public UserSyncStoreFactory(AppModule module, Provider<Context> contextProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<UserContactStore> userContactsTableProvider, Provider<StringSupplier> countryCodeProvider) {
        // Each of the nine arguments is checked for null only when Java assertions are enabled;
        // otherwise a null provider fails later inside provide().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
        assert serverStateManagerProvider != null;
        this.serverStateManagerProvider = serverStateManagerProvider;
        assert userContactsTableProvider != null;
        this.userContactsTableProvider = userContactsTableProvider;
        assert countryCodeProvider != null;
        this.countryCodeProvider = countryCodeProvider;
    }

    @Override
    public ContactsSync get() {
        return provide();
    }

    public ContactsSync provide() {
        // Providers are resolved strictly left to right, from the Context through to the country
        // code supplier; if one throws, those after it are never called. checkNotNull then throws
        // a NullPointerException with this message if provideUserDataUploader returns null.
        return Preconditions.checkNotNull(module.provideUserDataUploader(contextProvider.get(), collectionsServiceProvider.get(), userAuthManagerProvider.get(), gatekeeperServiceProvider.get(), threadPoolServiceProvider.get(), serverStateManagerProvider.get(), userContactsTableProvider.get(), countryCodeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Parameter order mirrors the constructor and the module call; several arguments share the
     * Provider type, so the position alone decides which dependency each field receives.
     */
    public static dagger.internal.Factory<ContactsSync> create(AppModule module, Provider<Context> contextProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<UserContactStore> userContactsTableProvider, Provider<StringSupplier> countryCodeProvider) {
        return new UserSyncStoreFactory(module, contextProvider, collectionsServiceProvider, userAuthManagerProvider, gatekeeperServiceProvider, threadPoolServiceProvider, serverStateManagerProvider, userContactsTableProvider, countryCodeProvider);
    }
}
