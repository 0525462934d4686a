/*
 * Dagger factory for the "http" ThreadPoolService. Each get() calls provideHttpPool, which builds
 * a new CPU-sized pool, so repeated calls create separate pools.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;

public final  class ProvideHttpPoolFactory implements Factory<ThreadPoolService> {
  private final AppModule module;

  public ProvideHttpPoolFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public ThreadPoolService get() {
    return createInstance();
  }

  public ThreadPoolService createInstance() {
    return Preconditions.checkNotNull(
        module.provideHttpPool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadPoolService> create(AppModule module) {
    return new ProvideHttpPoolFactory(module);
  }
}
