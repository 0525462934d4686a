/*
 * Declares how a plugin starts an add-funds flow with an amount in paisa and gets the resulting
 * Intent back through a callback.
 */
package in.zeta.android.plugin;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public interface AddFundsConnector {

  void addFunds(FragmentManager fragmentManager, long amountInPaisa, String sourceType,
      ArrayList<String> allowedCardInstrumentTypes, ResultListener resultListener,
      String creditAddress);

  interface ResultListener {
    void onResult(Intent paymentData);
  }
}
