/*
 * Serves zetlet data requests from one of three sources, chosen by the 'store' and 'key' params.
 * For store "crypto.encryptedStore", key SUPER_CARDS_KEY (in any case) returns a cached super
 * card, and any other key reads bytes from the PIN secure store and decodes them as UTF-8. Every
 * other store name reads the key's value from a JsonKVStore of that name. Each result is converted
 * to a Gson tree, and the lookup runs only when the returned Single is subscribed.
 */
package `in`.zeta.android.templates

import android.content.Context
import com.google.common.base.Charsets
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import `in`.apollo.android.zetlet.ZetletDataApi
import `in`.zeta.android.commons.kvstore.JsonKVStore
import `in`.zeta.android.commons.util.toSingle
import `in`.zeta.android.supercard.SuperCardService
import `in`.zeta.apollo.auth.PinSecureStore
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import javax.inject.Inject

/**
 * An implementation of zetlet data api that reads key/values from an `EncryptedStore`,
 * super cards from the [SuperCardService], or key/values from a `JsonKVStore`.
 */
class EncryptedStorageZetlet @Inject constructor(
    private val context: Context,
    private val encryptedStoreService: PinSecureStore,
    private val superCardService: SuperCardService,
    private val gson: Gson
) : ZetletDataApi {

    companion object {
        private const val PARAMS_KEY = "key"
        private const val PARAMS_STORE = "store"
        private const val PARAMS_SUPER_CARD_ID = "superCardId"
    }

    /**
     * Single.defer calls the callable once per subscription, so each subscriber triggers a fresh
     * read.
     */
    override fun getData(params: JsonObject): Single<JsonElement> {
        val callable = StorageFetchCallable(params)
        return Single.defer(callable)
    }

    /**
     * Nothing is evicted here; the reply only maps the 'key' param to JSON null, so key "a" gives
     * {"a":null}. A 'key' param is required.
     */
    override fun clearCache(params: JsonObject): Single<JsonElement> {
        val cleared = JsonObject()

        val assocKeyElement = params.get(PARAMS_KEY)
        cleared.add(assocKeyElement.asString, null)

        return Single.just(cleared)
    }

    private inner class StorageFetchCallable(private val params: JsonObject) : Callable<Single<JsonElement>> {

        override fun call(): Single<JsonElement> {
            return fetchStoreData()
        }

        private fun fetchStoreData(): Single<JsonElement> {
            val storeAssocKeyElement = params.get(PARAMS_STORE)
            val storeKey = storeAssocKeyElement.asString

            // A null result here selects the key/value store path below.
            val singleElement = if (storeKey == "crypto.encryptedStore") {
                val keyAssocKeyElement = params.get(PARAMS_KEY)
                val key = keyAssocKeyElement.asString
                if (key.equals("SUPER_CARDS_KEY", ignoreCase = true)) {
                    // superCardId is a param contained in the request
                    val superCardIdAssocKeyElement: JsonElement? = params.get(PARAMS_SUPER_CARD_ID)
                    // The Single fails with "superCardId not passed" both when the param is absent
                    // and when the lookup yields null.
                    val superCardMaybe = superCardIdAssocKeyElement?.asString?.let { superCardId ->
                        superCardService.getCachedSuperCardById(superCardId)
                    }
                    superCardMaybe?.toSingle() ?: Single.error(Throwable("superCardId not passed"))
                } else {
                    encryptedStoreService.readValueSingle(params.get(PARAMS_KEY).asString).map(BytesToStringMapper)
                }
            } else {
                null
            }

            // If singleElement is still null, pass the data on from JsonKvStore.
            val kvStoreSingleElement = singleElement ?: Single.just(
                JsonKVStore(context, storeKey).getAll()
            ).map(MapValueSelector())
            // A decoded string becomes a JSON primitive, and a missing store value arrives as
            // JsonNull.
            return kvStoreSingleElement.map { gson.toJsonTree(it) }
        }

        inner class MapValueSelector : Function<Map<String, *>, Any?> {

            override fun apply(allObjects: Map<String, *>): Any? {
                val assocKeyElement = params.get(PARAMS_KEY)
                // Absent keys and null values both become JsonNull.INSTANCE, because RxJava 2
                // operators reject null values.
                return allObjects[assocKeyElement.asString] ?: JsonNull.INSTANCE
            }
        }
    }

    private object BytesToStringMapper : Function<ByteArray, String> {

        override fun apply(value: ByteArray): String {
            return String(value, Charsets.UTF_8)
        }
    }
}
