package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies module.provideDeviceId() afresh on each get(). A null id throws NullPointerException
 * with the message below.
 */
public final class DeviceIdFactory implements Factory<String> {
  private final ApplicationModule module;

  public DeviceIdFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new DeviceIdFactory(module);
  }
}
