/*
 * Injects five dependencies into a SubmitMedicalBilActivity: a bill uploader, wallet manager,
 * gatekeeper, IFI config manager and currency manager. The providers are captured at construction
 * and read only inside injectActivity, which injectMembers calls. Each injection asks every
 * provider once.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.bills.BillUploader;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class SubmitMedicalBilActivityMembersInjector implements MembersInjector<SubmitMedicalBilActivity> {
  private final Provider<BillUploader> billServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until an activity is
   * injected.
   */
  public SubmitMedicalBilActivityMembersInjector(Provider<BillUploader> billServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Active only with assertions enabled. Otherwise a null provider slips through and fails at
    // its later get() call.
    assert billServiceProvider != null;
    this.billServiceProvider = billServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<SubmitMedicalBilActivity> create(Provider<BillUploader> billServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new SubmitMedicalBilActivityMembersInjector(billServiceProvider, walletServiceProvider, gatekeeperServiceProvider,  ifiServiceProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(SubmitMedicalBilActivity instance) {
  	injectActivity(instance);
  }

  /**
   * Throws NullPointerException for a null activity. Otherwise it overwrites all five fields on
   * every call, even if they were set before.
   */
  public void injectActivity(SubmitMedicalBilActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows field order. An exception from one provider leaves the fields after it
    // untouched.
    instance.billService = billServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }

}
