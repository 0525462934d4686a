/*
 * Writes a BankSyncService from its Provider into the bankDetailsService field of a
 * NetBankingSelectBankActivity. injectMembers forwards to injectFields, which throws
 * NullPointerException for a null activity before calling the provider.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.payments.BankSyncService;

import javax.inject.Provider;

public final class NetBankingSelectBankActivityInjector implements MembersInjector<NetBankingSelectBankActivity> {
  private final Provider<BankSyncService> bankDetailsServiceProvider;

  @Override
  public void injectMembers(NetBankingSelectBankActivity instance) {
    injectFields(instance);
  }

  public NetBankingSelectBankActivityInjector(
      Provider<BankSyncService> bankDetailsServiceProvider) {
    // Runs only with assertions enabled; when they are off, a null provider is kept and fails with
    // NullPointerException on the first injectFields call.
    assert bankDetailsServiceProvider != null;
    this.bankDetailsServiceProvider = bankDetailsServiceProvider;
  }

  public static MembersInjector<NetBankingSelectBankActivity> create(
      Provider<BankSyncService> bankDetailsServiceProvider) {
    return new NetBankingSelectBankActivityInjector(bankDetailsServiceProvider);
  }

  public void injectFields(NetBankingSelectBankActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bankDetailsService = bankDetailsServiceProvider.get();
  }
}
