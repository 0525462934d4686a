/*
 * Supplies an AnalyticsReporter to a Dagger graph. It asks
 * ApplicationModule.provideAnalyticsReporter to build one from the AnalyticsTracker held by the
 * injected provider. get() and provide() do the same work, and the static create() wires a module
 * and a provider into a new factory.
 */
package in.apollo.android.injection.module;

import in.apollo.android.templating_engine.helpers.AnalyticsReporter;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class AnalyticsReporterFactory implements dagger.internal.Factory<AnalyticsReporter> {
    private final ApplicationModule module;
    private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

    @Override
    public AnalyticsReporter get() {
        return provide();
    }

    public AnalyticsReporterFactory(ApplicationModule module, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
        assert module != null;
        this.module = module;
        assert zetaAnalyticsManagerProvider != null;
        this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    }

    /**
     * Each call takes a tracker from the provider and calls the module again, because nothing is
     * cached. A null result raises NullPointerException instead of being returned.
     */
    public AnalyticsReporter provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideAnalyticsReporter(zetaAnalyticsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<AnalyticsReporter> create(ApplicationModule module, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
        return new AnalyticsReporterFactory(module, zetaAnalyticsManagerProvider);
    }
}
