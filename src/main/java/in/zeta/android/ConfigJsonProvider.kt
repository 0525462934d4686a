/*
 * Builds the theme config JSON by parsing the app config features into AppSettings, adding to them
 * and serializing the result back to a Gson tree. When the theme manager has a default theme id,
 * it replaces the parsed theme id and the matching theme config is attached; the locale tag and
 * default currency are always added afterwards. When no features are loaded, it logs an error and
 * returns null.
 */
package `in`.zeta.android

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import `in`.apollo.android.config.AppConfigManager
import `in`.apollo.android.app.AppSettings
import `in`.apollo.android.config.ThemeConfigProvider
import `in`.apollo.android.currency.CurrencyManager
import `in`.apollo.android.n.ApolloSdkConfig
import `in`.apollo.android.ui.LocaleManager
import `in`.zeta.apollo.themeconfig.ThemeConfigManager
import `in`.zeta.apollo.themeconfig.ThemeConfigManager2 as ThemeManager
import timber.log.Timber

class ConfigJsonProvider(
    private val appConfigService: AppConfigManager,
    private val appContext: Context,
    private val currencyService: CurrencyManager,
    private val themeConfigService: ThemeConfigManager,
    private val themeManager: ThemeManager,
    private val apolloSdkConfig: ApolloSdkConfig
) : ThemeConfigProvider {

    private val gson = Gson()

    override fun getThemeConfig(): JsonElement? {
        val appConfigResponse = appConfigService.features

        return if (appConfigResponse != null) {
            val appSettings = gson.fromJson(appConfigResponse, AppSettings::class.java)
            // Without a default theme id, the theme id and theme config parsed from the features
            // are kept unchanged.
            themeManager.defaultThemeId?.let { defaultThemeId ->
                appSettings.themeID = defaultThemeId
                // The id was just assigned from a non-null value, so the assertion holds here.
                val themeConfig = themeConfigService.getThemeConfig(appSettings.themeID!!)
                val jsonThemeConfig = gson.toJsonTree(themeConfig)
                appSettings.setThemeConfig(jsonThemeConfig)
            }
            val localeTag = LocaleManager.getLocaleTag(appContext)
            appSettings.setCurrentLocale(localeTag)
            val currencyUnit = currencyService.loadCurrency(apolloSdkConfig.currency)
            appSettings.setDefaultCurrencyConfig(gson.toJsonTree(currencyUnit))
            gson.toJsonTree(appSettings)
        } else {
            Timber.e("app config response is null")
            null
        }
    }
}
