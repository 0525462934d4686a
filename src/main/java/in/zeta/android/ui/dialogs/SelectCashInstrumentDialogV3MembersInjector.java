/*
 * Injects a CreditAddressHolder into a SelectCashInstrumentDialogV3's addMoneyFlowManager field.
 * The provider is stored once, and a value is taken from it on every injectMembers call.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.CreditAddressHolder;

import javax.inject.Provider;

public final class SelectCashInstrumentDialogV3MembersInjector implements MembersInjector<SelectCashInstrumentDialogV3> {
  private final Provider<CreditAddressHolder> addMoneyFlowManagerProvider;

  public SelectCashInstrumentDialogV3MembersInjector(
      Provider<CreditAddressHolder> addMoneyFlowManagerProvider) {  
    // Checked only with assertions enabled. A null provider otherwise fails at injection time.
    assert addMoneyFlowManagerProvider != null;
    this.addMoneyFlowManagerProvider = addMoneyFlowManagerProvider;
  }

  public static MembersInjector<SelectCashInstrumentDialogV3> create(
      Provider<CreditAddressHolder> addMoneyFlowManagerProvider) {
      return new SelectCashInstrumentDialogV3MembersInjector(
      addMoneyFlowManagerProvider);
  }

  @Override
  public void injectMembers(SelectCashInstrumentDialogV3 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() is made per injection. Sharing across dialogs depends on the provider's binding.
    instance.addMoneyFlowManager = addMoneyFlowManagerProvider.get();
  }

}
