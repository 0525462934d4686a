/*
 * Turns permission-flow moments into analytics events. Each method gets a Bundle from createBundle
 * holding the scenario name, adds permission details where needed, and passes it to the injected
 * tracker under a fixed event name.
 */
package `in`.zeta.apollo.permissions.scenario.analytics

import android.os.Bundle
import `in`.zeta.apollo.analytics.AnalyticsTracker
import `in`.zeta.apollo.permissions.core.RxPermission.PermissionResultListener.PermissionResult
import javax.inject.Inject

class PermissionAnalytics @Inject constructor(private val zetaAnalyticsManager: AnalyticsTracker) {

    fun logPrompted(permission: String, scenarioName: String) {
        with(createBundle(scenarioName)) {
            putString(EVENT_PARAM_PERMISSION_NAME, permission)
            // The event name is the prefix plus a suffix, so this logs "PermPrompted", and
            // logAction and logEmpty log "PermAction" and "PermEmpty".
            zetaAnalyticsManager.logEvent(UNIVERSAL_PERMISSION_PREFIX + PROMPTED, this)
        }
    }

    fun logAction(permission: String, scenarioName: String, result: PermissionResult) {
        with(createBundle(scenarioName)) {
            putString(EVENT_PARAM_PERMISSION_NAME, permission)
            // action holds the result's enum constant name exactly as written in code.
            putString("action", result.name)
            zetaAnalyticsManager.logEvent(UNIVERSAL_PERMISSION_PREFIX + ACTION, this)
        }
    }

    /**
     * Sends only item_name, with no permission_name key.
     */
    fun logEmpty(scenarioName: String) {
        zetaAnalyticsManager.logEvent(UNIVERSAL_PERMISSION_PREFIX + EMPTY, createBundle(scenarioName))
    }

    private fun createBundle(scenarioName: String) = Bundle().apply {
        putString("item_name", scenarioName)
    }

    companion object {
        private const val EVENT_PARAM_PERMISSION_NAME = "permission_name"
        private const val UNIVERSAL_PERMISSION_PREFIX = "Perm"
        private const val PROMPTED = "Prompted"
        private const val EMPTY = "Empty"
        private const val ACTION = "Action"
    }
}
