/*
 * Dagger module that builds the permission analytics reporter from the analytics tracker. It
 * builds the scenario manager from the context, the scenario config, that reporter and the
 * permission store. Neither provider is scoped, so each injection gets a new instance.
 */
package `in`.zeta.apollo.permissions

import android.content.Context
import dagger.Module
import dagger.Provides
import `in`.zeta.apollo.analytics.AnalyticsTracker
import `in`.zeta.apollo.permissions.core.store.PermissionStore
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.permissions.scenario.analytics.PermissionAnalytics
import `in`.zeta.apollo.permissions.scenario.c.ScenarioConfig

@Module
class PermissionsModule {

    @Provides
    fun providePermissionAnalyticsReporter(zetaAnalyticsManager: AnalyticsTracker): PermissionAnalytics {
        return PermissionAnalytics(zetaAnalyticsManager)
    }

    /**
     * Dagger supplies permissionAnalyticsReporter through the provider above.
     */
    @Provides
    fun providePermissionScenario(context: Context, permissionConfigProvider: ScenarioConfig,
        permissionAnalyticsReporter: PermissionAnalytics,
        permissionStore: PermissionStore): PermissionScenarioManager {
        return PermissionScenarioManager(context, permissionConfigProvider,
            permissionAnalyticsReporter, permissionStore)
    }
}
