package in.zeta.android.commons.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class StringHelper {

  private static final String SPACE = " ";
  public static final String WEBVIEW_DEFAULT_ERROR_TITLE = "webpage not available";
  private static final Pattern URL_PATTERN = Pattern.compile("(^http(s?)://)|(^[a-z0-9-]+\\.[a-z0-9-]+\\.[a-z0-9-]+)");

  public static boolean isBlank(String value) {
    // Whitespace-only strings count as blank, as does null.
    return value == null || value.trim().isEmpty();
  }

  /** Null or "" (unlike isBlank, spaces count as content). */
  public static boolean isEmpty(String value) {
    return value == null || value.isEmpty();
  }

  public static boolean isInt(String value) {
    try {
      // A null value also throws NumberFormatException here, so it yields false.
      Integer.parseInt(value);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static boolean isLong(String value) {
    try {
      Long.parseLong(value);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static boolean isDecimal(String value) {
    try {
      new BigDecimal(value);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static String capitalizeWord(final String code) {
    final String safeCode = com.google.common.base.Strings.nullToEmpty(code);
    // Blank or single-character input is uppercased whole, and longer words become e.g. "hELLO" to
    // "Hello".
    return isBlank(safeCode) || safeCode.length() == 1
      ? safeCode.toUpperCase()
      : safeCode.substring(0, 1).toUpperCase() + safeCode.substring(1).toLowerCase();
  }

  public static String extractDigits(String phoneNumber) {
    String formattedNumber = "";
    if (!isBlank(phoneNumber)) {
      for (int i = 0; i < phoneNumber.length(); ++i) {
        if (Character.isDigit(phoneNumber.charAt(i))) {
          formattedNumber += phoneNumber.charAt(i);
        }
      }
    }
    return formattedNumber;
  }

  public static String formatInGroupsOfThree(String address) {
    String formattedString = "";
    if (isBlank(address)) {
      timber.log.Timber.d("Trying to to format empty address");
      return formattedString;
    }
    // Splits into groups of three with single spaces, e.g. "abcdefg" gives "abc def g" and never a
    // trailing space.
    for (int i = 0, len = address.length(); i < len; i += 3) {
      formattedString += address.substring(i, Math.min(i + 3, len));
      if (i + 3 < address.length()) {
        formattedString += SPACE;
      }
    }
    return formattedString;
  }

  public static boolean isUrl(String str) {
    return URL_PATTERN.matcher(str).find();
  }

  public static boolean isWebviewDefaultErrorTitle(final String title) {
    return WEBVIEW_DEFAULT_ERROR_TITLE.equalsIgnoreCase(title);
  }
}
