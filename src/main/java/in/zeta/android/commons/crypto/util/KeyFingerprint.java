/*
 * Derives a short fingerprint from encoded public key bytes: the bytes are Base64-encoded on one
 * line, that text's UTF-8 bytes are hashed with SHA-256, and only the first PKI_LENGTH bytes,
 * three of the 32, are kept.
 */
package in.zeta.android.commons.crypto.util;

import android.util.Base64;

import com.google.common.base.Charsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import in.zeta.android.commons.crypto.CryptoConstants;

public class KeyFingerprint {

    public static byte[] fingerprint(byte[] pubBytes) {
        byte[] fingerprint = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(Base64.encodeToString(pubBytes, Base64.NO_WRAP).getBytes(Charsets.UTF_8));
            fingerprint = Arrays.copyOfRange(digest.digest(), 0, (CryptoConstants.PKI_LENGTH));
        } catch (NoSuchAlgorithmException e) {
            // If SHA-256 is unavailable the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return fingerprint;
    }
}
