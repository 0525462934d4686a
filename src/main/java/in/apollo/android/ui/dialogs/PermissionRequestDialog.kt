/*
 * Shows a templated dialog asking the user to grant a scenario's permissions, and reports the
 * outcome through Runnables handed to newInstance. A tap whose URL has authority
 * requestPermissions subscribes to the permission manager for that scenario. The first status it
 * emits dismisses the dialog and runs doOnGrant for GRANTED, or doOnDeny otherwise. Other taps
 * just dismiss, running doOnDeny only when runDoOnDenyOnDismiss is set. The subscription is held
 * in scenarioSubscription and is disposed both on a new request and in onDestroy.
 */
package `in`.apollo.android.ui.dialogs

import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import logging.core.Logger
import `in`.apollo.android.zetlet.TextStyleUtils
import `in`.apollo.android.zetlet.ZetletAction
import `in`.zeta.android.commons.util.StringHelper
import `in`.zeta.apollo.permissions.scenario.PermissionScenarioManager
import `in`.zeta.apollo.permissions.scenario.b.PermissionRootComponent
import `in`.zeta.apollo.permissions.scenario.c.PermissionScenario
import `in`.zeta.apollo.permissions.scenario.c.PermissionStatus

class PermissionRequestDialog : TemplateDialog() {

    private lateinit var permissionManager: PermissionScenarioManager

    private val permissionScenario by lazy {
        gson.fromJson(arguments!!.getString("permission_scenario"), PermissionScenario::class.java)
    }
    /**
     * The callbacks and the flag are kept in fields, not in the arguments Bundle, so they exist
     * only on the instance that newInstance built.
     */
    private var doOnGrant: Runnable? = null
    private var doOnDeny: Runnable? = null
    private var runDoOnDenyOnDismiss: Boolean = false
    private var scenarioSubscription: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance, and with it those fields, across configuration changes; an instance
        // created afresh would have null callbacks and a false flag.
        retainInstance = true

        // The application class must implement PermissionRootComponent, or this cast throws.
        permissionManager = (context!!.applicationContext as PermissionRootComponent).scenarioSubcomponent().analytics
    }

    override fun onDestroy() {
        scenarioSubscription?.dispose()
        super.onDestroy()
    }

    override fun processElementActions(actions: List<ZetletAction>): Boolean {
        TextStyleUtils.findAction(actions, "tap")?.let { action ->
            val url = action.url
            if (!StringHelper.isBlank(url)) {
                val uri = Uri.parse(url)
                uri?.let {
                    if ("requestPermissions".equals(uri.authority, true) && !"dismiss".equals(it.getQueryParameter("id"), true)) {
                        // Drops any earlier request's subscription, so repeated taps do not
                        // deliver more than one result.
                        scenarioSubscription?.dispose()
                        // take(1) ends the subscription after the first emission, and the dialog
                        // stays shown until then. it.second is compared with GRANTED only, so any
                        // other status counts as a denial.
                        scenarioSubscription = permissionManager.observeScenario(permissionScenario.name).take(1).subscribe({
                            dismiss()

                            when (it.second) {
                                PermissionStatus.GRANTED -> doOnGrant?.run()
                                else -> doOnDeny?.run()
                            }
                        }, { throwable ->
                            Logger.d(throwable)
                            // An error from the scenario stream is treated as a denial: the dialog
                            // closes and doOnDeny runs.
                            dismiss()
                            doOnDeny?.run()
                        })
                    } else {
                        dismiss()

                        // With the flag false, closing the dialog without requesting reports
                        // nothing to the caller.
                        if (runDoOnDenyOnDismiss) {
                            doOnDeny?.run()
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    companion object {

        private val gson = Gson()

        fun newInstance(templateId: String?, templateData: JsonElement?, permissionScenario: PermissionScenario, deniedPermissions: List<String>, doOnGrant: Runnable?, doOnDeny: Runnable?, runDoOnDenyOnDismiss: Boolean): PermissionRequestDialog {
            val d = PermissionRequestDialog()
            if (templateData is JsonObject) {
                val deniedPermissionsJson = JsonArray()
                deniedPermissions.forEach {
                    deniedPermissionsJson.add(it)
                }
                templateData.add("denied_permissions", deniedPermissionsJson)
            }
            val args = Bundle()
            args.putString("permission_scenario", gson.toJson(permissionScenario))
            args.putString("TEMPLATE_ID", templateId)
            args.putString("TEMPLATE_DATA", if (templateData != null) gson.toJson(templateData) else null)
            d.arguments = args

            d.doOnDeny = doOnDeny
            d.doOnGrant = doOnGrant
            d.runDoOnDenyOnDismiss = runDoOnDenyOnDismiss

            return d
        }
    }
}
