/*
 * Dagger factory that builds a CertSigningClient from two providers. The constructor stores them,
 * and create is a static wrapper around the constructor.
 */
package in.apollo.android;

import dagger.internal.Factory;

import in.zeta.apollo.signatory.Signatory;

public final class CertSigningClientFactory implements Factory<CertSigningClient> {
    private final javax.inject.Provider<Signatory> signingAuthorityProvider;
    private final javax.inject.Provider<CertStoreClient> certStoreClientProvider;

    public CertSigningClientFactory(
            javax.inject.Provider<Signatory> signingAuthorityProvider,
            javax.inject.Provider<CertStoreClient> certStoreClientProvider) {
        // The assert checks run only when Java assertions are enabled.
        assert signingAuthorityProvider != null;
        this.signingAuthorityProvider = signingAuthorityProvider;
        assert certStoreClientProvider != null;
        this.certStoreClientProvider = certStoreClientProvider;
    }

    @Override
    public CertSigningClient get() {
        // Each call takes fresh values from both providers and returns a new client.
        return new CertSigningClient(signingAuthorityProvider.get(), certStoreClientProvider.get());
    }

    public static Factory<CertSigningClient> create(
            javax.inject.Provider<Signatory> signingAuthorityProvider,
            javax.inject.Provider<CertStoreClient> certStoreClientProvider) {
        return new CertSigningClientFactory(signingAuthorityProvider, certStoreClientProvider);
    }
}
