package `in`.zeta.apollo.permissions.scenario.c

/**
 * This interface should be implemented by the user in order to provide a set of scenarios for the apps.
 */
interface ScenarioConfig {

    /**
     * Returns a map indexed by the scenario name.
     */
    fun scenarios(): Map<String, PermissionScenario>

    /**
     * Returns the names of the scenarios.
     */
    fun scenarioNames(): ArrayList<String>
}
