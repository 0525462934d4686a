/*
 * Entry points for permission dialogs tied to a PermissionScenario. The explanation path goes
 * through PermissionShadowActivity, while the rationale path shows a PermissionRequestDialog
 * directly on the given activity. Both paths parse a scenario JSON string into a template id and
 * data, and pass along only the permissions not yet granted. Dialogs are shown under fragment tags
 * built from the scenario name.
 */
package `in`.apollo.android.ui.permissions

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.google.gson.Gson
import `in`.apollo.android.ui.activity.PermissionShadowActivity
import `in`.apollo.android.ui.model.PermissionData
import `in`.apollo.android.ui.dialogs.PermissionRequestDialog
import `in`.zeta.apollo.permissions.core.util.PermissionChecker
import `in`.zeta.apollo.permissions.scenario.c.PermissionScenario

object PermissionDialogs {

    private const val RATIONALE = "rationale"
    private const val EXPLANATION = "explanation"

    private val gson = Gson()


    /**
     * Starts [PermissionShadowActivity] in a new task, which shows the feature explanation dialog.
     */
    @JvmStatic
    fun launchPermissionShadow(context: Context, permissionScenario: PermissionScenario) {
        PermissionShadowActivity.start(context, permissionScenario)
    }

    @JvmStatic
    fun showRationale(activity: FragmentActivity, permissionScenario: PermissionScenario,
                              doOnGrant: Runnable? = null, doOnDeny: Runnable? = null) {
        return showRationaleDialog(activity, permissionScenario, doOnGrant, doOnDeny, false)
    }

    @JvmStatic
    fun showRationaleDialog(activity: FragmentActivity, permissionScenario: PermissionScenario,
                            doOnGrant: Runnable?, doOnDeny: Runnable?, runDoOnDenyOnDismiss: Boolean) {
        val missingPermissions = permissionScenario.permissions.filterNot {
            PermissionChecker.isGranted(activity, it)
        }

        // This path has no try/catch. Malformed rationale JSON throws to the caller, while null or
        // empty rationale shows nothing and runs neither callback.
        gson.fromJson(permissionScenario.rationale, PermissionData.PermissionTemplate::class.java)?.let {
            val template = it.templateId
            val templateData = it.templateData

            PermissionRequestDialog.newInstance(template, templateData, permissionScenario, missingPermissions,
                    doOnGrant, doOnDeny, runDoOnDenyOnDismiss)
                    .show(activity.supportFragmentManager, rationaleTag(permissionScenario.name))
        }
    }

    @JvmStatic
    fun rationaleTag(scenarioName: String): String {
        // A scenario named camera yields rationale_camera; explanationTag builds
        // explanation_camera the same way.
        return "${RATIONALE}_$scenarioName"
    }

    @JvmStatic
    fun explanationTag(scenarioName: String): String {
        return "${EXPLANATION}_$scenarioName"
    }
}
