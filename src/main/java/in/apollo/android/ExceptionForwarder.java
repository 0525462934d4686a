/*
 * Hands a Play services task failure on to a Guava SettableFuture, so callers can wait on the
 * future instead of adding task listeners.
 */
package in.apollo.android;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Completes the given future exceptionally when the task fails.
 */
final class ExceptionForwarder implements OnFailureListener {
    private final SettableFuture future;

    private ExceptionForwarder(SettableFuture future) {
        this.future = future;
    }

    static OnFailureListener create(SettableFuture future) {
        return new ExceptionForwarder(future);
    }

    @Override public void onFailure(Exception e) {
        // If the future is already complete, SettableFuture.setException returns false and the
        // earlier outcome stands.
        future.setException(e);
    }
}
