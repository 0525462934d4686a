// Stand-in for Firebase Remote Config (firebase-config is not served). Values are the defaults the app
// sets from its <defaultsMap> XML resource until a fetch, from the config server under the system
// property zeta.http.base (none set: nothing fetched), is activated over them.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new TreeMap<>();
    private final Map<String, String> active = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Reads <entry><key/><value/></entry> pairs from the app's XML resource; a missing resource sets none. */
    public void setDefaults(int resourceId) {
        Application app = currentApplication();
        if (app == null) {
            return;
        }
        try (XmlResourceParser parser = app.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText().trim();
                    } else if (tag.equals("value")) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            // No such resource or a malformed file: no defaults from it.
        }
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        String base = System.getProperty("zeta.http.base");
        if (base == null) {
            return Tasks.forResult(null);
        }
        Application app = currentApplication();
        String project = app == null ? "app" : app.getPackageName();
        return Tasks.call(java.util.concurrent.Executors.newSingleThreadExecutor(), () -> {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(base + "v1/projects/" + project + "/namespaces/firebase:fetch").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write("{}".getBytes("UTF-8"));
            try (java.io.Reader in = new java.io.InputStreamReader(c.getInputStream(), "UTF-8")) {
                com.google.gson.JsonObject entries = new com.google.gson.JsonParser().parse(in).getAsJsonObject()
                        .getAsJsonObject("entries");
                Map<String, String> values = new TreeMap<>();
                for (Map.Entry<String, com.google.gson.JsonElement> e : entries.entrySet()) {
                    values.put(e.getKey(), e.getValue().getAsString());
                }
                fetched = values;
            }
            return null;
        });
    }

    /** Puts the last fetched values in force; false when nothing new was fetched. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return new FirebaseRemoteConfigValue(value == null ? "" : value);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        Set<String> all = new TreeSet<>(defaults.keySet());
        all.addAll(active.keySet());
        for (String key : all) {
            if (prefix == null || key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
