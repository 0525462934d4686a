/*
 * Dependency injector that sets ten service fields on a RequestSuperCardActivity, including
 * collections, user auth, user profile, super card, gatekeeper, the request client, wallet,
 * payment instruments, IFI config and server time. The constructor captures one provider per
 * dependency, and create is a typed wrapper around it. On injection every provider is asked once
 * for a value and the result is written into the matching field. The activity can rely on those
 * fields only after this has run.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.supercard.RequestSuperCardClient;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class RequestSuperCardActivityInjector implements MembersInjector {
  /**
   * Supplies the field named collectionsService.
   */
  private final Provider<CollectionManager> collectionsServiceProvider;

  /**
   * Supplies userAuthManager; unlike the other fields, this field name keeps the Manager suffix of
   * its type.
   */
  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<SuperCardService> superCardServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  /**
   * Supplies the RequestSuperCardClient stored in the field named requestSuperCardClient.
   */
  private final Provider<RequestSuperCardClient> requestSuperCardClientProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  /**
   * Supplies the ServerTimeStore stored in the field named serverStateManager.
   */
  private final Provider<ServerTimeStore> serverStateManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    // The cast is unchecked, so an argument of another type fails with ClassCastException.
    injectFields((RequestSuperCardActivity) instance);
  }

  /**
   * Ten providers in a fixed order shared with create; keep both signatures and the assignments
   * aligned when adding or removing a dependency.
   */
  public RequestSuperCardActivityInjector(Provider<CollectionManager> collectionsServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<RequestSuperCardClient> requestSuperCardClientProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    // Each null check is an assert, so it is skipped unless assertions are enabled at runtime.
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert requestSuperCardClientProvider != null;
    this.requestSuperCardClientProvider = requestSuperCardClientProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
  }

  /**
   * Static factory that passes all ten providers through to the constructor unchanged.
   */
  public static MembersInjector<RequestSuperCardActivity> create(
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<RequestSuperCardClient> requestSuperCardClientProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    return new RequestSuperCardActivityInjector(collectionsServiceProvider, userAuthManagerProvider, userProfileServiceProvider, superCardServiceProvider, gatekeeperServiceProvider, requestSuperCardClientProvider, walletServiceProvider, paymentInstrumentServiceProvider, ifiServiceProvider, serverStateManagerProvider);
  }

  public void injectFields(RequestSuperCardActivity instance) {
    // Rejects a null activity before querying any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get call per provider per injection; a provider that throws leaves every field after it
    // unassigned, while those before it keep their new values.
    instance.collectionsService = collectionsServiceProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.superCardService = superCardServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.requestSuperCardClient = requestSuperCardClientProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    // The last assignment; after it returns, all ten fields hold provider values.
    instance.serverStateManager = serverStateManagerProvider.get();
  }
}
