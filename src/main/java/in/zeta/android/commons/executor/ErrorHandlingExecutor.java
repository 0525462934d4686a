/*
 * Scheduled thread pool that passes task failures to an injected ExceptionHandler. afterExecute
 * receives exceptions thrown by plain runnables directly. For future-wrapped tasks, which keep
 * their exception inside the future, it reads the result to extract it. Cancellation and
 * interruption are not reported.
 */
package in.zeta.android.commons.executor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

class ErrorHandlingExecutor extends ScheduledThreadPoolExecutor {

  private final ExceptionHandler exceptionHandler;

  public ErrorHandlingExecutor(int corePoolSize, ThreadFactory threadFactory,
      ExceptionHandler exceptionHandler) {
    super(corePoolSize, threadFactory);
    this.exceptionHandler = exceptionHandler;
  }

  // Exceptions of tasks run as futures are kept in the future, so they are pulled out here
  @Override protected void afterExecute(Runnable r, Throwable t) {
    super.afterExecute(r, t);

    if (t == null && r instanceof Future) {
      try {
        Future future = (Future) r;
        // Only a completed future is read, so get() does not block the worker thread. A periodic
        // scheduled task is not done after a normal run, so it is skipped.
        if (future.isDone()) {
          future.get();
        }
      } catch (CancellationException ce) {
        // Ignore
      } catch (ExecutionException ee) {
        // The cause is unwrapped so the handler sees the task's own exception, such as an
        // IllegalStateException thrown inside a submitted callable, not the ExecutionException
        // wrapper.
        t = ee.getCause() != null ? ee.getCause() : ee;
      } catch (InterruptedException ie) {
        // Ignore
      } catch (Exception e) {
        t = e;
      }
    }

    if (t != null) {
      // The handler runs on the same pool thread that just ran the task, before that thread takes
      // its next task.
      exceptionHandler.handle(t);
    }
  }
}
