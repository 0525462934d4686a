/*
 * Decides which theme id to use and publishes theme-change events. The id is taken, in order, from
 * the "themeID" of the stored current profile, then from an optional IdFormatter, then from the
 * SDK config's default. Change events come from the ThemeConfigManager listener registered at
 * construction and from notifyThemeChanged() calls. Both push true into one PublishSubject, which
 * observeLoaded() exposes.
 */
package in.apollo.android.impl;

import android.content.Context;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.connector.ThemeConfigConnector;
import in.apollo.android.registry.IdFormatter;
import in.apollo.android.n.ApolloSdkConfig;
import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.StorageBackend;
import in.zeta.apollo.themeconfig.ThemeConfigManager;
import in.zeta.apollo.themeconfig.store.ThemeStore;

import javax.inject.Inject;

/**
 * Theme config data provider for the SDK.
 */
public class ThemeConfigProvider implements ThemeStore, ThemeConfigConnector {

    private static final String KEY_THEME_ID = "themeID";
    private final ApolloSdkConfig apolloSdkConfig;
    private final StorageBackend persistentStore;
    private final ThemeConfigManager themeConfigService;
    private final Gson gson;
    private IdFormatter externalThemeUpdateProvider;

    /**
     * Reads themeUpdatesObservable only when the callback fires, by which time all field
     * initializers have run, so declaring this before that field does no harm.
     */
    private final ThemeConfigManager.ThemeConfigListener themeConfigListener = new ThemeConfigManager.ThemeConfigListener() {
        @Override
        public void onThemeConfigChanged() {
            themeUpdatesObservable.onNext(Boolean.TRUE);
        }
    };

    /**
     * A PublishSubject does not replay, so subscribers see only changes emitted after they
     * subscribe.
     */
    private final io.reactivex.subjects.PublishSubject<Boolean> themeUpdatesObservable = io.reactivex.subjects.PublishSubject.create();

    public void setExternalThemeUpdateProvider(IdFormatter externalThemeUpdateProvider) {
        this.externalThemeUpdateProvider = externalThemeUpdateProvider;
    }

    @Inject
    public ThemeConfigProvider(Context context, ThemeConfigManager themeConfigService, Gson gson, ApolloSdkConfig apolloSdkConfig) {
        this.themeConfigService = themeConfigService;
        this.gson = gson;
        this.apolloSdkConfig = apolloSdkConfig;
        // Registration is the constructor's last step, after every field including the subject is
        // set, so a callback fired during addListener can still emit.
        persistentStore = new ScopedKeyValueStore(gson, context);
        registerThemeListener();
    }

    public void notifyThemeChanged() {
        themeUpdatesObservable.onNext(Boolean.TRUE);
    }

    private void registerThemeListener() {
        themeConfigService.addListener(themeConfigListener);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Boolean> observeLoaded() {
        return themeUpdatesObservable;
    }

    @Override
    public String getThemeId() {
        return getThemeNameById(null);
    }

    @Override
    public String getThemeNameById(Long themeId) {
        // Example: a stored profile {"themeID":"dark"} returns "dark" and the formatter is never
        // called. With no profile and a formatter that returns "" or null, the SDK default id is
        // used.
        String storedThemeId = readStoredThemeId();
        if (Strings.isNullOrEmpty(storedThemeId)) {
            String themeIdFromBundle = null;
            if (externalThemeUpdateProvider != null) {
                themeIdFromBundle = externalThemeUpdateProvider.format(themeId);
            }
            return Strings.isNullOrEmpty(themeIdFromBundle) ? getDefaultThemeId() : themeIdFromBundle;
        }
        return storedThemeId;
    }

    private String readStoredThemeId() {
        JsonObject currentProfile = null;
        try {
            // The stored value is turned into a string with toString() and parsed again as JSON;
            // malformed text is logged and treated as no profile.
            Object currentProfileObj = persistentStore.getValue(new StorageBackend.GetValueArg("currentProfile", "Persistence"));
            currentProfile = currentProfileObj != null ? gson.fromJson(currentProfileObj.toString(), JsonObject.class) : null;
        } catch (JsonSyntaxException e) {
            timber.log.Timber.e("ThemeConfig: current profile is not valid json");
        }
        String storedThemeId = null;
        // A missing key and an explicit JSON null both count as no stored id.
        if (currentProfile != null && currentProfile.has(KEY_THEME_ID) && currentProfile.get(KEY_THEME_ID) != null
                && !currentProfile.get(KEY_THEME_ID).isJsonNull()) {
            storedThemeId = currentProfile.get(KEY_THEME_ID).getAsString();
        }
        return storedThemeId;
    }

    private String getDefaultThemeId() {
        return apolloSdkConfig.getThemeId();
    }
}
