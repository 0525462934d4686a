/*
 * Exposes AppModule.provideShouldEnableDoorMonitor as a Dagger factory of Boolean; the module
 * method runs on every get(), and a null return throws a NullPointerException with the message
 * below.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFlagFactory implements Factory<Boolean> {

  private final AppModule module;

  public ServiceFlagFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideServiceFlag();
  }

  public Boolean provideServiceFlag() {
    return Preconditions.checkNotNull(
        module.provideShouldEnableDoorMonitor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {
    return new ServiceFlagFactory(module);
  }
}
