package in.zeta.apollo.migration.di2;

import android.content.Context;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.i.ApolloSession;

import javax.inject.Provider;

public final class StateManagerFactory implements dagger.internal.Factory {
    private final UserAuthModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ServerTimeStore> serverStateManagerProvider;

    public StateManagerFactory(UserAuthModule module, Provider<Context> contextProvider, Provider<ServerTimeStore> serverStateManagerProvider) {
        // The asserts check arguments only when assertions are enabled, so with them off a null
        // provider is stored and surfaces as a NullPointerException at createStateManager.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serverStateManagerProvider != null;
        this.serverStateManagerProvider = serverStateManagerProvider;
    }

    public ApolloSession createStateManager() {
        // The context provider is called before the time store provider, following Java's
        // left-to-right argument evaluation.
        return dagger.internal.Preconditions.checkNotNull(module.provideUserAuthManagerStore(contextProvider.get(), serverStateManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ApolloSession> create(UserAuthModule module, Provider<Context> contextProvider, Provider<ServerTimeStore> serverStateManagerProvider) {
        return new StateManagerFactory(module, contextProvider, serverStateManagerProvider);
    }

    @Override
    public Object get() {
        return createStateManager();
    }
}
