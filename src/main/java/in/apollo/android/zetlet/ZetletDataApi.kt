/*
 * Declares the remote calls that fetch data or clear a cache, each giving one JSON result.
 */
package `in`.apollo.android.zetlet

import com.google.gson.JsonElement
import com.google.gson.JsonObject

interface ZetletDataApi {
  fun getData(params : JsonObject): io.reactivex.Single<JsonElement>
  fun clearCache(params : JsonObject): io.reactivex.Single<JsonElement>
}
