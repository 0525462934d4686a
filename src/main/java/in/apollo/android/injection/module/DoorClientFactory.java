/*
 * Builds the AuthManager for Dagger by collecting six dependencies from providers and passing them
 * to DoorModule.provideDoorClient. Five of them are resolved eagerly on each get(), in argument
 * order. The AuthStateStore provider is instead wrapped with DoubleCheck.lazy, so that store is
 * created only when the AuthManager first asks for it and is then reused by that manager. The
 * factory caches nothing, so each get() yields a new AuthManager.
 */
package in.apollo.android.injection.module;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.doorauth.DoorAuthStore;

import javax.inject.Provider;

public final class DoorClientFactory implements Factory<AuthManager> {

  private final DoorModule module;

  private final Provider<DoorService> doorProvider;

  private final Provider<DoorAuthStore> doorAuthStoreProvider;

  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  /**
   * Never invoked directly by this factory; it is only wrapped into a Lazy, so building an
   * AuthManager does not construct an AuthStateStore.
   */
  private final Provider<AuthStateStore> userDataConnectorProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  public DoorClientFactory(
      DoorModule module,
      Provider<DoorService> doorProvider,
      Provider<DoorAuthStore> doorAuthStoreProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AuthStateStore> userDataConnectorProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider is stored and
    // fails with a NullPointerException in get().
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
    return provideDoorClient();
  }

  public AuthManager provideDoorClient() {
    // A new DoubleCheck.lazy wrapper is made per call, so each AuthManager gets its own lazy
    // handle whose first get() calls the provider once and caches the result.
    return Preconditions.checkNotNull(
        module.provideDoorClient(
            doorProvider.get(),
            doorAuthStoreProvider.get(),
            uaInfoGeneratorProvider.get(),
            threadPoolServiceProvider.get(),
            DoubleCheck.lazy(userDataConnectorProvider),
            serverStateManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthManager> create(
      DoorModule module,
      Provider<DoorService> doorProvider,
      Provider<DoorAuthStore> doorAuthStoreProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AuthStateStore> userDataConnectorProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    return new DoorClientFactory(
        module,
        doorProvider,
        doorAuthStoreProvider,
        uaInfoGeneratorProvider,
        threadPoolServiceProvider,
        userDataConnectorProvider,
        serverStateManagerProvider);
  }
}
