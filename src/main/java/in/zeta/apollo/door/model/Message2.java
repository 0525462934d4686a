/*
 * Mutable holder for an incoming message, which Gson fills field by field. Only pushId has a wire
 * name of its own, "pushID". A static helper reads a showPrompt flag from in-app attributes.
 */
package in.zeta.apollo.door.model;

import com.google.common.base.MoreObjects;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.push.PushMessage;

public class Message2 {
    public String from;
    public String body;
    public JsonObject payloads;
    public PushMessage notification;
    @SerializedName("pushID") public String pushId;
    public JsonObject attributes;

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("from", from)
                .add("body", body)
                .add("payloads", payloads)
                .add("notification", notification)
                .add("pushId", pushId)
                .add("attributes", attributes)
                .toString();
    }

    public JsonObject getPayloads() {
        return payloads;
    }

    /**
     * A null argument gives false. Otherwise the element must be a JSON object with a boolean
     * showPrompt member, so {"showPrompt": true} gives true.
     */
    public static boolean shouldShowPrompt(JsonElement inAppAttributes) {
        return inAppAttributes != null && inAppAttributes.getAsJsonObject().getAsJsonPrimitive("showPrompt").getAsBoolean();
    }
}
