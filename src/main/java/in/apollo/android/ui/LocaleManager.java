/*
 * Resolves, stores and applies the app's locale. Language and country are read from a JSON
 * key-value store, falling back to the JVM default locale when blank. They are matched against a
 * supported-locale list saved earlier, written back to that store and, as one "language-country"
 * tag, to a scoped key-value backend, and finally set as the JVM default and on a new
 * configuration context. Both stores are static and created lazily from whichever context arrives
 * first, so every caller shares them.
 */
package in.apollo.android.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;

import com.google.gson.Gson;

import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.StorageBackend;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class LocaleManager {
    private static final String STORE_NAME = "localeStore";
    private static final String KEY_APP_LANGUAGE = "appLanguage";
    private static final String KEY_APP_COUNTRY = "appCountry";
    private static final String KEY_APP_SUPPORTED_LOCALES = "supportedLocales";
    private static final String KEY_LOCALE = "locale";
    /**
     * Created once by ensureStore and shared by every static method; it holds the language, the
     * country and the supported-locale list.
     */
    private static JsonKVStore store;
    private static final Gson gson = new Gson();
    /**
     * Created once by ensurePersistentStore; it receives only the combined tag under KEY_LOCALE.
     */
    private static StorageBackend persistentStore;


    /**
     * Stored values are run through applyLocale again, so they are re-resolved against the current
     * supported list and persisted again.
     */
    public static Context applySavedLocale(Context context) {

        final String language = getLanguage2(context);
        final String country = getCountry2(context);

        return applyLocale(context, language, country);
    }


    /**
     * Defaults must be filled before resolveLocale, which calls toUpperCase on both values and
     * would fail on null. The resolved pair is what gets persisted and applied, not the arguments
     * as passed.
     */
    public static Context applyLocale(Context context, String language, String country) {

        ArrayList<String> supportedLocales = getSupportedLocales(context);

        language = languageOrDefault(language);
        country = countryOrDefault(country);

        // Example: supported ["en-IN","hi-IN"], language "hi", country "US": there is no exact
        // match, the prefix loop hits "hi-IN", and the result is ("HI","IN").
        Pair<String, String> appliedLocale = resolveLocale(supportedLocales, language, country);
        language = appliedLocale.first;
        country = appliedLocale.second;

        // With a non-empty supported list the persisted values are uppercase, so later reads
        // return for example "HI" rather than "hi".
        persistLocale(context, language, country);

        return createLocaleContext(context, language, country);
    }

    private static String languageOrDefault(String language2) {
        return StringHelper.isBlank(language2) ? Locale.getDefault().getLanguage() : language2;
    }


    private static String countryOrDefault(String country) {
        return StringHelper.isBlank(country) ? Locale.getDefault().getCountry() : country;
    }

    /**
     * Read only; a missing or blank stored value falls back to the current default locale without
     * being written.
     */
    public static String getLanguage2(Context context) {
        ensureStore(context);
        final String language = store.getJson(KEY_APP_LANGUAGE, String.class);
        return StringHelper.isBlank(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static String getCountry2(Context context) {
        ensureStore(context);
        final String country = store.getJson(KEY_APP_COUNTRY, String.class);
        return StringHelper.isBlank(country) ? Locale.getDefault().getCountry() : country;
    }

    /**
     * After a resolve this gives for example "HI-IN"; each half falls back separately to the
     * default locale.
     */
    public static String getLocaleTag(Context context) {
        return getLanguage2(context) + "-" + getCountry2(context);
    }

    /**
     * A null list is ignored and the previous list stays. An empty list is stored, after which
     * resolveLocale keeps whatever locale is requested.
     */
    public static void saveSupportedLocales(Context context, List<String> locales) {
        ensureStore(context);
        if (locales != null) {
            store.putJson(KEY_APP_SUPPORTED_LOCALES, locales);
        }
    }

    private static void persistLocale(Context context, String language, String country) {
        ensureStore(context);
        store.putJson(KEY_APP_LANGUAGE, language);
        store.putJson(KEY_APP_COUNTRY, country);

        ensurePersistentStore(context);
        // Same "language-country" form as getLocaleTag, stored under key "locale" with the scope
        // "Persistence".
        final String locale = language + "-" + country;
        persistentStore.setValue(new StorageBackend.SetValueArg(KEY_LOCALE, locale, "Persistence"));
    }

    private static void ensureStore(Context context) {
        if (store == null) {
            store = new JsonKVStore(context, STORE_NAME);
        }
    }

    private static void ensurePersistentStore(Context context) {
        if (persistentStore == null) {
            persistentStore = new ScopedKeyValueStore(gson, context);
        }
    }

    // Prefers an exact supported match, then a supported locale of the same language,
    // then the first supported locale.
    static Pair<String, String> resolveLocale(List<String> supportedLocales,
                                              String language, String country) {
        // A null or empty list returns the inputs unchanged and not uppercased.
        if (supportedLocales != null && !supportedLocales.isEmpty()) {
            String upperLanguage = language.toUpperCase();
            String upperCountry = country.toUpperCase();
            // The case-insensitive comparison lets "hi-in" in the list match a request of "HI" and
            // "IN".
            String receivedLocale = upperLanguage + "-" + upperCountry;
            for (String locale : supportedLocales) {
                if (locale.equalsIgnoreCase(receivedLocale)) {
                    return new Pair<>(upperLanguage, upperCountry);
                }
            }

            for (String locale : supportedLocales) {
                // The language goes into the regex unquoted. "(?i)" ignores case, and the trailing
                // ".*" turns the whole-string match into a prefix match. The country is the text
                // after the first hyphen, so each entry must have the "lang-country" form.
                if (Pattern.matches("((?i)" + upperLanguage + ".*)", locale)) {
                    return new Pair<>(upperLanguage, locale.split("-")[1].toUpperCase());
                }
            }
            // Last resort is the first entry. Example: supported ["en-IN"] with a request of
            // "fr","FR" gives ("EN","IN").
            language = supportedLocales.get(0).split("-")[0].toUpperCase();
            country = supportedLocales.get(0).split("-")[1].toUpperCase();
        }
        return new Pair<>(language, country);
    }

    /**
     * Whatever this returns goes straight to resolveLocale, which treats null or empty as "no
     * restriction".
     */
    private static ArrayList getSupportedLocales(Context context) {
        ensureStore(context);
        return store.getJson(KEY_APP_SUPPORTED_LOCALES, ArrayList.class);
    }

    private static Context createLocaleContext(Context context, String language, String country) {
        // java.util.Locale lowercases the language, so "HI" becomes "hi" here, and it uppercases
        // the country.
        final Locale locale = new Locale(language, country);
        // Setting the JVM default makes the later blank fallbacks in languageOrDefault and
        // getLanguage2 return the applied locale.
        Locale.setDefault(locale);

        final Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // The passed-in context's configuration takes the locale in place, which the application's
        // own calls rely on; the returned context carries it for an activity.
        return context.createConfigurationContext(configuration);
    }


}
