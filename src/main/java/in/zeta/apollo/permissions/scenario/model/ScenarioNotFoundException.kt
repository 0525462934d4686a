package `in`.zeta.apollo.permissions.scenario.model

/**
 * Thrown when there is no scenario present for the name provided
 */
 class ScenarioNotFoundException(scenarioName: String) : Exception("Scenario not found: $scenarioName")
