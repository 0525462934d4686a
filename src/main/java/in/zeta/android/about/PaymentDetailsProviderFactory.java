/*
 * Creates PaymentDetailsProvider instances for dependency injection from ten Providers. get
 * delegates to newInstance, which calls get on each Provider and passes the results to the
 * provider's constructor, so nothing is cached. Every call builds a new PaymentDetailsProvider and
 * resolves every dependency again. The static create method builds the factory and returns it
 * typed as the Factory interface.
 */
package in.zeta.android.about;

import android.content.Context;

import dagger.internal.Factory;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;

import javax.inject.Provider;

public final class PaymentDetailsProviderFactory
        implements Factory<PaymentDetailsProvider> {

    /**
     * Holding Providers rather than values defers resolution until each get call.
     */
    private final Provider<Context> contextProvider;

    private final Provider<LocationServiceManager> locationServiceManagerProvider;

    private final Provider<AuthManager>
            doorAuthenticatorProvider;

    private final Provider<DoorService> doorProvider;

    private final Provider<UserProfileManager> userProfileServiceProvider;

    private final Provider<PaymentInstrumentService>
            paymentInstrumentServiceProvider;

    private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

    private final Provider<IfiConfigManager> ifiServiceProvider;

    /**
     * Has the same type as versionNameProvider. Only argument position tells them apart, so
     * swapping the two in the constructor, create or newInstance would silently swap the name and
     * the version.
     */
    private final Provider<String> appNameProvider;

    /**
     * Passed tenth, as the last constructor argument.
     */
    private final Provider<String> versionNameProvider;

    public PaymentDetailsProviderFactory(
            Provider<Context> contextProvider,
            Provider<LocationServiceManager> locationServiceManagerProvider,
            Provider<AuthManager> doorAuthenticatorProvider,
            Provider<DoorService> doorProvider,
            Provider<UserProfileManager> userProfileServiceProvider,
            Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
            Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
            Provider<IfiConfigManager> ifiServiceProvider,
            Provider<String> appNameProvider,
            Provider<String> versionNameProvider) {
        // Java asserts run only when assertions are enabled on the JVM. Otherwise a null Provider
        // is stored here and only fails with a NullPointerException when newInstance calls it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert locationServiceManagerProvider != null;
        this.locationServiceManagerProvider = locationServiceManagerProvider;
        assert doorAuthenticatorProvider != null;
        this.doorAuthenticatorProvider = doorAuthenticatorProvider;
        assert doorProvider != null;
        this.doorProvider = doorProvider;
        assert userProfileServiceProvider != null;
        this.userProfileServiceProvider = userProfileServiceProvider;
        assert paymentInstrumentServiceProvider != null;
        this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
        assert deepLinkingResolverProvider != null;
        this.deepLinkingResolverProvider = deepLinkingResolverProvider;
        assert ifiServiceProvider != null;
        this.ifiServiceProvider = ifiServiceProvider;
        assert appNameProvider != null;
        this.appNameProvider = appNameProvider;
        assert versionNameProvider != null;
        this.versionNameProvider = versionNameProvider;
    }

    @Override
    public PaymentDetailsProvider get() {
        // No memoization: each get yields a distinct PaymentDetailsProvider.
        return newInstance();
    }

    public PaymentDetailsProvider newInstance() {
        // Argument order must match PaymentDetailsProvider's constructor, which takes
        // doorAuthenticator before door. Both string providers share a type, so a misordering
        // there would not be a compile error.
        return new PaymentDetailsProvider(
                contextProvider.get(),
                locationServiceManagerProvider.get(),
                doorAuthenticatorProvider.get(),
                doorProvider.get(),
                userProfileServiceProvider.get(),
                paymentInstrumentServiceProvider.get(),
                deepLinkingResolverProvider.get(),
                ifiServiceProvider.get(),
                appNameProvider.get(),
                versionNameProvider.get());
    }

    /**
     * Same argument order as the constructor, and it returns the result as the Factory interface
     * type.
     */
    public static Factory<PaymentDetailsProvider> create(
            Provider<Context> contextProvider,
            Provider<LocationServiceManager> locationServiceManagerProvider,
            Provider<AuthManager> doorAuthenticatorProvider,
            Provider<DoorService> doorProvider,
            Provider<UserProfileManager> userProfileServiceProvider,
            Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
            Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
            Provider<IfiConfigManager> ifiServiceProvider,
            Provider<String> appNameProvider,
            Provider<String> versionNameProvider) {
        return new PaymentDetailsProviderFactory(
                contextProvider,
                locationServiceManagerProvider,
                doorAuthenticatorProvider,
                doorProvider,
                userProfileServiceProvider,
                paymentInstrumentServiceProvider,
                deepLinkingResolverProvider,
                ifiServiceProvider,
                appNameProvider,
                versionNameProvider);
    }
}
