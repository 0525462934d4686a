/*
 * Callback that receives a Throwable from task execution, as ErrorHandlingExecutor passes on.
 */
package in.zeta.android.commons.executor;

public interface ExceptionHandler {
  void handle(Throwable t);
}
