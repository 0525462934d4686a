/*
 * Holds a signing authority and a cert store client that are supplied by injection; the class
 * stores both and exposes no methods.
 */
package in.apollo.android;

import in.zeta.apollo.signatory.Signatory;

import javax.inject.Inject;

public class CertSigningClient {

    private Signatory userSigningAuthority;
    private CertStoreClient certStoreClient;

    @Inject
    public CertSigningClient(Signatory userSigningAuthority,
                             CertStoreClient certStoreClient) {
        this.userSigningAuthority = userSigningAuthority;
        this.certStoreClient = certStoreClient;
    }
}
