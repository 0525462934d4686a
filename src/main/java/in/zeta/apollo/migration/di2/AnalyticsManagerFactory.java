/*
 * Builds an ApolloMarker on each get() by fetching an AnalyticsTracker from its provider and
 * passing it to UserAuthModule.provideUserAuthAnalyticsConnector. A null result from the module
 * becomes a NullPointerException through Preconditions.checkNotNull. Nothing is cached, so each
 * call yields whatever the module returns for a freshly fetched tracker.
 */
package in.zeta.apollo.migration.di2;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.i.ApolloMarker;

import javax.inject.Provider;

public final class AnalyticsManagerFactory implements dagger.internal.Factory {
    private final UserAuthModule module;

    private final Provider<AnalyticsTracker> analyticsManagerProvider;

    public AnalyticsManagerFactory(UserAuthModule module,
                                   Provider<AnalyticsTracker> analyticsManagerProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument is stored
        // and fails later inside createAnalyticsManager.
        assert module != null;
        this.module = module;
        assert analyticsManagerProvider != null;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public ApolloMarker createAnalyticsManager() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideUserAuthAnalyticsConnector(analyticsManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns the typed Factory view, so callers need not cast the raw Object from get().
     */
    public static dagger.internal.Factory<ApolloMarker> create(UserAuthModule module,
                                           Provider<AnalyticsTracker> analyticsManagerProvider) {
        return new AnalyticsManagerFactory(module, analyticsManagerProvider);
    }

    @Override
    public Object get() {
        return createAnalyticsManager();
    }
}
