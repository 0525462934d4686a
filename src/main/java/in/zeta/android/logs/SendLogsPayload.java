/*
 * Holds a boolean flag that Gson writes as the trigger's payload object.
 */
package in.zeta.android.logs;

public class SendLogsPayload {

  private boolean didSendLogs;

  public SendLogsPayload(boolean didSendLogs) {
    this.didSendLogs = didSendLogs;
  }

  public boolean getDidSendLogs() {
    return didSendLogs;
  }
}
