/*
 * Sends runtime permission requests and routes each answer to a subject and a callback registered
 * under the permission name. A caller registers a PublishSubject and an action for each name, then
 * calls askForPermissions. When the system answers with this fragment's request code, each
 * answered name that has a subject gets one Permission, its action runs, and then the subject
 * completes. Registrations stay until clearSubjects, and the two maps are always filled and
 * cleared together.
 */
package `in`.zeta.apollo.permissions.core.ui

import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import io.reactivex.subjects.PublishSubject
import `in`.zeta.apollo.permissions.core.model.Permission

class PermissionFragment : Fragment() {
    companion object {
        private const val PERMISSIONS_REQUEST_CODE = 42
    }

    private val permissionSubjects: MutableMap<String, PublishSubject<Permission>> = mutableMapOf()
    private val permissionActions: MutableMap<String, (Permission) -> Unit> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its registered subjects when the host activity is recreated, so
        // an answer that arrives after a configuration change still reaches them.
        retainInstance = true
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun askForPermissions(permissions: Array<String>) =
            requestPermissions(permissions, PERMISSIONS_REQUEST_CODE)

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers to any other request code are passed to super only and never dispatched.
        if (PERMISSIONS_REQUEST_CODE == requestCode)
            dispatchResults(
                    permissions,
                    grantResults,
                    permissions.map(this::shouldShowRequestPermissionRationale).toBooleanArray()
            )
    }

    fun dispatchResults(permissions: Array<String>, grantResults: IntArray,
                        shouldShowRequestPermissionRationale: BooleanArray) {
        permissions
                .mapIndexed { index, permission ->
                    Triple(
                            index,
                            permission,
                            permissionSubjects[permission]
                    )
                }.filter { it.third != null }.forEach { (index, permissionName, subject) ->
                    val permission = Permission(
                            permissionName,
                            PackageManager.PERMISSION_GRANTED == grantResults[index],
                            shouldShowRequestPermissionRationale[index]
                    )
                    // The filter above keeps only entries with a registered subject, so the
                    // non-null assertion holds here.
                    subject!!.onNext(permission)
                    permissionActions[permissionName]?.invoke(permission)
                    // The value and the action come before completion, so subscribers see the
                    // Permission first and the action has already run by the time they get
                    // onComplete.
                    subject.onComplete()
                }
    }

    fun getSubject(permission: String): PublishSubject<Permission>? = permissionSubjects[permission]

    fun hasSubject(permission: String) = permissionSubjects.containsKey(permission)

    /**
     * A second register for the same name replaces the earlier subject and action.
     */
    fun register(permission: String, subject: PublishSubject<Permission>, action: (Permission) -> Unit) {
        permissionSubjects[permission] = subject
        permissionActions[permission] = action
    }

    fun clearSubjects() {
        permissionSubjects.clear()
        permissionActions.clear()
    }
}
