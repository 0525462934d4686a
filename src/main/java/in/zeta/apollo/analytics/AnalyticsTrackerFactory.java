/*
 * Dagger factory that asks AnalyticsModule for an AnalyticsTracker on each get call. A null from
 * the module is turned into an exception carrying the checkNotNull message, so callers never
 * receive null.
 */
package in.zeta.apollo.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
    private final AnalyticsModule module;

    public AnalyticsTrackerFactory(AnalyticsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AnalyticsTracker get() {
        return provideAnalyticsTracker();
    }

    public static Factory<AnalyticsTracker> create(AnalyticsModule module) {
        return new AnalyticsTrackerFactory(module);
    }

    public AnalyticsTracker provideAnalyticsTracker() {
        return Preconditions.checkNotNull(module.provideAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
