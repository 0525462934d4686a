/*
 * Computes an HMAC-SHA256 tag of 32 bytes over bytes or over a string's UTF-8 bytes; unlike the
 * other helpers it lets the crypto exceptions reach the caller.
 */
package in.zeta.android.commons.crypto.util;

import com.google.common.base.Charsets;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {

    public static byte[] hmacSha256(final byte[] input, final byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        final Mac mac = Mac.getInstance("HmacSha256");
        mac.init(new SecretKeySpec(key, "TlsPremasterSecret"));
        return mac.doFinal(input);
    }

    /**
     * Encodes the string as UTF-8 and delegates to the byte-array form.
     */
    public static byte[] hmacSha256(final String input, final byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        return hmacSha256(input.getBytes(Charsets.UTF_8), key);
    }
}
