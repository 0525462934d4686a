/*
 * Runs named permission scenarios, each looked up in ScenarioConfig. A request either publishes a
 * status at once or starts PermissionsActivity, and PermissionsActivity is expected to report back
 * through publishResult. Callers receive statuses on a per-name BehaviorSubject held in a map, and
 * the last status for each name is stored in a second map. Mandatory scenarios that end without
 * GRANTED are recorded in a pending set and a message screen is started. Later,
 * areMandatoryPermissionsGranted, requestMissingPermissions and retryPendingMandatory work through
 * that set, and all these methods share these maps and the set.
 */
package `in`.zeta.apollo.permissions.scenario

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import timber.log.Timber
import io.reactivex.subjects.BehaviorSubject
import `in`.zeta.apollo.permissions.core.store.PermissionStore
import `in`.zeta.apollo.permissions.core.util.PermissionChecker
import `in`.zeta.apollo.permissions.scenario.analytics.PermissionAnalytics
import `in`.zeta.apollo.permissions.scenario.c.PermissionScenario
import `in`.zeta.apollo.permissions.scenario.c.PermissionStatus
import `in`.zeta.apollo.permissions.scenario.c.PermissionStatus.DENIED
import `in`.zeta.apollo.permissions.scenario.c.PermissionStatus.GRANTED
import `in`.zeta.apollo.permissions.scenario.c.PermissionStatus.REQUIRES_EXPLANATION
import `in`.zeta.apollo.permissions.scenario.c.PermissionStatus.REQUIRES_RATIONALE
import `in`.zeta.apollo.permissions.scenario.c.ScenarioConfig
import `in`.zeta.apollo.permissions.scenario.model.ScenarioNotFoundException
import `in`.zeta.apollo.permissions.scenario.ui.MandatoryPermissionsMessageActivity
import `in`.zeta.apollo.permissions.scenario.ui.PermissionsActivity

