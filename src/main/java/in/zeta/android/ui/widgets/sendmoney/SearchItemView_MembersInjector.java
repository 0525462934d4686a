/*
 * Fills a SearchItemView's five injected fields from Dagger Providers held by this injector. The
 * constructor or create stores the providers. injectMembers forwards to injectView, which asks
 * each provider for a value on every call and writes it straight into the view's package-visible
 * fields.
 */
package in.zeta.android.ui.widgets.sendmoney;

import dagger.MembersInjector;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class SearchItemView_MembersInjector implements MembersInjector<SearchItemView> {
  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * Asserts run only when assertions are enabled; otherwise a null provider is kept until
   * injectView calls it.
   */
  public SearchItemView_MembersInjector(Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
  }

  public static MembersInjector<SearchItemView> create(
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    return new SearchItemView_MembersInjector(serverStateManagerProvider, walletServiceProvider, ifiServiceProvider, gatekeeperServiceProvider, paymentInstrumentServiceProvider);
  }

  @Override
  public void injectMembers(SearchItemView instance) {
    injectView(instance);
  }

  /**
   * A null view throws NullPointerException before any provider is asked; otherwise the five
   * fields are set in declaration order.
   */
  public void injectView(SearchItemView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }
}
