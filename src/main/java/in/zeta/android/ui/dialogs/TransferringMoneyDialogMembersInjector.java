/*
 * Fills the seven fields a TransferringMoneyDialog needs: payment services, a client, recent
 * transaction storage, a door service, configuration, currency handling and a plain String
 * endpoint. The providers are fixed at construction. Each injectMembers call runs injectDialog,
 * which rejects null and copies one value from every provider into the dialog. Because the
 * endpoint is injected as a bare String, the binding that supplies it decides its value; nothing
 * here checks it.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.PaymentService;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.client.PaymentApi;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.door.DoorService;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class TransferringMoneyDialogMembersInjector implements MembersInjector<TransferringMoneyDialog> {
  private final Provider<PaymentService> paymentServiceProvider;

  /**
   * Declared as PaymentApi but stored under a name about a door client; it ends up in the dialog's
   * paymentDoorClient field.
   */
  private final Provider<PaymentApi> paymentDoorClientProvider;

  private final Provider<RecentTxnService> recentTxnServiceProvider;

  private final Provider<DoorService> doorProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  /**
   * Provides a plain String, so any String binding with matching qualifiers feeds this field; the
   * value is passed through unchecked, including empty.
   */
  private final Provider<String> zetaEndpointProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  public TransferringMoneyDialogMembersInjector(Provider<PaymentService> paymentServiceProvider,
      Provider<PaymentApi> paymentDoorClientProvider,
      Provider<RecentTxnService> recentTxnServiceProvider, Provider<DoorService> doorProvider,
      Provider<IfiConfigManager> ifiServiceProvider, Provider<String> zetaEndpointProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Every assert here is skipped unless assertions are enabled; then a null provider is kept and
    // only fails when injectDialog calls get() on it.
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert paymentDoorClientProvider != null;
    this.paymentDoorClientProvider = paymentDoorClientProvider;
    assert recentTxnServiceProvider != null;
    this.recentTxnServiceProvider = recentTxnServiceProvider;
    assert doorProvider != null;
    this.doorProvider = doorProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert zetaEndpointProvider != null;
    this.zetaEndpointProvider = zetaEndpointProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<TransferringMoneyDialog> create(
      Provider<PaymentService> paymentServiceProvider,
      Provider<PaymentApi> paymentDoorClientProvider,
      Provider<RecentTxnService> recentTxnServiceProvider, Provider<DoorService> doorProvider,
      Provider<IfiConfigManager> ifiServiceProvider, Provider<String> zetaEndpointProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Static factory equal to the constructor, returning the MembersInjector interface.
    return new TransferringMoneyDialogMembersInjector(paymentServiceProvider,
        paymentDoorClientProvider, recentTxnServiceProvider, doorProvider, ifiServiceProvider,
        zetaEndpointProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(TransferringMoneyDialog instance) {
    injectDialog(instance);
  }

  public void injectDialog(TransferringMoneyDialog instance) {
    // Throws before touching any provider, so a null dialog never triggers provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Seven get() calls in a row with no rollback; a throw from any provider leaves the fields
    // before it assigned and the rest untouched.
    instance.paymentService = paymentServiceProvider.get();
    instance.paymentDoorClient = paymentDoorClientProvider.get();
    instance.recentTxnService = recentTxnServiceProvider.get();
    instance.door = doorProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.zetaEndpoint = zetaEndpointProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
