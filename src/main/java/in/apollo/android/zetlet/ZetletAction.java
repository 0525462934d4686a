/*
 * Gson-mapped model of one element action. It holds the event type, the thing to do (URL, JS, API
 * array, data APIs, toast, state transition or state cycle) and an analytics event. There are no
 * setters, so fields get their values from deserialization. The getters flatten the nested
 * transition and loader objects and turn event attributes into a Bundle.
 */
package in.apollo.android.zetlet;

import android.os.Bundle;

import com.google.gson.JsonArray;

import in.apollo.android.zetlet.model.DataApiRequest;

import java.util.List;
import java.util.Map;

public class ZetletAction {
    private String type;
    private String url;
    private JsonArray api;
    private ResponseAction responseAction;
    private Map<String, String> eventAttributes;
    private String eventName;
    private String toast;
    private boolean requiresAuth;
    private List<DataApiRequest> dataApis;
    private Transition transition;
    private Loader loader;
    private String moveThroughStates;
    private String text;
    private String js;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    boolean isRequiresAuth() {
        return requiresAuth;
    }

    String getMoveThroughStates() {
        return moveThroughStates;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Builds a new Bundle on each call; a null attribute map yields an empty bundle.
     */
    Bundle getEventBundle() {
        Bundle bundle = new Bundle();
        if (eventAttributes != null) {
            for (Map.Entry<String, String> entry : eventAttributes.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        return bundle;
    }

    boolean hasLoader() {
        return loader != null;
    }

    String getLoaderText() {
        // Without a loader the label defaults to "Please wait"; with a loader, its own label is
        // returned even when that label is null.
        return loader == null ? "Please wait" : loader.getLabel();
    }

    JsonArray getApi() {
        return api;
    }

    List<DataApiRequest> getDataApis() {
        return dataApis;
    }

    public ResponseAction getResponseAction() {
        return responseAction;
    }

    public String getToast() {
        return toast;
    }

    public String getTransitionToState() {
        // A missing transition object makes both the target state and the type null, which
        // ActionHandler treats as blank.
        return transition == null ? null : transition.getToState();
    }

    public String getTransitionType() {
        return transition == null ? null : transition.getType();
    }

    public String getJs() {
        return js;
    }

    public static class Transition {
        private String type;

        private String toState;

        public String getToState() {
            return toState;
        }

        public String getType() {
            return type;
        }
    }

    private class Loader {
        private String label;

        public String getLabel() {
            return label;
        }
    }
}
