/*
 * Holds the key, ciphertext and IV of one AES encryption, and can join ciphertext and IV as Base64
 * text.
 */
package in.zeta.android.commons.crypto.aes;

import com.google.common.io.BaseEncoding;

public class EncryptedPayload {

    public final byte[] key;
    public final byte[] cipher;
    public final byte[] iv;

    public EncryptedPayload(final byte[] key, final byte[] cipher, final byte[] iv) {
        this.key = key;
        this.cipher = cipher;
        this.iv = iv;
    }

    /**
     * The key is left out; since the reader must split on the delimiter, a delimiter that is a
     * Base64 character would make the split ambiguous.
     */
    public String toEncodedString(final String delimiter) {
        return BaseEncoding.base64().encode(cipher) + delimiter
                + BaseEncoding.base64().encode(iv);
    }

}
