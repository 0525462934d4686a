/*
 * Yields a UserConfigRepository by handing the CorpbenServiceClient from its provider to
 * AppModule.provideAccountStore. get() just delegates to provide(), and nothing is cached, so
 * every request reaches the module method.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Preconditions;

import in.zeta.android.corpben.CorpbenServiceClient;
import in.zeta.android.corpben.UserConfigRepository;

import javax.inject.Provider;

public final class CorpbenServiceFactory implements dagger.internal.Factory<UserConfigRepository> {
    private final AppModule module;
    private final Provider<CorpbenServiceClient> corpbenServiceClientProvider;

    public CorpbenServiceFactory(AppModule module, Provider<CorpbenServiceClient> corpbenServiceClientProvider) {
        assert module != null;
        this.module = module;
        assert corpbenServiceClientProvider != null;
        this.corpbenServiceClientProvider = corpbenServiceClientProvider;
    }

    @Override
    public UserConfigRepository get() {
        return provide();
    }

    public UserConfigRepository provide() {
        // The client is fetched from its provider at call time, not at construction; a null
        // repository from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAccountStore(corpbenServiceClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<UserConfigRepository> create(AppModule module, Provider<CorpbenServiceClient> corpbenServiceClientProvider) {
        return new CorpbenServiceFactory(module, corpbenServiceClientProvider);
    }
}
