/*
 * Fills the thirteen injected fields of an AddCashWebViewActivity from thirteen javax.inject
 * providers. The constructor or the static create method captures the providers once. Each later
 * injectMembers call goes to injectActivity, which asks every provider for a value and writes it
 * straight into the matching activity field. The injector keeps no state besides the providers, so
 * one instance can inject many activities, and whether those activities share objects depends on
 * how each provider is scoped. Injection must run before the activity reads any of these fields,
 * since until then they hold whatever the activity class gave them, null for an uninitialized
 * object field.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.AddMoneyStore;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.android.poweradd.AcsDetailsManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.CreditAddressHolder;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

/**
 * The provider fields, the constructor parameters, the create arguments and the assignments in
 * injectActivity all follow one order. Adding or removing a dependency means changing all four
 * together, or a provider ends up feeding the wrong field or fails to compile against its type.
 */
public final class AddCashWebViewActivityMembersInjector implements MembersInjector<AddCashWebViewActivity> {
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<Signatory> signingAuthorityProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<AcsDetailsManager> powerAddServiceProvider;
  private final Provider<AddMoneyStore> addMoneyStoreProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<PinSecureStore> encryptedStoreServiceProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  /**
   * This provider supplies a String, not a service object. Its value is fetched on every injection
   * like the rest, so a provider that computes it anew can give different activities different
   * strings.
   */
  private final Provider<String> zetaEndpointProvider;
  private final Provider<CreditAddressHolder> addMoneyFlowManagerProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  /**
   * Only stores the providers and fetches nothing, so building the injector never constructs any
   * dependency.
   */
  public AddCashWebViewActivityMembersInjector(Provider<WalletManager> walletServiceProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<AcsDetailsManager> powerAddServiceProvider,
      Provider<AddMoneyStore> addMoneyStoreProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<String> zetaEndpointProvider,
      Provider<CreditAddressHolder> addMoneyFlowManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Each assert runs only when Java assertions are enabled. With them off, a null provider is
    // stored silently and shows up later as a NullPointerException when injectActivity calls get()
    // on it.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert powerAddServiceProvider != null;
    this.powerAddServiceProvider = powerAddServiceProvider;
    assert addMoneyStoreProvider != null;
    this.addMoneyStoreProvider = addMoneyStoreProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert zetaEndpointProvider != null;
    this.zetaEndpointProvider = zetaEndpointProvider;
    assert addMoneyFlowManagerProvider != null;
    this.addMoneyFlowManagerProvider = addMoneyFlowManagerProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It adds no checks of its own
   * and returns a new injector on every call.
   */
  public static MembersInjector<AddCashWebViewActivity> create(Provider<WalletManager> walletServiceProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<AcsDetailsManager> powerAddServiceProvider,
      Provider<AddMoneyStore> addMoneyStoreProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<String> zetaEndpointProvider,
      Provider<CreditAddressHolder> addMoneyFlowManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new AddCashWebViewActivityMembersInjector(walletServiceProvider, signingAuthorityProvider, userAuthManagerProvider, gatekeeperServiceProvider, powerAddServiceProvider, addMoneyStoreProvider,  ifiServiceProvider, encryptedStoreServiceProvider, threadPoolServiceProvider, paymentInstrumentServiceProvider, zetaEndpointProvider, addMoneyFlowManagerProvider, currencyServiceProvider);
  }

  /**
   * Entry point required by MembersInjector. It forwards the instance unchanged, so both method
   * names share one injection path.
   */
  @Override
  public void injectMembers(AddCashWebViewActivity instance) {
  	injectActivity(instance);
  }

  /**
   * Fetches one value per provider per call. Calling it twice on the same activity replaces all
   * thirteen fields with fresh get() results.
   */
  public void injectActivity(AddCashWebViewActivity instance) {
    // A null activity is rejected before any provider is touched, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If a provider throws partway through, the earlier
    // fields stay assigned and the later ones keep their previous values.
    instance.walletService = walletServiceProvider.get();
    instance.signingAuthority = signingAuthorityProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.powerAddService = powerAddServiceProvider.get();
    instance.addMoneyStore = addMoneyStoreProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.encryptedStoreService = encryptedStoreServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.zetaEndpoint = zetaEndpointProvider.get();
    instance.addMoneyFlowManager = addMoneyFlowManagerProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }

}
