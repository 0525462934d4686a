/*
 * Attaches time limits to Guava ListenableFutures and registers callbacks on them, with every
 * timer scheduled on one shared single-thread scheduler. The deprecated withTimeout wraps the
 * delegate in a new SettableFuture that a timer fails with TimeoutException. cancelAfter instead
 * cancels the delegate itself after the delay, so anything listening to it sees a cancellation.
 * The addCallback methods use cancelAfter with a 15-second default, and many of the remaining
 * public methods are other names that forward to these.
 */
package in.zeta.android.commons.util;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureTimeouts {

  /**
   * This scheduler is shared by every method here. Its single thread runs each timer's task in
   * turn, and each task only sets an exception or calls cancel.
   */
  private static final ScheduledExecutorService executor =
      Executors.newSingleThreadScheduledExecutor();

  /**
   * Returns a future that takes the delegate's result, or fails with a
   * {@link TimeoutException} once the given timeout has passed.
   */
  @Deprecated
  public static <T> ListenableFuture<T> withTimeout(final ListenableFuture<T> delegate,
                                                    long timeout, TimeUnit unit) {
    final SettableFuture<T> timeoutFuture = SettableFuture.create();
    // The timer isn't removed when the delegate finishes first. It still fires, but setting an
    // exception on an already completed SettableFuture has no effect, so whichever completes first
    // decides the result. The delegate itself keeps running after a timeout.
    executor.schedule(new Runnable() {
      @Override
      public void run() {
        timeoutFuture.setException(new TimeoutException());
      }
    }, timeout, unit);
    // Copies the delegate's value or failure, including a cancellation, into timeoutFuture.
    Futures.addCallback(delegate, toCallback(timeoutFuture));
    return timeoutFuture;
  }

  /**
   * Cancels the underlying operation after a specified timeout. The operation is cancelled
   * only in the case in which {@code ListenableFuture#cancel(boolean)} has not been previously
   * called.
   */
  public static <T> ListenableFuture<T> cancelAfter(final ListenableFuture<T> delegate,
                                                    long timeout, TimeUnit unit) {
    executor.schedule(new Runnable() {
      @Override
      public void run() {
        // With false, a task that is already running isn't interrupted. Cancelling a future that
        // is already done does nothing, so a result that arrived in time is kept.
        delegate.cancel(false);
      }
    }, timeout, unit);
    // The same future is returned rather than a wrapper, so every listener on it sees the
    // CancellationException, not just the caller's callback.
    return delegate;
  }

  public static <T> ListenableFuture<T> withTimeout(ListenableFuture<T> future) {
    // Defaults to 15 seconds.
    return withTimeout(future, 15, TimeUnit.SECONDS);
  }

  public static <T> ListenableFuture<T> withTimeout(ListenableFuture<T> future, long timeout) {
    return withTimeout(future, timeout, TimeUnit.SECONDS);
  }

  /**
   * Adds a callback to the passed future with the default timeout value.
   */
  @Deprecated
  public static <T> void addCallbackWithDefaultTimeout(ListenableFuture<T> future,
                                                       FutureCallback<T> callback) {
    // After 15 seconds the callback's onFailure receives a TimeoutException. The callback runs on
    // ExecutorProvider's executor.
    Futures.addCallback(withTimeout(future, 15, TimeUnit.SECONDS), callback, ExecutorProvider.getExecutor());
  }

  public static <T> void addCallback(ListenableFuture<T> future,
                                     FutureCallback<? super T> callback) {
    addCallback(future, callback, 15);
  }

  /**
   * Adds a callback to the passed future with a {@code timeoutSeconds} timeout.
   */
  public static <T> void addCallback(ListenableFuture<T> future,
                                     FutureCallback<? super T> callback,
                                     long timeoutSeconds) {
    // After timeoutSeconds the delegate is cancelled, and the callback's onFailure receives a
    // CancellationException rather than a TimeoutException.
    Futures.addCallback(cancelAfter(future, timeoutSeconds, TimeUnit.SECONDS),
        callback, ExecutorProvider.getExecutor());
  }

  // The same calls under the names other callers use.

  public static <T> void addCallbackWithTimeout(ListenableFuture<T> future,
                                                FutureCallback<T> callback) {
    // This name takes the deprecated path: the timeout arrives as a TimeoutException from a
    // wrapper future and the future itself isn't cancelled, unlike the other callback names here,
    // which go through cancelAfter.
    addCallbackWithDefaultTimeout(future, callback);
  }

  public static <T> void addCallbackWithTimeout(ListenableFuture<T> future,
                                                FutureCallback<? super T> callback,
                                                long timeoutSeconds) {
    addCallback(future, callback, timeoutSeconds);
  }

  public static <T> void addDelayedErrorHandler(ListenableFuture<T> future,
                                                FutureCallback<? super T> callback,
                                                long timeoutSeconds) {
    addCallback(future, callback, timeoutSeconds);
  }

  public static <T> void addTimeout(ListenableFuture<T> future, FutureCallback<? super T> callback) {
    addCallback(future, callback);
  }

  public static <T> void addTimeoutCallback(ListenableFuture<T> future,
                                            FutureCallback<? super T> callback) {
    addCallback(future, callback);
  }

  public static <T> void attachCallback(ListenableFuture<T> future,
                                        FutureCallback<? super T> callback) {
    addCallback(future, callback);
  }

  public static <T> void attachTimeoutCallback(ListenableFuture<T> future,
                                               FutureCallback<? super T> callback) {
    addCallback(future, callback);
  }

  public static <T> void observe(ListenableFuture<T> future, FutureCallback<? super T> callback) {
    addCallback(future, callback);
  }

  public static <T> void observeWithTimeout(ListenableFuture<T> future,
                                            FutureCallback<? super T> callback) {
    addCallback(future, callback);
  }

  public static <T> void observeWithTimeout(ListenableFuture<T> future,
                                            FutureCallback<? super T> callback,
                                            long timeoutSeconds) {
    addCallback(future, callback, timeoutSeconds);
  }

  public static <T> ListenableFuture<T> setTimeout(ListenableFuture<T> future, long timeoutSeconds) {
    // Returns the same future, scheduled to be cancelled after timeoutSeconds.
    return cancelAfter(future, timeoutSeconds, TimeUnit.SECONDS);
  }

  public static <I, O> ListenableFuture<O> transformFuture(ListenableFuture<I> future,
                                                           Function<? super I, ? extends O> function) {
    return transform(future, function);
  }

  /**
   * Adapts a SettableFuture into a callback that copies success or failure into it. withTimeout
   * relies on this, and once the future has been set, any later call is ignored.
   */
  public static <T> FutureCallback<T> toCallback(final SettableFuture<T> delegate) {
    return new FutureCallback<T>() {
      @Override
      public void onSuccess(T result) {
        delegate.set(result);
      }

      @Override
      public void onFailure(Throwable throwable) {
        delegate.setException(throwable);
      }
    };
  }

  /**
   * Applies a transform function to a ListenableFuture and returns a new ListenableFuture.
   *
   * @param future The future to be transformed.
   * @param function The transform function.
   *
   * @return A new ListenableFuture.
   */
  public static <I, O> ListenableFuture<O> transform(ListenableFuture<I> future, Function<? super I, ? extends O> function) {
    // The function runs on BgExecutor's executor. A failure or cancellation of the input future
    // carries through to the returned future.
    return Futures.transform(future, function, BgExecutor.getExecutor());
  }
}
