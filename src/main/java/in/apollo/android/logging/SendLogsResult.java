package in.apollo.android.logging;

/**
 * Holds whether the logs were sent. The value is fixed when the object is constructed.
 */
public class SendLogsResult {

  private boolean didSendLogs;

  public SendLogsResult(boolean didSendLogs) {
    this.didSendLogs = didSendLogs;
  }

  public boolean getDidSendLogs() {
    return didSendLogs;
  }

  /** A trigger whose logs were already sent asks for no more. */
  public boolean isDisabled() {
    return didSendLogs;
  }
}
