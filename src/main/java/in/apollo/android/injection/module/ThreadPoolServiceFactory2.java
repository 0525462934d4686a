/*
 * Dagger factory that returns the module's background pool from provideBgPool on each get(), with
 * no inputs and no caching of its own; a null pool throws NullPointerException.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;

import in.zeta.android.commons.executor.ThreadPoolService;

public final class ThreadPoolServiceFactory2 implements Factory<ThreadPoolService> {
  private final ApplicationModule module;

  public ThreadPoolServiceFactory2(ApplicationModule module) {
    // Only enforced when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ThreadPoolService get() {
    ThreadPoolService provided = module.provideBgPool();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ThreadPoolService> create(ApplicationModule module) {
    return new ThreadPoolServiceFactory2(module);
  }
}
