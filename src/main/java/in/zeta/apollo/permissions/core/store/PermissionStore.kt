/*
 * Keeps a per-permission flag that persists in a key-value store named permission_store, and only
 * ever writes true. PermissionChecker reads this flag as its "marked" state. areAllGranted needs
 * the flag on every name and is true for an empty list.
 */
package `in`.zeta.apollo.permissions.core.store

import android.content.Context
import `in`.zeta.android.commons.kvstore.BasicKVStore
import `in`.zeta.android.commons.kvstore.KeyValueStore
import javax.inject.Inject

class PermissionStore @Inject constructor(context: Context) {
    private val permissionStore: KeyValueStore = BasicKVStore(context, STORE_NAME)

    fun isPermissionGranted(permission: String): Boolean =
            permissionStore.getBoolean(permission)

    fun grantPermission(permission: String) {
        permissionStore.putBoolean(permission, true)
    }

    fun areAllGranted(permissions: List<String>): Boolean =
            permissions.all(this::isPermissionGranted)

    companion object {
        private const val STORE_NAME = "permission_store"
    }
}
