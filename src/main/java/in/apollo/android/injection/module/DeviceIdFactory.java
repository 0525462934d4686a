/*
 * Derives a device id String from a UAInfoProvider: the provider is asked for its instance inside
 * get(), and that instance is then handed to the module method.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;

import javax.inject.Provider;

/**
 * Supplies module.provideDeviceId(UAInfoProvider) afresh on each get(). A null id throws NullPointerException
 * with the message below.
 */
public final class DeviceIdFactory implements Factory<String> {
  private final ApplicationModule module;
  /**
   * Resolved on every get(), so the UAInfoProvider is looked up each time an id is requested.
   */
  private final Provider<UAInfoProvider> uaInfoProvider;

  public DeviceIdFactory(ApplicationModule module, Provider<UAInfoProvider> uaInfoProvider) {
    // Active only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    this.uaInfoProvider = uaInfoProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideDeviceId(uaInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module, Provider<UAInfoProvider> uaInfoProvider) {
    return new DeviceIdFactory(module, uaInfoProvider);
  }
}
