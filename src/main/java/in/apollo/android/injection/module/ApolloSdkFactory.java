/*
 * Produces the GatekeeperManager binding from ConnectorModule.provideApolloConnectorService,
 * feeding it a Context, a String app id, a GatekeeperClient, a ThreadPoolService and an
 * AuthManager. Each dependency is held as a Provider and resolved only when provide() runs. The
 * constructor only stores them, so building the factory creates no upstream object. get() and the
 * static create() let the graph build and query the factory without calling the constructor
 * directly.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperClient;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class ApolloSdkFactory implements dagger.internal.Factory<GatekeeperManager> {
    private final ConnectorModule module;
    private final Provider<Context> contextProvider;
    /**
     * This unqualified String provider is used as the app id. Nothing in this class tells it apart
     * from the other String bindings in this package, such as the app version or config file name,
     * so callers of create() must pass the right one.
     */
    private final Provider<String> appIdProvider;
    private final Provider<GatekeeperClient> clientProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;
    private final Provider<AuthManager> doorAuthenticatorProvider;

    @Override
    public GatekeeperManager get() {
        return provide();
    }

    public ApolloSdkFactory(ConnectorModule module, Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<GatekeeperClient> clientProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<AuthManager> doorAuthenticatorProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appIdProvider != null;
        this.appIdProvider = appIdProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
        assert doorAuthenticatorProvider != null;
        this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    }

    /**
     * All five providers are resolved in parameter order on every call. A null from the module
     * becomes a NullPointerException with the fixed message.
     */
    public GatekeeperManager provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideApolloConnectorService(contextProvider.get(), appIdProvider.get(), clientProvider.get(), threadPoolServiceProvider.get(), doorAuthenticatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<GatekeeperManager> create(ConnectorModule module, Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<GatekeeperClient> clientProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<AuthManager> doorAuthenticatorProvider) {
        return new ApolloSdkFactory(module, contextProvider, appIdProvider, clientProvider, threadPoolServiceProvider, doorAuthenticatorProvider);
    }
}
