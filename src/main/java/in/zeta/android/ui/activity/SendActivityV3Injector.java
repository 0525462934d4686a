/*
 * Dependency injector that populates eight fields of a SendActivityV3, covering gatekeeper, UI
 * config, payment, wallet, IFI config, user preferences, thread pool and corporate config. The
 * constructor keeps one provider per dependency, and create returns it typed for SendActivityV3.
 * Each call to injectFields draws one value from every provider and stores it in the matching
 * field, so the activity should read those fields only after injection.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.PaymentService;
import in.zeta.android.preferences.UserPreferences;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class SendActivityV3Injector implements MembersInjector {
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  /**
   * Supplies the UiConfigStore held in the field named uiConfigService.
   */
  private final Provider<UiConfigStore> uiConfigServiceProvider;

  /**
   * Supplies the PaymentService held in the field named paymentService.
   */
  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  /**
   * Supplies the UserPreferences held in the field named userPreferenceService.
   */
  private final Provider<UserPreferences> userPreferenceServiceProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  /**
   * Supplies the CorpConfigManager held in the field named corpConfigService.
   */
  private final Provider<CorpConfigManager> corpConfigServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    // Unchecked cast: passing anything other than a SendActivityV3 throws ClassCastException.
    injectFields((SendActivityV3) instance);
  }

  /**
   * Eight providers whose order is shared by create; a mismatch between two providers of the same
   * type would not be caught by the compiler.
   */
  public SendActivityV3Injector(Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<UiConfigStore> uiConfigServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<UserPreferences> userPreferenceServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // and fails on first injection.
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert uiConfigServiceProvider != null;
    this.uiConfigServiceProvider = uiConfigServiceProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert userPreferenceServiceProvider != null;
    this.userPreferenceServiceProvider = userPreferenceServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert corpConfigServiceProvider != null;
    this.corpConfigServiceProvider = corpConfigServiceProvider;
  }

  /**
   * Static factory forwarding all eight providers to the constructor in the same order.
   */
  public static MembersInjector<SendActivityV3> create(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<UiConfigStore> uiConfigServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<UserPreferences> userPreferenceServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider) {
    return new SendActivityV3Injector(gatekeeperServiceProvider, uiConfigServiceProvider, paymentServiceProvider, walletServiceProvider, ifiServiceProvider, userPreferenceServiceProvider, threadPoolServiceProvider, corpConfigServiceProvider);
  }

  public void injectFields(SendActivityV3 instance) {
    // A null activity is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one provider call at a time in this order; an exception from any provider
    // leaves the remaining fields unassigned.
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.uiConfigService = uiConfigServiceProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.userPreferenceService = userPreferenceServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    // Final assignment; once reached, every injected field on the activity holds a provider value.
    instance.corpConfigService = corpConfigServiceProvider.get();
  }
}
