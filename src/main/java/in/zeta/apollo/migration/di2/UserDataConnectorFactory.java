package in.zeta.apollo.migration.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final  class  UserDataConnectorFactory  implements Factory<AuthStateStore> {
  private final  UserAuthModule  module;

  private final Provider<UserAuthManager>  userAuthManagerProvider;

  public UserDataConnectorFactory(UserAuthModule module, Provider<UserAuthManager> userAuthManagerProvider) {
    assert module != null;
    this.module = module;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  @Override
  public AuthStateStore get() {

    return provideUserDataConnector();
  }

  public AuthStateStore provideUserDataConnector() {
    return Preconditions.checkNotNull(module.provideUserDataConnector(userAuthManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthStateStore>  createFactory(UserAuthModule module,Provider<UserAuthManager>userAuthManagerProvider) {
    return new UserDataConnectorFactory(module, userAuthManagerProvider);
  }

}
