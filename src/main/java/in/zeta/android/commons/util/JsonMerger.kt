/*
 * The merge mutates and returns the first object, recursing through merge and mergeArrays; only
 * keys already in the first object are visited, so keys found only in the second are dropped, and
 * deepCopy lets a caller keep the original untouched.
 */
package `in`.zeta.android.commons.util

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Helper to merge two JSON objects: values present in the second one
 * override those of the first, nested objects and equally sized arrays are merged recursively.
 */
internal object JsonMerger {
    private val gson: Gson = Gson()

    fun getGson(): Gson {
        return gson
    }

    @JvmStatic
    fun merge(original: JsonObject, overrideValuesFrom: JsonObject): JsonObject {
        // An empty first object yields the second object itself, not a copy, so later changes to
        // the result also change it.
        if (original.size() == 0) {
            return overrideValuesFrom
        }
        for ((key, value) in original.entrySet()) {
            if (overrideValuesFrom.has(key)) {
                // A null or primitive original value is replaced by whatever the second holds,
                // even an object; an object or array meeting a differently shaped value stays
                // unchanged. For example, {a:1,b:{c:2}} merged with {a:5,b:{d:3}} gives
                // {a:5,b:{c:2}}.
                if (value.isJsonNull || value.isJsonPrimitive) {
                    original.add(key, overrideValuesFrom.get(key))
                } else if (value.isJsonObject && overrideValuesFrom.get(key).isJsonObject) {
                    original.add(key, merge(value.asJsonObject, overrideValuesFrom.get(key).asJsonObject))
                } else if (value.isJsonArray && overrideValuesFrom.get(key).isJsonArray) {
                    original.add(key, mergeArrays(value.asJsonArray, overrideValuesFrom.get(key).asJsonArray))
                }
            }
        }
        return original
    }

    /**
     * Arrays of different length are returned untouched; for equal lengths elements are merged
     * position by position with the same rules, modifying the first array in place.
     */
    fun mergeArrays(originalArray: JsonArray, secondArray: JsonArray): JsonArray {
        if (secondArray.size() == originalArray.size()) {
            for (i in 0 until originalArray.size()) {
                val first = originalArray.get(i)
                val second = secondArray.get(i)
                if (first.isJsonObject && second.isJsonObject) {
                    originalArray.set(i, merge(first.asJsonObject, second.asJsonObject))
                } else if (first.isJsonPrimitive || first.isJsonNull) {
                    originalArray.set(i, second)
                } else if (first.isJsonArray && second.isJsonArray) {
                    originalArray.set(i, mergeArrays(first.asJsonArray, second.asJsonArray))
                }
            }
        }
        return originalArray
    }

    @JvmStatic
    fun deepCopy(original: JsonObject): JsonObject {
        return original.deepCopy()
    }
}
