/*
 * Supplies a ContextInitializer by calling module.provideNoOpCache() on every get(); the factory
 * takes no other inputs and keeps no instance.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.ContextInitializer;

public final class ZetletConfigFactory implements Factory<ContextInitializer> {
  private final ApplicationModule module;

  public ZetletConfigFactory(ApplicationModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ContextInitializer get() {
    // A null initializer throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNoOpCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContextInitializer> create(ApplicationModule module) {
    return new ZetletConfigFactory(module);
  }
}
