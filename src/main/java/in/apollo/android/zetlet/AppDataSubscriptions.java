/*
 * Keeps a map from callbacks to lists of app-data keys, read from the "subscribers.appData" array
 * of a JSON spec, and runs every callback whose list contains a key reported by the data store's
 * error callback. The constructor gets the navigator from the dependency component and registers
 * the listener at once, so subscriptions work as soon as the object exists. Change notifications
 * do nothing here; only onDataError triggers callbacks.
 */
package in.apollo.android.zetlet;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import logging.core.Logger;
import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.elements.Element2;
import in.zeta.android.commons.di.DependencyHolder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AppDataSubscriptions {

    private static final Type LIST_STRING_TYPE = new TypeToken<List<String>>() {}.getType();
    private static final String KEY_APPDATA = "appData";
    private static final String KEY_SUBSCRIBERS = "subscribers";
    /**
     * Keyed by the Runnable itself, so unsubscribe must be passed the same instance that was given
     * to subscribe.
     */
    private Map<Runnable, List<String>> appDataSubscribersMap = new HashMap<>();
    private ZetletNavigator zetletConnector;
    private final Context context;
    private AppDataStore.DataListener appDataListener;

    @Inject
    public AppDataSubscriptions(Context context) {
        this.context = context;
        zetletConnector = ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent().getZetletNavigator();

        registerListener();
    }

    public void subscribe(JsonObject jsonObject, Runnable runnable) {
        // Precondition: jsonObject holds a "subscribers" entry; a non-object value is only logged
        // and nothing is registered.
        if (jsonObject.get(KEY_SUBSCRIBERS).isJsonObject()) {
            JsonObject subscribersObj = jsonObject.get(KEY_SUBSCRIBERS).getAsJsonObject();
            List<String> appDataList = null;
            if (subscribersObj.has(KEY_APPDATA) && subscribersObj.get(KEY_APPDATA).isJsonArray()) {
                appDataList = Element2.gson.fromJson(subscribersObj.getAsJsonArray(KEY_APPDATA), LIST_STRING_TYPE);
            }
            // A missing or non-array appData leaves the runnable unregistered; subscribing the
            // same runnable again replaces its key list.
            if (appDataList != null)
                appDataSubscribersMap.put(runnable, appDataList);
        } else
            Logger.logMessage("Invalid subscribers object");
    }

    private void registerListener() {
        appDataListener = new AppDataStore.DataListener() {
            @Override
            public void onDataChanged() {

            }

            @Override
            public void onDataError(String errorKey) {
                notifySubscribers(errorKey);
            }
        };

        zetletConnector.onTemplateEvent(appDataListener);
    }

    /**
     * Example: a runnable subscribed with ["balance", "profile"] runs when errorKey is "balance"
     * and is skipped for "offers".
     */
    private void notifySubscribers(String errorKey) {
        for (Map.Entry<Runnable, List<String>> subscriberEntry : appDataSubscribersMap.entrySet()) {
            if (subscriberEntry.getValue().contains(errorKey)) {
                if (subscriberEntry.getKey() != null)
                    subscriberEntry.getKey().run();
            }
        }
    }

    public void unsubscribe(Runnable operation) {
        appDataSubscribersMap.remove(operation);
    }
}
