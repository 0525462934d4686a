/*
 * Adapts AppConfigManager to ScenarioConfig: it passes the app config's permission scenarios
 * straight through and answers scenarioNames with the app config's permission groups.
 */
package `in`.zeta.android

import `in`.apollo.android.config.AppConfigManager
import `in`.zeta.apollo.permissions.scenario.c.PermissionScenario
import `in`.zeta.apollo.permissions.scenario.c.ScenarioConfig
import javax.inject.Inject

internal class ScenarioPermissionProvider @Inject constructor(private val appConfigService: AppConfigManager) : ScenarioConfig {
    override fun scenarios(): Map<String, PermissionScenario> {
        return appConfigService.getPermissionScenarios()
    }

    override fun scenarioNames(): ArrayList<String> {
        return appConfigService.getPermissionGroups()
    }
}
