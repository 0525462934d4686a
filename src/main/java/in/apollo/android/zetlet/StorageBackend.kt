/*
 * Defines a scoped key-value storage contract. Each operation takes its own argument class
 * carrying a key and a scope name, and the companion lists the three recognised scope names.
 */
package `in`.apollo.android.zetlet

interface StorageBackend {

  fun getStore(): MutableMap<String, Any>

  fun getValue(arg: GetValueArg?): Any?

  fun setValue(arg: SetValueArg?): Boolean

  fun clearAll(arg: RemoveAllKeysArg?): Boolean

  fun removeKey(arg: RemoveKeyArg?): Boolean

  data class SetValueArg(val key: String?, val value: Any?, val scope: String?)

  data class GetValueArg(val key: String?, val scope: String?)

  data class RemoveKeyArg(val key: String?, val scope: String?)

  data class RemoveAllKeysArg(val scope: String?)

  companion object {
    const val APPLICATION = "Application"
    const val ZAPP = "Zapp"
    const val PERSISTENCE = "Persistence"
  }

}
