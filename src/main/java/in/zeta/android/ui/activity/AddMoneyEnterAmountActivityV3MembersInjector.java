/*
 * Supplies an AddMoneyEnterAmountActivityV3 with seven services taken from the providers it was
 * built with. The constructor or the static create factory stores one provider per target field.
 * injectMembers then calls get() on each provider and assigns the result to the matching field, in
 * the order the fields are declared. Nothing is cached here, so a second injectMembers call asks
 * every provider again.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class AddMoneyEnterAmountActivityV3MembersInjector implements MembersInjector<AddMoneyEnterAmountActivityV3> {
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<ShadowCardManager> shadowCardServiceProvider;
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public AddMoneyEnterAmountActivityV3MembersInjector(
      Provider<WalletManager> walletServiceProvider, 
      Provider<ShadowCardManager> shadowCardServiceProvider, 
      Provider<UserProfileManager> userProfileServiceProvider, 
      Provider<IfiConfigManager> ifiServiceProvider, 
      Provider<GatekeeperManager> gatekeeperServiceProvider, 
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, 
      Provider<CurrencyManager> currencyServiceProvider) {  
    // Each assert checks its provider only when assertions are enabled. With them off, a null
    // provider is kept and surfaces as a NullPointerException at the first injection.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert shadowCardServiceProvider != null;
    this.shadowCardServiceProvider = shadowCardServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  /**
   * Static factory that takes its parameters in the same order as the constructor. It returns the
   * MembersInjector interface, so callers can hold it without naming this class.
   */
  public static MembersInjector<AddMoneyEnterAmountActivityV3> create(
      Provider<WalletManager> walletServiceProvider, 
      Provider<ShadowCardManager> shadowCardServiceProvider, 
      Provider<UserProfileManager> userProfileServiceProvider, 
      Provider<IfiConfigManager> ifiServiceProvider, 
      Provider<GatekeeperManager> gatekeeperServiceProvider, 
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, 
      Provider<CurrencyManager> currencyServiceProvider) {  
    return new AddMoneyEnterAmountActivityV3MembersInjector(walletServiceProvider, shadowCardServiceProvider, userProfileServiceProvider, ifiServiceProvider, gatekeeperServiceProvider, paymentInstrumentServiceProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(AddMoneyEnterAmountActivityV3 instance) {
    // A null activity is rejected up front, so no provider is called and no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are read at injection time, so the activity keeps whatever each provider returned
    // then. A provider that throws leaves every field after it unset.
    instance.walletService = walletServiceProvider.get();
    instance.shadowCardService = shadowCardServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
