/*
 * Accepts a PIN only when it is non-null, non-empty, numeric and exactly four characters long.
 */
package in.zeta.android.supercard;

import in.zeta.android.commons.util.CharArrayUtils;

public class PinValidator {

    public static boolean isValidPin(char[] pin) {
        return !CharArrayUtils.isNullOrEmpty(pin) && CharArrayUtils.isNumeric(pin)
                && pin.length == 4;
    }

}
