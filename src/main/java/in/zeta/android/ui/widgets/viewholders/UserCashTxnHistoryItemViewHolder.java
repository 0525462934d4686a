/*
 * Fills one row of a cash transaction history list from a LedgerTransaction: amount, shortened id,
 * time, counterparty name and picture. The amount is formatted from paise with the
 * CurrencyManager's current currency util and coloured by direction. The static helpers pick
 * fallback text and an empty picture URL when the other party is missing.
 */
package in.zeta.android.ui.widgets.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;
import in.zeta.android.commons.util.ImageLoaders;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.ledger.LedgerTransaction;
import in.zeta.apollo.widgets.ui.widgets.b.ContextConsumer;
import in.apollo.android.currency.CurrencyManager;

public class UserCashTxnHistoryItemViewHolder implements ContextConsumer<LedgerTransaction> {

  @BindView(R.id.tv_address)
  TextView transactionAddress;

  @BindView(R.id.tvAmount)
  TextView transactionAmount;

  @BindView(R.id.tvTransactionID)
  TextView transactionID;

  @BindView(R.id.tv_txn_time)
  TextView transactionTime;

  @BindView(R.id.iv_business_logo)
  ImageView imageView;
  private CurrencyManager currencyService;

  public UserCashTxnHistoryItemViewHolder(View view, CurrencyManager currencyManager) {
    ButterKnife.bind(this, view);
    this.currencyService = currencyManager;
  }

  @Override public void accept(Context context, LedgerTransaction ledgerTransaction) {
    // The amount arrives in paise; both the formatting and the currency symbol come from whichever
    // currency util is current at bind time.
    String foramttedAmount = currencyService.getCurrentCurrencyUtil()
        .formatAmount(ledgerTransaction.getAmountInPaise());
    transactionAmount.setText(currencyService.getCurrentCurrencyUtil()
        .prefixSymbol(foramttedAmount));
    transactionID.setText("ID: " + shortenId(ledgerTransaction.getTransactionID()));
    transactionTime.setText(TimeFormatter.formatTargetDateTime(ledgerTransaction.getTimestamp()));
    // Debit amounts use R.color.debit; all others use R.color.credit.
    int color = ledgerTransaction.isDebit() ? R.color.debit : R.color.credit;
    transactionAmount.setTextColor(context.getResources().getColor(color));
    transactionAddress.setText(getAddressText(ledgerTransaction));
    ImageLoaders.loadImage(imageView, getProfilePicUrl(ledgerTransaction),
      R.drawable.list_default_profile_pic);
  }

  /**
   * When there is no other party, or its display name is blank, this falls back to "Sent" for a
   * debit and "Received" otherwise.
   */
  private static String getAddressText(LedgerTransaction ledgerTransaction) {
    return ledgerTransaction.getOtherLegUser() == null ||
      StringHelper.isBlank(ledgerTransaction.getOtherLegUser().getDisplayName())
        ? ledgerTransaction.isDebit() ? "Sent" : "Received"
        : ledgerTransaction.getOtherLegUser().getDisplayName();
  }

  private static String getProfilePicUrl(LedgerTransaction ledgerTransaction) {
    // Gives an empty string when there is no other party; the default profile drawable is passed
    // to the loader alongside it.
    return ledgerTransaction.getOtherLegUser() == null ?
      "" :
      ledgerTransaction.getOtherLegUser().getProfilePicUrl();
  }

  // Keeps at most the last four characters of the part before the first underscore
  private static String shortenId(String transactionId) {
    // For example, "ABC123456_XYZ" splits to "ABC123456" and gives "3456", while "12_XYZ" gives
    // "12". An id made only of underscores splits to an empty array and is returned unchanged.
    String[] splitId = transactionId.split("_");
    if (splitId.length != 0) {
      String idPart = splitId[0];
      int len = idPart.length();
      transactionId = len > 4 ? idPart.substring(len - 4) : idPart;
    }
    return transactionId;
  }

}
