/*
 * Dagger module whose provider method builds a new, uninitialized AnalyticsTracker on every call.
 */
package in.zeta.apollo.analytics;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalyticsModule {

    @Provides
    public AnalyticsTracker provideAnalyticsTracker() {
        return new AnalyticsTracker();
    }

}
