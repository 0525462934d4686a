/*
 * Supplies a ZetletWebViewActivity with five services from providers stored by the constructor or
 * create. Each injectMembers call rejects a null activity, then calls get() on every provider in
 * declaration order and assigns the results. No value is cached between calls.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class ZetletWebViewActivityMembersInjector implements MembersInjector<ZetletWebViewActivity> {
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  public ZetletWebViewActivityMembersInjector(
      Provider<UserAuthManager> userAuthManagerProvider, 
      Provider<GatekeeperManager> gatekeeperServiceProvider, 
      Provider<WalletManager> walletServiceProvider, 
      Provider<IfiConfigManager> ifiServiceProvider, 
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {  
    // The asserts only run when assertions are enabled. Without them, a null provider is kept and
    // fails at get() during the first injection.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
  }

  public static MembersInjector<ZetletWebViewActivity> create(
      Provider<UserAuthManager> userAuthManagerProvider, 
      Provider<GatekeeperManager> gatekeeperServiceProvider, 
      Provider<WalletManager> walletServiceProvider, 
      Provider<IfiConfigManager> ifiServiceProvider, 
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {  
    return new ZetletWebViewActivityMembersInjector(userAuthManagerProvider, gatekeeperServiceProvider, walletServiceProvider, ifiServiceProvider, deepLinkingResolverProvider);
  }

  @Override
  public void injectMembers(ZetletWebViewActivity instance) {
    // Rejected before any provider is called, so nothing is requested or written for a null
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    // deepLinkingResolver holds a DeepLinkIntentResolver. Because it is assigned last, a failure
    // in any earlier get() leaves it unset.
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
  }
}
