/*
 * Sends each throwable to Sentry, then rethrows it wrapped on a new thread, where it reaches that
 * thread's uncaught-exception handler.
 */
package in.apollo.android;

import in.zeta.android.commons.executor.ExceptionHandler;

import io.sentry.Sentry;

public class ExceptionReporter implements ExceptionHandler {
    @Override
    public void handle(Throwable e) {
        Sentry.captureException(e);
        new Thread(() -> {
            throw new RuntimeException(e);
        }).start();
    }
}
