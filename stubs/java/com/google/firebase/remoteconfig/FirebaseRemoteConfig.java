// Stand-in for Firebase Remote Config (firebase-config is not served). Values are the defaults the app
// sets from its <defaultsMap> XML resource; where the system property zeta.http.base names a config
// server (the stand-in server), a fetch reads its entries and activateFetched puts them in force.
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
    private final Map<String, String> fetched = new TreeMap<>();
    private final Map<String, String> active = new TreeMap<>();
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

    /** POSTs to the config server's fetch path; with no server named there is nothing new to fetch. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        final String base = System.getProperty("zeta.http.base");
        if (base == null) {
            return Tasks.forResult(null);
        }
        return Tasks.call(android.os.AsyncTask.THREAD_POOL_EXECUTOR, () -> {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(base + "v1/projects/app/namespaces/firebase:fetch").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write("{}".getBytes("UTF-8"));
            if (c.getResponseCode() != 200) {
                throw new java.io.IOException("remote config fetch: HTTP " + c.getResponseCode());
            }
            String body;
            try (java.io.InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), "UTF-8");
            }
            org.json.JSONObject entries = new org.json.JSONObject(body).optJSONObject("entries");
            synchronized (this) {
                fetched.clear();
                for (java.util.Iterator<String> k = entries == null ? java.util.Collections.<String>emptyIterator() : entries.keys(); k.hasNext(); ) {
                    String key = k.next();
                    fetched.put(key, entries.getString(key));
                }
            }
            return null;
        });
    }

    /** Puts the last fetched values in force; false when nothing was fetched. */
    public synchronized boolean activateFetched() {
        if (fetched.isEmpty()) {
            return false;
        }
        active.putAll(fetched);
        fetched.clear();
        return true;
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return new FirebaseRemoteConfigValue(value == null ? "" : value);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public synchronized Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        Set<String> all = new TreeSet<>(active.keySet());
        all.addAll(defaults.keySet());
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
