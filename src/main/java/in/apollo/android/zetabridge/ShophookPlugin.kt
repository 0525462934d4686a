/*
 * Serves shophook configuration to a plugin registered under the service name Shophook, and
 * supplies that plugin's JavaScript module from the app assets. The repository is injected in
 * init, so it is set before ask can use it. ask answers getShophookConfig with the repository's
 * JSON as a ListenableFuture, and returns a failed future for any other action.
 */
package `in`.apollo.android.zetabridge

import android.support.v4.app.FragmentActivity
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import `in`.apollo.android.PluginsComponentProvider
import `in`.apollo.android.zapps.shophook.ShopHookRepository
import `in`.zeta.android.commons.di.DependencyHolder
import `in`.zeta.android.commons.util.toListenableFuture
import `in`.apollo.android.zetabridge.PluginManager.BasePlugin
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

class ShophookPlugin(activity: FragmentActivity) : BasePlugin(SERVICE_NAME, activity) {

    @Inject
    internal lateinit var shopHooksService: ShopHookRepository

    init {
        (DependencyHolder.getDependencyComponent() as PluginsComponentProvider).getPluginsComponent().inject(this)
    }

    override fun ask(action: String?, params: JsonElement?): ListenableFuture<JsonElement> {
        when (action) {
            // Null or JsonNull params fall back to shophookId. Otherwise params must be a
            // JsonObject with a string shophookId, e.g. {"shophookId":"abc"} fetches "abc". A
            // wrong type or a missing key becomes a failed future rather than a throw.
            ACTION_GET_SHOPHOOK_CONFIG -> return if (params == null || params is JsonNull) {
                shopHooksService.fetchShopHookJson(shophookId).toListenableFuture()
            } else try {
                val shopHookId: String = (params as JsonObject).get(PARAM_SHOPHOOK_ID).asString
                shopHooksService.fetchShopHookJson(shopHookId).toListenableFuture()
            } catch (t: Throwable) {
                Futures.immediateFailedFuture<JsonElement>(t)
            }
        }
        // Reached for every action other than getShophookConfig, a null action included.
        return Futures.immediateFailedFuture(Exception("Unknown action"))
    }

    @Throws(IOException::class)
    override fun getJsModuleStream(): InputStream {
        // Throws IOException when the asset is missing.
        return activity.assets.open("plugins/shophook.js")
    }

    companion object {
        const val SERVICE_NAME = "Shophook"
        private const val ACTION_GET_SHOPHOOK_CONFIG = "getShophookConfig"
        private const val PARAM_SHOPHOOK_ID = "shophookId"
    }
}
