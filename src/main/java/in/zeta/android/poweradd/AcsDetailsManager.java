/*
 * Loads PowerAdd ACS settings from the collections service and keeps them in memory. perform, run
 * as an Action, reads a gatekeeper flag. When that flag is true and no regex map is loaded yet, it
 * asynchronously fetches the JSON map of page keys to regexes from "poweradd.common". matchPage
 * returns the first key whose regex occurs in a page's text. getAcsDetails serves per-ACS-code
 * script configs from a cache, fetching them from "poweradd.bank_scripts". It fetches a code only
 * once the regex map is loaded and contains that code as a key, so a successful perform must come
 * first.
 */
package in.zeta.android.poweradd;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.doorauth.Action;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import logging.core.Logger;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

public class AcsDetailsManager implements Action {

    private static final String POWERADD_COMMON_COLLECTION = "poweradd.common";
    private static final String POWERADD_ACS_SCRIPTS_COLLECTION = "poweradd.bank_scripts";

    private static final String BANK_TO_REGEX_ITEM = "bank_to_regex";


    /**
     * The anonymous TypeToken subclass captures the generic type Map<String, String> so that Gson
     * can deserialize into it.
     */
    public static final Type ACS_PAGE_TO_REGEX_MAP_TYPE = new TypeToken<Map<String, String>>(){}.getType();

    private final Gson gson = new Gson();
    @Named("collectionsService")
    private final CollectionManager collectionsService;
    private final GatekeeperManager gatekeeperService;

    /**
     * Null until the regex fetch succeeds. Null means not loaded, which getAcsDetails treats as a
     * failure, while a loaded map without a key yields a null config.
     */
    private Map<String, String> acsPageToRegexMap;
    // acs code -> script config
    private Map<String, AcsScriptConfig> acsDetailsMap = new ConcurrentHashMap<>();

    @Inject
    public AcsDetailsManager(@Named("collectionsService") final CollectionManager collectionsService,
                             final GatekeeperManager gatekeeperService) {
        this.collectionsService = collectionsService;
        this.gatekeeperService = gatekeeperService;
    }

    private void fetchRegexMap() {
        final ListenableFuture<CollectionChange> regexMapdata = collectionsService.fetchItem(POWERADD_COMMON_COLLECTION, BANK_TO_REGEX_ITEM);
        Futures.addCallback(regexMapdata, new FutureCallback<CollectionChange>() {
            @Override
            public void onSuccess(CollectionChange regexMapAsString) {
                storeRegexMap(regexMapAsString);
            }

            private void storeRegexMap(CollectionChange regexMapAsString) {
                // Replaces the whole map reference in a single assignment once the parse finishes.
                acsPageToRegexMap = gson.fromJson(regexMapAsString.getData(), ACS_PAGE_TO_REGEX_MAP_TYPE);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The map stays null, so a later perform call will try the fetch again.
                Logger.log(throwable, "Couldn't fetch PowerAdd's regex map");
            }
        });
    }

    private ListenableFuture<AcsScriptConfig> fetchAcsDetails(final String acsCode) {
        final ListenableFuture<CollectionChange> changeFuture = collectionsService.fetchItem(POWERADD_ACS_SCRIPTS_COLLECTION, acsCode);
        return Futures.transform(changeFuture, new com.google.common.base.Function<CollectionChange, AcsScriptConfig>() {
            @Override
            public AcsScriptConfig apply(CollectionChange change) {
                AcsScriptConfig parsedConfig = gson.fromJson(change.getData(), AcsScriptConfig.class);
                // Cached before returning, so later getAcsDetails calls for this code skip the
                // network. Two concurrent misses both fetch, and the last put wins.
                acsDetailsMap.put(acsCode, parsedConfig);
                return parsedConfig;
            }
        });
    }

    /**
     * Patterns are recompiled on every call and matched with find, so a regex only needs to occur
     * somewhere in the page. Returns null when the map is not loaded or nothing matches. When
     * several regexes match, the map's iteration order decides which key is returned.
     */
    public String matchPage(String currentAcsPage) {
        if (acsPageToRegexMap != null) {
            for (Map.Entry<String, String> entry : acsPageToRegexMap.entrySet()) {
                if (Pattern.compile(entry.getValue()).matcher(currentAcsPage).find()) return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Checked in this order: a cached config returns immediately. A loaded map lacking the code
     * yields a successful null, e.g. map {"a": …} with code "b". An unloaded map yields a failed
     * future. Only a loaded map containing the code triggers fetchAcsDetails.
     */
    public ListenableFuture<AcsScriptConfig> getAcsDetails(final String acsCode) {
        if (acsDetailsMap.containsKey(acsCode)) {
            return Futures.immediateFuture(acsDetailsMap.get(acsCode));
        } else if (acsPageToRegexMap != null && !acsPageToRegexMap.containsKey(acsCode)) {
            return Futures.immediateFuture(null);
        } else if (acsPageToRegexMap == null) {
            return Futures.immediateFailedFuture(new RuntimeException("acsPageToRegexMap isn't available yet"));
        }

        return fetchAcsDetails(acsCode);
    }

    @Override
    public void perform() {
        // Asynchronous flag lookup, called with true as its second argument.
        ListenableFuture<Boolean> powerAddAllowedFuture = gatekeeperService.getGkValueAsync("android_allow_power_add_for_shadow_card_v1", true);
        Futures.addCallback(powerAddAllowedFuture, new FutureCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean powerAddAllowed) {
                loadRegexMapIfEnabled(powerAddAllowed);
            }

            private void loadRegexMapIfEnabled(Boolean powerAddAllowed) {
                // The null check keeps repeated perform calls from refetching once the map is
                // loaded.
                if (powerAddAllowed && acsPageToRegexMap == null) {
                    fetchRegexMap();
                }
            }

            // On failure nothing is fetched, so the map stays null until a later perform succeeds.
            @Override
            public void onFailure(Throwable throwable) {
                // ignore
            }
        });
    }
}
