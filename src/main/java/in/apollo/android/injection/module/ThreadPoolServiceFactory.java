/*
 * Supplies the ThreadPoolService returned by ApplicationModule.provideAppCreationPool.
 * ApolloSdkFactory and TemplatingEngineFactory both take a Provider<ThreadPoolService>. Each get()
 * here calls the module again and throws NullPointerException on a null pool.
 */
package in.apollo.android.injection.module;

import in.zeta.android.commons.executor.ThreadPoolService;

public final class ThreadPoolServiceFactory implements dagger.internal.Factory<ThreadPoolService> {
    private final ApplicationModule module;

    @Override
    public ThreadPoolService get() {
        return provide();
    }

    public ThreadPoolServiceFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public ThreadPoolService provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideAppCreationPool(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ThreadPoolService> create(ApplicationModule module) {
        return new ThreadPoolServiceFactory(module);
    }
}
