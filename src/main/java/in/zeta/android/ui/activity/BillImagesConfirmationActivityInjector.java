/*
 * Injects four dependencies into a BillImagesConfirmationActivity using Dagger's MembersInjector
 * contract. Providers are kept from construction and resolved only on injectMembers, which hands
 * off to injectActivity for the null check and the field-by-field assignment in declaration order.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillImagesConfirmationActivityInjector implements MembersInjector<BillImagesConfirmationActivity> {
  private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

  private final Provider<in.zeta.android.bills.BillUploader> billerServiceProvider;

  private final Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider;

  /**
   * The provider named lockerProvider yields a LogUploader, and its value lands in the activity's
   * locker field.
   */
  private final Provider<in.apollo.android.locker.LogUploader> lockerProvider;

  @Override
  public void injectMembers(BillImagesConfirmationActivity instance) {
    injectActivity(instance);
  }

  public BillImagesConfirmationActivityInjector(
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<in.zeta.android.bills.BillUploader> billerServiceProvider,
      Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider,
      Provider<in.apollo.android.locker.LogUploader> lockerProvider) {  
    // The null checks here are assert statements that take effect only with assertions enabled;
    // otherwise a null provider slips through until its get() call.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert billerServiceProvider != null;
    this.billerServiceProvider = billerServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert lockerProvider != null;
    this.lockerProvider = lockerProvider;
  }

  public static MembersInjector<BillImagesConfirmationActivity> create(
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<in.zeta.android.bills.BillUploader> billerServiceProvider,
      Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider,
      Provider<in.apollo.android.locker.LogUploader> lockerProvider) {  
    return new BillImagesConfirmationActivityInjector(
        userAuthManagerProvider, 
        billerServiceProvider, 
        walletServiceProvider, 
        lockerProvider);
  }

  public void injectActivity(BillImagesConfirmationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in the order user auth, biller, wallet, locker. The activity fields must
    // be non-private for this package-level access, and a throwing provider stops the sequence at
    // that point.
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.billerService = billerServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.locker = lockerProvider.get();
  }
}
