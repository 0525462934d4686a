package in.zeta.apollo.signatory;

import com.google.common.util.concurrent.ListenableFuture;

import java.security.PrivateKey;

public interface Signatory {

    /**
     * Sign the given data. Async operation,
     * signed, base64 encoded data will be provided in, success method
     * signing key or keypair can be stored in store
     * @param data Byte array of data to be signed
     * @return Future for signed data
     */
    ListenableFuture<String> signData(byte[] data);

    /**
     * Get the public key for signing data
     * @return Encoded pub-key
     */
    String getPublicKey();


    /**
     * Registered listeners hear about each successful store of the encrypted private key.
     */
    void addEncryptedKeyListener(KeyListener listener);

    boolean isPublicKeyStored();

    boolean isEncryptedPrivateKeyStored();

    ListenableFuture<PrivateKey> getPrivateKey();

    /**
     * Called after the encrypted private key has been written.
     */
    /**
     * The callers' name for signData.
     */
    default ListenableFuture<String> sign(byte[] data) {
        return signData(data);
    }

    interface KeyListener {
        void onKeyStored();
    }
}
