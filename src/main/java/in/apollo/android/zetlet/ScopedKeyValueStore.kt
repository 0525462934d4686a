/*
 * Stores key-value pairs in one of three scopes, picked by a case-insensitive scope name. Zapp,
 * also used when the scope is blank, is a map held by each instance. Application is an in-memory
 * map shared by every instance, and Persistence is a JSON key-value store. Each operation tests
 * the scopes in that order and acts on the first match. An unrecognised scope name makes the
 * operation do nothing and return false or null.
 */
package `in`.apollo.android.zetlet

import android.content.Context
import com.google.gson.Gson
import `in`.apollo.android.zetlet.StorageBackend.GetValueArg
import `in`.apollo.android.zetlet.StorageBackend.RemoveAllKeysArg
import `in`.apollo.android.zetlet.StorageBackend.RemoveKeyArg
import `in`.apollo.android.zetlet.StorageBackend.SetValueArg
import `in`.zeta.android.commons.kvstore.JsonKVStore
import `in`.zeta.android.commons.util.StringHelper
import java.util.concurrent.ConcurrentHashMap

class ScopedKeyValueStore(private val gson: Gson, private val context: Context) : StorageBackend {

  @Transient
  private val persistentStore = JsonKVStore(context.applicationContext, PERSISENT_STORE_NAME)

  /**
   * ConcurrentHashMap rejects null keys and values, which is why setValue stores only non-null
   * ones.
   */
  private val privateStore: MutableMap<String, Any> = ConcurrentHashMap()

  // A blank scope falls back to the private Zapp store.
  private fun isZappScope(scope: String?): Boolean {
    return StringHelper.isBlank(scope) || StorageBackend.ZAPP.equals(scope!!, true)
  }

  private fun isApplicationScope(scope: String?): Boolean {
    return !StringHelper.isBlank(scope) && StorageBackend.APPLICATION.equals(scope!!, true)
  }

  private fun isPersistenceScope(scope: String?): Boolean {
    return !StringHelper.isBlank(scope) && StorageBackend.PERSISTENCE.equals(scope!!, true)
  }

  /**
   * Exposes only the Zapp-scope map, not the shared or persistent stores.
   */
  override fun getStore(): MutableMap<String, Any> {
    return privateStore
  }

  /**
   * A null arg or a blank key gives null. Zapp and Application lookups return null when the key is
   * absent. Persistence hands the lookup to the JSON store.
   */
  override fun getValue(arg: GetValueArg?): Any? = if (arg != null && !StringHelper.isBlank(arg.key)) {
    val key = arg.key
    when {
      isZappScope(arg.scope) && privateStore.containsKey(key) && privateStore[key] != null -> privateStore[key]!!
      isApplicationScope(arg.scope) && PUBLIC_STORE.containsKey(key) && PUBLIC_STORE[key] != null -> PUBLIC_STORE[key]!!
      isPersistenceScope(arg.scope) -> persistentStore.getJson(key!!, Any::class.java)
      else -> null
    }
  } else {
    null
  }

  /**
   * Rejects null values and values whose Gson serialisation is blank. It then writes to the
   * matching scope's store, replacing any existing entry, and returns false for an unrecognised
   * scope.
   */
  override fun setValue(arg: SetValueArg?): Boolean { return if (arg != null && arg.value != null && !StringHelper.isBlank(arg.key) && !StringHelper.isBlank(gson.toJson(arg.value))) {
    when {
      isZappScope(arg.scope) -> privateStore[arg.key!!] = arg.value!!
      isApplicationScope(arg.scope) -> PUBLIC_STORE[arg.key!!] = arg.value!!
      isPersistenceScope(arg.scope) -> persistentStore.putJson(arg.key!!, arg.value!!)
      else -> return false
    }
    true
  } else {
    false
  } }

  /**
   * A null arg or a blank key returns false. Otherwise it returns true for any recognised scope,
   * whether or not the key existed.
   */
  override fun removeKey(arg: RemoveKeyArg?): Boolean = when {
    arg == null || StringHelper.isBlank(arg.key) -> false
    isZappScope(arg.scope) -> {
      privateStore.remove(arg.key)
      true
    }
    isApplicationScope(arg.scope) -> {
      PUBLIC_STORE.remove(arg.key)
      true
    }
    isPersistenceScope(arg.scope) -> {
      persistentStore.remove(arg.key!!)
      true
    }
    else  -> false
  }

  /**
   * Empties the whole store of the scope. Clearing Application wipes the entries seen by every
   * instance.
   */
  override fun clearAll(arg: RemoveAllKeysArg?) = when {
    arg == null -> false
    isZappScope(arg.scope) -> {
      privateStore.clear()
      true
    }
    isApplicationScope(arg.scope) -> {
      PUBLIC_STORE.clear()
      true
    }
    isPersistenceScope(arg.scope) -> {
      persistentStore.clearAll()
      true
    }
    else  -> false
  }

  companion object {
    /**
     * Held in the companion, so all instances in the process read and write the same Application
     * entries.
     */
    private val PUBLIC_STORE: MutableMap<String, Any> = ConcurrentHashMap()
    private var PERSISENT_STORE_NAME = "persistentStore"
  }
}
