/*
 * Bridge plugin registered as "Analytics" that lets the JS side log analytics events. The
 * constructor injects the tracker through the plugins component held by DependencyHolder, so that
 * component must exist before the plugin is created. ask first parses the argument into an event
 * name plus string attributes, and only then looks at the action; for "reportEvent" it logs the
 * event and answers true. Every failure comes back as an already-failed future rather than a
 * thrown exception, and getJsModuleStream serves the plugin's script from the app assets.
 */
package in.apollo.android.zetabridge;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.PluginsComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.inject.Inject;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;
import timber.log.Timber;

public class AnalyticsPlugin extends BasePlugin {

    private static final String SERVICE_NAME = "Analytics";

    @Inject
    AnalyticsTracker zetaAnalyticsManager;


    private static final String ACTION_REPORT_EVENT = "reportEvent";

    private FragmentActivity activity;

    public AnalyticsPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        // The cast requires the global dependency component to implement PluginsComponentProvider;
        // otherwise construction throws ClassCastException.
        PluginsComponentProvider pluginsComponentProvider = (PluginsComponentProvider)DependencyHolder.getDependencyComponent();
        pluginsComponentProvider.getPluginsComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement argument) {
        ReportEventRequest reportEventRequest;
        try {
            // Uses the gson field from BasePlugin. A null argument parses to null, which the next
            // check rejects.
            reportEventRequest = gson.fromJson(argument, ReportEventRequest.class);
        } catch (JsonSyntaxException e) {
            IllegalArgumentException exception = new IllegalArgumentException("Unknown args");
            ListenableFuture<JsonElement> errorFuture = Futures.immediateFailedFuture(exception);
            Timber.d(exception);
            return errorFuture;
        }
        // Validation runs before the action switch, so an unknown action with a bad argument
        // reports the argument error instead of "Unknown action".
        if (reportEventRequest == null || StringHelper.isBlank(reportEventRequest.getEventName())) {
            return Futures
                    .immediateFailedFuture(new IllegalArgumentException("name can't be empty"));
        }

        ListenableFuture<JsonElement> responseFuture;
        switch (action) {
            case ACTION_REPORT_EVENT:
                // For example, {"eventName":"tap","eventAttributes":{"screen":"home"}} logs "tap"
                // with a Bundle holding screen=home.
                zetaAnalyticsManager.logEvent(reportEventRequest.getEventName(), reportEventRequest.toBundle());
                responseFuture = Futures.immediateFuture((JsonElement) new
                        JsonPrimitive(true));
                break;
            default:
                responseFuture = Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
        return responseFuture;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/analytics.js");
    }

    public static class ReportEventRequest {
        private String eventName;
        private Map<String, String> eventAttributes;

        public String getEventName() {
            return eventName;
        }

        /**
         * Copies each attribute as a string extra. A missing attribute map yields an empty Bundle
         * rather than null.
         */
        public Bundle toBundle() {
            Bundle attributes = new Bundle();
            if(eventAttributes != null) {
                for(Map.Entry<String, String> entry: eventAttributes.entrySet()) {
                    attributes.putString(entry.getKey(), entry.getValue());
                }
            }
            return attributes;
        }
    }

}
