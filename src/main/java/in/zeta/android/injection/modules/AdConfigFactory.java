/*
 * Supplies a BankTable to Dagger by passing a UserDatabaseManager and a ThreadPoolService, each
 * taken from its provider, to AppModule.provideAdLoader. get() and provide() return the same
 * thing, and the factory keeps no built instance, so each call goes back through the module.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Preconditions;

import in.zeta.android.sendmoney.storage.BankTable;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.database.UserDatabaseManager;

import javax.inject.Provider;

public final class AdConfigFactory implements dagger.internal.Factory<BankTable> {
    private final AppModule module;
    private final Provider<UserDatabaseManager> databaseManagerProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;

    public AdConfigFactory(AppModule module, Provider<UserDatabaseManager> databaseManagerProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        // These asserts run only when Java assertions are enabled; without them a null provider is
        // stored quietly and only fails at the first provide() call.
        assert module != null;
        this.module = module;
        assert databaseManagerProvider != null;
        this.databaseManagerProvider = databaseManagerProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    @Override
    public BankTable get() {
        return provide();
    }

    public BankTable provide() {
        // Java evaluates arguments left to right, so the database manager is fetched before the
        // thread pool; a null from the module becomes a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.provideAdLoader(databaseManagerProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<BankTable> create(AppModule module, Provider<UserDatabaseManager> databaseManagerProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        return new AdConfigFactory(module, databaseManagerProvider, threadPoolServiceProvider);
    }
}
