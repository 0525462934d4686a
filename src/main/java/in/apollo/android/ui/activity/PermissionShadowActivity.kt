/*
 * Hosts the feature-explanation dialog for a permission scenario, starting from any Context. start
 * serializes the scenario to JSON in an intent extra and launches this activity. onCreate parses
 * the scenario back, keeps only the permissions not yet granted, and shows an AppSettingsDialog
 * built from the scenario's explainFeature template. Any exception while parsing or showing is
 * logged, and the activity finishes.
 */
package `in`.apollo.android.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.google.gson.Gson
import timber.log.Timber
import `in`.apollo.android.ui.model.PermissionData
import `in`.apollo.android.ui.permissions.PermissionDialogs
import `in`.apollo.android.ui.dialogs.AppSettingsDialog
import `in`.zeta.apollo.permissions.core.util.PermissionChecker
import `in`.zeta.apollo.permissions.scenario.c.PermissionScenario

class PermissionShadowActivity : AppCompatActivity() {

    companion object {

        private const val ARG_PERMISSION_SCENARIO = "permissionScenario"

        private val gson = Gson()

        fun start(context: Context, permissionScenario: PermissionScenario) {
            val intent = Intent(context, PermissionShadowActivity::class.java)
            intent.putExtra(ARG_PERMISSION_SCENARIO, gson.toJson(permissionScenario))
            // Android requires NEW_TASK when startActivity is called from a context that is not an
            // activity, such as an application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val permissionScenario = gson.fromJson(intent.getStringExtra(ARG_PERMISSION_SCENARIO), PermissionScenario::class.java)
            val missingPermissions = permissionScenario.permissions.filterNot {
                PermissionChecker.isGranted(this, it)
            }

            // A null or empty explainFeature parses to null, and then no dialog is shown and the activity finishes.
            gson.fromJson(permissionScenario.explainFeature, PermissionData.PermissionTemplate::class.java)?.let {
                val template = it.templateId
                val templateData = it.templateData

                AppSettingsDialog.newInstance(template, templateData, permissionScenario, missingPermissions)
                        .show(supportFragmentManager, PermissionDialogs.explanationTag(permissionScenario.name))
            } ?: finish()
        } catch (exception: Exception) {
            Timber.w(exception)
            finish()
        }
    }
}
