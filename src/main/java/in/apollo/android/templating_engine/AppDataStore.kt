/*
 * Contract for a JSON-backed store of app data. Callers write values under absolute keys and read
 * everything back as one JsonObject. They learn of updates through reset and data listeners, or
 * through an Rx stream of AppDataChange records that carry a key's previous and new values.
 */
package `in`.apollo.android.templating_engine

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable

interface AppDataStore {

    interface ResetListener {
        fun onReset()
    }

    interface DataListener {
        fun onDataChanged()
        fun onDataError(message : String)
    }

    data class AppDataChange(val key : String,
                             val oldValue: JsonElement?,
                             val newValue: JsonElement){
        fun getKeyName(): String{
            return key
        }
    }

    fun addResetListener(listener: ResetListener)

    fun addDataListener(listener: DataListener, isConditionalListener : Boolean)

    fun putValue(absKey: String, value: JsonElement)

    fun putPrimitive(absKey: String, value: Any)

    fun replaceValue(absKey: String, value: JsonElement)

    fun getAllData() : JsonObject

    fun observeChanges() : Observable<AppDataChange>

}
