/*
 * Holds a zetlet data request's type, params and response key, all nullable; the explicit getters
 * give callers outside the module read access to the internal properties.
 */
package `in`.apollo.android.zetlet.model

import com.google.gson.JsonObject

/** Model class representing a data api request for a zetlet. */
data class DataApiRequest(
        internal val type: String?,
        internal val params: JsonObject?,
        internal val responseKey: String?) {

  fun getType(): String? {
    return type
  }

  fun getParams(): JsonObject? {
    return params
  }

  fun getResponseKey(): String? {
    return responseKey
  }

  /**
   * The text is labelled DataApi rather than with the class name.
   */
  override fun toString(): String {
    return "DataApi(type=$type, params=$params, responseKey=$responseKey)"
  }
}
