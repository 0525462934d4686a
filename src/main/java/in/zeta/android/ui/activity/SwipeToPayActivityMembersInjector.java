/*
 * Wires nine dependencies into a SwipeToPayActivity: an ACS request handler, server time store,
 * wallet and wallet-auth services, gatekeeper, IFI config, analytics tracker, shop-hook repository
 * and currency manager. The constructor or create stores the providers, injectMembers defers to
 * injectActivity, and that method fills each field from one get() call. SwipeToPayOtpActivity
 * reads several of these inherited fields, including serverStateManager, walletService,
 * walletAuthService, acsService and zetaAnalyticsManager. They must therefore be set before its
 * OTP flow runs.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.zeta.android.acs.AcsRequestHandler;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

/**
 * The order of these fields matches the constructor, the create method and injectActivity.
 * Reordering one without the others would pair providers with the wrong parameters wherever the
 * types coincide.
 */
public final class SwipeToPayActivityMembersInjector implements MembersInjector<SwipeToPayActivity> {
  private final Provider<AcsRequestHandler> acsServiceProvider;
  private final Provider<ServerTimeStore> serverStateManagerProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<WalletAuth> walletAuthServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<ShopHookRepository> shopHooksServiceProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public SwipeToPayActivityMembersInjector(Provider<AcsRequestHandler> acsServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<WalletAuth> walletAuthServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ShopHookRepository> shopHooksServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Effective only when assertions are enabled. Otherwise a null provider is kept and throws at
    // its get() call during injection.
    assert acsServiceProvider != null;
    this.acsServiceProvider = acsServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert walletAuthServiceProvider != null;
    this.walletAuthServiceProvider = walletAuthServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert shopHooksServiceProvider != null;
    this.shopHooksServiceProvider = shopHooksServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  /**
   * Static factory with parameters identical to the constructor's. It adds no validation.
   */
  public static MembersInjector<SwipeToPayActivity> create(Provider<AcsRequestHandler> acsServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<WalletAuth> walletAuthServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ShopHookRepository> shopHooksServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new SwipeToPayActivityMembersInjector(acsServiceProvider, serverStateManagerProvider, walletServiceProvider, walletAuthServiceProvider, gatekeeperServiceProvider,  ifiServiceProvider, zetaAnalyticsManagerProvider, shopHooksServiceProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(SwipeToPayActivity instance) {
  	injectActivity(instance);
  }

  /**
   * A null activity fails fast with NullPointerException. Otherwise all nine fields are
   * overwritten with fresh provider results on each call.
   */
  public void injectActivity(SwipeToPayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned top to bottom. If one provider throws, the fields after it keep their
    // old values.
    instance.acsService = acsServiceProvider.get();
    // The ServerTimeStore set here is what SwipeToPayOtpActivity passes to TotpGenerator, so it
    // has to be in place before OTP generation.
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.walletAuthService = walletAuthServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.shopHooksService = shopHooksServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }

}
