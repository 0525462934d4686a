/*
 * Performs the same injection as NetBankingSelectBankActivityInjector, but for
 * NetBankingSelectBankActivityV3. Its one BankSyncService provider fills the activity's
 * bankDetailsService field each time injectFields runs, after a null check on the activity.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.payments.BankSyncService;

import javax.inject.Provider;

public final class NetBankingSelectBankActivityV3Injector implements MembersInjector<NetBankingSelectBankActivityV3> {
  private final Provider<BankSyncService> bankDetailsServiceProvider;

  @Override
  public void injectMembers(NetBankingSelectBankActivityV3 instance) {
    injectFields(instance);
  }

  public NetBankingSelectBankActivityV3Injector(
      Provider<BankSyncService> bankDetailsServiceProvider) {
    assert bankDetailsServiceProvider != null;
    this.bankDetailsServiceProvider = bankDetailsServiceProvider;
  }

  public static MembersInjector<NetBankingSelectBankActivityV3> create(
      Provider<BankSyncService> bankDetailsServiceProvider) {
    return new NetBankingSelectBankActivityV3Injector(bankDetailsServiceProvider);
  }

  public void injectFields(NetBankingSelectBankActivityV3 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each activity gets whatever get() returns at
    // that moment rather than a value fixed at construction.
    instance.bankDetailsService = bankDetailsServiceProvider.get();
  }
}
