/*
 * Rewrites incoming deeplinks using a rule table that comes from remote config. The config string
 * under app_deeplink_transformer is evaluated as a template against the app data store. The
 * resulting JSON object of source-to-target URI strings is parsed into Uri pairs, and that map
 * replaces the field on the background executor. Loading runs at construction and again on every
 * config update, and transformDeeplink reads whichever map was last stored.
 */
package in.zeta.android;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import logging.core.Logger;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.templating_engine.AppDataStore;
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
  private static final String REMOTE_CONFIG_TRANSFORMER_KEY = "app_deeplink_transformer";
  /**
   * Gson target type for the template output: a JSON object mapping strings to strings.
   */
  private static final Type MAP_DEEPLINK_TRANSFORMER_TYPE = new TypeToken<Map<String, String>>() {
  }.getType();

  private final RemoteConfigManager remoteConfigService;
  private final AnalyticsTracker zetaAnalyticsManager;
  private final Gson gson;
  private final Context context;
  private final ZetletService zetletService;
  private final AppDataStore appDataProvider;

  /**
   * Null until the first asynchronous load succeeds, so until then links pass through unchanged;
   * each later load replaces the whole map rather than editing it.
   */
  private Map<Uri, Uri> deeplinkTransformerMap;

  @Inject
  public DeeplinkTransformer(final RemoteConfigManager remoteConfigService,
      final Gson gson, final AnalyticsTracker zetaAnalyticsManager,
      final Context context, final ZetletService zetletService,
      final AppDataStore appDataProvider) {
    this.remoteConfigService = remoteConfigService;
    this.zetaAnalyticsManager = zetaAnalyticsManager;
    this.gson = gson;
    this.context = context;
    this.zetletService = zetletService;
    this.appDataProvider = appDataProvider;
    // Registered before the first load so that later config updates also trigger reloads.
    remoteConfigService.addListener(this);
    loadDeeplinkTransformer();
  }


  /**
   * Tries each rule in HashMap iteration order, so when several source URIs match, which one wins
   * is unspecified; with no rules or no match the input Uri is returned as is.
   */
  public Uri transformDeeplink(final Uri uri) {
    if (deeplinkTransformerMap != null && !deeplinkTransformerMap.isEmpty()) {
      for (Map.Entry<Uri, Uri> uriEntry : deeplinkTransformerMap.entrySet()) {
        if (UriHelper.containsAllQueryParams(uriEntry.getKey(), uri)) {
          Bundle bundle = new Bundle();
          bundle.putString("item_name", uriEntry.getKey().toString());
          zetaAnalyticsManager.logEvent("Deeplink_Transformed", bundle);
          // Carries the incoming query parameters onto the target, minus keys the target already
          // has: incoming ?a=1&b=2 against target ?b=9 passes only a=1 to appendQueryParams, so
          // the target keeps b=9. The matched source URI is logged to analytics before the return.
          return UriHelper.appendQueryParams(uriEntry.getValue(),
              removeUriParams(UriHelper.getQueryParams(uri), uriEntry.getValue()));
        }
      }
    }
    return uri;
  }

  /**
   * Works in place: it drops from incomingParams every key present in currentUri's query and
   * returns that same map.
   */
  private Map<String, String> removeUriParams(final Map<String, String> incomingParams,
      final Uri currentUri) {
    final Map<String, String> currentUriParams = UriHelper.getQueryParams(currentUri);
    Set<String> currentUriParamKeys = new HashSet<>(currentUriParams.keySet());
    for (final String key : currentUriParamKeys) {
      if (incomingParams.containsKey(key)) {
        incomingParams.remove(key);
      }
    }
    return incomingParams;
  }

  @Override public void onConfigUpdated(final JsonObject config) {
    loadDeeplinkTransformer();
  }

  private void loadDeeplinkTransformer() {
    final String mapperJs = remoteConfigService.getConfigString(REMOTE_CONFIG_TRANSFORMER_KEY);
    // Evaluation is asynchronous, and the result or failure arrives on BgExecutor's executor; a
    // failure only logs, keeping the previous map.
    Futures.addCallback(zetletService.evaluateTemplate(mapperJs, appDataProvider.getAllData()),
        new FutureCallback<String>() {
      @Override public void onSuccess(final String json) {
        applyTransformerJson(json);
      }

      public void applyTransformerJson(final String json) {
        // A null parse result leaves the old rules in place; an exception thrown while parsing
        // here is not routed to onFailure.
        Map<String, String> map = gson.fromJson(json, MAP_DEEPLINK_TRANSFORMER_TYPE);
        if (map != null) {
          DeeplinkTransformer.this.deeplinkTransformerMap = toUriMap(map);
        }
      }

      @Override public void onFailure(final Throwable throwable) {
        Logger.d("Unable to parse deeplink transformer js", throwable);
      }
    }, BgExecutor.getExecutor());
  }


  /**
   * Keys and values are trimmed before parsing, and a pair is dropped when either side fails
   * parseValidUri; empty input yields an immutable empty map.
   */
  private Map<Uri, Uri> toUriMap(final Map<String, String> map) {
    final Map<Uri, Uri> uriMap;
    if (map.isEmpty()) {
      uriMap = Collections.emptyMap();
    } else {
      uriMap = new HashMap<>();
      for (Map.Entry<String, String> entry : map.entrySet()) {
        final String trimmedUri = entry.getKey().trim();
        final Uri uri = UriHelper.parseValidUri(trimmedUri);
        final String trimmedValueUri = entry.getValue().trim();
        final Uri valueUri = UriHelper.parseValidUri(trimmedValueUri);
        if (uri != null && valueUri != null) {
          uriMap.put(uri, valueUri);
        }
      }
    }
    return uriMap;
  }
}
