/*
 * Supplies a UpiPaymentActivity with nine services, from the user profile to the analytics
 * tracker, through providers stored at construction. The constructor and the static create factory
 * take the providers in one fixed order and keep one per target field. injectMembers rejects a
 * null activity, then calls get() on each provider and writes the result into the matching field.
 * Because nothing is cached, every injectMembers call asks all nine providers again.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.PaymentService;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.upi.UpiAnalyticsTracker;

import javax.inject.Provider;

public final class UpiPaymentActivityMembersInjector implements MembersInjector<UpiPaymentActivity> {
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<LocationServiceManager> locationServiceProvider;
  private final Provider<ServerTimeStore> serverStateManagerProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;
  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;
  private final Provider<RecentTxnService> recentTxnServiceProvider;
  private final Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider;

  public UpiPaymentActivityMembersInjector(
      Provider<UserProfileManager> userProfileServiceProvider, 
      Provider<IfiConfigManager> ifiServiceProvider, 
      Provider<PaymentService> paymentServiceProvider, 
      Provider<LocationServiceManager> locationServiceProvider, 
      Provider<ServerTimeStore> serverStateManagerProvider, 
      Provider<CurrencyManager> currencyServiceProvider, 
      Provider<UAInfoProvider> uaInfoGeneratorProvider, 
      Provider<RecentTxnService> recentTxnServiceProvider, 
      Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider) {  
    // Each assert rejects a null provider only when assertions are enabled. Otherwise a null is
    // stored and causes a NullPointerException at the matching get() during injection.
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
    assert recentTxnServiceProvider != null;
    this.recentTxnServiceProvider = recentTxnServiceProvider;
    assert upiAnalyticsConnectorProvider != null;
    this.upiAnalyticsConnectorProvider = upiAnalyticsConnectorProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. Returning the MembersInjector
   * interface keeps callers independent of this class.
   */
  public static MembersInjector<UpiPaymentActivity> create(
      Provider<UserProfileManager> userProfileServiceProvider, 
      Provider<IfiConfigManager> ifiServiceProvider, 
      Provider<PaymentService> paymentServiceProvider, 
      Provider<LocationServiceManager> locationServiceProvider, 
      Provider<ServerTimeStore> serverStateManagerProvider, 
      Provider<CurrencyManager> currencyServiceProvider, 
      Provider<UAInfoProvider> uaInfoGeneratorProvider, 
      Provider<RecentTxnService> recentTxnServiceProvider, 
      Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider) {  
    return new UpiPaymentActivityMembersInjector(userProfileServiceProvider, ifiServiceProvider, paymentServiceProvider, locationServiceProvider, serverStateManagerProvider, currencyServiceProvider, uaInfoGeneratorProvider, recentTxnServiceProvider, upiAnalyticsConnectorProvider);
  }

  @Override
  public void injectMembers(UpiPaymentActivity instance) {
    // The check comes first, so a null activity causes no provider calls and no partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider throws, the fields assigned after it keep
    // their previous values.
    instance.userProfileService = userProfileServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.locationService = locationServiceProvider.get();
    // Several fields are named differently from their types: serverStateManager holds a
    // ServerTimeStore, uaInfoGenerator holds a UAInfoProvider, and upiAnalyticsConnector holds a
    // UpiAnalyticsTracker. Match them by provider, not by name.
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    instance.uaInfoGenerator = uaInfoGeneratorProvider.get();
    instance.recentTxnService = recentTxnServiceProvider.get();
    instance.upiAnalyticsConnector = upiAnalyticsConnectorProvider.get();
  }
}
