/*
 * Wraps a java.security KeyPair, exposing the private key itself and both keys' encoded forms as
 * Base64 strings.
 */
package in.zeta.android.commons.crypto;

import android.util.Base64;

import java.security.KeyPair;
import java.security.PrivateKey;

public class KeyPairWrapper {

    private final KeyPair keyPair;
    private String publicKeyIdentifier;

    public KeyPairWrapper(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public PrivateKey getPrivateKey() {
        return keyPair.getPrivate();
    }

    public String getPublicKeyBase64() {
        // NO_WRAP keeps the Base64 text on a single line with no line breaks.
        return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    public String getPrivateKeyBase64() {
        return Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP);
    }

}
