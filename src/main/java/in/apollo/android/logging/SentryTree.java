/*
 * Timber tree that forwards errors carrying a throwable to Sentry and ignores every other log
 * call. Each report wraps the throwable in a TrimmedStackException whose own stack starts at the
 * app code that called Timber.
 */
package in.apollo.android.logging;

import io.sentry.Sentry;

import java.util.ArrayList;

import timber.log.Timber;

public class SentryTree extends Timber.Tree {

    public SentryTree() {

    }

    /**
     * Empty on purpose, so every call routed here is dropped.
     */
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        //do not handle
    }

    @Override
    public void e(Throwable t, String format, Object... args) {
        reportError(t, format, args);
    }

    @Override
    public void wtf(Throwable t, String format, Object... args) {
        reportError(t, format, args);
    }

    @Override
    public void log(int priority, Throwable t, String format, Object... args) {
        // Only ERROR and ASSERT priorities reach Sentry through this overload.
        if (priority >= android.util.Log.ERROR) {
            reportError(t, format, args);
        }
    }

    private void reportError(Throwable t, String format, Object... args) {
        // Calls without a throwable are not reported.
        if (t != null) {
            // Formats only when arguments exist, so a message like 100% with no arguments is
            // passed through as written rather than given to String.format.
            String message = (format != null && args.length > 0) ? String.format(format, args) : format;
            Sentry.captureException(new TrimmedStackException(message, t));
        }
    }

    private static class TrimmedStackException extends Exception {
        public TrimmedStackException(String format, Throwable t) {
            super(format, t);
            trimStackTrace(this);
        }

        /**
         * Drops every frame up to and including the first frame whose class is exactly
         * timber.log.Timber and keeps the rest. For example, SentryTree.e, Timber.e, Caller.run
         * leaves only Caller.run. Nested classes such as Timber$1 do not match, and a stack with
         * no Timber frame ends up empty.
         */
        private static void trimStackTrace(Throwable t) {
            ArrayList<StackTraceElement> newStack = new ArrayList<>();
            StackTraceElement[] excStack = t.getStackTrace();

            boolean skipRemaining = false;
            for (StackTraceElement element : excStack) {
                if (skipRemaining) {
                    newStack.add(element);
                } else if (element.getClassName().equals(Timber.class.getName())) {
                    skipRemaining = true;
                }
            }

            t.setStackTrace(newStack.toArray(new StackTraceElement[newStack.size()]));
        }
    }
}
