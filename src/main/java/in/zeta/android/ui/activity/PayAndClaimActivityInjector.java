/*
 * Supplies seven dependencies of a PayAndClaimActivity, including a LogUploader, a BillUploader
 * and a DeepLinkIntentResolver, each from its own Provider. The constructor or create stores the
 * providers, and injectMembers hands the activity to injectFields. injectFields reads every
 * provider once per call and assigns the results to the activity's fields. The injector holds no
 * other state, so one instance can be reused across activities.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.bills.BillUploader;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.apollo.android.locker.LogUploader;

import javax.inject.Provider;

public final class PayAndClaimActivityInjector implements MembersInjector<PayAndClaimActivity> {
  /**
   * Named after the activity's locker field, which it fills, even though the provided type is
   * LogUploader.
   */
  private final Provider<LogUploader> lockerProvider;

  private final Provider<BillUploader> billerServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  @Override
  public void injectMembers(PayAndClaimActivity instance) {
    injectFields(instance);
  }

  public PayAndClaimActivityInjector(Provider<LogUploader> lockerProvider,
      Provider<BillUploader> billerServiceProvider, Provider<WalletManager> walletServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    // Each assert takes effect only with assertions enabled; otherwise a null provider is accepted
    // and fails with NullPointerException when injectFields calls it.
    assert lockerProvider != null;
    this.lockerProvider = lockerProvider;
    assert billerServiceProvider != null;
    this.billerServiceProvider = billerServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
  }

  /**
   * Factory form of the constructor: it takes the same arguments in the same order and returns the
   * MembersInjector interface.
   */
  public static MembersInjector<PayAndClaimActivity> create(Provider<LogUploader> lockerProvider,
      Provider<BillUploader> billerServiceProvider, Provider<WalletManager> walletServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    return new PayAndClaimActivityInjector(lockerProvider, billerServiceProvider, walletServiceProvider, userAuthManagerProvider, ifiServiceProvider, gatekeeperServiceProvider, deepLinkingResolverProvider);
  }

  public void injectFields(PayAndClaimActivity instance) {
    // Throwing before any get() call means a null activity never triggers provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a get() throws, the fields already assigned above it stay set and the later ones keep
    // their old values, so a partly injected activity is possible.
    instance.locker = lockerProvider.get();
    instance.billerService = billerServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
  }
}
