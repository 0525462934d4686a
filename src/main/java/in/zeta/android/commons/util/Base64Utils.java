package in.zeta.android.commons.util;

import android.util.Base64;

/**
 * Encoding Utils class for encoding data to base 64 format
 */

public class Base64Utils {

    /**
     * Converts the given byte array to base 64 format.
     *
     * @param data Byte array
     * @return Base 64 format of data byte array
     */
    public static String encodeToBase64(byte[] data) {
        // NO_WRAP leaves out line breaks, so the result is a single-line string.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
