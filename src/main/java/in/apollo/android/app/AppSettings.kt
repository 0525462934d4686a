/*
 * Holds one app's settings: identifiers fixed at construction, plus the current locale, default
 * currency config and theme config, which stay null until their setters run.
 */
package `in`.apollo.android.app

import com.google.gson.JsonElement

/**
 * themeID is the only constructor value that can be reassigned after construction.
 */
class AppSettings(
    private val countryCode: String?,
    var themeID: String?,
    private val appID: String?,
    private val deeplinkName: String?
) {
    private var supportedLocales: List<String>? = null
    private var currentLocale: String? = null
    private var defaultCurrencyConfig: JsonElement? = null
    private var defaultCurrency: String? = null
    private var themeConfig: JsonElement? = null

    fun setCurrentLocale(currentLocale: String) {
        this.currentLocale = currentLocale
    }
    fun setDefaultCurrencyConfig(defaultCurrencyConfig: JsonElement) {
        this.defaultCurrencyConfig = defaultCurrencyConfig
    }
    fun setThemeConfig(themeConfig: JsonElement) {
        this.themeConfig = themeConfig
    }
}
