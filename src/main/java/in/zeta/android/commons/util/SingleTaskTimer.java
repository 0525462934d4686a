package in.zeta.android.commons.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Executes one task at a time.
 * Cancels the previous task when added.
 */
public class SingleTaskTimer {

  private final Timer timer;
  private TimerTask tt = null;

  public SingleTaskTimer(String timerName) {
    timer = new Timer(timerName);
  }

  /**
   * Cancels any pending task before scheduling. A TimerTask that has already been scheduled or
   * cancelled cannot be passed again.
   */
  public void scheduleTask(TimerTask task, long afterMillis) {
    cancelTask();
    tt = task;
    timer.schedule(task, afterMillis);
  }

  public void cancelTask() {
    if (tt != null ) {
      tt.cancel();
      tt = null;
    }
  }
}
