/*
 * Builds an ApolloUserClient from five injected providers, in the shape of a Dagger factory. The
 * constructor only stores the providers. Each call to get or createClient reads a current value
 * from every provider and passes them to the ApolloUserClient constructor in a fixed order: base
 * URL, thread pool, auth manager, Gson, debug flag. The static create method wraps the providers
 * without reading any of them.
 */
package in.zeta.apollo.apollo_user.client;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class ApolloUserClientFactory implements Factory {
    private final Provider<String> baseUrlProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Boolean> isDebugProvider;

    public ApolloUserClientFactory(
        final Provider<String> baseUrlProvider,
        final Provider<ThreadPoolService> threadPoolServiceProvider,
        final Provider<UserAuthManager> userAuthManagerProvider,
        final Provider<Gson> gsonProvider,
        final Provider<Boolean> isDebugProvider) {
        // These null checks are Java asserts, so they run only when assertions are enabled; with
        // them off, a null provider is stored and first fails when createClient calls it.
        assert baseUrlProvider != null;
        this.baseUrlProvider = baseUrlProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert isDebugProvider != null;
        this.isDebugProvider = isDebugProvider;
    }

    @Override
    public Object get() {
        // The result is typed as Object because the class implements the raw Factory interface.
        return createClient();
    }

    /**
     * Builds a new client on every call, taking whatever each provider returns at that moment.
     */
    public ApolloUserClient createClient() {
        return new ApolloUserClient(
        this.baseUrlProvider.get(),
        this.threadPoolServiceProvider.get(),
        this.userAuthManagerProvider.get(),
        this.gsonProvider.get(),
        this.isDebugProvider.get()
        );
    }

    public static Factory<ApolloUserClient> create(
        final Provider<String> baseUrlProvider,
        final Provider<ThreadPoolService> threadPoolServiceProvider,
        final Provider<UserAuthManager> userAuthManagerProvider,
        final Provider<Gson> gsonProvider,
        final Provider<Boolean> isDebugProvider) {
        return new ApolloUserClientFactory(baseUrlProvider, threadPoolServiceProvider, userAuthManagerProvider, gsonProvider, isDebugProvider);
    }
}
