/*
 * Rewrites incoming deeplink URIs using a map of source-to-target URIs built from a remote-config
 * script. The script stored under the transformer key is evaluated by ZetletService against all
 * app data. The result is parsed as a JSON string-to-string map and then turned into Uri pairs.
 * This load runs in the constructor and again on every remote-config update, completing on a
 * background executor. The map is volatile and replaced as a whole, so transformUri sees either
 * the old or the new map; until the first load completes, it returns URIs unchanged.
 */
package in.apollo.android;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import logging.core.Logger;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.commons.util.BgExecutor;
import in.zeta.android.commons.util.UriHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class DeeplinkTransformer implements RemoteConfigManager.RemoteConfigUpdateListener {
    private static final Type MAP_DEEPLINK_TRANSFORMER_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();
    private static final String REMOTE_CONFIG_TRANSFORMER_KEY = "app_deeplink_transformer";
    private final RemoteConfigManager remoteConfigService;
    private final Gson gson;
    private final AnalyticsTracker zetaAnalyticsManager;
    private final ZetletService zetletService;
    private final AppDataStore appDataProvider;
    private final Context context;
    /**
     * Published by plain reassignment after being fully built and not changed afterwards, which
     * lets transformUri read it without locking.
     */
    private volatile Map<Uri, Uri> deeplinkTransformerMap;

    @Inject public DeeplinkTransformer(RemoteConfigManager remoteConfigService, Gson gson,
                                       AnalyticsTracker zetaAnalyticsManager, Context context,
                                       ZetletService zetletService, AppDataStore appDataProvider) {
        this.remoteConfigService = remoteConfigService;
        this.zetaAnalyticsManager = zetaAnalyticsManager;
        this.gson = gson;
        this.context = context;
        this.zetletService = zetletService;
        this.appDataProvider = appDataProvider;

        remoteConfigService.addListener(this);
        loadTransformers();
    }

    // Rewrites the uri with the first matching transformer, carrying over query params the target does not set.
    public Uri transformUri(Uri uri) {
        if (deeplinkTransformerMap != null && !deeplinkTransformerMap.isEmpty()) {
            // The map is a HashMap, so when several source URIs match, which one wins depends on
            // iteration order. An analytics event naming the matched source is logged before the
            // rewrite.
            for (Map.Entry<Uri, Uri> entry : deeplinkTransformerMap.entrySet()) {
                if (UriHelper.containsAllQueryParams(entry.getKey(), uri)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(
                            "item_name", entry.getKey().toString());
                    zetaAnalyticsManager.logEvent("Deeplink_Transformed", bundle);
                    // For example, incoming params a=1 and b=2 with target params b=9 leave only
                    // a=1 to carry over, so the target keeps its own b=9.
                    return UriHelper.appendQueryParams(entry.getValue(),
                            stripQueryParams(UriHelper.getQueryParams(uri), entry.getValue()));
                }
            }
        }
        return uri;
    }

    /**
     * Changes and returns the given map, removing every key the target URI already sets so the
     * target's values take precedence.
     */
    private Map<String, String> stripQueryParams(Map<String, String> params, Uri uri) {
        Map<String, String> existingParams = UriHelper.getQueryParams(uri);
        Set<String> existingKeys = new HashSet<>(existingParams.keySet());
        for (String key : existingKeys) {
            if (params.containsKey(key)) {
                params.remove(key);
            }
        }
        return params;
    }

    @Override public void onConfigUpdated(JsonObject updatedConfig) {
        loadTransformers();
    }

    private void loadTransformers() {
        // The script is read again on every load, so a config update that changes it takes effect
        // on the next evaluation.
        String transformScript = remoteConfigService.getConfigString(REMOTE_CONFIG_TRANSFORMER_KEY);
        Futures.addCallback(zetletService.evaluateTemplate(transformScript, this.appDataProvider.getAllData()),
                new FutureCallback<String>() {
            @Override public void onSuccess(String result) {
                try {
                    applyTransformerJson(result);
                } catch (JsonParseException e) {
                    Logger.error("Unable to parse deeplink transformer js", e);
                }
            }

            @Override public void onFailure(Throwable t) {
                Logger.error("Unable to parse deeplink transformer js", t);
            }
        }, BgExecutor.getExecutor());
    }

    private void applyTransformerJson(String transformerJson) {
        // Gson returns null for an empty result; the null check then keeps the previous map. A
        // malformed result throws JsonParseException, which onSuccess logs, and the old map stays
        // in place.
        Map<String, String> transformers = gson.fromJson(
                transformerJson, MAP_DEEPLINK_TRANSFORMER_TYPE);
        if (transformers != null) {
            deeplinkTransformerMap = parseTransformers(transformers);
        }
    }

    private Map<Uri, Uri> parseTransformers(Map<String, String> transformerStringMap) {
        // Empty input gives an empty map, which transformUri treats the same as having no map.
        Map<Uri, Uri> transformers = Collections.emptyMap();
        if (!transformerStringMap.isEmpty()) {
            transformers = new HashMap<>();
            for (Map.Entry<String, String> entry : transformerStringMap.entrySet()) {
                // Keys and values are trimmed, and a pair is dropped silently when either side
                // fails to parse.
                Uri fromUri = UriHelper.parseValidUri(entry.getKey().trim());
                Uri toUri = UriHelper.parseValidUri(entry.getValue().trim());
                if (fromUri != null && toUri != null) {
                    transformers.put(fromUri, toUri);
                }
            }
        }
        return transformers;
    }
}
