/*
 * Produces a user agent String by resolving a UAInfoProvider and passing it to
 * module.provideUserAgent on each get(); DeviceIdFactory takes a Provider of the same type for the
 * device id.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;

import javax.inject.Provider;

public final class UserAgentFactory implements Factory<String> {
  private final ApplicationModule module;
  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

  public UserAgentFactory(
      ApplicationModule module, Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    assert module != null;
    this.module = module;
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
  }

  @Override
  public String get() {
    // The String is rebuilt on every call, and a null one throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideUserAgent(uaInfoGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ApplicationModule module, Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    return new UserAgentFactory(module, uaInfoGeneratorProvider);
  }
}
