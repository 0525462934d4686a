/*
 * Appends common query parameters to every Uri passed to rewrite: app id, country code, locale
 * tag, default theme id and currency. It also adds the serialized supported locales and the ESP id
 * from the config's features when they are available. The parameter map is rebuilt on each call,
 * so current locale and config values are used. Supported locales, by contrast, are serialized
 * once in the constructor.
 */
package in.apollo.android.impl;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.n.ApolloSdkConfig;
import in.apollo.android.ui.LocaleManager;
import in.zeta.android.commons.util.UriHelper;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.widgets.UriRewriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewrites uri to insert common params.
 */
public class UrlParamsEnricher implements UriRewriter {

    private static final String APP_ID = "appID";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String ESP_ID = "espID";
    private static final String LOCALE = "locale";
    private static final String THEME_ID = "themeID";
    private static final String CURRENCY = "currency";
    private static final String SUPPORTED_LOCALES = "supportedLocales";

    private final Context context;
    private final AppConfigManager appConfigService;
    private final ThemeConfigManager2 themeManager;
    private final ApolloSdkConfig apolloSdkConfig;
    private String supportedLocales = null;


    public UrlParamsEnricher(Context context, AppConfigManager appConfigService, ThemeConfigManager2 themeManager, ApolloSdkConfig apolloSdkConfig, Gson gson) {
        this.context = context;
        this.appConfigService = appConfigService;
        this.themeManager = themeManager;
        this.apolloSdkConfig = apolloSdkConfig;
        try {
            // If serialization throws, supportedLocales stays null and that parameter is left out
            // of every later Uri.
            supportedLocales = gson.toJson(apolloSdkConfig.getSupportedLocales());
        } catch (JsonSyntaxException ignore) {

        }
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put(APP_ID, apolloSdkConfig.getProjectId());
        params.put(COUNTRY_CODE, appConfigService.getCountryCode());
        params.put(LOCALE, LocaleManager.getLocaleTag(context));
        params.put(THEME_ID, themeManager.getDefaultThemeId());
        params.put(CURRENCY, apolloSdkConfig.getCurrency());

        if (supportedLocales != null) {
            params.put(SUPPORTED_LOCALES, supportedLocales);
        }

        try {
            // Any failure along this chain is logged, and only the ESP id is skipped. Examples are
            // features that are not an object, or a missing "espID" key, which makes get return
            // null. For instance, features {"espID":"e1"} adds espID=e1.
            params.put(ESP_ID, appConfigService.getFeatures().getAsJsonObject().get(ESP_ID).getAsString());
        } catch (Exception e) {
            timber.log.Timber.d("No esp id param present");
        }
        return params;
    }

    @Override
    public Uri rewrite(Uri uri) {
        return UriHelper.appendQueryParams(uri, buildParams());
    }
}
