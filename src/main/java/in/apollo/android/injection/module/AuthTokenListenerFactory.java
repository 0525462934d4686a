/*
 * Builds the AuthTokenListener binding through ApplicationModule.provideTelemetryStore, which
 * receives a Context, a UserAuthManager and an ApolloUserService. The three providers are held
 * unresolved until provide() runs. get() forwards to provide(), and create() is the static
 * constructor the graph uses. No result is cached, so each request repeats the module call and
 * queries all three providers again.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import in.apollo.android.authtoken.AuthTokenListener;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class AuthTokenListenerFactory implements dagger.internal.Factory<AuthTokenListener> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;
    private final Provider<ApolloUserService> apolloUserServiceProvider;

    @Override
    public AuthTokenListener get() {
        return provide();
    }

    public AuthTokenListenerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<ApolloUserService> apolloUserServiceProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null argument is
        // stored and surfaces as a NullPointerException on the first provide().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert apolloUserServiceProvider != null;
        this.apolloUserServiceProvider = apolloUserServiceProvider;
    }

    public AuthTokenListener provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideTelemetryStore(contextProvider.get(), userAuthManagerProvider.get(), apolloUserServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<AuthTokenListener> create(ApplicationModule module, Provider<Context> contextProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<ApolloUserService> apolloUserServiceProvider) {
        return new AuthTokenListenerFactory(module, contextProvider, userAuthManagerProvider, apolloUserServiceProvider);
    }
}
