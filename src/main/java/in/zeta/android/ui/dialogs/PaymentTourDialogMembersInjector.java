/*
 * Gives a PaymentTourDialog its app tour store and IFI config manager. The providers are kept from
 * construction, and one value from each is written into the dialog on every injectMembers call.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.apptour.AppTourStore;
import in.zeta.android.wallet.IfiConfigManager;

import javax.inject.Provider;

public final class PaymentTourDialogMembersInjector implements MembersInjector<PaymentTourDialog> {
  private final Provider<AppTourStore> appTourServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;

  public PaymentTourDialogMembersInjector(
      Provider<AppTourStore> appTourServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider) {  
    // The null checks are plain asserts, active only with assertions enabled. A null provider
    // otherwise fails later, inside injectMembers.
    assert appTourServiceProvider != null;
    this.appTourServiceProvider = appTourServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
  }

  public static MembersInjector<PaymentTourDialog> create(
      Provider<AppTourStore> appTourServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider) {
      return new PaymentTourDialogMembersInjector(
      appTourServiceProvider, ifiServiceProvider);
  }

  @Override
  public void injectMembers(PaymentTourDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // appTourService is set first. If the ifiService provider then throws, the dialog keeps only
    // the tour store.
    instance.appTourService = appTourServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
  }

}
