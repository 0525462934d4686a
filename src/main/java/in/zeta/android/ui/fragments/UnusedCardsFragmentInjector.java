/*
 * Fills nine fields of an UnusedCardsFragment from providers captured when the injector is built.
 * create forwards to the constructor, which stores the providers behind assertion checks.
 * injectMembers then asks every provider for a value once and writes it into the fragment field it
 * is paired with. Several of these dependency types also appear in the other fragment injectors
 * here. Each injector holds its own provider references, though, and any sharing of instances
 * comes from what the providers return.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.associateditems.AssociatedItemsManager;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * Apart from its final provider fields the class holds no state, so an instance never changes
 * after construction.
 */
public final class UnusedCardsFragmentInjector implements MembersInjector<UnusedCardsFragment> {
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  /**
   * This is the only field whose name differs markedly from its type: an AssociatedItemsManager
   * provider that fills the fragment's paymentInstrumentAssociatedItemsService.
   */
  private final Provider<AssociatedItemsManager> paymentInstrumentAssociatedItemsServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<ZetletService> zetletServiceProvider;
  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  public UnusedCardsFragmentInjector(
      Provider<TemplateService> templateServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<AssociatedItemsManager> paymentInstrumentAssociatedItemsServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider) {
    // Asserts apply only when assertions are enabled; without them, a null provider surfaces as a
    // NullPointerException at the matching get() in injectMembers.
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert paymentInstrumentAssociatedItemsServiceProvider != null;
    this.paymentInstrumentAssociatedItemsServiceProvider =
        paymentInstrumentAssociatedItemsServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
  }

  /**
   * Takes the same positional parameters as the constructor; every provider type differs, so a
   * misordered call fails to compile.
   */
  public static MembersInjector<UnusedCardsFragment> create(
      Provider<TemplateService> templateServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<AssociatedItemsManager> paymentInstrumentAssociatedItemsServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider) {
    return new UnusedCardsFragmentInjector(
        templateServiceProvider,
        gatekeeperServiceProvider,
        threadPoolServiceProvider,
        paymentInstrumentServiceProvider,
        paymentInstrumentAssociatedItemsServiceProvider,
        walletServiceProvider,
        ifiServiceProvider,
        zetletServiceProvider,
        templateErrorLoggerProvider);
  }

  @Override
  public void injectMembers(UnusedCardsFragment instance) {
    // Checked before any provider is touched, so a null target causes no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched and assigned one at a time in this order; an exception from a later
    // provider leaves the earlier fields already set.
    instance.templateService = templateServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    // The fragment receives whatever ThreadPoolService the provider yields; this class itself
    // neither starts nor holds any threads.
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.paymentInstrumentAssociatedItemsService =
        paymentInstrumentAssociatedItemsServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
  }
}
