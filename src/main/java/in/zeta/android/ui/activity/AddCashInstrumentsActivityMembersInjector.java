/*
 * Fills four service fields of an AddCashInstrumentsActivity, each from its own provider. The
 * providers are captured at construction, either directly or through the static create factory,
 * and each injection pass pulls one value from every provider. Values are written straight into
 * the activity's fields, so those fields cannot be private.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class AddCashInstrumentsActivityMembersInjector implements MembersInjector<AddCashInstrumentsActivity> {
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<ShadowCardManager> shadowCardServiceProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public AddCashInstrumentsActivityMembersInjector(Provider<WalletManager> walletServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ShadowCardManager> shadowCardServiceProvider, Provider<CurrencyManager> currencyServiceProvider) {
      // These asserts reject a null provider only when assertions are enabled. Otherwise a null is
      // stored and fails later, when injectFields calls get() on it.
      assert walletServiceProvider != null;
      this.walletServiceProvider = walletServiceProvider;
      assert gatekeeperServiceProvider != null;
      this.gatekeeperServiceProvider = gatekeeperServiceProvider;
      assert shadowCardServiceProvider != null;
      this.shadowCardServiceProvider = shadowCardServiceProvider;
      assert currencyServiceProvider != null;
      this.currencyServiceProvider = currencyServiceProvider;
  }

  @Override
  public void injectMembers(AddCashInstrumentsActivity instance) {
    injectFields(instance);
  }
  
  public static MembersInjector<AddCashInstrumentsActivity> create(Provider<WalletManager> walletServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ShadowCardManager> shadowCardServiceProvider, Provider<CurrencyManager> currencyServiceProvider) {
    return new AddCashInstrumentsActivityMembersInjector(walletServiceProvider, gatekeeperServiceProvider, shadowCardServiceProvider, currencyServiceProvider);
  }

  public void injectFields(AddCashInstrumentsActivity instance) {
    // The target is checked before any provider is asked for a value, so a null target leaves
    // every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every pass calls get() again. Injecting twice can hand out fresh or shared objects,
    // depending on how each provider is bound.
    instance.walletService = walletServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.shadowCardService = shadowCardServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
