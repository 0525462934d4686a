/*
 * Copies six dependencies from providers into the fields of a SubmitCommunicationBillActivity. The
 * constructor or create keeps the providers, and injectMembers hands off to injectActivity, which
 * calls get() once on each provider and assigns the result. Nothing is cached in the injector
 * itself, so each activity gets whatever its providers return at that moment.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.bills.BillUploader;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.corpben.UserConfigRepository;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

/**
 * Its dependencies match the medical-bill injector's plus one UserConfigRepository provider, which
 * feeds the corpbenService field. Field order, constructor order and assignment order must stay
 * aligned when this list changes.
 */
public final class SubmitCommunicationBillActivityMembersInjector implements MembersInjector<SubmitCommunicationBillActivity> {
  private final Provider<BillUploader> billServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<UserConfigRepository> corpbenServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public SubmitCommunicationBillActivityMembersInjector(Provider<BillUploader> billServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<UserConfigRepository> corpbenServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later at its get() call during injection.
    assert billServiceProvider != null;
    this.billServiceProvider = billServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert corpbenServiceProvider != null;
    this.corpbenServiceProvider = corpbenServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<SubmitCommunicationBillActivity> create(Provider<BillUploader> billServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<UserConfigRepository> corpbenServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new SubmitCommunicationBillActivityMembersInjector(billServiceProvider, walletServiceProvider, gatekeeperServiceProvider, corpbenServiceProvider,  ifiServiceProvider, currencyServiceProvider);
  }

  /**
   * Satisfies MembersInjector by delegating straight to injectActivity.
   */
  @Override
  public void injectMembers(SubmitCommunicationBillActivity instance) {
  	injectActivity(instance);
  }

  /**
   * A null activity throws NullPointerException at once. Otherwise each of the six fields gets a
   * fresh get() result on every call.
   */
  public void injectActivity(SubmitCommunicationBillActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom. A provider that throws stops the remaining ones, leaving the
    // later fields unchanged.
    instance.billService = billServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.corpbenService = corpbenServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }

}
