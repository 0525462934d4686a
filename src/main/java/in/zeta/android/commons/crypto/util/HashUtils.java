/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the 32-byte digest as one-line Base64, 44
 * characters long.
 */
package in.zeta.android.commons.crypto.util;

import android.util.Base64;

import com.google.common.base.Charsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class HashUtils {

    public static String sha256Base64(String str) {
        String hash = null;
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hashByte = digest.digest(str.getBytes(Charsets.UTF_8));
            hash = Base64.encodeToString(hashByte, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            Timber.d(e, "SHA-256 failed");
        }
        return hash;
    }
}
