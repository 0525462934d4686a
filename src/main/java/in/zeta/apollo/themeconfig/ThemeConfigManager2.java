/*
 * Keeps the app's active theme: it picks a theme ID, preferring the stored "custom" theme over the
 * store's default. It caches that theme's color and font JSON in static fields. When the ID or
 * either config changes, it publishes the theme config and then a refresh flag through two RxJava
 * subjects. observeThemeChanges wires it to the store's load signal, and reloadTheme and
 * refreshTheme both funnel into one synchronized compare-and-publish step in applyTheme. getColor
 * and getFont read the cached configs, while the per-theme color getters read a given theme
 * straight from the store and fall back to fixed defaults.
 */
package in.zeta.apollo.themeconfig;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.zeta.android.commons.util.StringHelper;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.themeconfig.store.ThemeStore;
import in.zeta.apollo.themeconfig.model.ThemeConfig;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ThemeConfigManager2 {
    private static final String KEY_CUSTOM_THEME_ID = "custom";
    private static final String KEY_PRIMARY_TOP = "primaryTop";
    private static final String KEY_PRIMARY_BOTTOM = "primaryBottom";
    private static final String KEY_TOOLBAR_COLOR = "toolbarColor";
    private static final String KEY_BOTTOM_TOOLBAR_COLOR = "bottomToolbarColor";
    private static final String KEY_BACKGROUND_TOP = "backgroundTop";
    private static final String KEY_BACKGROUND_BOTTOM = "backgroundBottom";
    /**
     * Receives the full ThemeConfig on each accepted change. As a PublishSubject it replays
     * nothing, so a subscriber misses any theme applied before it subscribed.
     */
    private final io.reactivex.subjects.PublishSubject<ThemeConfig> themeConfigItemObservable = io.reactivex.subjects.PublishSubject.create();
    /**
     * Emits the updateDependents flag right after each emission on the subject above;
     * getThemeUpdates hands out this same subject.
     */
    private final io.reactivex.subjects.PublishSubject<Boolean> refreshThemeDependentsObservable = io.reactivex.subjects.PublishSubject.create();
    /**
     * These three fields are static, so every instance shares them, and getColor and getFont read
     * them. They are written only inside applyTheme's change branch, and stay null until the first
     * apply.
     */
    private static JsonObject currentColorConfig;
    private static JsonObject currentFontConfig;
    private static String currentThemeID;

    private final Context context;
    private final ThemeConfigManager themeConfigService;
    private final ThemeStore themeConfigConnector;
    private final AnalyticsTracker zetaAnalyticsManager;
    private Gson gson;

    @Inject
    public ThemeConfigManager2(Context context, ThemeConfigManager themeConfigService, ThemeStore themeConfigConnector, AnalyticsTracker zetaAnalyticsManager, Gson gson) {
        this.context = context;
        this.themeConfigService = themeConfigService;
        this.themeConfigConnector = themeConfigConnector;
        this.zetaAnalyticsManager = zetaAnalyticsManager;
        this.gson = gson;
    }

    /**
     * Reloads on every emission of the store's loaded signal, whatever the boolean, on the
     * computation scheduler. It then reloads once right away, so a theme is applied without
     * waiting for the first signal. Calling this twice adds a second subscription, so each signal
     * would then reload twice.
     */
    @SuppressLint("CheckResult")
    public void observeThemeChanges() {
        themeConfigConnector.observeLoaded().observeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe((Consumer<Boolean>) loaded -> reloadTheme());
        reloadTheme();
    }

    public void reloadTheme() {
        // Always asks dependents to refresh; refreshTheme lets the caller choose the flag.
        applyTheme(true);
    }

    /**
     * Synchronized on this instance, so a reload from the computation scheduler and one from a
     * caller cannot interleave the compare with the three field writes.
     */
    public synchronized void applyTheme(boolean updateDependents) {
        String themeID = resolveCurrentThemeId();
        // Republish only when the theme ID or its color/font config has changed
        if (StringHelper.isBlank(currentThemeID) || !themeID.equalsIgnoreCase(currentThemeID) || currentColorConfig == null || currentFontConfig == null
                || !currentColorConfig.equals(getColorConfig(themeID)) || !currentFontConfig.equals(getFontConfig(themeID))) {
            // Example: on the first call currentThemeID is blank, so this branch runs. A later
            // call with the same ID in any letter case and equal color and font JSON takes the
            // else branch and emits nothing. The ID and configs are stored before the null check
            // below, so a missing config leaves the color config null and every later call
            // re-enters this branch.
            currentThemeID = themeID;
            timber.log.Timber.d("Theme Manager: Current themeID is set to " + currentThemeID);

            currentColorConfig = getColorConfig(currentThemeID);
            timber.log.Timber.d("Theme Manager: Current currentColorConfig is set to " + currentColorConfig);

            currentFontConfig = getFontConfig(currentThemeID);
            timber.log.Timber.d("Theme Manager: Current currentFontConfig is set to " + currentFontConfig);

            // If the config is missing, nothing is emitted on either subject, and the failure goes
            // both to the log and to analytics.
            ThemeConfig themeConfigItem = themeConfigService.getThemeConfig(currentThemeID);
            if (themeConfigItem != null) {
                // Subscribers to the config subject are called before those on the flag subject,
                // unless they observe on another scheduler.
                themeConfigItemObservable.onNext(themeConfigItem);
                refreshThemeDependentsObservable.onNext(updateDependents);
                timber.log.Timber.d("Theme Manager: Published theme config to model handler. Theme config item: " + gson.toJson(themeConfigItem));
            } else {
                timber.log.Timber.e("Theme Manager: Theme config is null for theme ID " + currentThemeID);
                zetaAnalyticsManager.logEvent("Theme Manager: Theme config is null for theme ID " + currentThemeID);
            }
        } else {
            timber.log.Timber.d("Theme Manager: No changes in theme config for new themeID. " + "current themeID: " + currentThemeID + ", currentColorConfig: " + currentColorConfig +
                    ", currentFontConfig: " + currentFontConfig + ", new themeID: " + themeID);
        }
    }

    // A stored custom theme takes precedence over the default theme
    private String resolveCurrentThemeId() {
        return themeConfigService.getThemeConfig(KEY_CUSTOM_THEME_ID) == null ? getDefaultThemeId() : KEY_CUSTOM_THEME_ID;
    }

    public io.reactivex.subjects.PublishSubject<ThemeConfig> getThemeConfigItemObservable() {
        return themeConfigItemObservable;
    }

    public io.reactivex.subjects.PublishSubject<Boolean> getRefreshThemeDependentsObservable() {
        return refreshThemeDependentsObservable;
    }

    /**
     * Only saves. Nothing is republished until applyTheme runs again, which then sees the changed
     * JSON or the newly present custom theme.
     */
    public void storeThemeConfig(JsonObject themeConfig, String themeId) {
        themeConfigService.saveThemeConfig(themeConfig, themeId);
    }

    public String getDefaultThemeId() {
        return themeConfigConnector.getThemeId();
    }

    /**
     * Uses the same precedence as resolveCurrentThemeId, but without a custom theme the name is
     * looked up by ifiId instead of taken from the stored theme ID.
     */
    public String resolveThemeId(Long ifiId) {
        return themeConfigService.getThemeConfig(KEY_CUSTOM_THEME_ID) == null ? themeConfigConnector.getThemeNameById(ifiId) : KEY_CUSTOM_THEME_ID;
    }

    /**
     * Returns null when no theme has been applied yet, the key is absent, its value is JSON null
     * or its string is blank, so callers pick their own fallback.
     */
    public static String getColor(String colorKey) {
        return currentColorConfig != null && currentColorConfig.has(colorKey) && !currentColorConfig.get(colorKey).isJsonNull() && !StringHelper.isBlank(currentColorConfig.get(colorKey).getAsString()) ? currentColorConfig.get(colorKey).getAsString() : null;
    }

    /**
     * Same null rules as getColor, applied to the cached font config.
     */
    public static String getFont(String fontKey) {
        return currentFontConfig != null && currentFontConfig.has(fontKey) && !currentFontConfig.get(fontKey).isJsonNull() && !StringHelper.isBlank(currentFontConfig.get(fontKey).getAsString()) ? currentFontConfig.get(fontKey).getAsString() : null;
    }

    /**
     * Returns null for a null ID or an unknown theme. applyTheme counts a null cached config as a
     * change.
     */
    private JsonObject getColorConfig(String themeID) {
        JsonObject colorConfig = null;
        if (themeID != null) {
            ThemeConfig themeConfigItem = themeConfigService.getThemeConfig(themeID);
            if (themeConfigItem != null) {
                colorConfig = themeConfigItem.getColors().getAsJsonObject();
            }
        }

        return colorConfig;
    }

    private JsonObject getFontConfig(String themeID) {
        JsonObject fontConfig = null;
        if (themeID != null) {
            ThemeConfig themeConfigItem = themeConfigService.getThemeConfig(themeID);
            if (themeConfigItem != null) {
                fontConfig = themeConfigItem.getFonts().getAsJsonObject();
            }
        }

        return fontConfig;
    }

    /**
     * Looks up by the last applied ID rather than re-resolving, so it lags behind a newly stored
     * custom theme until applyTheme runs.
     */
    public ThemeConfig getCurrentThemeConfig() {
        return themeConfigService.getThemeConfig(currentThemeID);
    }

    /**
     * Unlike getColor, these take any theme ID and read the store on each call rather than the
     * cache. A missing, JSON-null or blank value yields a fixed hex default.
     */
    public String getPrimaryTopColor(String themeID) {
        JsonObject colorConfig = getColorConfig(themeID);
        return colorConfig != null && colorConfig.has(KEY_PRIMARY_TOP) && !colorConfig.get(KEY_PRIMARY_TOP).isJsonNull() && !StringHelper.isBlank(colorConfig.get(KEY_PRIMARY_TOP).getAsString()) ? colorConfig.get(KEY_PRIMARY_TOP).getAsString() : "#633EA5";
    }

    public String getPrimaryBottomColor(String themeID) {
        JsonObject colorConfig = getColorConfig(themeID);
        return colorConfig != null && colorConfig.has(KEY_PRIMARY_BOTTOM) && !colorConfig.get(KEY_PRIMARY_BOTTOM).isJsonNull() && !StringHelper.isBlank(colorConfig.get(KEY_PRIMARY_BOTTOM).getAsString()) ? colorConfig.get(KEY_PRIMARY_BOTTOM).getAsString() : "#38235C";
    }

    public String getToolbarColor(String themeID) {
        JsonObject colorConfig = getColorConfig(themeID);
        // Falls back in two steps: toolbarColor, then primaryTop, then primaryTop's fixed default.
        return colorConfig != null && colorConfig.has(KEY_TOOLBAR_COLOR) && !colorConfig.get(KEY_TOOLBAR_COLOR).isJsonNull() && !StringHelper.isBlank(colorConfig.get(KEY_TOOLBAR_COLOR).getAsString()) ? colorConfig.get(KEY_TOOLBAR_COLOR).getAsString() : getPrimaryTopColor(themeID);
    }

    public String getBottomToolbarColor(String themeID) {
        JsonObject colorConfig = getColorConfig(themeID);
        // Falls back from bottomToolbarColor to primaryBottom, then to primaryBottom's fixed
        // default.
        return colorConfig != null && colorConfig.has(KEY_BOTTOM_TOOLBAR_COLOR) && !colorConfig.get(KEY_BOTTOM_TOOLBAR_COLOR).isJsonNull() && !StringHelper.isBlank(colorConfig.get(KEY_BOTTOM_TOOLBAR_COLOR).getAsString()) ? colorConfig.get(KEY_BOTTOM_TOOLBAR_COLOR).getAsString() : getPrimaryBottomColor(themeID);
    }

    public String getBackgroundTopColor(String themeID) {
        JsonObject colorConfig = getColorConfig(themeID);
        // Background colors fall straight back to fixed defaults, not to the primary colors.
        return colorConfig != null && colorConfig.has(KEY_BACKGROUND_TOP) && !colorConfig.get(KEY_BACKGROUND_TOP).isJsonNull() && !StringHelper.isBlank(colorConfig.get(KEY_BACKGROUND_TOP).getAsString()) ? colorConfig.get(KEY_BACKGROUND_TOP).getAsString() : "#633EA5";
    }

    public String getBackgroundBottomColor(String themeID) {
        JsonObject colorConfig = getColorConfig(themeID);
        return colorConfig != null && colorConfig.has(KEY_BACKGROUND_BOTTOM) && !colorConfig.get(KEY_BACKGROUND_BOTTOM).isJsonNull() && !StringHelper.isBlank(colorConfig.get(KEY_BACKGROUND_BOTTOM).getAsString()) ? colorConfig.get(KEY_BACKGROUND_BOTTOM).getAsString() : "#38235C";
    }

    // The home screen's names for the members above.

    public String getThemeId(Long ifiId) {
        return resolveThemeId(ifiId);
    }

    public String getBackgroundStartColor(String themeID) {
        return getBackgroundTopColor(themeID);
    }

    public String getBackgroundEndColor(String themeID) {
        return getBackgroundBottomColor(themeID);
    }

    public String getToolbarStartColor(String themeID) {
        return getToolbarColor(themeID);
    }

    public String getToolbarEndColor(String themeID) {
        return getBottomToolbarColor(themeID);
    }

    /** Emits whether the screens depending on the theme should update, each time a theme is applied. */
    public io.reactivex.Observable<Boolean> getThemeUpdates() {
        // Same subject as getRefreshThemeDependentsObservable, typed as Observable, which has no
        // onNext.
        return refreshThemeDependentsObservable;
    }

    public void refreshTheme(boolean updateDependents) {
        applyTheme(updateDependents);
    }
}
