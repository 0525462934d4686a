/*
 * Dagger Factory that builds a fresh AppRatingManager on each get(), pulling one value from each
 * of five providers and passing them in constructor order: context, collection manager, user
 * profile manager, thread pool and prefix string. No provider is read until get() is called, so
 * create() alone builds nothing.
 */
package in.zeta.android.apprating;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

public final class AppRatingManager_Factory implements Factory<AppRatingManager> {
  private final Provider<Context> arg0Provider;

  private final Provider<CollectionManager> arg1Provider;

  private final Provider<UserProfileManager> arg2Provider;

  private final Provider<ThreadPoolService> arg3Provider;

  private final Provider<String> arg4Provider;

  public AppRatingManager_Factory(Provider<Context> arg0Provider,
      Provider<CollectionManager> arg1Provider,
      Provider<UserProfileManager> arg2Provider, Provider<ThreadPoolService> arg3Provider,
      Provider<String> arg4Provider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider fails later
    // inside get().
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
    assert arg1Provider != null;
    this.arg1Provider = arg1Provider;
    assert arg2Provider != null;
    this.arg2Provider = arg2Provider;
    assert arg3Provider != null;
    this.arg3Provider = arg3Provider;
    assert arg4Provider != null;
    this.arg4Provider = arg4Provider;
  }

  @Override
  public AppRatingManager get() {
    // Nothing is cached, so each call yields a separate manager with its own store object.
    return new AppRatingManager(
        arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get(), arg4Provider.get());  }

  /**
   * Same as the constructor, but returned as the Factory interface.
   */
  public static Factory<AppRatingManager> create(Provider<Context> arg0Provider,
      Provider<CollectionManager> arg1Provider,
      Provider<UserProfileManager> arg2Provider, Provider<ThreadPoolService> arg3Provider,
      Provider<String> arg4Provider) {
    return new AppRatingManager_Factory(arg0Provider, arg1Provider, arg2Provider, arg3Provider, arg4Provider);
  }
}
