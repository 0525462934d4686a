/*
 * Declares a Dagger subcomponent, reached through the root component, that supplies the scenario
 * manager and fills the @Inject fields of both permission activities.
 */
package `in`.zeta.apollo.permissions.scenario.b

import dagger.Subcomponent
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.permissions.scenario.ui.MandatoryPermissionsMessageActivity
import `in`.zeta.apollo.permissions.scenario.ui.PermissionsActivity

/**
 * The dependency injector for scenario related classes
 */
@Subcomponent
interface ScenarioSubcomponent {

    val analytics: PermissionScenarioManager

    fun inject(activity: PermissionsActivity)

    fun inject(activity: MandatoryPermissionsMessageActivity)
}
