/*
 * Injects the background thread pool into a PickFromGalleryActivity through a single stored
 * provider; injectMembers casts the instance and forwards to injectDependencies.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class PickFromGalleryActivityMembersInjector implements MembersInjector {
  private final Provider<ThreadPoolService> bgThreadPoolProvider;

  @Override
  public void injectMembers(Object instance) {
    injectDependencies((PickFromGalleryActivity) instance);
  }
  
  /**
   * With JVM assertions off, the null check is skipped, and a null provider surfaces as a
   * NullPointerException at the first injection instead.
   */
  public PickFromGalleryActivityMembersInjector(Provider<ThreadPoolService> bgThreadPoolProvider) {
    assert bgThreadPoolProvider != null;
    this.bgThreadPoolProvider = bgThreadPoolProvider;
  }
  
  public static MembersInjector<PickFromGalleryActivity> create(Provider<ThreadPoolService> bgThreadPoolProvider) {
    return new PickFromGalleryActivityMembersInjector(bgThreadPoolProvider);
  }
  
  public void injectDependencies(PickFromGalleryActivity instance) {
    if (instance != null) {
      instance.bgThreadPool = this.bgThreadPoolProvider.get();
      return;
    } 
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
