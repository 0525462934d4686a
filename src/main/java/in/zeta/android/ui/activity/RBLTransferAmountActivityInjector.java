/*
 * Dependency injector that populates six service fields of an RBLTransferAmountActivity, covering
 * wallet, shadow card, user profile, ZSA, IFI config and currency. The constructor stores one
 * provider per field, and injectFields pulls one value from each provider and assigns it. Those
 * fields are usable only after injection has run on the activity.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zsa.ZsaService;

import javax.inject.Provider;

public final class RBLTransferAmountActivityInjector implements MembersInjector {
  /**
   * Feeds the field named walletService; every provider below likewise feeds the field whose name
   * it carries without the Provider suffix.
   */
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<ShadowCardManager> shadowCardServiceProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<ZsaService> zsaServiceProvider;

  /**
   * Supplies the IfiConfigManager stored in the field named ifiService.
   */
  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    // Unchecked cast: a non-RBLTransferAmountActivity argument throws ClassCastException before
    // any field is set.
    injectFields((RBLTransferAmountActivity) instance);
  }

  public RBLTransferAmountActivityInjector(Provider<WalletManager> walletServiceProvider,
      Provider<ShadowCardManager> shadowCardServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<ZsaService> zsaServiceProvider, Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Assertion-only null checks; when assertions are off a null provider is accepted and fails
    // only at injection time.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert shadowCardServiceProvider != null;
    this.shadowCardServiceProvider = shadowCardServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert zsaServiceProvider != null;
    this.zsaServiceProvider = zsaServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  /**
   * Typed factory that forwards all six providers, in the same order, to the constructor.
   */
  public static MembersInjector<RBLTransferAmountActivity> create(
      Provider<WalletManager> walletServiceProvider,
      Provider<ShadowCardManager> shadowCardServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<ZsaService> zsaServiceProvider, Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new RBLTransferAmountActivityInjector(walletServiceProvider, shadowCardServiceProvider, userProfileServiceProvider, zsaServiceProvider, ifiServiceProvider, currencyServiceProvider);
  }

  public void injectFields(RBLTransferAmountActivity instance) {
    // A null activity stops injection before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in declaration order, one call each; an exception partway leaves the
    // later fields null.
    instance.walletService = walletServiceProvider.get();
    instance.shadowCardService = shadowCardServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.zsaService = zsaServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
