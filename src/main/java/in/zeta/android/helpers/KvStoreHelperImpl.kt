/*
 * Wraps a ScopedKeyValueStore built from the given Gson and context, turning key, value and scope
 * arguments into StorageBackend argument objects. The stringified private map is kept only in
 * memory.
 */
package `in`.zeta.android.helpers

import android.content.Context
import com.google.gson.Gson
import `in`.apollo.android.zetlet.ScopedKeyValueStore
import `in`.apollo.android.zetlet.StorageBackend

class KvStoreHelperImpl(val gson: Gson, val context: Context) : KvStoreHelper {

    /**
     * Null until storePrivateMap is called. It is not written to the store, so it lives only as
     * long as this instance.
     */
    var privateMap: String? = null

    val store: ScopedKeyValueStore = ScopedKeyValueStore(gson, context)

    fun setValue(key: String, value: Any, scope: String) {
        store.setValue(StorageBackend.SetValueArg(key, value, scope))
    }

    fun getValue(key: String, scope: String) = store.getValue(StorageBackend.GetValueArg(key, scope))

    fun removeKey(key: String, scope: String) {
        store.removeKey(StorageBackend.RemoveKeyArg(key, scope))
    }

    fun removeAllKeys(scope: String) {
        store.clearAll(StorageBackend.RemoveAllKeysArg(scope))
    }

    fun storePrivateMap(stringifiedPrivateMap: String) {
        privateMap = stringifiedPrivateMap
    }

    override fun getStoredPrivateMap() = privateMap

}
