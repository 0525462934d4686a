/*
 * Answers zetlet data requests by delegating to a ZetletDataApi set through setZetletDataApi or,
 * until one is set, by reading the 'key' param's value from the JsonKVStore named by the 'store'
 * param. getData and clearCache each check for the delegate at call time, so calls made before
 * setZetletDataApi use the store path. The store read is deferred to subscription, and its value
 * is turned into a Gson tree.
 */
package `in`.zeta.android.templates

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import `in`.apollo.android.zetlet.ZetletDataApi
import `in`.zeta.android.commons.kvstore.JsonKVStore
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import javax.inject.Inject

/**
 * A zetlet data api that delegates to a set [ZetletDataApi], or otherwise reads key/values from
 * a `JsonKVStore`, specified by the 'store' param
 */
class FallbackStorageZetlet @Inject constructor(
    private val context: Context,
    private val gson: Gson
) : ZetletDataApi {
    companion object {
        private const val PARAMS_KEY = "key"
        private const val PARAMS_STORE = "store"
        private const val PARAMS_SUPER_CARD_ID = "superCardId"
    }

    /**
     * Once assigned it can be replaced but never cleared, so delegation stays on for the object's
     * lifetime.
     */
    private lateinit var zetletDataApi: ZetletDataApi

    fun setZetletDataApi(zetletDataApi: ZetletDataApi) {
        this.zetletDataApi = zetletDataApi
    }

    override fun getData(params: JsonObject): Single<JsonElement> {
        // The check happens when getData is called, not on subscription, so a Single obtained
        // before the delegate is set keeps reading the store.
        return if (::zetletDataApi.isInitialized) {
            zetletDataApi.getData(params)
        } else {
            val callable = FallbackFetchCallable(params)
            Single.defer(callable)
        }
    }

    override fun clearCache(params: JsonObject): Single<JsonElement> {
        return if (::zetletDataApi.isInitialized) {
            zetletDataApi.clearCache(params)
        } else {
            // Without a delegate nothing is evicted; the reply only maps the 'key' param to JSON
            // null.
            val cleared = JsonObject()
            val assocKeyElement = params.get(PARAMS_KEY)
            cleared.add(assocKeyElement.asString, null)
            Single.just(cleared)
        }
    }

    private inner class FallbackFetchCallable(private val params: JsonObject) : Callable<Single<JsonElement>> {

        override fun call(): Single<JsonElement> {
            return fetchStoreData()
        }

        private fun fetchStoreData(): Single<JsonElement> {
            val storeAssocKeyElement = params.get(PARAMS_STORE)
            val storeKey = storeAssocKeyElement.asString

            // Fallback
            val kvStoreSingleElement = Single
                .just(JsonKVStore(context, storeKey).getAll())
                .map(FallbackValueSelector())
            return kvStoreSingleElement.map(gson::toJsonTree)
        }

        inner class FallbackValueSelector : Function<Map<String, *>, Any?> {
            override fun apply(allObjects: Map<String, *>): Any? {
                val assocKeyElement = params.get(PARAMS_KEY)
                // Missing keys and null values become JsonNull because RxJava 2 map rejects null.
                return allObjects[assocKeyElement.asString] ?: JsonNull.INSTANCE
            }
        }

    }
}
