/*
 * Runs one permission scenario in a short-lived activity: the scenario arrives as a JSON extra, is
 * parsed, and either settles at once as REQUIRES_EXPLANATION or REQUIRES_RATIONALE or goes on to
 * the system permission request. The injected stores and the scenario manager hold the state
 * across runs. ScenarioStore records whether the scenario was already shown, PermissionStore
 * records permissions, and the manager keeps the last published result, which decides whether a
 * rationale or explanation is offered again. Injection in onCreate must come before handleIntent,
 * because processScenario reads the injected fields.
 */
package `in`.zeta.apollo.permissions.scenario.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber
import `in`.zeta.android.commons.di.DependencyHolder
import `in`.zeta.apollo.permissions.core.RxPermission
import `in`.zeta.apollo.permissions.core.model.Permission
import `in`.zeta.apollo.permissions.core.store.PermissionStore
import `in`.zeta.apollo.permissions.core.util.PermissionChecker
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.permissions.scenario.analytics.PermissionAnalytics
import `in`.zeta.apollo.permissions.scenario.b.PermissionRootComponent as PermissionComponentRootApp
import `in`.zeta.apollo.permissions.scenario.c.PermissionScenario
import `in`.zeta.apollo.permissions.scenario.c.PermissionStatus
import `in`.zeta.apollo.permissions.scenario.store.ScenarioStore
import javax.inject.Inject

/**
 * Activity class which will manage permission scenarios.
 */
class PermissionsActivity : AppCompatActivity() {

    @Inject
    lateinit var permissionStore: PermissionStore

    @Inject
    lateinit var scenarioStore: ScenarioStore

    @Inject
    lateinit var permissionManager: PermissionScenarioManager

    @Inject
    lateinit var permissionAnalyticsReporter: PermissionAnalytics

    /**
     * Lazy, so RxPermission is built on the first system request, after permissionScenario is set.
     * Both listeners read permissionScenario when they fire, so after onNewIntent they report the
     * newest scenario's name.
     */
    private val rxPermission: RxPermission by lazy {
        val rxPermission = RxPermission(this)
        rxPermission.permissionListener = object : RxPermission.PermissionListener {
            override fun onPermissionRequested(permission: String) {
                // Logged when the system prompt for a permission is about to be shown.
                permissionAnalyticsReporter.logPrompted(permission, permissionScenario.name)
            }
        }
        rxPermission.permissionResultListener = object : RxPermission.PermissionResultListener {
            override fun onPermissionResult(permission: String,
                                            result: RxPermission.PermissionResultListener.PermissionResult) {
                // Logged for each permission's outcome, alongside the scenario name.
                permissionAnalyticsReporter.logAction(permission, permissionScenario.name, result)
            }
        }
        rxPermission
    }

    /**
     * Assigned in handleIntent before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionScenario: PermissionScenario

    companion object {

        private val gson = Gson()
        private const val ARG_PERMISSION_SCENARIO = "permission_scenario"

        /**
         * Serialises the scenario to JSON under ARG_PERMISSION_SCENARIO. FLAG_ACTIVITY_NEW_TASK
         * lets the caller pass a non-activity Context.
         */
        fun start(context: Context, permissionScenario: PermissionScenario) {
            val intent = Intent(context, PermissionsActivity::class.java)
            intent.putExtra(ARG_PERMISSION_SCENARIO, gson.toJson(permissionScenario))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        Timber.d("Shadow Activity started for asking permissions.")

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Portrait is not forced on Android O
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        (DependencyHolder.getDependencyComponent() as PermissionComponentRootApp)
                .scenarioSubcomponent().inject(this)

        // Runs only after injection above, since handleIntent needs the stores and manager.
        intent?.let {
            handleIntent(it)
        }
    }

