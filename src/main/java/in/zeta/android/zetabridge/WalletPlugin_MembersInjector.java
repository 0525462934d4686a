/*
 * Writes the three @Inject fields of a WalletPlugin from one Provider each. injectMembers sets all
 * of them at once, and each static inject method sets one. The fields are package-private in
 * WalletPlugin, so this class has to share its package.
 */
package in.zeta.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;

import javax.inject.Provider;

public final class WalletPlugin_MembersInjector implements MembersInjector<WalletPlugin> {
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  /**
   * These null checks run only when Java assertions are enabled.
   */
  public WalletPlugin_MembersInjector(Provider<WalletManager> walletServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<IfiConfigManager> ifiServiceProvider) {  
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
  }

  public static MembersInjector<WalletPlugin> create(Provider<WalletManager> walletServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<IfiConfigManager> ifiServiceProvider) {  
      return new WalletPlugin_MembersInjector(walletServiceProvider, paymentInstrumentServiceProvider, ifiServiceProvider);
  }

  /**
   * Each call pulls a value from every provider in the order wallet, payment instrument, ifi; a
   * null instance is rejected before any provider is used.
   */
  @Override
  public void injectMembers(WalletPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.walletService = walletServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
  }

  public static void injectWalletService(WalletPlugin instance, Provider<WalletManager> walletServiceProvider) {
    instance.walletService = walletServiceProvider.get();
  }

  public static void injectPaymentInstrumentService(WalletPlugin instance, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }

  public static void injectIfiService(WalletPlugin instance, Provider<IfiConfigManager> ifiServiceProvider) {
    instance.ifiService = ifiServiceProvider.get();
  }
}
