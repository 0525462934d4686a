package in.zeta.android.commons.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The app-wide executors: the shared background pool (BgExecutor) and the main thread.
 */
public final class ExecutorProvider {
  private static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override public void execute(Runnable runnable) {
      handler.post(runnable);
    }
  };

  private ExecutorProvider() {
  }

  public static Executor getExecutor() {
    return BgExecutor.getExecutor();
  }

  public static Executor getBackgroundExecutor() {
    return getExecutor();
  }

  public static Executor getMainThreadExecutor() {
    return MAIN_THREAD_EXECUTOR;
  }

  public static Executor mainThreadExecutor() {
    return MAIN_THREAD_EXECUTOR;
  }

  public static Executor getUiExecutor() {
    return MAIN_THREAD_EXECUTOR;
  }

  public static Executor uiExecutor() {
    return MAIN_THREAD_EXECUTOR;
  }
}
