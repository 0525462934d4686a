/*
 * Fills the wallet, currency and gatekeeper service fields of a CardBriefView from Dagger
 * providers. The three providers are stored when the injector is built, either directly or through
 * create. Each injectMembers call asks every provider for an instance and assigns it to the
 * matching field of the given view.
 */
package in.zeta.android.ui.widgets;

import dagger.MembersInjector;

import in.zeta.android.wallet.WalletManager;
import in.apollo.android.currency.CurrencyManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class CardBriefViewMembersInjector implements MembersInjector<CardBriefView> {
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  public CardBriefViewMembersInjector(
      Provider<WalletManager> walletServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider) {
    // These null checks take effect only when Java assertions are enabled; otherwise a null
    // provider is stored and fails with a NullPointerException on the first injectMembers call.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
  }

  @Override
  public void injectMembers(CardBriefView instance) {
    // Rejects a null target before any provider is asked, and the message names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call runs get() on each provider; whether the views share instances depends on how
    // those providers are scoped.
    instance.walletService = walletServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
  }

  public static MembersInjector<CardBriefView> create(
      Provider<WalletManager> walletServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider) {
    return new CardBriefViewMembersInjector(
        walletServiceProvider, currencyServiceProvider, gatekeeperServiceProvider);
  }
}