class PermissionScenarioManager(private val context: Context,
                                private val permissionConfigProvider: ScenarioConfig,
                                private val permissionAnalyticsReporter: PermissionAnalytics,
                                private val permissionStore: PermissionStore) {

    private val PACKAGE_NAME = "package"

    /**
     * A channel exists from the request until a status is emitted on it. GRANTED or DENIED removes
     * both the channel and its stored result. REQUIRES_RATIONALE or REQUIRES_EXPLANATION removes
     * only the channel.
     */
    private val permissionScenarioSubjectMap: MutableMap<String, BehaviorSubject<Pair<PermissionScenario, PermissionStatus>>> = LinkedHashMap()
    /**
     * Holds the last status published per scenario name and is read by getScenarioResult. It is
     * cleared only after GRANTED or DENIED has been emitted on a registered channel.
     */
    private val permissionScenarioResultMap: MutableMap<String, PermissionStatus> = LinkedHashMap()
    /**
     * Holds the names of mandatory scenarios whose latest status was not GRANTED, in insertion
     * order and without duplicates.
     */
    private val pendingMandatoryPermissionSet: MutableSet<String> = LinkedHashSet()

    /**
     * The result is stored before the mandatory check, so getScenarioResult sees it even when the
     * early return below skips emission. For a mandatory scenario the channel gets nothing until a
     * later GRANTED arrives.
     */
    internal fun publishResult(permissionScenario: PermissionScenario, permissionScenarioResult: PermissionStatus) {
        permissionScenarioResultMap[permissionScenario.name] = permissionScenarioResult

        if(permissionScenario.isPermissionMandatory) {

            if(permissionScenarioResult != GRANTED) {
                pendingMandatoryPermissionSet.add(permissionScenario.name)
                MandatoryPermissionsMessageActivity.start(context)
                return
            } else {
                pendingMandatoryPermissionSet.remove(permissionScenario.name)
            }

        }

        // If no channel is registered for the name, nothing is emitted, but the stored result
        // stays.
        when (permissionScenarioResult) {
            GRANTED, DENIED -> {
                if (permissionScenarioSubjectMap.containsKey(permissionScenario.name)) {
                    // The channel is dropped right after emitting, so a later request gets a new
                    // subject instead of this one replaying the value.
                    permissionScenarioSubjectMap[permissionScenario.name]!!.onNext(Pair(permissionScenario, permissionScenarioResult))
                    clearScenario(permissionScenario.name)
                }
            }

            REQUIRES_RATIONALE, REQUIRES_EXPLANATION -> {
                if (permissionScenarioSubjectMap.containsKey(permissionScenario.name)) {
                    permissionScenarioSubjectMap[permissionScenario.name]!!.onNext(Pair(permissionScenario, permissionScenarioResult))
                    removeSubject(permissionScenario.name)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * An empty pending set returns true. Names are not removed here; publishing GRANTED does that.
     * A pending name missing from the config throws at the !! below.
     */
    fun areMandatoryPermissionsGranted(): Boolean {
        pendingMandatoryPermissionSet.forEach {

            val scenario = findScenario(it)!!

            if(!PermissionChecker.areAllGranted(context, scenario.permissions)) {
                return false
            }
        }

        return true
    }

    /**
     * Permissions are not checked here; each GRANTED publish removes the name from the pending set
     * and emits on any registered channel.
     */
    fun retryPendingMandatory() {
        // Iterate over a copy: publishing GRANTED removes the scenario from the pending set
        pendingMandatoryPermissionSet.toList().forEach{
            val scenario = findScenario(it)!!
            publishResult(scenario, GRANTED)
        }
    }

    /**
     * Only scenarios still lacking a permission go to handleDeniedPermission. Those already
     * granted stay pending until retryPendingMandatory.
     */
    fun requestMissingPermissions(activity: Activity) {

        pendingMandatoryPermissionSet.forEach{

            val scenario = findScenario(it)

            if(!PermissionChecker.areAllGranted(context, scenario!!.permissions)) {
                handleDeniedPermission(activity, it)
            }

        }
    }

    /**
     * This methods handles case where its impossible to get permissions using standard permission
     * request dialog.
     */
    private fun handleDeniedPermission(activity: Activity, scenarioName: String) {

        val scenario = findScenario(scenarioName)!!
        // Overlay scenarios take the overlay-settings path whatever this flag is. Otherwise a true
        // value opens app settings and false starts a fresh request.
        val neverAskAgain = PermissionChecker.anyPermanentlyDenied(activity, scenario.permissions, permissionStore)

        // Handle overlays separately
        if (scenario.permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            context?.also(::openOverlaySettings)

        } else if (neverAskAgain) {
            context?.also(::openAppSettings)

        } else {
            // Passing false means a channel still in the map is reused while PermissionsActivity
            // is started again.
            requestScenario(scenarioName, false)
        }
    }

    /**
     * The URI has the form package:<packageName>, which selects this app's details screen.
     * FLAG_ACTIVITY_NEW_TASK is required because the context passed in need not be an Activity.
     */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts(PACKAGE_NAME, context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * ACTION_MANAGE_OVERLAY_PERMISSION exists from API 23, hence the annotation. If no activity
     * handles it, the failure is logged and app settings open instead.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun openOverlaySettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(PACKAGE_NAME + ":" + context.packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e)
            openAppSettings(context)
        }

    }

    /**
     * Used only after a final status. The rationale and explanation paths call removeSubject
     * alone, so their stored result survives.
     */
    private fun clearScenario(scenarioName: String) {
        removeSubject(scenarioName)
        removeResult(scenarioName)
    }

    private fun removeSubject(scenarioName: String) {
        if (permissionScenarioSubjectMap.containsKey(scenarioName)) {
            permissionScenarioSubjectMap.remove(scenarioName)
        }
    }

    private fun removeResult(scenarioName: String) {
        permissionScenarioResultMap.remove(scenarioName)
    }

    /**
     * Returns null if nothing was published for the name, or after GRANTED or DENIED cleared it
     * from a registered channel.
     */
    fun getScenarioResult(scenarioName: String): PermissionStatus? {
        return permissionScenarioResultMap[scenarioName]
    }

    /**
     * A channel still in the map is returned unchanged without a new request. Overlay scenarios
     * ignore this and are rechecked every time.
     */
    fun observeScenario(scenarioName: String): BehaviorSubject<Pair<PermissionScenario, PermissionStatus>> {
        return requestScenario(scenarioName, true)
    }

    /** A fresh request for the scenario, as the camera screens make it. */
    fun requestPermission(scenarioName: String): BehaviorSubject<Pair<PermissionScenario, PermissionStatus>> {
        return requestScenario(scenarioName, false)
    }

    /**
     * If there's a channel registered then it will return that channel to access old result.
     * If not then it will return a fresh channel on which result from #publishResult() will be posted
     */
    fun requestScenario(scenarioName: String, useExisting: Boolean): BehaviorSubject<Pair<PermissionScenario, PermissionStatus>> {

        Timber.d("Requesting permissions for scenario: $scenarioName")

        Timber.d(("Start new permission request for: $scenarioName"))

        val channel : BehaviorSubject<Pair<PermissionScenario, PermissionStatus>>

        val permissionScenario = findScenario(scenarioName)

        // For an unknown name, an already-errored subject is returned and never stored, so each
        // call gets a new one.
        if (permissionScenario == null) {
            channel = BehaviorSubject.create()
            channel.onError(ScenarioNotFoundException(scenarioName))
            return channel // Return the exception channel
        }

        // Overlay access is decided by the settings check in requestOverlayPermission, not by a
        // dialog.
        if (permissionScenario.permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return requestOverlayPermission(permissionScenario)
        }

        // With useExisting false, an existing channel is still reused, so its current subscribers
        // also receive the new result.
        if (permissionScenarioSubjectMap.containsKey(scenarioName)) {
            channel = permissionScenarioSubjectMap[scenarioName]!!
            if (useExisting) {
                return channel
            }
        } else {
            channel = BehaviorSubject.create()
        }
        // Add the new channel to scenario channel map.
        permissionScenarioSubjectMap[scenarioName] = channel

        // If there are any permissions to be requested for the scenario
        if (permissionScenario.permissions.isNotEmpty() && !PermissionChecker.areAllGranted(context, permissionScenario.permissions)) {
            Timber.d("Permissions not empty and granted for scenario: $permissionScenario")
            Timber.d("Will start shadow activity for asking permissions for scenario: $permissionScenario")
            PermissionsActivity.start(context, permissionScenario)
        } else {
            //Either all permissions are granted for the scenario OR permissions are empty for the scenario
            if (permissionScenario.permissions.isEmpty()) {
                permissionAnalyticsReporter.logEmpty(scenarioName)
                Timber.d("Permissions are empty for scenario: $permissionScenario. Will try to execute granted case")

            } else {
                Timber.d("Permissions already granted for scenario: $permissionScenario. Will try to execute granted case.")
            }

            // A SecurityException raised while publishing GRANTED leads to DENIED being published
            // for the same scenario.
            try {
                Timber.d("Executing granted case for scenario: $permissionScenario")
                publishResult(permissionScenario, GRANTED)

            } catch (e: SecurityException) {
                Timber.d("Failed to execute granted case for scenario: $permissionScenario. Executing failure case.")
                publishResult(permissionScenario, DENIED)
            }

        }

        return channel

    }

    /**
     * Looks up or creates the channel as requestScenario does. A granted overlay publishes
     * GRANTED; otherwise REQUIRES_EXPLANATION is emitted, which drops the channel but keeps the
     * stored result.
     */
    private fun requestOverlayPermission(scenario: PermissionScenario): BehaviorSubject<Pair<PermissionScenario, PermissionStatus>> {

        val channel : BehaviorSubject<Pair<PermissionScenario, PermissionStatus>>

        if (permissionScenarioSubjectMap.containsKey(scenario.name)) {
            channel = permissionScenarioSubjectMap[scenario.name]!!
        } else {
            channel = BehaviorSubject.create()
        }

        // Add the new channel to scenario channel map.
        permissionScenarioSubjectMap[scenario.name] = channel

        // When PermissionChecker reports runtime permissions unsupported, overlay access is
        // treated as granted without calling Settings.canDrawOverlays.
        if(!PermissionChecker.isRuntimePermissionSupported()) {

            Timber.d("Permissions already granted for drawing overlays: $scenario")
            publishResult(scenario, GRANTED)

        } else {

            if (Settings.canDrawOverlays(context)) {
                Timber.d("Permissions already granted for drawing overlays: $scenario")
                publishResult(scenario, GRANTED)

            } else {

                publishResult(scenario, REQUIRES_EXPLANATION)

            }
        }

        return channel
    }

    /**
     * Builds one letter per entry of scenarioNames(), in order, using G, D and N. For example,
     * three names that are held, stored-granted with no rationale, and never stored give "GND". A
     * null list gives an empty string.
     */
    fun getPermissionStatus(activity: Activity): String {

        val permissions = permissionConfigProvider.scenarioNames()
        val buffer = StringBuilder("")

        if (permissions != null) {
            for (permission in permissions) {

                // SYSTEM_ALERT_WINDOW is matched ignoring case and checked through the overlay
                // setting, not the runtime check.
                if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission, ignoreCase = true)) {

                    if (!PermissionChecker.isRuntimePermissionSupported()) {
                        buffer.append("G")

                    } else {

                        if (Settings.canDrawOverlays(context)) {
                            buffer.append("G")

                        } else {
                            buffer.append("D")

                        }
                    }

                } else {

                    if (PermissionChecker.isGranted(context, permission)) {
                        buffer.append("G")

                    } else if (permissionStore.isPermissionGranted(permission)) {

                        // Reached when the store reports the name as granted but it is not
                        // currently held: a rationale gives D, and none gives N.
                        if (PermissionChecker.shouldShowRationale(activity, permission)) {
                            buffer.append("D")

                        } else {
                            buffer.append("N")
                        }

                    } else {

                        // Already denied
                        buffer.append("D")
                    }
                }

            }
        }
        return buffer.toString()
    }

    /**
     * Returns null for names missing from the config; callers that apply !! then throw
     * NullPointerException.
     */
    private fun findScenario(scenarioName: String): PermissionScenario? {
        return permissionConfigProvider.scenarios()[scenarioName]
    }

}
