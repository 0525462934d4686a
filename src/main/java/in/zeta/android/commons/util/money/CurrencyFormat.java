/*
 * Holds a currency's display settings and exposes each through a getter that substitutes a default
 * when the field is unset; digitGrouping alone is returned raw.
 */
package in.zeta.android.commons.util.money;

import in.zeta.android.commons.util.StringHelper;

public class CurrencyFormat {
  public static final String DIGIT_GROUPING_MILLION = "MILLION";
  public static final String DIGIT_GROUPING_LAKH = "LAKH";

  public static final String POSITION_PREFIX = "PREFIX";
  public static final String POSITION_POSTFIX = "POSTFIX";

  public static final String DEFAULT_THOUSAND_SEPARATION_SYMBOL = ",";
  public static final String DEFAULT_FRACTIONAL_SEPARATION_SYMBOL = ".";

  private String currencyCode;
  private String digitGrouping;
  private String displayName;
  private String displaySymbol;
  private int divisionsInUnit;
  private String displaySymbolPosition;
  private String fractionSeparationSymbol;
  private String thousandSeparationSymbol;

  public String getDisplayName() {
    // Both the name and the symbol fall back to currencyCode when unset.
    return (displayName != null) ? displayName : currencyCode;
  }

  public String getDisplaySymbol() {
    return (displaySymbol != null) ? displaySymbol : currencyCode;
  }

  public int getDivisionsInUnit() {
    // An unset divisionsInUnit of 0 becomes 1, so callers can divide by it.
    return (divisionsInUnit != 0) ? divisionsInUnit : 1;
  }

  public String getDisplaySymbolPosition() {
    // The match ignores case: postfix or POSTFIX gives POSTFIX, and null or any other value gives
    // PREFIX.
    return POSITION_POSTFIX.equalsIgnoreCase(displaySymbolPosition) ? POSITION_POSTFIX : POSITION_PREFIX;
  }

  public String getFractionSeparationSymbol() {
    return StringHelper.isBlank(fractionSeparationSymbol) ? DEFAULT_FRACTIONAL_SEPARATION_SYMBOL : fractionSeparationSymbol;
  }

  public String getThousandSeparationSymbol() {
    return StringHelper.isBlank(thousandSeparationSymbol) ? DEFAULT_THOUSAND_SEPARATION_SYMBOL : thousandSeparationSymbol;
  }


  /**
   * Returned without a default, so it may be null.
   */
  public String getDigitGrouping() {
    return digitGrouping;
  }
}
