/*
 * Typed push receiver: dispatch deserializes the JSON element with Gson into the Type given at
 * construction, then passes it down a chain of hooks, each default dropping one argument, so a
 * subclass overrides whichever level it needs.
 */
package in.zeta.apollo.push;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public abstract class PushMessageListener<T extends PushPayload> {

  protected void onMessageWithAction(String groupID, String channelID, T content,
      PushMessage pushMessage, JsonElement analytics, String instrumentationId) {
    onMessageWithId(groupID, channelID, content, analytics, instrumentationId);
  }

  protected void onMessageWithId(String groupID, String channelID, T content,
      JsonElement analytics, String instrumentationId) {
    onMessage(groupID, channelID, content, analytics);
  }

  /**
   * The last hook does nothing by default, so a listener that overrides no hook ignores its
   * messages.
   */
  protected void onMessage(String groupID, String channelID, T content, JsonElement analytics) {
    /* Do nothing. */
  }

  private final Type type;

  public PushMessageListener(Type type) {
    this.type = type;
  }

  public void dispatch(String groupID, String channelID, JsonElement serialized,
      PushMessage pushMessage, JsonElement analytics, String instrumentationId) {
    // A payload that does not fit the type makes fromJson throw JsonSyntaxException, which reaches
    // the caller.
    T content = new Gson().fromJson(serialized, type);
    onMessageWithAction(groupID, channelID, content, pushMessage, analytics, instrumentationId);
  }

  /**
   * This method contains the push key for which this listener wants to be notified.
   *
   * @return push key of that listener
   */
  public abstract String getKey();

}
