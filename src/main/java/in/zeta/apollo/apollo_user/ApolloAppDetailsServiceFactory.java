/*
 * Dagger factory that builds a new AppDetailsService on each get call, reading the context,
 * application version string and Gson from their providers at that moment. It calls the
 * AppDetailsService constructor directly rather than going through a module, so no null check is
 * applied to the result.
 */
package in.zeta.apollo.apollo_user;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApolloAppDetailsServiceFactory implements Factory<AppDetailsService> {
    private final Provider<Context> contextProvider;

    private final Provider<String> applicationVersionProvider;

    private final Provider<Gson> gsonProvider;

    public ApolloAppDetailsServiceFactory(Provider<Context> contextProvider,
            Provider<String> applicationVersionProvider,
            Provider<Gson> gsonProvider) {
        // Assertions run only when enabled at runtime, so with them off a null provider passes
        // here and fails later, inside get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert applicationVersionProvider != null;
        this.applicationVersionProvider = applicationVersionProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public AppDetailsService get() {
        return createApolloAppDetailsService();
    }

    public static Factory<AppDetailsService> create(Provider<Context> contextProvider,
            Provider<String> applicationVersionProvider,
            Provider<Gson> gsonProvider) {
        return new ApolloAppDetailsServiceFactory(contextProvider, applicationVersionProvider, gsonProvider);
    }

    public AppDetailsService createApolloAppDetailsService() {
        return new AppDetailsService(contextProvider.get(), applicationVersionProvider.get(),
                gsonProvider.get());
    }
}
