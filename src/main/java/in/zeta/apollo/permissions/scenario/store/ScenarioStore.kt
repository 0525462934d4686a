package `in`.zeta.apollo.permissions.scenario.store

import android.content.Context
import `in`.zeta.android.commons.kvstore.BasicKVStore
import `in`.zeta.android.commons.kvstore.KeyValueStore
import javax.inject.Inject

/**
 * This STORE will keep track of what scenario out of all the scenarios has been shown to the user
 */
class ScenarioStore @Inject constructor(context: Context) {

    /**
     * Keys are raw scenario names, each holding a "shown" flag.
     */
    private val scenarioStore: KeyValueStore

    init {
        scenarioStore = BasicKVStore(context, STORE_NAME)
    }

    /**
     * This function will have the logic to determine if the scenario is yet to be shown or not.
     *
     * @param scenarioName name of the scenario
     *
     * @return True or False
     */
    fun isScenarioPending(scenarioName: String): Boolean {
        // A scenario stays pending until its stored flag is true.
        return !scenarioStore.getBoolean(scenarioName)
    }

    /**
     * This function will mark a scenario as shown
     *
     * @param scenarioName name of the scenario
     */
    fun markScenarioShown(scenarioName: String) {
        // Nothing here clears the flag, so a scenario marked as shown stays shown.
        scenarioStore.putBoolean(scenarioName, true)
    }

    companion object {
        private const val STORE_NAME = "permission_scenario_store"
    }
}
