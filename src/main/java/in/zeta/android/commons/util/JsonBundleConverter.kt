/*
 * Turns a string-to-string map stored under one key of a Gson JsonObject into an Android Bundle,
 * using a cached TypeToken type so the generic Map type is kept at runtime.
 */
package `in`.zeta.android.commons.util

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class JsonBundleConverter {
    companion object {
        private val MAP_STRING_STRING_TYPE: Type = MapStringStringTypeToken().type
        private val gson = Gson()

        fun getMapStringStringType(): Type {
            return MAP_STRING_STRING_TYPE
        }

        /**
         * @param [key] Key which contains the Map<String,String>. Returns null if the key is absent
         * or its value cannot be read as such a map.
         */
        @JvmStatic
        fun JsonObject.toBundle(key: String): Bundle? {
            if (has(key)) {
                try {
                    // Parses with JsonMerger's shared Gson; a JSON null value gives a null map and
                    // so returns null, while for example {"k": {"a": "1"}} with key "k" gives a
                    // Bundle holding a = "1".
                    val eventValueMap = JsonMerger.getGson().fromJson<Map<String, String>>(this[key], getMapStringStringType()) ?: return null
                    val fillBundleTheBundle = Bundle()
                    for ((mapKey, value) in eventValueMap) {
                        fillBundleTheBundle.putString(mapKey, value)
                    }
                    return fillBundleTheBundle
                } catch (e: JsonSyntaxException) {
                    timber.log.Timber.w("Unable to get bundle from json", this)
                }
            }
            return null
        }
    }

    class MapStringStringTypeToken : TypeToken<Map<String, String>>()
}
