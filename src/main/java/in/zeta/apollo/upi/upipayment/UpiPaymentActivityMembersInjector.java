/*
 * Implements Dagger's MembersInjector for UpiPaymentActivity. It holds one Provider for each of
 * eight dependencies. When injectMembers runs on an activity, it takes a value from each provider
 * and writes it straight into the matching activity field. The providers are fixed once, through
 * the constructor or the static create factory, and never replaced, so one injector can fill many
 * activity instances. Until injectMembers is called, the activity's injected fields keep their
 * default null values.
 */
package in.zeta.apollo.upi.upipayment;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.PaymentService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.upi.UpiAnalyticsTracker;

import javax.inject.Provider;

public final class UpiPaymentActivityMembersInjector
        implements MembersInjector<UpiPaymentActivity> {
    private final Provider<UserProfileManager> userProfileServiceProvider;

    private final Provider<IfiConfigManager> ifiServiceProvider;

    private final Provider<PaymentService> paymentServiceProvider;

    private final Provider<LocationServiceManager> locationServiceProvider;

    private final Provider<ServerTimeStore> serverStateManagerProvider;

    private final Provider<CurrencyManager> currencyServiceProvider;

    private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

    private final Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider;

    public UpiPaymentActivityMembersInjector(Provider<UserProfileManager> userProfileServiceProvider,
            Provider<IfiConfigManager> ifiServiceProvider,
            Provider<PaymentService> paymentServiceProvider,
            Provider<LocationServiceManager> locationServiceProvider,
            Provider<ServerTimeStore> serverStateManagerProvider,
            Provider<CurrencyManager> currencyServiceProvider,
            Provider<UAInfoProvider> uaInfoGeneratorProvider,
            Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider) {
        // Each null check is an assert, so it runs only when the JVM has assertions enabled.
        // Without them a null provider is stored as is and fails only later, when injectMembers
        // calls get on it.
        assert userProfileServiceProvider != null;
        this.userProfileServiceProvider = userProfileServiceProvider;
        assert ifiServiceProvider != null;
        this.ifiServiceProvider = ifiServiceProvider;
        assert paymentServiceProvider != null;
        this.paymentServiceProvider = paymentServiceProvider;
        assert locationServiceProvider != null;
        this.locationServiceProvider = locationServiceProvider;
        assert serverStateManagerProvider != null;
        this.serverStateManagerProvider = serverStateManagerProvider;
        assert currencyServiceProvider != null;
        this.currencyServiceProvider = currencyServiceProvider;
        assert uaInfoGeneratorProvider != null;
        this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
        assert upiAnalyticsConnectorProvider != null;
        this.upiAnalyticsConnectorProvider = upiAnalyticsConnectorProvider;
    }

    /**
     * This static factory takes the same parameters in the same order as the constructor. It
     * returns the new injector typed only as MembersInjector.
     */
    public static MembersInjector<UpiPaymentActivity> create(
            Provider<UserProfileManager> userProfileServiceProvider,
            Provider<IfiConfigManager> ifiServiceProvider,
            Provider<PaymentService> paymentServiceProvider,
            Provider<LocationServiceManager> locationServiceProvider,
            Provider<ServerTimeStore> serverStateManagerProvider,
            Provider<CurrencyManager> currencyServiceProvider,
            Provider<UAInfoProvider> uaInfoGeneratorProvider,
            Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider) {
        return new UpiPaymentActivityMembersInjector(userProfileServiceProvider,
                ifiServiceProvider,
                paymentServiceProvider,
                locationServiceProvider,
                serverStateManagerProvider,
                currencyServiceProvider,
                uaInfoGeneratorProvider,
                upiAnalyticsConnectorProvider);
    }

    @Override
    public void injectMembers(UpiPaymentActivity instance) {
        // A null activity fails at once with NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider is asked once per call, in this order. Whether two activities get the
        // same object or separate ones depends on how each binding is scoped. The fields are
        // assigned directly, so the activity must keep them non-private and visible to this
        // package.
        instance.userProfileService = userProfileServiceProvider.get();
        instance.ifiService = ifiServiceProvider.get();
        instance.paymentService = paymentServiceProvider.get();
        instance.locationService = locationServiceProvider.get();
        instance.serverStateManager = serverStateManagerProvider.get();
        instance.currencyService = currencyServiceProvider.get();
        instance.uaInfoGenerator = uaInfoGeneratorProvider.get();
        instance.upiAnalyticsConnector = upiAnalyticsConnectorProvider.get();
    }
}
