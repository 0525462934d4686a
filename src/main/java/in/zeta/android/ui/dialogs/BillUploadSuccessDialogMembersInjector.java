/*
 * Fills the two service fields of a BillUploadSuccessDialog from the providers it was built with.
 * The providers are stored once, by create or the constructor. Each injectMembers call then takes
 * one value from each provider and writes it straight into the dialog.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.wallet.IfiConfigManager;
import in.apollo.android.config.AppConfigManager;

import javax.inject.Provider;

public final class BillUploadSuccessDialogMembersInjector implements MembersInjector<BillUploadSuccessDialog> {
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<AppConfigManager> appConfigServiceProvider;

  public BillUploadSuccessDialogMembersInjector(
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AppConfigManager> appConfigServiceProvider) {  
    // These asserts check only when assertions are enabled. Otherwise a null provider is stored
    // anyway and fails with a NullPointerException at the first injectMembers call.
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
  }

  public static MembersInjector<BillUploadSuccessDialog> create(
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AppConfigManager> appConfigServiceProvider) {
      return new BillUploadSuccessDialogMembersInjector(
      ifiServiceProvider, appConfigServiceProvider);
  }

  @Override
  public void injectMembers(BillUploadSuccessDialog instance) {
    // A null dialog is rejected up front with a clear message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifiService = ifiServiceProvider.get();
    // Fields are set one after another. If this get() throws, ifiService has already been assigned
    // and the dialog is left half-injected.
    instance.appConfigService = appConfigServiceProvider.get();
  }

}
