/*
 * Root-injector hook that activities cast to in order to reach the scenario subcomponent.
 */
package `in`.zeta.apollo.permissions.scenario.b

interface PermissionRootComponent {
    fun scenarioSubcomponent(): ScenarioSubcomponent
}
