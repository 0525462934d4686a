/*
 * Plain data holder pairing an action type string with a JSON payload.
 */
package in.zeta.android;

import com.google.gson.JsonObject;

public class ActionMessage {

    public String actionType;
    public JsonObject payload;
}
