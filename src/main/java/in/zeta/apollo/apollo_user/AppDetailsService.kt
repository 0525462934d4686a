package `in`.zeta.apollo.apollo_user

import android.content.Context
import com.google.gson.Gson
import `in`.apollo.android.ui.LocaleManager
import `in`.zeta.android.commons.kvstore.JsonKVStore
import `in`.zeta.android.commons.util.StringHelper
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

/**
 * Supplies app-level details for Apollo requests. The installation id here is generated locally
 * and kept in its own store, separate from the backend-issued id that ApolloUserServiceImpl keeps.
 */
class AppDetailsService @Inject constructor(
    private val context: Context,
    @Named("appVersion")
    private val applicationVersion: String,
    private val gson: Gson
    ) {

    private val STORE_NAME = "apolloAppDetailsStore"

    private val INSTALLATION_ID = "installation_id"
    private val store: JsonKVStore = JsonKVStore(context, STORE_NAME)

    /**
     * This method will give the installation id of App, creating and storing a new one when none is stored
     */
    fun getInstallationId() : String{
        var installationId = store.getString(INSTALLATION_ID)

        // A missing or blank value gets a new random UUID, which is stored. Later calls return
        // that same id until the store is cleared.
        if (StringHelper.isBlank(installationId)) {
            installationId = UUID.randomUUID().toString()
            store.putString(INSTALLATION_ID, installationId)
        }
        return installationId
    }

    /**
     * This method will give the application version name
     */
    fun getApplicationVersion(): String {
        return applicationVersion
    }

    /**
     * This method will provide the application package name
     */
    fun getPackageName(): String {
        val context: Context = context.getApplicationContext()
        return context.getPackageName()
    }

    /**
     * This method will provide the application label
     */
    fun getAppLabel() : String{
        // Returns the locale tag that LocaleManager gives for this context.
        return LocaleManager.getLocaleTag(context)
    }


}
