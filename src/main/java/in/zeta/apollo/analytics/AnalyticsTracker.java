/*
 * Wraps Firebase Analytics to log events and set user properties after checking their inputs.
 * initialize must run before any other call, because it sets the FirebaseAnalytics instance that
 * logEvent and setUserProperty both use. Blank event names are dropped with a warning, and names
 * over the length limit are cut down before they are logged.
 */
package in.zeta.apollo.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.core.Logger;
import in.zeta.android.commons.util.StringHelper;

public class AnalyticsTracker {

    public static final String EVENT_PARAM_ITEM_NAME = "item_name";
    public static final String EVENT_PARAM_ACTION    = "action";
    public static final String EVENT_PARAM_REASON    = "reason";
    public static final String EVENT_DISPLAY         = "display";
    public static final String EVENT_DISMISS         = "dismiss";
    public static final String ARG_RESOURCE_JID      = "rjid";
    public static final String EXCEPTION_TYPE        = "exceptionType";
    public static final String FIREBASE_EVENT_PARAM  = "eventParam";
    public static final String FIREBASE_EVENT_NAME   = "eventName";

    /**
     * Longest event name passed on to Firebase; for example, a 45-character name is logged as its
     * first 40 characters.
     */
    public static final int MAX_CHARACTERS_EVENT_NAME = 40;
    public static final int MAX_CHARACTERS_PARAM_VALUE = 100;

    /**
     * Null until initialize is called, so logging or setting a property before that throws
     * NullPointerException.
     */
    private FirebaseAnalytics firebaseAnalytics;

    public void initialize(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /**
     * A null params bundle is replaced with an empty one, so Firebase is always handed a bundle.
     */
    public void logEvent(String eventName, Bundle params) {
        if (StringHelper.isBlank(eventName)) {
            Logger.warn("eventname is null");
            return ;
        }
        if (params==null) {
            params = new Bundle() ;
        }
        if (eventName.length() > MAX_CHARACTERS_EVENT_NAME) {
            eventName = truncateEventName(eventName);
        }
        firebaseAnalytics.logEvent(eventName, params);

    }

    /**
     * The property is set only when both key and value are non-blank; otherwise an error is logged
     * and nothing is sent.
     */
    public void setUserProperty(String key, String value) {
        if (!StringHelper.isBlank(key) && !StringHelper.isBlank(value)) {
            firebaseAnalytics.setUserProperty(key, value);
        } else {
            Logger.error("user property key or value is null");
        }

    }

    private String truncateEventName(String eventName) {
        Logger.warn("Event name longer than max characters limit. Truncating to max limit.");
        return eventName.substring(0, MAX_CHARACTERS_EVENT_NAME);
    }

}
