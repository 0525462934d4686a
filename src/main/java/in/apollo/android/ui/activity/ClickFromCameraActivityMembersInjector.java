/*
 * Injects a background ThreadPoolService into ClickFromCameraActivity's bgThreadPool field,
 * following Dagger's MembersInjector contract. The provider is stored once; each injection calls
 * get on it, so how many pools exist depends on the provider's scope.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class ClickFromCameraActivityMembersInjector implements MembersInjector<ClickFromCameraActivity> {
  private final Provider<ThreadPoolService> bgThreadPoolProvider;

  public ClickFromCameraActivityMembersInjector(Provider<ThreadPoolService> bgThreadPoolProvider) {  
    // This assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at get.
    assert bgThreadPoolProvider != null;
    this.bgThreadPoolProvider = bgThreadPoolProvider;
  }

  public static MembersInjector<ClickFromCameraActivity> create(Provider<ThreadPoolService> bgThreadPoolProvider) {  
      return new ClickFromCameraActivityMembersInjector(bgThreadPoolProvider);
  }

  @Override
  public void injectMembers(ClickFromCameraActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bgThreadPool = bgThreadPoolProvider.get();
  }

  /**
   * Static form of the same assignment, for callers that have a provider but no injector instance;
   * it does no null check on instance.
   */
  public static void injectBgThreadPool(
      ClickFromCameraActivity instance, Provider<ThreadPoolService> bgThreadPoolProvider) {
    instance.bgThreadPool = bgThreadPoolProvider.get();
  }
}
