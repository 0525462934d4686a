/*
 * A Gson-serialized trigger record that pairs an action type, such as the send-logs type, with its
 * payload.
 */
package in.zeta.android.logs;

public class UserTrigger {

  public static final String SEND_LOGS_TRIGGER_ACTION_TYPE = "app.sendLogs";

  public final String actionType;

  public final SendLogsPayload payload;

  public UserTrigger(SendLogsPayload payload, String actionType) {
    this.payload = payload;
    this.actionType = actionType;
  }
}
