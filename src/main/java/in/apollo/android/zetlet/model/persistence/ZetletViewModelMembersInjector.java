/*
 * Dagger members injector that sets ZetletViewModel's thread pool field from a provider. The
 * provider is checked only by assert, a null view model is rejected with NullPointerException, and
 * get is called once per injection.
 */
package in.apollo.android.zetlet.model.persistence;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class ZetletViewModelMembersInjector implements MembersInjector<ZetletViewModel> {
  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public ZetletViewModelMembersInjector(Provider<ThreadPoolService> threadPoolServiceProvider) {
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  public static MembersInjector<ZetletViewModel> create(
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new ZetletViewModelMembersInjector(threadPoolServiceProvider);
  }

  @Override
  public void injectMembers(ZetletViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This must run before the view model builds its pager, which reads this field.
    instance.threadPoolService = threadPoolServiceProvider.get();
  }
}
