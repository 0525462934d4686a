/*
 * Shows a templated dialog that sends the user to this app's system settings, and closes its host
 * activity whenever it goes away. newInstance packs the permission scenario and the template into
 * the fragment arguments, and permissionScenario is read back from them lazily. A tap action whose
 * URL has authority openAppDetails picks the screen. It opens the overlay permission screen when
 * the scenario lists SYSTEM_ALERT_WINDOW, and the app details screen otherwise; the overlay screen
 * falls back to the details screen.
 */
package `in`.apollo.android.ui.dialogs

import android.Manifest
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import logging.core.Logger
import `in`.apollo.android.zetlet.TextStyleUtils
import `in`.apollo.android.zetlet.ZetletAction
import `in`.zeta.android.commons.util.StringHelper
import `in`.zeta.apollo.permissions.scenario.c.PermissionScenario

class AppSettingsDialog : TemplateDialog() {

    /**
     * Deserialized from the arguments on first use; arguments!! throws if the dialog was built
     * without newInstance.
     */
    private val permissionScenario by lazy {
        gson.fromJson(arguments!!.getString("permission_scenario"), PermissionScenario::class.java)
    }

    override fun processElementActions(actions: List<ZetletAction>): Boolean {
        TextStyleUtils.findAction(actions, "tap")?.let { action ->
            val url = action.url
            if (!StringHelper.isBlank(url)) {
                val uri = Uri.parse(url)
                uri?.let {
                    dismiss()

                    // For example, a tap URL with authority openAppDetails and id=ok opens
                    // settings. The same URL with id=dismiss, or one with any other authority,
                    // only closes the dialog. Both comparisons ignore case.
                    if (!"dismiss".equals(it.getQueryParameter("id"), true) && "openAppDetails".equals(it.authority, true)) {
                        if (permissionScenario.permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                            context?.let { openOverlayPermissionSettings(it) }
                        } else {
                            context?.let { openAppDetailsSettings(it) }
                        }
                    }
                    // Any tap with a non-blank URL counts as handled, whether or not settings were
                    // opened; false is returned only when there is no tap action or its URL is
                    // blank.
                    return true

                }
            }
        }
        return false
    }

    private fun openAppDetailsSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Builds a package URI naming this app, so the details screen shows this app rather than
        // another.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    // Falls back to the app details screen when the overlay settings screen cannot be opened
    @TargetApi(Build.VERSION_CODES.M)
    private fun openOverlayPermissionSettings(context: Context) {

        try {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.d(e)
            openAppDetailsSettings(context)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Because of this, every dismissal finishes the host activity, including the one made just
        // before settings are opened.
        activity?.finish()
    }

    companion object {

        private val gson = Gson()

        fun newInstance(templateId: String?, templateData: JsonElement?, permissionScenario: PermissionScenario, deniedPermissions: List<String>): AppSettingsDialog {
            val d = AppSettingsDialog()
            // Only a JsonObject receives the denied_permissions array, and the caller's object is
            // changed in place; e.g. deniedPermissions [CAMERA] adds "denied_permissions":
            // ["CAMERA"]. Arrays and primitives pass through without it.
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
            return d
        }
    }
}
