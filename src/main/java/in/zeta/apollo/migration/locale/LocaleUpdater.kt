/*
 * Receives a context, both auth managers, the app config manager and the locale service client
 * through injection. It declares a nullable JsonKVStore that starts null, a store name and a
 * current-locale key, and no method in this class reads or sets them.
 */
package `in`.zeta.apollo.migration.locale

import android.content.Context
import `in`.apollo.android.config.AppConfigManager
import `in`.zeta.android.commons.kvstore.JsonKVStore
import `in`.zeta.apollo.doorauth.AuthManager
import `in`.zeta.apollo.i.UserAuthManager
import javax.inject.Inject
import javax.inject.Named

class LocaleUpdater @Inject constructor(
    private val context: Context,
    @param:Named("userAuthManager") private val userAuthManager: UserAuthManager,
    @param:Named("doorAuthenticator") private val doorAuthenticator: AuthManager,
    private val appConfigService: AppConfigManager,
    private val localeServiceClient: LocaleServiceClient

) {
    private var store: JsonKVStore? = null

    private val STORE_NAME = "LOCALE_UPDATION_STORE"
    private val CURRENT_LOCALE = "currentLocale"
}
