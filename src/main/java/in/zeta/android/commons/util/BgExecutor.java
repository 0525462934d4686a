/*
 * Holds a single background thread pool shared across the process and hands out its Executor, so
 * tasks from any caller queue onto the same pool.
 */
package in.zeta.android.commons.util;

import android.util.Log;

import in.zeta.android.commons.executor.ExceptionHandler;
import in.zeta.android.commons.executor.ThreadPoolService;

import java.util.concurrent.Executor;

/**
 * Shared executor that runs tasks in the background.
 */
public class BgExecutor {

    /**
     * Created once at class load with core size 1 and max size 5; task errors go to
     * ExceptionLogger and are logged.
     */
    private static final ThreadPoolService bgUtilThread =
            new ThreadPoolService.BackgroundThreadBuilder("bg-common-util-thread").corePoolSize(1).maxPoolSize(5).exceptionHandler(new ExceptionLogger()).build();

    public static Executor getExecutor() {
        return bgUtilThread.getExecutor();
    }

    private static class ExceptionLogger implements ExceptionHandler {
        @Override
        public void handle(Throwable throwable) {
            Log.e("BgExecutorException", "exception in bg-common-util-thread", throwable);
        }
    }
}
