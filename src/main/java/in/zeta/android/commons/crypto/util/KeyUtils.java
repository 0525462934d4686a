/*
 * Helpers for EC keys and key derivation: random bytes, PBKDF2 with HMAC-SHA1, prime256v1 key
 * pairs, ECDH shared secrets, a 16-byte key cut from a SHA-256 of a secret, and public keys
 * rebuilt from X.509 bytes. The methods chain: a public key from publicKeyFromBytes and a private
 * key from generateKeyPair feed deriveSharedSecret, and deriveKeyBytes turns that secret into a
 * key sized for AES-128. The static block runs once when the class loads, before any method runs.
 */
package in.zeta.android.commons.crypto.util;

import android.os.Build;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

import in.zeta.android.commons.crypto.CryptoConstants;
import in.zeta.android.commons.crypto.EcCurve;
import timber.log.Timber;

public class KeyUtils {

    static {
        // Above API 22 (Android 5.1) the SpongyCastle provider is put at position 1, so
        // getInstance calls that name no provider try it before the platform providers.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
        }
    }

    public static byte[] randomBytes(int size) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return bytes;
    }


    /**
     * length is in bits, so 128 yields 16 bytes; returns null if the algorithm or the spec is
     * rejected.
     */
    public static byte[] pbkdf2(char[] pwd, byte[] salt, int iterations, int length) {
        PBEKeySpec pbekeySpec = new PBEKeySpec(pwd, salt, iterations, length);
        byte[] encoded = null;
        try {
            SecretKeyFactory secretKeyFactory =
                    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            encoded = secretKeyFactory.generateSecret(pbekeySpec).getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Generates a random EC KeyPair on the prime256v1 curve
     *
     * @return the generated KeyPair, or null if generation failed
     */
    public static KeyPair generateKeyPair() {

        String curve = EcCurve.PRIME_256_V1.getCurveName();
        try {
            final KeyPairGenerator keyGen = KeyPairGenerator.getInstance(CryptoConstants.KEY_GENERATOR_ALGO);

            final AlgorithmParameterSpec params = new ECGenParameterSpec(curve);
            keyGen.initialize(params, new SecureRandom());

            final KeyPair keypair = keyGen.generateKeyPair();

            return keypair;

        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            Timber.d(e, "Unable to generate keyPair for curve %s", curve);
        }

        return null;
    }

    /**
     * Both keys must be on the same curve or init or doPhase throws InvalidKeyException; true in
     * doPhase marks the single peer key as the last phase.
     */
    public static SecretKey deriveSharedSecret(PublicKey publicKey, PrivateKey privateKey) throws InvalidKeyException, NoSuchAlgorithmException {
        KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
        keyAgreement.init(privateKey);
        keyAgreement.doPhase(publicKey, true);
        return keyAgreement.generateSecret("TlsPremasterSecret");
    }

    public static byte[] deriveKeyBytes(final SecretKey secretKey) {
        byte[] keyBytes = null;
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hashByte = digest.digest(secretKey.getEncoded());
            // 128 / 8 = 16, so only the first 16 of the 32 digest bytes are copied into the
            // returned array.
            ByteBuffer bb = ByteBuffer.allocate(128 / Byte.SIZE);
            bb.put(hashByte, 0, 128 / Byte.SIZE);
            keyBytes = bb.array();
        } catch (NoSuchAlgorithmException e) {
            Timber.d(e, "SHA-256 failed");
        }
        return keyBytes;
    }

    /**
     * Expects X.509-encoded public key bytes, such as those a public key's getEncoded gives, for
     * instance KeyPairWrapper's Base64 string once decoded.
     */
    public static PublicKey publicKeyFromBytes(final byte[] publicKeyBytes) throws InvalidKeySpecException, NoSuchAlgorithmException {
        return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKeyBytes));
    }
}
