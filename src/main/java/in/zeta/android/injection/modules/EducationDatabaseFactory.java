/*
 * Gives Dagger an EducationItemStore by passing a UserDatabaseManager and a ThreadPoolService from
 * their providers to AppModule.provideEducationCache. The same provider pair also feeds the
 * BankTable and BankAccountTable factories, but each factory calls its own module method.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.education.storage.EducationItemStore;
import in.zeta.android.database.UserDatabaseManager;

import javax.inject.Provider;

public final class EducationDatabaseFactory implements dagger.internal.Factory<EducationItemStore> {
    private final AppModule module;
    private final Provider<UserDatabaseManager> databaseManagerProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;

    public EducationDatabaseFactory(AppModule module, Provider<UserDatabaseManager> databaseManagerProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        // With assertions disabled these checks do nothing, and a null provider is only noticed
        // when provide() dereferences it.
        assert module != null;
        this.module = module;
        assert databaseManagerProvider != null;
        this.databaseManagerProvider = databaseManagerProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    @Override
    public EducationItemStore get() {
        return provide();
    }

    public EducationItemStore provide() {
        // A fresh call to provideEducationCache happens on every get(), with both providers asked
        // in argument order; a null store becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideEducationCache(databaseManagerProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<EducationItemStore> create(AppModule module, Provider<UserDatabaseManager> databaseManagerProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        return new EducationDatabaseFactory(module, databaseManagerProvider, threadPoolServiceProvider);
    }
}
