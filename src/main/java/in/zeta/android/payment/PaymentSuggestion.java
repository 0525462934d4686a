package in.zeta.android.payment;

import in.zeta.android.commons.util.money.Money;

import java.util.ArrayList;
import java.util.List;

/**
 * One card the server suggests to pay a payment request with, and the value to take from it.
 */
public class PaymentSuggestion {

  public static final String ZETA_CARD_PRODUCT_TYPE = "Cash";

  public String cardID;
  public String productType;
  public Money value;
  public Money allowedValue;
  public boolean isOptional;
  public String declaration;

  public static List<PaymentSuggestion> filterNonZeroValues(List<PaymentSuggestion> suggestions) {
    List<PaymentSuggestion> nonZero = new ArrayList<>();
    if (suggestions != null) {
      for (PaymentSuggestion suggestion : suggestions) {
        if (suggestion.value != null && suggestion.value.getAmount() != 0) {
          nonZero.add(suggestion);
        }
      }
    }
    return nonZero;
  }

  /**
   * The suggestion for the Zeta cash card, or null when there is none.
   */
  public static PaymentSuggestion findZetaCard(List<PaymentSuggestion> suggestions) {
    if (suggestions != null) {
      for (PaymentSuggestion suggestion : suggestions) {
        if (ZETA_CARD_PRODUCT_TYPE.equalsIgnoreCase(suggestion.productType)) {
          return suggestion;
        }
      }
    }
    return null;
  }
}
