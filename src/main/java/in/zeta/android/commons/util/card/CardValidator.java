package in.zeta.android.commons.util.card;

import in.zeta.android.commons.util.StringHelper;

/**
 * Utility for card validation
 */

public class CardValidator {
  private static int MINIMUM_CARD_NUMBER_LENGTH = 16;

  /**
   * Non-digit characters are stripped first, so spaced or dashed input passes; at least 16 digits
   * are required before the Luhn check runs.
   */
  public static boolean isValid(String cardNumber) {
    return StringHelper.extractDigits(cardNumber).length() >= MINIMUM_CARD_NUMBER_LENGTH && luhnChecksum(StringHelper.extractDigits(cardNumber)) == 0;
  }

  public static boolean validate(String cardNumber) {
    return isValid(cardNumber);
  }

  /**
   * @param cardNumber - String representing an integer with 'n' digits
   * @return the Luhn checksum of the number; 0 if the number is valid as per Luhn Algorithm
   */

  public static int luhnChecksum(String cardNumber) {
    int sum = 0;
    boolean alternate = false;
    for (int i = cardNumber.length() - 1; i >= 0; i--) {
      // Input must be digits only; any other character makes parseInt throw NumberFormatException.
      int n = Integer.parseInt(cardNumber.substring(i, i + 1));
      if (alternate) {
        n *= 2;
        if (n > 9) {
          // A doubled digit is 10 to 18, so n % 10 + 1 equals its digit sum: 7 doubles to 14,
          // which becomes 5.
          n = (n % 10) + 1;
        }
      }
      sum += n;
      alternate = !alternate;
    }
    return (sum % 10);
  }
}
