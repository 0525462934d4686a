/*
 * Small checks on char arrays; isNumeric accepts only characters Character.isDigit calls digits,
 * and it returns true for a null or empty array.
 */
package in.zeta.android.commons.util;

public class CharArrayUtils {

    public static boolean isNullOrEmpty(char[] chars) {
        return chars == null || chars.length == 0;
    }

    public static boolean isNumeric(char[] chars) {
        if (!isNullOrEmpty(chars)) {
            for (char ch : chars) {
                if (!Character.isDigit(ch)) {
                    return false;
                }
            }
        }
        return true;
    }
}
