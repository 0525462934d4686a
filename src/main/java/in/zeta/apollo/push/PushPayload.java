package in.zeta.apollo.push;

/**
 * Messages received by the client in the push message listeners are JSON objects which have their
 * own content types.
 *
 * The deserialized object that is passed back to the listener needs to have a class
 * that implements this interface.
 *
 * Fields in that class should map to fields in the JSON payload. Refer to the documentation of
 * Gson for more info.
 */
public interface PushPayload {

}
