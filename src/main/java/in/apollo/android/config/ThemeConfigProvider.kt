package `in`.apollo.android.config

import com.google.gson.JsonElement

interface ThemeConfigProvider {
    /**
     * Null while the app config (the features json) is not there yet.
     */
    fun getThemeConfig(): JsonElement?
}
