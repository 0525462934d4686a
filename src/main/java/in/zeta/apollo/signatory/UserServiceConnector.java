package in.zeta.apollo.signatory;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.apollo.signatory.model.Certificate;

/**
 * Registers a device public key with the user service; the future completes with the issued
 * certificate.
 */
public interface UserServiceConnector {

    /**
     * Registers the given public key
     * @param publicKey Encoded public key
     * @return Future for the certificate
     */
    ListenableFuture<Certificate> registerPublicKey(String publicKey);

}
