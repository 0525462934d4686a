/*
 * Builds the PushMessageHandler binding by passing a Context and a ServerTimeStore to
 * PushModule.provideApolloService, each taken from its own provider. create() wraps the module and
 * the two providers in a new factory. get() defers to provide(), so both paths use the same module
 * call.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.push.PushMessageHandler;

import javax.inject.Provider;

public final class ApolloConfigFactory implements dagger.internal.Factory<PushMessageHandler> {
    private final PushModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ServerTimeStore> serverStateManagerProvider;

    @Override
    public PushMessageHandler get() {
        return provide();
    }

    public ApolloConfigFactory(PushModule module, Provider<Context> contextProvider, Provider<ServerTimeStore> serverStateManagerProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serverStateManagerProvider != null;
        this.serverStateManagerProvider = serverStateManagerProvider;
    }

    public PushMessageHandler provide() {
        // Java evaluates arguments left to right, so the Context is fetched before the server time
        // store. Because provideApolloService constructs a new PushMessageHandler, every call
        // returns a distinct instance.
        return dagger.internal.Preconditions.checkNotNull(module.provideApolloService(contextProvider.get(), serverStateManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<PushMessageHandler> create(PushModule module, Provider<Context> contextProvider, Provider<ServerTimeStore> serverStateManagerProvider) {
        return new ApolloConfigFactory(module, contextProvider, serverStateManagerProvider);
    }
}
