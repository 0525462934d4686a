/*
 * Injects three dependencies into a ChooseIfiActivity through Dagger's MembersInjector. The
 * constructor or create keeps one provider per field, and injectMembers routes to injectActivity,
 * which rejects a null activity and then assigns each provider's value in declaration order.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.wallet.CashCardService;

import javax.inject.Provider;

public final class ChooseIfiActivityInjector implements MembersInjector<ChooseIfiActivity> {
  private final Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider;

  private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

  /**
   * Provides a CashCardService, which is stored on the activity as walletCloudCardService.
   */
  private final Provider<CashCardService> walletCloudCardServiceProvider;

  @Override
  public void injectMembers(ChooseIfiActivity instance) {
    injectActivity(instance);
  }

  public ChooseIfiActivityInjector(
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<CashCardService> walletCloudCardServiceProvider) {  
    // These asserts check only with assertions enabled; a null that slips through here fails later
    // at get().
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert walletCloudCardServiceProvider != null;
    this.walletCloudCardServiceProvider = walletCloudCardServiceProvider;
  }

  public static MembersInjector<ChooseIfiActivity> create(
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<CashCardService> walletCloudCardServiceProvider) {  
    return new ChooseIfiActivityInjector(
        ifiServiceProvider, 
        userAuthManagerProvider, 
        walletCloudCardServiceProvider);
  }

  public void injectActivity(ChooseIfiActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes require the activity fields to be reachable from this package; if a
    // get() throws, the fields set before it remain.
    instance.ifiService = ifiServiceProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.walletCloudCardService = walletCloudCardServiceProvider.get();
  }
}
