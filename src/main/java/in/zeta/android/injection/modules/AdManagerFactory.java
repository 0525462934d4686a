/*
 * Builds a BankAccountTable for Dagger from a UserDatabaseManager and a ThreadPoolService, fetched
 * from their providers and handed to AppModule.provideAdCache. Nothing is cached here, so each
 * get() call runs the module method again and may return a new object.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Preconditions;

import in.zeta.android.sendmoney.storage.BankAccountTable;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.database.UserDatabaseManager;

import javax.inject.Provider;

public final class AdManagerFactory implements dagger.internal.Factory<BankAccountTable> {
    private final AppModule module;
    private final Provider<UserDatabaseManager> databaseManagerProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;

    public AdManagerFactory(AppModule module, Provider<UserDatabaseManager> databaseManagerProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        // Null checks on the constructor arguments apply only when assertions are on; otherwise a
        // null shows up later as a failure inside provide().
        assert module != null;
        this.module = module;
        assert databaseManagerProvider != null;
        this.databaseManagerProvider = databaseManagerProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    @Override
    public BankAccountTable get() {
        return provide();
    }

    public BankAccountTable provide() {
        // Both providers are asked anew on every call, in argument order; checkNotNull rejects a
        // null result from provideAdCache with a NullPointerException.
        return Preconditions.checkNotNull(module.provideAdCache(databaseManagerProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<BankAccountTable> create(AppModule module, Provider<UserDatabaseManager> databaseManagerProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        return new AdManagerFactory(module, databaseManagerProvider, threadPoolServiceProvider);
    }
}
