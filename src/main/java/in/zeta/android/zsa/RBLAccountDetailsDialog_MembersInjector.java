/*
 * Dagger member injector that fills RBLAccountDetailsDialog's zsaService and userAuthManager
 * fields, calling each provider's get() once per injection.
 */
package in.zeta.android.zsa;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class RBLAccountDetailsDialog_MembersInjector implements MembersInjector<RBLAccountDetailsDialog> {
  private final Provider<ZsaService> zsaServiceProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public RBLAccountDetailsDialog_MembersInjector(Provider<ZsaService> zsaServiceProvider, Provider<UserAuthManager> userAuthManagerProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null provider is
    // stored and fails later, when injectMembers calls get() on it.
    assert zsaServiceProvider != null;
    this.zsaServiceProvider = zsaServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<RBLAccountDetailsDialog> create(Provider<ZsaService> zsaServiceProvider, Provider<UserAuthManager> userAuthManagerProvider) {
    return new RBLAccountDetailsDialog_MembersInjector(zsaServiceProvider, userAuthManagerProvider);
  }

  @Override
  public void injectMembers(RBLAccountDetailsDialog dialog) {
    // A null dialog is rejected before either provider is called.
    if (dialog == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call returns a fresh or a shared instance depends on the provider's scope.
    dialog.zsaService = zsaServiceProvider.get();
    dialog.userAuthManager = userAuthManagerProvider.get();
  }
}
