/*
 * Answers permission questions for the device's platform level. Below Android M, every permission
 * counts as granted, and none counts as revoked by policy or permanently denied.
 * SYSTEM_ALERT_WINDOW is checked through the overlay setting, not through checkSelfPermission.
 * Permanent denial combines the live grant state, the PermissionStore flag and the system's
 * rationale flag. On Oreo and below, READ_PHONE_STATE and READ_CALL_LOG are treated as a pair.
 */
package `in`.zeta.apollo.permissions.core.util

import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.SYSTEM_ALERT_WINDOW
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.support.v4.content.ContextCompat
import `in`.zeta.apollo.permissions.core.store.PermissionStore

object PermissionChecker {
    @JvmStatic
    fun isRuntimePermissionSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
            if (SYSTEM_ALERT_WINDOW == permission) {
                canDrawOverlay(context)
            } else {
                // Below M, permissions are granted at install, so the check returns true without a
                // lookup; 0 is PackageManager.PERMISSION_GRANTED.
                !isRuntimePermissionSupported() ||
                        (0 == ContextCompat.checkSelfPermission(context, permission))
            }

    @JvmStatic
    fun areAllGranted(context: Context, permissions: List<String>): Boolean =
            permissions.all { isGranted(context, it) }

    private fun canDrawOverlay(context: Context): Boolean =
            !isRuntimePermissionSupported() || Settings.canDrawOverlays(context)

    @JvmStatic
    fun isRevokedByPolicy(context: Context, permission: String): Boolean = when {
        isRuntimePermissionSupported() ->
            context.packageManager.isPermissionRevokedByPolicy(permission, context.packageName)
        else -> false
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.M)
    fun shouldShowRationaleForAny(activity: Activity, permissions: List<String>): Boolean =
            permissions.any {
                // Granted permissions are skipped, so only a missing permission can ask for a
                // rationale; an empty list gives false.
                !isGranted(activity, it) && activity.shouldShowRequestPermissionRationale(it)
            }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.M)
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
            activity.shouldShowRequestPermissionRationale(permission)

    /*
    * Above API 26 every permission is checked on its own. On older versions a phone state
    * permission (READ_PHONE_STATE or READ_CALL_LOG) counts as permanently denied
    * when either of the two is.
    * */

    fun nonePermanentlyDenied(activity: Activity, permissions: List<String>, store: PermissionStore): Boolean = when {
        // Below M nothing is checked and the result is false.
        !isRuntimePermissionSupported() -> false
        // Each permission is tested alone, and all() needs every one to be permanently denied; an
        // empty list gives true.
        Build.VERSION.SDK_INT > Build.VERSION_CODES.O -> permissions.all { isPermanentlyDenied(activity, it, store) }
        else -> permissions.all {
            when {
                // Example: for [READ_CALL_LOG] where only READ_PHONE_STATE is not granted, flagged
                // in the store and shows no rationale, the entry still counts because the pair is
                // tested together.
                isPhoneStatePermission(it) -> isPermanentlyDenied(activity, READ_PHONE_STATE, store) || isPermanentlyDenied(activity, READ_CALL_LOG, store)
                else -> isPermanentlyDenied(activity, it, store)
            }
        }
    }

    fun anyPermanentlyDenied(activity: Activity, permissions: List<String>, store: PermissionStore): Boolean = when {
        !isRuntimePermissionSupported() -> false
        // any() is true as soon as one permission is permanently denied and false for an empty
        // list.
        Build.VERSION.SDK_INT > Build.VERSION_CODES.O -> permissions.any { isPermanentlyDenied(activity, it, store) }
        else -> permissions.any {
            when {
                isPhoneStatePermission(it) -> isPermanentlyDenied(activity, READ_PHONE_STATE, store) || isPermanentlyDenied(activity, READ_CALL_LOG, store)
                else -> isPermanentlyDenied(activity, it, store)
            }
        }
    }

    // Not granted, marked in the store, and the system no longer offers a rationale.
    @TargetApi(Build.VERSION_CODES.M)
    private fun isPermanentlyDenied(activity: Activity, permission: String, store: PermissionStore): Boolean =
            !isGranted(activity, permission) &&
                    store.isPermissionGranted(permission) &&
                    !activity.shouldShowRequestPermissionRationale(permission)

    /**
     * Only these two names are grouped; every other permission goes through the single check.
     */
    private fun isPhoneStatePermission(permission: String) =
            READ_PHONE_STATE == permission || READ_CALL_LOG == permission
}
