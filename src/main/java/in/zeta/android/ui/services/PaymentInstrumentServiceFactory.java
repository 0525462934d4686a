/*
 * Dagger factory that builds a PaymentInstrumentService from eleven providers. It stores each
 * provider at construction, and on each get() it reads every provider once and passes the values
 * to the service constructor in the order the fields are declared.
 */
package in.zeta.android.ui.services;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.ssc.SscRepository;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * No instance is cached: each get() returns a new service, so whether one service is shared
 * depends on how callers use the factory.
 */
public final class PaymentInstrumentServiceFactory implements Factory<PaymentInstrumentService> {
  private final Provider<Context> contextProvider;

  /**
   * Several field names differ from their provider types; for example, walletServiceProvider
   * supplies a WalletManager. Go by the types when wiring.
   */
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<CorpConfigManager> corpConfigServiceProvider;

  private final Provider<SuperCardService> superCardServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;

  private final Provider<UiConfigStore> uiConfigServiceProvider;

  /**
   * Whatever pool this provider yields is passed on; this factory applies no named qualifier.
   */
  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<SscRepository> sscServiceProvider;

  private final Provider<Gson> gsonProvider;

  public PaymentInstrumentServiceFactory(
      Provider<Context> contextProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<UiConfigStore> uiConfigServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<SscRepository> sscServiceProvider,
      Provider<Gson> gsonProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert corpConfigServiceProvider != null;
    this.corpConfigServiceProvider = corpConfigServiceProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert superCardConfigServiceProvider != null;
    this.superCardConfigServiceProvider = superCardConfigServiceProvider;
    assert uiConfigServiceProvider != null;
    this.uiConfigServiceProvider = uiConfigServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert sscServiceProvider != null;
    this.sscServiceProvider = sscServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PaymentInstrumentService get() {
    // Argument order follows the service constructor, and every provider is asked again on each
    // call.
    return new PaymentInstrumentService(
        contextProvider.get(),
        walletServiceProvider.get(),
        ifiServiceProvider.get(),
        corpConfigServiceProvider.get(),
        superCardServiceProvider.get(),
        gatekeeperServiceProvider.get(),
        superCardConfigServiceProvider.get(),
        uiConfigServiceProvider.get(),
        threadPoolServiceProvider.get(),
        sscServiceProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point that returns the same factory the public constructor builds, typed as
   * Factory.
   */
  public static Factory<PaymentInstrumentService> create(
      Provider<Context> contextProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<UiConfigStore> uiConfigServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<SscRepository> sscServiceProvider,
      Provider<Gson> gsonProvider) {
    return new PaymentInstrumentServiceFactory(
        contextProvider,
        walletServiceProvider,
        ifiServiceProvider,
        corpConfigServiceProvider,
        superCardServiceProvider,
        gatekeeperServiceProvider,
        superCardConfigServiceProvider,
        uiConfigServiceProvider,
        threadPoolServiceProvider,
        sscServiceProvider,
        gsonProvider);
  }
}
