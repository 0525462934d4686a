/*
 * Fills the six service fields of an AddCreditCardDialog from javax.inject providers. The
 * providers come in once, through the constructor or create, and are kept in final fields. Each
 * later injectMembers call forwards to injectDialog, which asks every provider for a value and
 * writes it straight into the dialog's fields. The dialog must be injected before any of its code
 * reads those fields, and injecting it again overwrites each field with whatever the providers
 * return at that moment.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class AddCreditCardDialogMembersInjector implements MembersInjector<AddCreditCardDialog> {
  /**
   * Each provider is held, not its value, so get() is called anew on every injection; whether that
   * gives a fresh or a shared object depends on how the provider was bound.
   */
  private final Provider<ShadowCardManager> shadowCardServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  public AddCreditCardDialogMembersInjector(Provider<ShadowCardManager> shadowCardServiceProvider,
      Provider<WalletManager> walletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    // These assert statements only run when Java assertions are enabled; otherwise a null provider
    // is stored as is and only fails with a NullPointerException when injectDialog calls get() on
    // it.
    assert shadowCardServiceProvider != null;
    this.shadowCardServiceProvider = shadowCardServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
  }

  /**
   * Static factory that does nothing beyond the constructor; it returns the general
   * MembersInjector type so callers need not depend on this class.
   */
  public static MembersInjector<AddCreditCardDialog> create(
      Provider<ShadowCardManager> shadowCardServiceProvider,
      Provider<WalletManager> walletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    return new AddCreditCardDialogMembersInjector(shadowCardServiceProvider, walletServiceProvider,
        ifiServiceProvider, gatekeeperServiceProvider, userProfileServiceProvider,
        paymentInstrumentServiceProvider);
  }

  /**
   * The MembersInjector entry point; it has no logic of its own and defers to injectDialog.
   */
  @Override
  public void injectMembers(AddCreditCardDialog instance) {
    injectDialog(instance);
  }

  public void injectDialog(AddCreditCardDialog instance) {
    // Rejects a null dialog up front, so the failure names the cause instead of surfacing as a
    // bare dereference on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one after another with no rollback, so if a provider throws partway, the
    // fields assigned before it keep their new values and the rest stay unset.
    instance.shadowCardService = shadowCardServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }
}
