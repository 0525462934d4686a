/*
 * Dagger factory whose single enum instance, returned by create, builds a new AesCtrCipher on each
 * get call.
 */
package in.zeta.android.commons.crypto.aes;

import dagger.internal.Factory;

public enum AesCtrCipherFactory implements Factory<AesCtrCipher> {

    INSTANCE;

    @Override
    public AesCtrCipher get() {
        return new AesCtrCipher();
    }

    public static Factory<AesCtrCipher> create() {
        return INSTANCE;
    }
}
