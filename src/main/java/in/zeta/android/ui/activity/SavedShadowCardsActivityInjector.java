/*
 * Dependency injector that fills seven fields of a SavedShadowCardsActivity, covering wallet,
 * shadow card items, gatekeeper, thread pool, IFI config, zetlet and template error reporting.
 * Providers are captured once in the constructor, and injectFields asks each for one value and
 * writes it into the matching field. Those fields are available only after injection has run.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.cards.ShadowCardManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class SavedShadowCardsActivityInjector implements MembersInjector {
  private final Provider<WalletManager> walletServiceProvider;

  /**
   * Provides the ShadowCardManager for the field named shadowCardItemsService.
   */
  private final Provider<ShadowCardManager> shadowCardItemsServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  /**
   * Provides the ThreadPoolService for the field named threadPoolService.
   */
  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  /**
   * Provides a TemplateErrorReporter, assigned to the field named templateErrorLogger.
   */
  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  @Override
  public void injectMembers(Object instance) {
    // The argument is cast unchecked, so a wrong type throws ClassCastException.
    injectFields((SavedShadowCardsActivity) instance);
  }

  /**
   * Provider order here must match create and the order of assignments in injectFields.
   */
  public SavedShadowCardsActivityInjector(Provider<WalletManager> walletServiceProvider,
      Provider<ShadowCardManager> shadowCardItemsServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider) {
    // Assertion-based checks only; when assertions are off, a null provider shows up later as a
    // NullPointerException during injection.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert shadowCardItemsServiceProvider != null;
    this.shadowCardItemsServiceProvider = shadowCardItemsServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
  }

  /**
   * Typed factory that simply forwards the seven providers to the constructor.
   */
  public static MembersInjector<SavedShadowCardsActivity> create(
      Provider<WalletManager> walletServiceProvider,
      Provider<ShadowCardManager> shadowCardItemsServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider) {
    return new SavedShadowCardsActivityInjector(walletServiceProvider, shadowCardItemsServiceProvider, gatekeeperServiceProvider, threadPoolServiceProvider, ifiServiceProvider, zetletServiceProvider, templateErrorLoggerProvider);
  }

  public void injectFields(SavedShadowCardsActivity instance) {
    // A null activity fails before any provider is invoked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection in this order; if one throws, the fields assigned
    // after it stay unset.
    instance.walletService = walletServiceProvider.get();
    instance.shadowCardItemsService = shadowCardItemsServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
  }
}
