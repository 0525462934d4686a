/*
 * Pairs a SendLogsResult payload with an action type string, whose send-logs value is the constant
 * below.
 */
package in.apollo.android.logging;

public class SendLogsTrigger {

  public static final String SEND_LOGS_TRIGGER_ACTION_TYPE = "app.sendLogs";

  public final SendLogsResult payload;
  public final String actionType;

  public SendLogsTrigger(SendLogsResult payload, String actionType) {
    this.payload = payload;
    this.actionType = actionType;
  }
}
