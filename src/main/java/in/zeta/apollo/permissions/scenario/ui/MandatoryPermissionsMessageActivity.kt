/*
 * Shows a transparent screen that blocks the user with a non-cancelable dialog until mandatory
 * permissions are granted. Each onResume checks the injected manager. Once the permissions are
 * granted, it retries pending mandatory work and finishes. Otherwise it shows the dialog, whose
 * button asks the manager to request the missing permissions. Injection happens in onCreate,
 * before onResume uses the manager.
 */
package `in`.zeta.apollo.permissions.scenario.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import `in`.zeta.android.commons.di.DependencyHolder
import `in`.zeta.apollo.permissions.R
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.permissions.scenario.b.PermissionRootComponent
import javax.inject.Inject

class MandatoryPermissionsMessageActivity : AppCompatActivity() {

    @Inject
    lateinit var permissionManager: PermissionScenarioManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (DependencyHolder.getDependencyComponent() as PermissionRootComponent)
                .scenarioSubcomponent()
                .inject(this)
        // A transparent window background lets the dialog sit over the previous screen.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    private var permissionDialog: AlertDialog? = null

    private fun showPermissionDialog() {
        // onResume can run many times while the dialog is still up, so this guard keeps only one
        // dialog visible.
        if (permissionDialog?.isShowing == true) return
        permissionDialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.permission_request))
                .setMessage(getString(R.string.grant_all_permissions))
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes) { _, _ -> permissionManager.requestMissingPermissions(this) }
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
    }

    override fun onResume() {
        super.onResume()
        if (permissionManager.areMandatoryPermissionsGranted()) {
            permissionManager.retryPendingMandatory()
            finish()
        } else {
            showPermissionDialog()
        }
    }

    companion object {
        fun start(context: Context) {
            Intent(context, MandatoryPermissionsMessageActivity::class.java).apply {
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking
                // another. NEW_TASK allows starting from a non-Activity context.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
    }
}
