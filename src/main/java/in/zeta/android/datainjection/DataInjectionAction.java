/*
 * Plain holder for an injection action: a type string, a Gson JSON payload, and the constant for
 * the injection type value.
 */
package in.zeta.android.datainjection;

import com.google.gson.JsonObject;

public class DataInjectionAction {
    public static final String USER_TRIGGERS_DATA_INJECTION_ACTION_TYPE = "app.injectData";
    public String actionType;

    public JsonObject payload;
}
