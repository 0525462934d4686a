/*
 * Creates a new BlurBitmapTask on each get() call from the thread pool provider's current value;
 * create returns a factory around that provider.
 */
package in.zeta.android.util;

import dagger.internal.Factory;

import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class BlurBitmapTask_Factory implements Factory<BlurBitmapTask> {
  @Override
  public BlurBitmapTask get() {
    return new BlurBitmapTask(threadPoolServiceProvider.get());
  }

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public BlurBitmapTask_Factory(Provider<ThreadPoolService> threadPoolServiceProvider) {
    // The null check runs only when Java assertions are enabled.
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  public static Factory<BlurBitmapTask> create(Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new BlurBitmapTask_Factory(threadPoolServiceProvider);
  }
}
