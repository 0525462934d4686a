/*
 * Builds a SignatoryClient on demand by taking a UserApi from its provider and passing it to the
 * module's provideAppUiDelegate method. get() and provide() share that one path, and create() is
 * the static way to make the factory.
 */
package in.zeta.android.injection.modules;

import in.zeta.apollo.i.SignatoryClient;

import javax.inject.Provider;

public final class AuthServiceFactory implements dagger.internal.Factory {
  private final AppModule module;
  private final Provider<in.zeta.android.user.api.UserApi> userServiceDoorClientProvider;

  @Override
  public Object get() {
    return provide();
  }

  public AuthServiceFactory(AppModule module,
      Provider<in.zeta.android.user.api.UserApi> userServiceDoorClientProvider) {
    assert module != null;
    this.module = module;
    assert userServiceDoorClientProvider != null;
    this.userServiceDoorClientProvider = userServiceDoorClientProvider;
  }

  public SignatoryClient provide() {
    // The UserApi provider is asked again on every call. If the module returns null, checkNotNull
    // throws a NullPointerException with this message instead of returning null.
    return dagger.internal.Preconditions.checkNotNull(module.provideAppUiDelegate(userServiceDoorClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SignatoryClient> create(AppModule module,
      Provider<in.zeta.android.user.api.UserApi> userServiceDoorClientProvider) {
    return new AuthServiceFactory(module, userServiceDoorClientProvider);
  }
}
