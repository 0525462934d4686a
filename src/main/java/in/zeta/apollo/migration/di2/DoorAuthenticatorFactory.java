package in.zeta.apollo.migration.di2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.doorauth.DoorAuthStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;

import javax.inject.Provider;

public final  class  DoorAuthenticatorFactory  implements Factory<AuthManager> {
  private final  DoorAuthModule  module;

  private final Provider<DoorService>  doorProvider;

  private final Provider<DoorAuthStore>  doorAuthStoreProvider;

  private final Provider<UAInfoProvider>  uaInfoGeneratorProvider;

  private final Provider<ThreadPoolService>  threadPoolServiceProvider;

  private final Provider<AuthStateStore>  userDataConnectorProvider;

  private final Provider<ServerTimeStore>  serverStateManagerProvider;

  public DoorAuthenticatorFactory(DoorAuthModule module,Provider<DoorService> doorProvider,Provider<DoorAuthStore>doorAuthStoreProvider,Provider<UAInfoProvider>uaInfoGeneratorProvider,Provider<ThreadPoolService> threadPoolServiceProvider,Provider<AuthStateStore> userDataConnectorProvider,Provider<ServerTimeStore> serverStateManagerProvider) {
    assert module != null;
    this.module = module;
    assert doorProvider != null;
    this.doorProvider = doorProvider;
    assert doorAuthStoreProvider != null;
    this.doorAuthStoreProvider = doorAuthStoreProvider;
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert userDataConnectorProvider != null;
    this.userDataConnectorProvider = userDataConnectorProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
  }

  @Override
  public AuthManager get() {

    return provideInstance();
  }

  public AuthManager provideInstance() {
    return Preconditions.checkNotNull(module.provideDoorAuthenticator(doorProvider.get(),doorAuthStoreProvider.get(),uaInfoGeneratorProvider.get(),threadPoolServiceProvider.get(),DoubleCheck.lazy(userDataConnectorProvider), serverStateManagerProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory< AuthManager>  createFactory(DoorAuthModule module,Provider<DoorService>doorProvider,Provider<DoorAuthStore>doorAuthStoreProvider,Provider<UAInfoProvider>uaInfoGeneratorProvider,Provider<ThreadPoolService>threadPoolServiceProvider,Provider<AuthStateStore>userDataConnectorProvider,Provider<ServerTimeStore>serverStateManagerProvider) {
    return new DoorAuthenticatorFactory(module,doorProvider,doorAuthStoreProvider,uaInfoGeneratorProvider,threadPoolServiceProvider,userDataConnectorProvider,serverStateManagerProvider);
  }

}
