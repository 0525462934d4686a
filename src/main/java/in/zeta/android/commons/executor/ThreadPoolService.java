package in.zeta.android.commons.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A named pool of core threads over ErrorHandlingExecutor: tasks run in submission order when the
 * pool has one thread, and a failed task goes to the pool's ExceptionHandler.
 */
public class ThreadPoolService implements Executor {

  private final ErrorHandlingExecutor executor;

  ThreadPoolService(String name, int threads, int priority, ExceptionHandler exceptionHandler) {
    executor = new ErrorHandlingExecutor(Math.max(1, threads), new NamedThreadFactory(name, priority),
        exceptionHandler != null ? exceptionHandler
            : t -> timber.log.Timber.e(t, "Exception in thread pool %s", name));
  }

  @Override
  public void execute(Runnable command) {
    executor.execute(command);
  }

  public void post(Runnable command) {
    executor.execute(command);
  }

  public void runAsync(Runnable command) {
    executor.execute(command);
  }

  public Future<?> submit(Runnable task) {
    return executor.submit(task);
  }

  public <T> Future<T> submit(Callable<T> task) {
    return executor.submit(task);
  }

  public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
    return executor.schedule(task, delay, unit);
  }

  public Executor getExecutor() {
    return executor;
  }

  public void shutdown() {
    executor.shutdown();
  }

  private static final class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final int priority;
    private final AtomicInteger count = new AtomicInteger();

    NamedThreadFactory(String name, int priority) {
      this.name = name;
      this.priority = Math.min(Thread.MAX_PRIORITY, Math.max(Thread.MIN_PRIORITY, priority));
    }

    @Override
    public Thread newThread(Runnable r) {
      Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
      thread.setDaemon(true);
      thread.setPriority(priority);
      return thread;
    }
  }

  /**
   * Builds a pool by name. The thread count is the core pool size; a larger maximum is accepted
   * but the pool keeps to its core threads, so a one-thread pool stays ordered.
   */
  public static class Builder {
    private final String name;
    private int threads = 1;
    private int priority = Thread.NORM_PRIORITY;
    private ExceptionHandler exceptionHandler;

    public Builder(String name) {
      this.name = name;
    }

    public Builder setMaxThreads(int threads) {
      this.threads = threads;
      return this;
    }

    public Builder setThreadCount(int threads) {
      return setMaxThreads(threads);
    }

    public Builder withThreads(int threads) {
      return setMaxThreads(threads);
    }

    public Builder setCorePoolSize(int threads) {
      return setMaxThreads(threads);
    }

    public Builder corePoolSize(int threads) {
      return setMaxThreads(threads);
    }

    public Builder setMaxPoolSize(int maxThreads) {
      return this;
    }

    public Builder maxPoolSize(int maxThreads) {
      return this;
    }

    public Builder setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public Builder withPriority(int priority) {
      return setPriority(priority);
    }

    public Builder setExceptionHandler(ExceptionHandler exceptionHandler) {
      this.exceptionHandler = exceptionHandler;
      return this;
    }

    public Builder withExceptionHandler(ExceptionHandler exceptionHandler) {
      return setExceptionHandler(exceptionHandler);
    }

    public Builder exceptionHandler(ExceptionHandler exceptionHandler) {
      return setExceptionHandler(exceptionHandler);
    }

    public ThreadPoolService build() {
      return new ThreadPoolService(name, threads, priority, exceptionHandler);
    }
  }

  /** A pool of background threads, below normal priority unless set. */
  public static class BackgroundThreadBuilder extends Builder {
    public BackgroundThreadBuilder(String name) {
      super(name);
      setPriority(Thread.NORM_PRIORITY - 1);
    }
  }
}
