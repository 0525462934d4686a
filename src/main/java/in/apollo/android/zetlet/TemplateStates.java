/*
 * Holds a template's default state name and a map from each state name to its JSON data, returning
 * the stored map itself rather than a copy.
 */
package in.apollo.android.zetlet;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class TemplateStates {
    private String defaultState;
    private HashMap<String, JsonObject> states;

    public TemplateStates(String defaultState, HashMap<String, JsonObject> states) {
        this.defaultState = defaultState;
        this.states = states;
    }

    public HashMap<String, JsonObject> getStates() {
        return states;
    }

    public String getDefaultState() {
        return defaultState;
    }
}
