/*
 * Wraps the private key used for signing; it holds null when KeyUtils.privateKeyFromBytes fails.
 */
package in.zeta.apollo.signatory;

import java.security.PrivateKey;

public class SigningKey {
    private PrivateKey key;

    public SigningKey(PrivateKey key) {
        this.key = key;
    }

    public PrivateKey getKey() {
        return key;
    }
}
