/*
 * Encrypts and decrypts byte arrays with AES in CTR mode without padding, so the ciphertext is as
 * long as the plaintext. Both public methods build a cipher through createCipher and run doFinal
 * once. createCipher picks a random IV when none is given. Any crypto exception is printed and
 * becomes a null result, so callers must check for null.
 */
package in.zeta.android.commons.crypto.aes;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

public class AesCtrCipher {

    private static final String ENCRYPTION_TRANSFORMATION = "AES/CTR/NoPadding";
    private static final int KEY_SIZE_FOR_128_BIT_ENCRYPTION = 16;
    private static final int AES_BLOCK_SIZE = 16;

    @Inject
    public AesCtrCipher() {
    }

    public static EncryptedPayload encrypt(final byte[] msg, final byte[] key, byte[] iv) {
        EncryptedPayload encryptedPayload = null;
        try {
            Cipher encryptionCipher = createCipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] cipherText = encryptionCipher.doFinal(msg);
            // The IV is read back from the initialised cipher, so when iv was null the random IV
            // chosen in createCipher ends up in the payload and can be handed to decrypt.
            encryptedPayload = new EncryptedPayload(key, cipherText, encryptionCipher.getIV());
        } catch (InvalidAlgorithmParameterException
                | InvalidKeyException
                | NoSuchPaddingException
                | NoSuchAlgorithmException
                | BadPaddingException
                | IllegalBlockSizeException ex) {
            ex.printStackTrace();
        }
        return encryptedPayload;
    }

    public static EncryptedPayload encrypt(final byte[] msg, final byte[] key) {
        // Null makes createCipher draw a fresh random IV on each call.
        return encrypt(msg, key, null);
    }

    /**
     * Needs the key and IV used to encrypt; with CTR and no padding a wrong key or IV gives
     * garbled bytes rather than an exception.
     */
    public static byte[] decrypt(final byte[] cipher, final byte[] key, final byte[] iv) {
        byte[] decryptedBytes = null;
        try {
            Cipher decryptionCipher = createCipher(Cipher.DECRYPT_MODE, key, iv);
            decryptedBytes = decryptionCipher.doFinal(cipher);
        } catch (InvalidAlgorithmParameterException
                | InvalidKeyException
                | NoSuchPaddingException
                | NoSuchAlgorithmException
                | BadPaddingException
                | IllegalBlockSizeException ex) {
            ex.printStackTrace();
        }
        return decryptedBytes;
    }

    private static Cipher createCipher(final int mode, final byte[] key, byte[] iv)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchPaddingException,
            NoSuchAlgorithmException {

        Cipher decryptionCipher = Cipher.getInstance(ENCRYPTION_TRANSFORMATION);
        // The key length chooses the AES variant: 16, 24 or 32 bytes; any other length makes init
        // throw InvalidKeyException, which the callers catch.
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // No IV given: use a random one of the cipher's block size
        if (iv == null) {
            // For AES the block size is 16, so the random IV is 16 bytes.
            iv = new byte[decryptionCipher.getBlockSize()];
            new SecureRandom().nextBytes(iv);
        }
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        decryptionCipher.init(mode, keySpec, ivParameterSpec);
        return decryptionCipher;

    }
}
