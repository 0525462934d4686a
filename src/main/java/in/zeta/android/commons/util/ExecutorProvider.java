package in.zeta.android.commons.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The app-wide executors: the main thread, where callers update views and show toasts (getExecutor
 * and its other names), and the shared background pool (BgExecutor).
 */
public final class ExecutorProvider {
  private static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
    @Override public void execute(Runnable runnable) {
      new Handler(Looper.getMainLooper()).post(runnable);
    }
  };

  private ExecutorProvider() {
  }

  public static Executor getExecutor() {
    return MAIN_THREAD_EXECUTOR;
  }

  public static Executor getBackgroundExecutor() {
    return BgExecutor.getExecutor();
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
