/*
 * Provides NetworkProvider objects to Dagger: each get() pulls a ThreadPoolService from the
 * provider and passes it to CommonsModule.provideHttpUtil, which pairs it with the module's
 * Application and returns a new instance.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.network.NetworkProvider;

import javax.inject.Provider;

public final class HttpUtilFactory implements Factory<NetworkProvider> {

  private final CommonsModule module;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public HttpUtilFactory(
      CommonsModule module, Provider<ThreadPoolService> threadPoolServiceProvider) {
    assert module != null;
    this.module = module;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public NetworkProvider get() {
    return provideHttpUtil();
  }

  public NetworkProvider provideHttpUtil() {
    return Preconditions.checkNotNull(
        module.provideHttpUtil(threadPoolServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkProvider> create(
      CommonsModule module, Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new HttpUtilFactory(module, threadPoolServiceProvider);
  }
}
