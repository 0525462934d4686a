/*
 * Supplies UpiRemoteService instances to Dagger by delegating to
 * UpiModule.provideUpiRemoteService. Each get() pulls values from the three providers at that
 * moment and calls the module again. Nothing is cached, so every call yields a new service. The
 * constructor only stores its arguments, and create is a static wrapper around it, so the
 * dependencies are resolved lazily when get() runs rather than when the factory is built.
 */
package in.zeta.apollo.upi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.upi.upiservice.UpiRemoteService;

import javax.inject.Provider;

public final class UpiRemoteServiceFactory implements Factory<UpiRemoteService> {
  private final UpiModule module;

  private final Provider<String> upiBaseUrlProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public UpiRemoteServiceFactory(
      UpiModule module,
      Provider<String> upiBaseUrlProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null argument is stored
    // as is and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert upiBaseUrlProvider != null;
    this.upiBaseUrlProvider = upiBaseUrlProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public UpiRemoteService get() {
    // Throws NullPointerException with this message if the module returns null, keeping the
    // binding's non-null contract.
    return Preconditions.checkNotNull(
        module.provideUpiRemoteService(
            upiBaseUrlProvider.get(), userAuthManagerProvider.get(), threadPoolServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory over the given module and providers; nothing is shared between calls.
   */
  public static Factory<UpiRemoteService> create(
      UpiModule module,
      Provider<String> upiBaseUrlProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new UpiRemoteServiceFactory(
        module, upiBaseUrlProvider, userAuthManagerProvider, threadPoolServiceProvider);
  }
}
