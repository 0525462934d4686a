/*
 * Encodes a numeric tracking id digit by digit against a numeric key, producing a string of the
 * same length as the tracking id.
 */
package in.zeta.android.address;

public class ShortAddressCodec {
    public static String encode(String key, String trackingId) {
        final int keyLength = key.length();
        final char[] otpDigits = trackingId.toCharArray();
        final StringBuilder finalOtpBuilder = new StringBuilder(trackingId.length());

        // The key is reused cyclically over all digits of the tracking id
        int keyIndex = 0;
        for (char otpDigit : otpDigits) {
            // Wrapping before each use keeps the index below keyLength. With key "12" and a
            // three-digit id, key positions 0, 1, 0 are used. An empty key throws
            // ArithmeticException on the first digit.
            int wrappedKeyIndex = keyIndex % keyLength;
            char keyDigit = key.charAt(wrappedKeyIndex);
            char addedChar = combineDigits(otpDigit, keyDigit);
            finalOtpBuilder.append(addedChar);
            keyIndex = wrappedKeyIndex + 1;
        }

        return finalOtpBuilder.toString();
    }

    /**
     * The result is (20 - (a + b)) mod 10 on the digit values. For example, 3 and 4 give 13 mod 10
     * = 3, and 9 and 9 give 2. For real digits the sum runs from 0 to 18, so the result stays
     * within 0 to 9.
     */
    private static char combineDigits(char otpDigit, char keyDigit) {
        final int otpDigitNum = otpDigit - '0';
        final int keyDigitNum = keyDigit - '0';
        int addedDigitsNum = otpDigitNum + keyDigitNum;
        addedDigitsNum = (20 - addedDigitsNum) % 10;
        return (char) (addedDigitsNum + '0');
    }
}
