/*
 * Adapts an AddFundsConnector.ResultListener to the ResultListener interface of
 * SelectCashInstrumentDialogV3, forwarding each result Intent unchanged.
 */
package in.zeta.android.injection.modules;

import android.content.Intent;

import in.zeta.android.plugin.AddFundsConnector;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;

final class CashInstrumentResultListener implements SelectCashInstrumentDialogV3.ResultListener {

  private final AddFundsConnector.ResultListener listener;

  /**
   * Private, so instances come only from create.
   */
  private CashInstrumentResultListener(AddFundsConnector.ResultListener listener) {
    this.listener = listener;
  }

  static SelectCashInstrumentDialogV3.ResultListener create(AddFundsConnector.ResultListener
      listener) {
    return new CashInstrumentResultListener(listener);
  }

  @Override public void onResult(Intent intent) {
    // The Intent, null included, is passed straight through; the wrapped listener has to be
    // non-null because nothing checks it before this call.
    listener.onResult(intent);
  }
}
