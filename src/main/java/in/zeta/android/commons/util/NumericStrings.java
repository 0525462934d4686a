/*
 * Reports whether a string parses as a long greater than zero.
 */
package in.zeta.android.commons.util;

public class NumericStrings {
  public static boolean isPositiveLong(String s) {
    if (StringHelper.isBlank(s)) {
      return false;
    }
    try {
      // "0" and "-5" return false here; "1.5", " 5" and values above Long.MAX_VALUE throw and
      // reach the catch.
      return Long.parseLong(s) > 0;
    } catch (NumberFormatException e) {
      timber.log.Timber.w(e, "String exceeded long type limit");
      return false;
    }
  }
}
