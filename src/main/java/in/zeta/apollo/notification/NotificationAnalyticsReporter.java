/*
 * Turns notification lifecycle actions into analytics events. reportAction resolves the tracker
 * from the dependency graph on first use, then calls reportActionEvent. That method parses the
 * analytics JSON string, copies its click attributes into a Bundle through putClickAttributes, and
 * logs one event for each recognized action. reportActionEvent reads the tracker field, so it must
 * run after reportAction has set it.
 */
package in.zeta.apollo.notification;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;
import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class NotificationAnalyticsReporter {

    /**
     * Resolved lazily and null until the first reportAction call.
     */
    private AnalyticsTracker zetaAnalyticsManager;
    private Context context;

    NotificationAnalyticsReporter(Context context) {
        this.context = context;
    }

    void reportAction(String analyticsId, String action, String resource, String jsonToLog) {
        if (zetaAnalyticsManager == null) {
            NotificationSubcomponentProvider subcomponentProvider = (NotificationSubcomponentProvider) DependencyHolder.getDependencyComponent();
            NotificationSubcomponent subcomponent = subcomponentProvider.getNotificationSubcomponent();
            zetaAnalyticsManager = subcomponent.getAnalyticsManager();
        }

        if (StringHelper.isBlank(analyticsId)) {
            reportActionEvent(jsonToLog, action);
        } else {
            reportActionEvent(jsonToLog, action);
        }
    }

    void reportActionEvent(String data, String action) {

        // A null payload logs nothing, so notifications sent without analytics JSON produce no
        // events here.
        if (data != null) {
            JsonObject jsonObject = new Gson().fromJson(data, JsonObject.class);
            Bundle bundle = new Bundle();
            putClickAttributes(jsonObject, bundle);
            // Dismissed and Displayed drop event_name from the bundle, while both click actions
            // keep it; any other action string logs nothing.
            if (action.equals("Dismissed")) {
                bundle.remove("event_name");
                zetaAnalyticsManager.logEvent("Name_Announce_Push_Dismissed", bundle);
            }
            if (action.equals("ActionClicked") || action.equals("ContentClicked")) {
                zetaAnalyticsManager.logEvent("Name_Announce_Push_Clicked", bundle);
            }
            if (action.equals("Displayed")) {
                bundle.remove("event_name");
                zetaAnalyticsManager.logEvent("Name_Announce_Push_Displayed", bundle);
            }
        }

    }

    /**
     * Expects a shape like {"click":{"eventName":"x","eventAttributes":{"k":5}}}, which yields
     * event_name=x and k=5.0, because Gson reads untyped JSON numbers as Double.
     */
    void putClickAttributes(JsonObject jsonObject, Bundle bundle) {
        if (jsonObject != null) {
            Gson gson = new Gson();
            try {
                jsonObject = jsonObject.get("click").getAsJsonObject();
                JsonObject attributes = jsonObject.get("eventAttributes").getAsJsonObject();
                bundle.putString("event_name", jsonObject.get("eventName").getAsString());
                Map attrMap = gson.fromJson(attributes, new HashMap().getClass());
                Set<Map.Entry> entrySet = attrMap.entrySet(); // will return a set view of the properties
                for (Map.Entry entry : entrySet) {
                    bundle.putString((String) entry.getKey(), entry.getValue().toString());
                }
            } catch (Exception e) {
                Timber.e(e.toString());
            }
        }
    }
}
