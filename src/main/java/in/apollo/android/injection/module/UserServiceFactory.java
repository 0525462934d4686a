/*
 * Builds a SignatoryClient from a PublicKeyApiClient: each get() pulls the client from its
 * provider, hands it to module.provideUserService and returns the non-null result without keeping
 * it.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.s.PublicKeyApiClient;
import in.zeta.apollo.i.SignatoryClient;

import javax.inject.Provider;

public final class UserServiceFactory implements Factory<SignatoryClient> {
  private final ApplicationModule module;
  /**
   * Resolved inside get() rather than in the constructor, so building this factory never touches
   * the PublicKeyApiClient.
   */
  private final Provider<PublicKeyApiClient> userServiceDoorClientProvider;

  public UserServiceFactory(
      ApplicationModule module,
      Provider<PublicKeyApiClient> userServiceDoorClientProvider) {
    assert module != null;
    this.module = module;
    assert userServiceDoorClientProvider != null;
    this.userServiceDoorClientProvider = userServiceDoorClientProvider;
  }

  @Override
  public SignatoryClient get() {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserService(userServiceDoorClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignatoryClient> create(
      ApplicationModule module,
      Provider<PublicKeyApiClient> userServiceDoorClientProvider) {
    return new UserServiceFactory(module, userServiceDoorClientProvider);
  }
}
