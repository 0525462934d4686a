/*
 * An error reported by the server: a type, a message and optional JSON attributes.
 * unwrapClientError turns a ClientException into a new error that takes its type and message from
 * the attributes. It keeps the remaining attributes, minus four bookkeeping keys.
 */
package in.zeta.apollo.door.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class ServerError {
    private static final String CLIENT_EXCEPTION_TYPE = "ClientException";
    private static final String TIME_OUT = "Timeout";

    public final String     type;
    public final String     message;
    public final JsonObject attributes;

    public ServerError(String type, String message) {
        this.type = type;
        this.message = message;
        this.attributes = null;
    }

    public ServerError(String type, String message, JsonObject attributes) {
        this.type = type;
        this.message = message;
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        return "ServerError{" +
               "type='" + type + '\'' +
               ", message='" + message + '\'' +
               ", attributes='" + attributes + '\'' +
               '}';
    }

    // A client exception carries the real error type and message inside its attributes.
    public static ServerError unwrapClientError(ServerError error) {
        // Errors of any other type, and client exceptions with null attributes, are returned
        // unchanged. Example: attributes {"type":"AuthError","message":"bad
        // token","code":7,"className":"X"} give type AuthError, message "bad token" and attributes
        // {"code":7}.
        if (error.type.equals(CLIENT_EXCEPTION_TYPE) && error.attributes != null) {
            String type = error.attributes.get("type").getAsString();
            String message = error.attributes.get("message").getAsString();
            JsonObject attributes = filterAttributes(error.attributes);
            error = new ServerError(type, message, attributes);
        }
        return error;
    }

    /**
     * Builds a new object instead of removing entries in place, so the original error's attributes
     * stay intact. Only the element values are shared.
     */
    private static JsonObject filterAttributes(JsonObject attributes) {
        JsonObject filteredAttributes = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : attributes.entrySet()) {
            String key = entry.getKey();
            switch (key) {
                case "type":
                case "message":
                case "className":
                case "canonicalName":
                    break;
                default:
                    filteredAttributes.add(key, entry.getValue());
            }
        }
        return filteredAttributes;
    }
}
