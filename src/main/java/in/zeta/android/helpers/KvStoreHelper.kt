/*
 * Exposes a previously stored stringified private map, or null if none is held.
 */
package `in`.zeta.android.helpers

interface KvStoreHelper {

    fun getStoredPrivateMap(): String?

}
