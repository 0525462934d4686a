/*
 * Supplies a FirebaseTraceManager from AppModule.provideProfiler, which needs no dependencies, and
 * throws NullPointerException if the module returns null.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.profiling.FirebaseTraceManager;

public final class ProfilingManagerFactory implements Factory<FirebaseTraceManager> {
  private final AppModule module;

  public ProfilingManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FirebaseTraceManager get() {
    // No instance is kept here, so repeated get() calls run provideProfiler each time.
    return Preconditions.checkNotNull(
        module.provideProfiler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseTraceManager> create(AppModule module) {
    return new ProfilingManagerFactory(module);
  }
}
