/*
 * Supplies a FilePickerActivity with its background thread pool: injectMembers casts the instance
 * and delegates to injectDependencies, which writes one provider value into bgThreadPool.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class FilePickerActivityMembersInjector implements MembersInjector {
  private final Provider<ThreadPoolService> bgThreadPoolProvider;

  @Override
  public void injectMembers(Object instance) {
    injectDependencies((FilePickerActivity) instance);
  }
  
  public FilePickerActivityMembersInjector(Provider<ThreadPoolService> bgThreadPoolProvider) {
    assert bgThreadPoolProvider != null;
    this.bgThreadPoolProvider = bgThreadPoolProvider;
  }
  
  public static MembersInjector<FilePickerActivity> create(Provider<ThreadPoolService> bgThreadPoolProvider) {
    return new FilePickerActivityMembersInjector(bgThreadPoolProvider);
  }
  
  /**
   * A null instance throws NullPointerException before the provider is asked for anything; an
   * instance of another type fails earlier, at the cast in injectMembers.
   */
  public void injectDependencies(FilePickerActivity instance) {
    if (instance != null) {
      instance.bgThreadPool = this.bgThreadPoolProvider.get();
      return;
    } 
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
