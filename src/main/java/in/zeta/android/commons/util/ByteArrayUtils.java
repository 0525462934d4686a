/*
 * Reports whether every byte of an array is zero; a null or empty array also counts as all zero.
 */
package in.zeta.android.commons.util;

public class ByteArrayUtils {
    public static boolean isAllZero(byte[] byteArray) {
        if (byteArray != null) {
            for (byte bits : byteArray) {
                if (bits != 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
