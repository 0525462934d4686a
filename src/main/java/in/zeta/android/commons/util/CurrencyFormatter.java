/*
 * Converts between long amounts in a currency's minor units and display strings, using the wrapped
 * CurrencyFormat for divisions per unit, symbol and its position, separators and digit grouping.
 * parseMinorUnits and the methods built on it accept text, optionally prefixed by the display
 * symbol, and fall back to 0 on blank or unreadable input; parseAmount lets a bad number throw.
 * The formatters divide by the divisions: an amount with no remainder prints as a whole number,
 * and any other amount prints with two decimals. formatGroupedWithSymbol is the only path that
 * swaps in the currency's separators and inserts grouping marks.
 */
package in.zeta.android.commons.util;

import com.google.common.base.Strings;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class CurrencyFormatter {

  private static final int DIGIT_GROUPING_LAKH_SEPARATION_UNITS = 2;
  private static final int DIGIT_GROUPING_MILLION_SEPARATION_UNITS = 3;
  private final in.zeta.android.commons.util.money.CurrencyFormat currency;

  public CurrencyFormatter(in.zeta.android.commons.util.money.CurrencyFormat currency) {
    this.currency = currency;
  }

  /**
   * The string is read as a BigDecimal, multiplied, then truncated. With 100 divisions, "12.345"
   * becomes 1234.5 and longValue gives 1234. Text that BigDecimal can't read throws
   * NumberFormatException, unlike parseMinorUnits.
   */
  public long parseAmount(String amountString) {
    if (StringHelper.isBlank(amountString)) {
      return 0L;
    }
    return new BigDecimal(amountString)
        .multiply(BigDecimal.valueOf(currency.getDivisionsInUnit())).longValue();
  }

  private double toMajorUnits(long amount) {
    return amount / (double) currency.getDivisionsInUnit();
  }

  /**
   * The display name stands in when there is no symbol. Only the exact position "POSTFIX" puts the
   * symbol after the number; any other value, or null, puts it before.
   */
  public String formatWithSymbol(long amount) {
    String formatted = formatMajorUnits(amount);
    String displaySymbol = currency.getDisplaySymbol() == null ?
        currency.getDisplayName() : currency.getDisplaySymbol();
    if ("POSTFIX".equals(currency.getDisplaySymbolPosition())) {
      return formatted + " " + displaySymbol;
    } else {
      return displaySymbol + " " + formatted;
    }
  }

  public String formatMajorUnits(long amount) {
    // With 100 divisions, 12300 has no remainder and gives "123", while 12345 goes through
    // toMajorUnits and gives "123.45".
    return amount % currency.getDivisionsInUnit() == 0 ?
        String.valueOf(amount / currency.getDivisionsInUnit()) :
        String.format("%.2f", toMajorUnits(amount));
  }

  public boolean isValidAmount(String amount) {
    String patternWithSymbol = "[%s]{" + currency.getDisplaySymbol().length() + "}[.]{1}[0-9]{0,2}";
    String patternWithoutSymbol = "[%s]{" + currency.getDisplaySymbol().length() + "}" + "[0-9]{0,2}";
    return Pattern.matches(
        String.format(patternWithSymbol, currency.getDisplaySymbol()), amount)
        || Pattern.matches(String.format(patternWithoutSymbol, currency.getFractionSeparationSymbol()), amount);
  }

  public String formatTwoDecimals(long amount) {
    // Always prints two decimals, so with 100 divisions 12300 gives "123.00".
    return String.format("%.2f", amount / (double) currency.getDivisionsInUnit());
  }

  /**
   * A receipt's amount in this currency's minor units, as {@link #formatAmount} takes it; receipts
   * already carry minor units, so the amount is returned as it is.
   */
  public long convertAmount(long amount) {
    return amount;
  }

  public String formatAmount(long amount) {
    // Uses the same split as formatMajorUnits: whole amounts print without decimals, and all
    // others print with two.
    return amount % currency.getDivisionsInUnit() == 0 ?
            formatWholeUnits(amount) : formatTwoDecimals(amount);
  }

  /**
   * Doesn't show decimal points, only whole numbers.
   */
  public String formatWholeUnits(long amount) {
    // Integer division truncates toward zero, so with 100 divisions 12399 gives "123" and -150
    // gives "-1".
    return String.valueOf(amount / currency.getDivisionsInUnit());
  }

  public long toWholeUnits(long amount) {
    return amount / currency.getDivisionsInUnit();
  }

  /**
   * Converts amount in whole units to amount in minor units.
   */
  public long toMinorUnits(long amount) {
    // The long multiplication isn't overflow-checked, so a very large whole amount wraps around.
    return amount * currency.getDivisionsInUnit();
  }

  /**
   * Null, empty or unparseable input gives 0, and the parse failure is only logged. The conversion
   * truncates toward zero instead of rounding: with 100 divisions, "1.239" gives 123.
   */
  public long parseMinorUnits(String amountString) {
    long value = 0;
    if (Strings.isNullOrEmpty(amountString)) {
      return 0;
    }
    double dec;
    try {
      dec = Double.parseDouble(amountString);
    } catch (NumberFormatException e) {
      timber.log.Timber.v(e, "Invalid amount string " + amountString);
      return 0;
    }
    // BigDecimal.valueOf(double) goes through the double's shortest decimal form, so "1.239" is
    // multiplied as exactly 1.239 before longValue truncates the result.
    value = BigDecimal.valueOf(dec)
        .multiply(BigDecimal.valueOf(currency.getDivisionsInUnit())).longValue();
    return value;
  }

  public String formatParsedAmount(String s) {
    // The parsed double is cut to a long and treated as minor units. With 100 divisions, "150.7"
    // becomes 150 and formats as "1.50". Text that can't be parsed throws here.
    return Strings.isNullOrEmpty(s) ? "" : formatAmount((long) Double.parseDouble(s));
  }

  public String formatDisplayAmount(long amountMinorUnits) {
    // Unlike formatWithSymbol, this always puts the symbol first and never falls back to the
    // display name.
    return prefixSymbol(formatAmount(amountMinorUnits));
  }

  public String prefixSymbol(String s) {
    return currency.getDisplaySymbol() + " " + s;
  }

  public String toMinorString(String s) {
    // With 100 divisions, "1.5" gives "150". Unreadable text gives "0", and null or empty text
    // gives "".
    return Strings.isNullOrEmpty(s) ? "" : String.valueOf(parseMinorUnits(s));
  }

  public long parseWithSymbol(String amountString) {
    amountString = amountString.trim();
    // The symbol must start the trimmed text exactly. With symbol "$", "$ 12.50" is stripped to
    // "12.50" and gives 1250 at 100 divisions.
    if (amountString.startsWith(currency.getDisplaySymbol())) {
      return parseMinorUnits(
          amountString.substring(currency.getDisplaySymbol().length()).trim());
    }
    return parseMinorUnits(amountString);
  }

  public double parseMajorWithSymbol(String amountString) {
    double value = 0;
    amountString = amountString.trim();
    try {
      if (amountString.startsWith(currency.getDisplaySymbol())) {
        value = Double.parseDouble(amountString.substring(currency.getDisplaySymbol().length()).trim());
      } else {
        value = Double.parseDouble(amountString);
      }
    } catch (NumberFormatException ignored) {}
    return value;
  }

  public String stripSymbol(String amountString) {
    amountString = amountString.trim();
    if (amountString.startsWith(currency.getDisplaySymbol())) {
      return amountString.substring(currency.getDisplaySymbol().length()).trim();
    }
    return amountString;
  }

  public boolean isPositive(String amountString) {
    // Blank or unreadable text parses to 0, so it counts as not positive.
    return parseMinorUnits(amountString) > 0;
  }

  public String formatGroupedWithSymbol(String amountString) {
    StringBuilder sb = new StringBuilder(amountString);
    // Only the first "." is replaced by the currency's fraction symbol. This has to happen first
    // because applyGrouping finds where the integer digits end by searching for that symbol.
    int separationIndex = sb.indexOf(".");
    if (separationIndex != -1) {
      sb.replace(separationIndex, separationIndex + 1, currency.getFractionSeparationSymbol());
    }
    applyGrouping(sb);
    String displaySymbol = currency.getDisplaySymbol() == null ?
        currency.getDisplayName() : currency.getDisplaySymbol();
    if ("POSTFIX".equals(currency.getDisplaySymbolPosition())) {
      return sb.toString() + " " + displaySymbol;
    } else {
      return displaySymbol + " " + sb.toString();

    }
  }

  private String applyGrouping(StringBuilder sb) {
    // Without a fraction separator, the whole builder is treated as integer digits. For example,
    // with LAKH grouping, "1234567" gets a mark at index 4 ("1234,567"), then one two digits
    // before it ("12,34,567"), and stops because the first mark is now at index 2. MILLION
    // grouping gives "1,234,567". The builder is changed in place, which is why the caller uses sb
    // rather than the returned string.
    int separatorIndex = sb.indexOf(currency.getFractionSeparationSymbol());
    if (separatorIndex == -1) {
      separatorIndex = sb.length();
    }

    // The first mark always goes three digits before the separator. Each loop round then adds a
    // mark groupingSize digits before the leftmost existing mark, and stops once no more than that
    // many digits remain in front of it.
    if (separatorIndex - DIGIT_GROUPING_MILLION_SEPARATION_UNITS > 0) {
      sb.insert(
          separatorIndex - DIGIT_GROUPING_MILLION_SEPARATION_UNITS, currency.getThousandSeparationSymbol());
      separatorIndex -= DIGIT_GROUPING_MILLION_SEPARATION_UNITS;
    }
    while ((sb.indexOf(currency.getThousandSeparationSymbol()) != -1) &&
        sb.indexOf(currency.getThousandSeparationSymbol()) - groupingSize() > 0) {
      sb.insert(sb.indexOf(currency.getThousandSeparationSymbol()) - groupingSize(),
          currency.getThousandSeparationSymbol());
    }

    return sb.toString();
  }

  private int groupingSize() {
    // Only "LAKH", in any letter case, gives groups of 2. Any other value, including null, gives
    // groups of 3.
    if (!"MILLION".equalsIgnoreCase(currency.getDigitGrouping()) && "LAKH".equalsIgnoreCase(currency.getDigitGrouping())) {
      return DIGIT_GROUPING_LAKH_SEPARATION_UNITS;
    }

    // By default we do million grouping
    return DIGIT_GROUPING_MILLION_SEPARATION_UNITS;
  }
}
