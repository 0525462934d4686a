/*
 * Wraps Firebase Remote Config, applying debug-dependent settings and bundled defaults at
 * construction. It exposes single values as strings or typed JSON primitives and gathers every key
 * with the "app" prefix into one JsonObject. fetchRemoteConfig pulls new values only when the
 * network is up, activates them on success and hands the rebuilt JsonObject to each registered
 * listener.
 */
package in.zeta.apollo.gatekeeper;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import in.zeta.android.commons.util.NetworkUtils;
import in.zeta.android.remoteconfig.res.ResourceIds;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class RemoteConfigManager {
  private final Context context;
  private final String KEYS_PREFIX_APP = "app";
  /**
   * Zero seconds is passed to fetch, so no cached fetch counts as fresh.
   */
  private final long DEFAULT_CACHE_EXPIRATION_SECONDS = 0;
  private FirebaseRemoteConfig firebaseRemoteConfig;
  List<RemoteConfigUpdateListener> remoteConfigUpdateListeners =
      new CopyOnWriteArrayList<>();


  @Inject
  public RemoteConfigManager(@Named("isDebug") Boolean isDebug,
      Context context) {
    this.context = context;
    this.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    firebaseRemoteConfig.setConfigSettings(
        new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(isDebug)
            .build());
    firebaseRemoteConfig.setDefaults(ResourceIds.RemoteConfigDefaults.remote_config_defaults);
    getAllConfigsAsJson();
  }

  public JsonObject getAllConfigsAsJson() {
    JsonObject jsonObjectOfApp = new JsonObject();

    // Prefix matching means a key such as "appTheme" is included and keys without the prefix are
    // left out.
    Set<String> configs = firebaseRemoteConfig.getKeysByPrefix(KEYS_PREFIX_APP);

    for (String config : configs) {
      jsonObjectOfApp.add(config, getConfigPrimitive(config));
    }
    return jsonObjectOfApp;
  }

  public String getConfigString(String key) {
    FirebaseRemoteConfigValue config = firebaseRemoteConfig.getValue(key);
    return config == null ? null : config.asString();
  }

  public JsonPrimitive getConfigPrimitive(String key) {
    FirebaseRemoteConfigValue fcmValue = firebaseRemoteConfig.getValue(key);
    JsonPrimitive value;
    try {
      // The narrowest type is tried first: "42" becomes a long, "4.5" fails asLong and becomes a
      // double, "true" fails both numeric parses and becomes a boolean, and anything else falls
      // through to a string.
      value = new JsonPrimitive(fcmValue.asLong());
    } catch (Exception longException) {
      try {
        value = new JsonPrimitive(fcmValue.asDouble());
      } catch (Exception doubleException) {
        try {
          value = new JsonPrimitive(fcmValue.asBoolean());
        } catch (Exception stringException) {
          value = new JsonPrimitive(fcmValue.asString());
        }
      }
    }
    return value;
  }

  public void fetchRemoteConfig() {
    if (NetworkUtils.isNetworkConnected(context)) {
      firebaseRemoteConfig.fetch(DEFAULT_CACHE_EXPIRATION_SECONDS)
          .addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
              // Fetched values take effect only after activateFetched, so the JSON built next
              // reflects the new config.
              firebaseRemoteConfig.activateFetched();
              JsonObject mApolloJson = getAllConfigsAsJson();
              // Listeners are told once per successful fetch; a failed or skipped fetch notifies
              // no one.
              for (RemoteConfigUpdateListener listener : remoteConfigUpdateListeners) {
                listener.onConfigUpdated(mApolloJson);
              }
            }
          })
          .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
              timber.log.Timber.w(exception, "remote config fetching failed");
            }
          });
    } else {
      timber.log.Timber.i("Not fetching remote config as internet is not connected");
    }
  }

  public String getConfigValue(String key) {
    // Unlike getConfigString, this reads through getString directly, with no null check on a
    // config value.
    return firebaseRemoteConfig.getString(key);
  }

  public void addListener(RemoteConfigUpdateListener listener) {
    remoteConfigUpdateListeners.add(listener);
  }

  public interface RemoteConfigUpdateListener {

    void onConfigUpdated(JsonObject jsonObject);
  }

}
