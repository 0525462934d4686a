/*
 * Gives an AcceptMoneyActivity its gatekeeper, wallet and IFI managers through Dagger member
 * injection. A Dagger component passes three providers to create(), and each injectMembers or
 * injectFields call copies one fresh get() from each provider into the matching activity field.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;

import javax.inject.Provider;

public final class AcceptMoneyActivityMembersInjector implements MembersInjector {
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    // The raw MembersInjector interface takes an Object, so the cast throws ClassCastException if
    // anything but an AcceptMoneyActivity is passed.
    injectFields((AcceptMoneyActivity) instance);
  }

  public AcceptMoneyActivityMembersInjector(Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider) {  
    // These asserts only run when the JVM has assertions enabled, so a null provider otherwise
    // surfaces later as a NullPointerException in injectFields.
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
  }

  public static MembersInjector<AcceptMoneyActivity> create(Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider) {  
      return new AcceptMoneyActivityMembersInjector(gatekeeperServiceProvider, walletServiceProvider, ifiServiceProvider);
  }

  /**
   * Providers are queried on every call, so injecting twice may hand the activity new instances,
   * depending on each provider's scoping.
   */
  public void injectFields(AcceptMoneyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
  }
}
