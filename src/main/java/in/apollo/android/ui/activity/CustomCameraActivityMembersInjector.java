/*
 * Injects a background ThreadPoolService into CustomCameraActivity's bgThreadPool field, following
 * Dagger's MembersInjector contract. The provider is kept in a final field, and get is called on
 * it at every injection, so the provider's scope decides whether activities share one pool.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class CustomCameraActivityMembersInjector implements MembersInjector<CustomCameraActivity> {
  private final Provider<ThreadPoolService> bgThreadPoolProvider;

  public CustomCameraActivityMembersInjector(Provider<ThreadPoolService> bgThreadPoolProvider) {  
    // This assert runs only when assertions are enabled, so a null provider is not rejected here
    // otherwise.
    assert bgThreadPoolProvider != null;
    this.bgThreadPoolProvider = bgThreadPoolProvider;
  }

  public static MembersInjector<CustomCameraActivity> create(Provider<ThreadPoolService> bgThreadPoolProvider) {  
      return new CustomCameraActivityMembersInjector(bgThreadPoolProvider);
  }

  @Override
  public void injectMembers(CustomCameraActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bgThreadPool = bgThreadPoolProvider.get();
  }

  /**
   * Sets the field from a provider directly, without the null check that injectMembers does.
   */
  public static void injectBgThreadPool(
      CustomCameraActivity instance, Provider<ThreadPoolService> bgThreadPoolProvider) {
    instance.bgThreadPool = bgThreadPoolProvider.get();
  }
}
