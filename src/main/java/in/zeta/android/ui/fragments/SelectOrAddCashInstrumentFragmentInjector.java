/*
 * Copies ten dependencies into the fields of a SelectOrAddCashInstrumentFragment. The constructor,
 * or the static create factory that only calls it, stores one provider per dependency.
 * injectMembers then calls get() on every provider and writes each result straight into the paired
 * fragment field. Because providers are kept rather than their values, one injector can fill many
 * fragments, and whether those fragments share objects depends on what each provider returns. The
 * target fields must be visible from this package for the direct assignments to compile.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.CreditAddressHolder;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class SelectOrAddCashInstrumentFragmentInjector implements MembersInjector<SelectOrAddCashInstrumentFragment> {
  /**
   * Each field is the source for exactly one fragment field, and that pairing is fixed by the
   * assignments in injectMembers, not by matching names at run time.
   */
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  /**
   * The fully qualified type names here and below are classes not listed in the imports; they mean
   * the same as an import would.
   */
  private final Provider<in.zeta.android.shadowcard.ShadowCardManager> shadowCardServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<in.zeta.android.token.TokenCache> tokenServiceProvider;
  private final Provider<in.zeta.android.user.CorpConfigManager> corpConfigServiceProvider;
  private final Provider<UiConfigStore> uiConfigServiceProvider;
  private final Provider<CreditAddressHolder> addMoneyFlowManagerProvider;
  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public SelectOrAddCashInstrumentFragmentInjector(
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.shadowcard.ShadowCardManager> shadowCardServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<in.zeta.android.token.TokenCache> tokenServiceProvider,
      Provider<in.zeta.android.user.CorpConfigManager> corpConfigServiceProvider,
      Provider<UiConfigStore> uiConfigServiceProvider,
      Provider<CreditAddressHolder> addMoneyFlowManagerProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // the failure shows up later, as a NullPointerException inside injectMembers.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert shadowCardServiceProvider != null;
    this.shadowCardServiceProvider = shadowCardServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert tokenServiceProvider != null;
    this.tokenServiceProvider = tokenServiceProvider;
    assert corpConfigServiceProvider != null;
    this.corpConfigServiceProvider = corpConfigServiceProvider;
    assert uiConfigServiceProvider != null;
    this.uiConfigServiceProvider = uiConfigServiceProvider;
    assert addMoneyFlowManagerProvider != null;
    this.addMoneyFlowManagerProvider = addMoneyFlowManagerProvider;
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<SelectOrAddCashInstrumentFragment> create(
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.shadowcard.ShadowCardManager> shadowCardServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<in.zeta.android.token.TokenCache> tokenServiceProvider,
      Provider<in.zeta.android.user.CorpConfigManager> corpConfigServiceProvider,
      Provider<UiConfigStore> uiConfigServiceProvider,
      Provider<CreditAddressHolder> addMoneyFlowManagerProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new SelectOrAddCashInstrumentFragmentInjector(
        walletServiceProvider,
        gatekeeperServiceProvider,
        shadowCardServiceProvider,
        ifiServiceProvider,
        tokenServiceProvider,
        corpConfigServiceProvider,
        uiConfigServiceProvider,
        addMoneyFlowManagerProvider,
        deepLinkingResolverProvider,
        currencyServiceProvider);
  }

  @Override
  public void injectMembers(SelectOrAddCashInstrumentFragment instance) {
    // Rejecting null up front gives a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in constructor order; if one get() throws, the fields before it are already
    // set and the rest keep their previous values.
    instance.walletService = walletServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.shadowCardService = shadowCardServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.tokenService = tokenServiceProvider.get();
    instance.corpConfigService = corpConfigServiceProvider.get();
    instance.uiConfigService = uiConfigServiceProvider.get();
    instance.addMoneyFlowManager = addMoneyFlowManagerProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