    /**
     * An already running instance handles the new scenario, replacing permissionScenario.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(it)
        }
    }

    private fun handleIntent(intent: Intent) {
        try {
            // If the extra is malformed, Gson throws JsonSyntaxException. The catch finishes the
            // activity without publishing any result to the manager.
            permissionScenario = gson.fromJson(intent.getStringExtra(ARG_PERMISSION_SCENARIO), PermissionScenario::class.java)
            Timber.d("Permission scenario is: $permissionScenario")
            processScenario(permissionScenario)
        } catch (e: JsonSyntaxException) {
            Timber.e("Cannot find permission scenario from arguments. Exiting.")
            finish()
        }
    }

    private fun processScenario(scenario: PermissionScenario) {

        // Show the rationale first if it is due before asking, else request system permissions
        fun processResult(scenario: PermissionScenario, lastResult: PermissionStatus?) {
            // With BEFORE timing, the first pass publishes REQUIRES_RATIONALE and finishes. Once
            // the scenario is run again with last result REQUIRES_RATIONALE, it goes on to the
            // system request.
            if (lastResult != PermissionStatus.REQUIRES_RATIONALE &&
                    scenario.whenToShowRationale == PermissionScenario.RationaleTiming.BEFORE) {
                finishWithResult(scenario, PermissionStatus.REQUIRES_RATIONALE)
            } else {
                // The system request gets the manager's stored result, not lastResult, so a first
                // run (lastResult null) still sees any earlier outcome.
                requestSystemPermissions(scenario, permissionManager.getScenarioResult(scenario.name))
            }
        }

        // The permissions not granted yet may call for REQUIRES_EXPLANATION
        val deniedPermissions = scenario.permissions
                .filter { !PermissionChecker.isGranted(this, it) }
        // This check comes before the pending check, so when it holds, the scenario ends with
        // REQUIRES_EXPLANATION even on its first run.
        if (PermissionChecker.nonePermanentlyDenied(this, deniedPermissions, permissionStore)) {
            finishWithResult(scenario, PermissionStatus.REQUIRES_EXPLANATION)
            return
        }

        // If permission is pending ask it, else process last result
        if (scenarioStore.isScenarioPending(scenario.name)) {
            Timber.d("Asking permissions for first time for scenario: $scenario")
            // Marked before asking, so the next run of this scenario takes the already-requested
            // branch.
            scenarioStore.markScenarioShown(scenario.name)
            processResult(scenario, null)
        } else {
            Timber.d("Permissions have been already requested in past for scenario: $scenario")
            // A repeat run asks again if the system would still show a rationale or the store says
            // some permission is not granted. Otherwise the denial is treated as "never ask
            // again".
            if (PermissionChecker.shouldShowRationaleForAny(this, scenario.permissions) ||
                    !permissionStore.areAllGranted(scenario.permissions)) {
                Timber.d("Permissions have been denied earlier for: $scenario")
                processResult(scenario, permissionManager.getScenarioResult(scenario.name))
            } else {
                Timber.d("User may have pressed 'never ask again' while denying permissions for: $scenario")
                finishWithResult(scenario, PermissionStatus.REQUIRES_EXPLANATION)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestSystemPermissions(scenario: PermissionScenario, lastResult: PermissionStatus?) {
        Timber.d("Requesting Android System for the permissions for: $scenario")
        // Every emission from the request ends in finishWithResult, which closes the activity.
        rxPermission
                .request(*scenario.permissions.toTypedArray())
                .subscribe({ permission: Permission ->
                    scenario.permissions.forEach { permissionStore.grantPermission(it) }
                    when {
                        // Granted leads straight to GRANTED, whatever the last result was.
                        permission.granted -> {
                            Timber.d("Permissions granted for scenario: ${scenario.toString()}")
                            finishWithResult(scenario, PermissionStatus.GRANTED)
                        }
                        permission.shouldShowRequestPermissionRationale -> {
                            Timber.d("Permissions denied for scenario: ${scenario.toString()}")
                            when {
                                // With AFTER timing, a first denial with last result DENIED gives
                                // REQUIRES_RATIONALE. A second denial after the rationale was
                                // shown (last result REQUIRES_RATIONALE) gives DENIED, so the
                                // rationale is offered once per round.
                                lastResult != PermissionStatus.REQUIRES_RATIONALE &&
                                        scenario.whenToShowRationale == PermissionScenario.RationaleTiming.AFTER -> {
                                    Timber.d("Showing rationale dialog for scenario: ${scenario.toString()}")
                                    finishWithResult(scenario, PermissionStatus.REQUIRES_RATIONALE)
                                }
                                else -> finishWithResult(scenario, PermissionStatus.DENIED)
                            }
                        }
                        else -> {
                            // Android sets shouldShowRequestPermissionRationale to false
                            // when dialog is denied with "Never ask again."
                            Timber.d("Permissions denied with 'never ask again' checked for scenario: ${scenario.toString()}")
                            // The explanation is offered only when the scenario wants it and it
                            // was not the last result. For example, shouldExplainFeature true with
                            // last result REQUIRES_EXPLANATION gives DENIED.
                            if (scenario.shouldExplainFeature && lastResult != PermissionStatus.REQUIRES_EXPLANATION) {
                                finishWithResult(scenario, PermissionStatus.REQUIRES_EXPLANATION)
                            } else {
                                finishWithResult(scenario, PermissionStatus.DENIED)
                            }
                        }
                    }
                },
                        { err ->
                            Timber.w(err)
                            // A request error follows the same explanation-or-DENIED rule as a
                            // "never ask again" denial.
                            if (scenario.shouldExplainFeature &&
                                    lastResult != PermissionStatus.REQUIRES_EXPLANATION) {
                                finishWithResult(scenario, PermissionStatus.REQUIRES_EXPLANATION)
                            } else {
                                finishWithResult(scenario, PermissionStatus.DENIED)
                            }
                        })
    }

    /**
     * The result is published before finish(), so the manager's observers receive the status as
     * the activity closes.
     */
    private fun finishWithResult(scenario: PermissionScenario, result: PermissionStatus) {
        permissionManager.publishResult(scenario, result)
        finish()
    }
}
