package in.zeta.apollo.auth.store;

import android.content.Context;

import in.zeta.android.commons.crypto.aes.AesCtrCipher;
import in.zeta.android.commons.crypto.aes.EncryptedPayload;
import in.zeta.android.commons.kvstore.BasicKVStore;

import java.util.List;

import javax.inject.Inject;

/**
 * A store for encrypted data inside {@link in.zeta.android.commons.kvstore.BasicKVStore}.
 */
public class EncryptedStore {

    /**
     * Names the underlying key-value store. Renaming it would leave existing entries unreachable
     * through this class.
     */
    public static final String STORE_NAME = "crypto.encryptedStore";

    private final BasicKVStore store;

    @Inject
    public EncryptedStore(Context applicationContext) {
        this.store = new BasicKVStore(applicationContext, STORE_NAME);
    }

    /**
     * Encrypts the value with the secret key and writes it under the key
     */
    public void putEncrypted(String key, byte[] value, byte[] secretKey) {
        final String textPayload = encryptPayload(secretKey, value);
        store.putString(key, textPayload);
    }

    public byte[] getDecrypted(String key, byte[] secretKey) {
        // An absent key yields null instead of attempting a decrypt.
        return !store.contains(key)
                ? null
                : decryptPayload(secretKey, store.getString(key));
    }

    /**
     * Checks whether an encrypted payload exists at this key
     */
    public boolean contains(String key) {
        return store.contains(key);
    }

    // Stored as base64(iv) + ":" + base64(cipher)
    private String encryptPayload(byte[] secretKey, byte[] value) {
        EncryptedPayload payload = AesCtrCipher.encrypt(value, secretKey);
        // decryptPayload splits on ':' and reads parts 0 and 1, so neither encoded part may
        // contain ':'.
        return encodeBase64(payload.iv) + ":" + encodeBase64(payload.cipher);
    }

    private byte[] decryptPayload(byte[] secretKey, String payload) {
        // A payload without ':' gives a single part, and reading split[1] then throws
        // ArrayIndexOutOfBoundsException.
        String[] split = payload.split(":");
        final byte[] ivBytes = decodeBase64(split[0]);
        byte[] encryptedBytes = decodeBase64(split[1]);

        return AesCtrCipher.decrypt(encryptedBytes, secretKey, ivBytes);
    }

    /**
     * Removes an encrypted data entry
     */
    public void remove(String key) {
        store.remove(key);
    }

    /**
     * Removes all encrypted data except those associated with the set of userIds
     */
    public void retainKeys(List<String> userIds) {
        // Keys are compared against the user id list as-is. Every other entry is removed,
        // including those written by putEncodedBytes, and an empty list removes everything.
        for (String key : store.getKeySet()) {
            // Remove ciphertexts which aren't associated with this user
            if (!userIds.contains(key)) {
                store.remove(key);
            }
        }
    }

    public void clearAll() {
        store.clearAll();
    }

    private static byte[] decodeBase64(String s) {
        return com.google.common.io.BaseEncoding.base64().decode(s);
    }

    private static String encodeBase64(byte[] iv) {
        return com.google.common.io.BaseEncoding.base64().encode(iv);
    }

    /**
     * Only encoded, not encrypted; read it back with getEncodedBytes, not getDecrypted.
     */
    public void putEncodedBytes(String key, byte[] bytes) {
        store.putString(key, encodeBase64(bytes));
    }

    public byte[] getEncodedBytes(String key) {
        return decodeBase64(store.getString(key));
    }
}
