/*
 * Injects eleven dependencies into a BasePaymentUsingShadowCardActivity through Dagger's
 * MembersInjector interface. Providers are captured at construction, either directly or through
 * create, and are asked for values only when injectMembers runs. That call is forwarded to
 * injectActivity, which checks for null and then assigns each provider's result to the matching
 * activity field, in declaration order. Nothing about a particular activity is stored here, so the
 * same injector can be reused across activity instances.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.AddMoneyStore;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Provider;

public final class BasePaymentUsingShadowCardActivityInjector implements MembersInjector<BasePaymentUsingShadowCardActivity> {
  /**
   * Final provider fields, one per injected member; they are assigned once in the constructor and
   * read only by injectActivity.
   */
  private final Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider;

  private final Provider<Signatory> signingAuthorityProvider;

  private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

  private final Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<in.zeta.android.poweradd.AcsDetailsManager> powerAddServiceProvider;

  private final Provider<AddMoneyStore> addMoneyStoreProvider;

  private final Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider;

  private final Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * zetaEndpointProvider is the only Provider<String> here, so it is matched by its last position
   * in the constructor and in create.
   */
  private final Provider<String> zetaEndpointProvider;

  @Override
  public void injectMembers(BasePaymentUsingShadowCardActivity instance) {
    injectActivity(instance);
  }

  public BasePaymentUsingShadowCardActivityInjector(
      Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.poweradd.AcsDetailsManager> powerAddServiceProvider,
      Provider<AddMoneyStore> addMoneyStoreProvider,
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider,
      Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<String> zetaEndpointProvider) {  
    // These assertions guard against null providers only when assertions are enabled at runtime;
    // otherwise a null is stored and fails with a NullPointerException on its first get() in
    // injectActivity.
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
  }

  /**
   * Factory that hides the concrete class behind MembersInjector; it forwards the arguments in the
   * same order as the constructor, and that order must be kept when a dependency is added or
   * removed.
   */
  public static MembersInjector<BasePaymentUsingShadowCardActivity> create(
      Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.poweradd.AcsDetailsManager> powerAddServiceProvider,
      Provider<AddMoneyStore> addMoneyStoreProvider,
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider,
      Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<String> zetaEndpointProvider) {  
    return new BasePaymentUsingShadowCardActivityInjector(
        walletServiceProvider, 
        signingAuthorityProvider, 
        userAuthManagerProvider, 
        gatekeeperServiceProvider, 
        powerAddServiceProvider, 
        addMoneyStoreProvider, 
        ifiServiceProvider, 
        encryptedStoreServiceProvider, 
        threadPoolServiceProvider, 
        paymentInstrumentServiceProvider, 
        zetaEndpointProvider);
  }

  public void injectActivity(BasePaymentUsingShadowCardActivity instance) {
    // A null activity throws before any get() call, so no provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments go straight into activity fields, which therefore cannot be private. A throwing
    // get() leaves earlier fields set and later ones untouched, so an activity can end up partly
    // injected.
    instance.walletService = walletServiceProvider.get();
    instance.signingAuthority = signingAuthorityProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.powerAddService = powerAddServiceProvider.get();
    instance.addMoneyStore = addMoneyStoreProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    // encryptedStoreService is given a PinSecureStore and signingAuthority above a Signatory;
    // their field names differ from their type names.
    instance.encryptedStoreService = encryptedStoreServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.zetaEndpoint = zetaEndpointProvider.get();
  }
}
