package `in`.zeta.apollo.permissions.core

import android.support.v4.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import `in`.zeta.apollo.permissions.core.model.Permission
import `in`.zeta.apollo.permissions.core.ui.PermissionFragment
import `in`.zeta.apollo.permissions.core.util.PermissionChecker

/**
 * Asks the system for runtime permissions through a headless PermissionFragment added to the
 * activity. request emits one Permission that combines the result of every permission asked for;
 * permissions already granted are not asked for again.
 */
class RxPermission(private val activity: FragmentActivity) {

    interface PermissionListener {
        fun onPermissionRequested(permission: String)
    }

    interface PermissionResultListener {
        enum class PermissionResult { GRANTED, DENIED, DENIED_PERMANENTLY }

        fun onPermissionResult(permission: String, result: PermissionResult)
    }

    var permissionListener: PermissionListener? = null

    var permissionResultListener: PermissionResultListener? = null

    fun request(vararg permissions: String): Observable<Permission> = Observable.defer {
        val fragment = permissionFragment()
        val toAsk = permissions.filter { !PermissionChecker.isGranted(activity, it) }
        val results = permissions.map { permission ->
            if (permission in toAsk) {
                fragment.getSubject(permission) ?: PublishSubject.create<Permission>().also {
                    fragment.register(permission, it, this::onResult)
                }
            } else {
                Observable.just(Permission(permission, true, false))
            }
        }
        if (toAsk.isNotEmpty()) {
            toAsk.forEach { permissionListener?.onPermissionRequested(it) }
            fragment.askForPermissions(toAsk.toTypedArray())
        }
        Observable.concat(results).toList().map { Permission(it) }.toObservable()
    }

    private fun onResult(permission: Permission) {
        val result = when {
            permission.granted -> PermissionResultListener.PermissionResult.GRANTED
            permission.shouldShowRequestPermissionRationale -> PermissionResultListener.PermissionResult.DENIED
            else -> PermissionResultListener.PermissionResult.DENIED_PERMANENTLY
        }
        permissionResultListener?.onPermissionResult(permission.name, result)
    }

    private fun permissionFragment(): PermissionFragment {
        val manager = activity.supportFragmentManager
        return manager.findFragmentByTag(TAG) as PermissionFragment?
                ?: PermissionFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
    }

    companion object {
        private const val TAG = "RxPermission"
    }
}
