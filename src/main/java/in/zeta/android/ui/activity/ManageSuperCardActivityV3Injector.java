/*
 * Fills the dependency fields of a ManageSuperCardActivityV3 instance from ten javax.inject
 * Providers held since construction. A caller builds the injector through create or the
 * constructor, then calls injectMembers, which forwards to injectFields. That method asks each
 * provider for a value and writes it straight into the activity field of the matching name. The
 * providers are the only state and are final. They are read again on every injection, so one
 * injector can serve many activity instances.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract, so a caller can inject into an activity object
 * that already exists rather than constructing a new one.
 */
public final class ManageSuperCardActivityV3Injector implements MembersInjector<ManageSuperCardActivityV3> {
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<SuperCardService> superCardServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<CorpConfigManager> corpConfigServiceProvider;

  /**
   * A Provider of Boolean rather than a plain flag: the value is fetched at each injection, and
   * whatever get() returns at that moment is what the activity keeps.
   */
  private final Provider<Boolean> isAddonCardsGkEnabledProvider;

  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  @Override
  public void injectMembers(ManageSuperCardActivityV3 instance) {
    // All the work is in injectFields; this override only exposes it through the MembersInjector
    // interface.
    injectFields(instance);
  }

  public ManageSuperCardActivityV3Injector(
      Provider<WalletManager> walletServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<Boolean> isAddonCardsGkEnabledProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null provider
    // is stored here, and the failure appears later as a NullPointerException from get() inside
    // injectFields.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert superCardConfigServiceProvider != null;
    this.superCardConfigServiceProvider = superCardConfigServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert corpConfigServiceProvider != null;
    this.corpConfigServiceProvider = corpConfigServiceProvider;
    assert isAddonCardsGkEnabledProvider != null;
    this.isAddonCardsGkEnabledProvider = isAddonCardsGkEnabledProvider;
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It returns the interface
   * type, so callers depend only on injectMembers. Each parameter has a distinct Provider type, so
   * swapping two arguments fails to compile.
   */
  public static MembersInjector<ManageSuperCardActivityV3> create(
      Provider<WalletManager> walletServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<Boolean> isAddonCardsGkEnabledProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider) {
    return new ManageSuperCardActivityV3Injector(walletServiceProvider, superCardServiceProvider, paymentInstrumentServiceProvider, gatekeeperServiceProvider, ifiServiceProvider, superCardConfigServiceProvider, threadPoolServiceProvider, corpConfigServiceProvider, isAddonCardsGkEnabledProvider, deepLinkingResolverProvider);
  }

  public void injectFields(ManageSuperCardActivityV3 instance) {
    // A null target is rejected before any provider is called, so no provider work happens for a
    // call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in declaration order: if one get() throws, the fields above it are already
    // set and the ones below keep their prior values. The fields are written directly from this
    // class, so the activity must keep them non-private and non-final.
    instance.walletService = walletServiceProvider.get();
    instance.superCardService = superCardServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.superCardConfigService = superCardConfigServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.corpConfigService = corpConfigServiceProvider.get();
    instance.isAddonCardsGkEnabled = isAddonCardsGkEnabledProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
  }
}
