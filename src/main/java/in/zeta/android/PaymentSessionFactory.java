/*
 * Dagger factory for PaymentService that holds ten providers and, on each get(), asks every one of
 * them for a value and passes the results positionally to the PaymentService constructor. Nothing
 * is cached here, so whether two sessions share a client, signer or wallet auth depends only on
 * how each provider is bound. get() delegates to the public newPaymentSession(), and the static
 * create() forwards the same ten providers to the constructor.
 */
package in.zeta.android;

import dagger.internal.Factory;

import in.zeta.android.client.PaymentApi;

import javax.inject.Provider;

public final class PaymentSessionFactory implements Factory<PaymentService> {
    /**
     * Providers are stored rather than the objects they supply, so no dependency is resolved until
     * a session is built.
     */
    private final Provider<PaymentApi> clientProvider;

    private final Provider<PaymentPushService> paymentPushBuilderProvider;

    private final Provider<in.zeta.android.address.ShortAddressManager> addressAllocationServiceProvider;

    private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

    private final Provider<PaymentRequestBuilder> paymentRequestBuilderProvider;

    private final Provider<in.zeta.apollo.signatory.Signatory> signingAuthorityProvider;

    private final Provider<in.zeta.android.client.BharatQrPaymentClient> paymentChannelClientProvider;

    private final Provider<in.zeta.apollo.wallet.WalletAuth> walletAuthServiceProvider;

    private final Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider;

    private final Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> uaInfoGeneratorProvider;

    /**
     * Every provider has a distinct type argument, so passing two of them in swapped positions
     * fails to compile instead of silently mixing them up.
     */
    public PaymentSessionFactory(Provider<PaymentApi> clientProvider,
                                 Provider<PaymentPushService> paymentPushBuilderProvider,
                                 Provider<in.zeta.android.address.ShortAddressManager> addressAllocationServiceProvider,
                                 Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider, Provider<PaymentRequestBuilder> paymentRequestBuilderProvider,
                                 Provider<in.zeta.apollo.signatory.Signatory> signingAuthorityProvider,
                                 Provider<in.zeta.android.client.BharatQrPaymentClient> paymentChannelClientProvider,
                                 Provider<in.zeta.apollo.wallet.WalletAuth> walletAuthServiceProvider,
                                 Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider,
                                 Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> uaInfoGeneratorProvider) {
        // Each assert fires only when the JVM runs with assertions enabled; otherwise a null
        // provider is accepted here and surfaces as a NullPointerException the first time
        // newPaymentSession() calls get() on it.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert paymentPushBuilderProvider != null;
        this.paymentPushBuilderProvider = paymentPushBuilderProvider;
        assert addressAllocationServiceProvider != null;
        this.addressAllocationServiceProvider = addressAllocationServiceProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert paymentRequestBuilderProvider != null;
        this.paymentRequestBuilderProvider = paymentRequestBuilderProvider;
        assert signingAuthorityProvider != null;
        this.signingAuthorityProvider = signingAuthorityProvider;
        assert paymentChannelClientProvider != null;
        this.paymentChannelClientProvider = paymentChannelClientProvider;
        assert walletAuthServiceProvider != null;
        this.walletAuthServiceProvider = walletAuthServiceProvider;
        assert locationServiceManagerProvider != null;
        this.locationServiceManagerProvider = locationServiceManagerProvider;
        assert uaInfoGeneratorProvider != null;
        this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
    }

    /**
     * Satisfies the Factory contract by building a fresh PaymentService on each call.
     */
    @Override
    public PaymentService get() {
        return newPaymentSession();
    }

    /**
     * Providers are queried in the order written below; if any of them throws, no PaymentService
     * is created and the exception reaches the caller of get().
     */
    public PaymentService newPaymentSession() {
        // Each call fetches from all ten providers again, so two get() calls yield two separate
        // PaymentService objects even when some of the dependencies they receive are the same
        // instances.
        return new PaymentService(
                clientProvider.get(),
                paymentPushBuilderProvider.get(),
                addressAllocationServiceProvider.get(),
                userAuthManagerProvider.get(),
                paymentRequestBuilderProvider.get(),
                signingAuthorityProvider.get(),
                paymentChannelClientProvider.get(),
                walletAuthServiceProvider.get(),
                locationServiceManagerProvider.get(),
                uaInfoGeneratorProvider.get());
    }

    /**
     * Returns the factory typed as Factory<PaymentService>, so the caller sees only the interface;
     * the parameter list matches the constructor's.
     */
    public static Factory<PaymentService> create(Provider<PaymentApi> clientProvider,
                                             Provider<PaymentPushService> paymentPushBuilderProvider,
                                             Provider<in.zeta.android.address.ShortAddressManager> addressAllocationServiceProvider,
                                             Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider, Provider<PaymentRequestBuilder> paymentRequestBuilderProvider,
                                             Provider<in.zeta.apollo.signatory.Signatory> signingAuthorityProvider,
                                             Provider<in.zeta.android.client.BharatQrPaymentClient> paymentChannelClientProvider,
                                             Provider<in.zeta.apollo.wallet.WalletAuth> walletAuthServiceProvider,
                                             Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider,
                                             Provider<in.zeta.android.commons.util.uainfo.UAInfoProvider> uaInfoGeneratorProvider) {
        // Providers are forwarded unchanged and in the same order, so this behaves exactly like
        // calling the constructor.
        return new PaymentSessionFactory(
                clientProvider,
                paymentPushBuilderProvider,
                addressAllocationServiceProvider,
                userAuthManagerProvider,
                paymentRequestBuilderProvider,
                signingAuthorityProvider,
                paymentChannelClientProvider,
                walletAuthServiceProvider,
                locationServiceManagerProvider,
                uaInfoGeneratorProvider);
    }
}
