/*
 * Dagger factory for SdkAuthService that reads the base URL from its provider when get() is
 * called, not at construction, and passes it to SdkAuthModule. Each get() therefore yields a newly
 * built service.
 */
package in.zeta.apollo.sdkauth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.sdkauth.SdkAuthService;

import javax.inject.Provider;

public final class SdkAuthProviderFactory implements Factory<SdkAuthService> {
  private final Provider<String> baseUrlProvider;

  private final SdkAuthModule module;

  public SdkAuthProviderFactory(SdkAuthModule module, Provider<String> baseUrlProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument is stored and
    // fails later at get().
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SdkAuthService get() {
    return provideSdkAuthService();
  }

  public SdkAuthService provideSdkAuthService() {
    // A null service from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideSdkAuthService(baseUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SdkAuthService> create(SdkAuthModule module, Provider<String> baseUrlProvider) {
    return new SdkAuthProviderFactory(module, baseUrlProvider);
  }
}
