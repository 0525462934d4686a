package `in`.apollo.android.config

import com.google.gson.JsonElement

interface ThemeConfigProvider {
    /**
     * The return type is non-null, so a missing theme needs JsonNull rather than null.
     */
    fun getThemeConfig(): JsonElement
}
