/*
 * Fills seventeen fields of a SendMoneyQrCodeFragment from providers captured at construction.
 * create is a thin static factory over the constructor, and injectMembers is the only method that
 * reads the providers. It calls get() on each one exactly once per call and assigns the result
 * directly to the paired fragment field. Because providers are held rather than instances, the
 * same injector can be applied to several fragments, and the providers decide whether those
 * fragments share a dependency. Nothing is cached here, so injecting the same fragment twice
 * repeats every get() call.
 */
package in.zeta.android.ui.fragments;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.businessdetails.ShopAddressResolver;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.preferences.UserPreferences;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

/**
 * The class keeps only final provider references, so nothing about it changes after construction.
 */
public final class SendMoneyQrCodeFragmentInjector implements MembersInjector<SendMoneyQrCodeFragment> {
  /**
   * Field order mirrors the constructor parameters and the assignment order in injectMembers. A
   * new dependency must be added consistently in all four places: the field, the constructor,
   * create and injectMembers.
   */
  private final Provider<LocationServiceManager> locationServiceManagerProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  /**
   * The fragment field that receives this ShopAddressResolver is named addressResolutionClient;
   * the pairing comes from the assignment in injectMembers.
   */
  private final Provider<ShopAddressResolver> addressResolutionClientProvider;
  private final Provider<UserPreferences> userPreferenceServiceProvider;
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  /**
   * The card service and its config manager have separate providers, so they are resolved
   * independently at injection.
   */
  private final Provider<SuperCardService> superCardServiceProvider;
  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;
  private final Provider<AppConfigManager> appConfigServiceProvider;
  private final Provider<RecentTxnService> recentTxnServiceProvider;
  private final Provider<PermissionScenarioManager> permissionManagerProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  /**
   * Gson is supplied like the services, so its configuration is decided by the provider, not by
   * this class.
   */
  private final Provider<Gson> gsonProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  private final Provider<RemoteConfigManager> remoteConfigServiceProvider;
  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

  /**
   * Every parameter has a distinct provider type, so the compiler rejects arguments passed in the
   * wrong order.
   */
  public SendMoneyQrCodeFragmentInjector(
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<ShopAddressResolver> addressResolutionClientProvider,
      Provider<UserPreferences> userPreferenceServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<RecentTxnService> recentTxnServiceProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<RemoteConfigManager> remoteConfigServiceProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    // Null checks are asserts, active only when assertions are enabled; with them off, a null
    // provider goes unnoticed until injectMembers dereferences it.
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert addressResolutionClientProvider != null;
    this.addressResolutionClientProvider = addressResolutionClientProvider;
    assert userPreferenceServiceProvider != null;
    this.userPreferenceServiceProvider = userPreferenceServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
    assert superCardConfigServiceProvider != null;
    this.superCardConfigServiceProvider = superCardConfigServiceProvider;
    assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
    assert recentTxnServiceProvider != null;
    this.recentTxnServiceProvider = recentTxnServiceProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert remoteConfigServiceProvider != null;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
  }

  /**
   * A static factory with the same parameters, in the same order, as the constructor; it adds no
   * checks of its own.
   */
  public static MembersInjector<SendMoneyQrCodeFragment> create(
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<ShopAddressResolver> addressResolutionClientProvider,
      Provider<UserPreferences> userPreferenceServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<RecentTxnService> recentTxnServiceProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<RemoteConfigManager> remoteConfigServiceProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider) {
    // Arguments are forwarded unchanged, so the constructor's asserts are the only checks applied
    // to them.
    return new SendMoneyQrCodeFragmentInjector(
        locationServiceManagerProvider,
        gatekeeperServiceProvider,
        addressResolutionClientProvider,
        userPreferenceServiceProvider,
        userProfileServiceProvider,
        walletServiceProvider,
        ifiServiceProvider,
        superCardServiceProvider,
        superCardConfigServiceProvider,
        appConfigServiceProvider,
        recentTxnServiceProvider,
        permissionManagerProvider,
        zetaAnalyticsManagerProvider,
        gsonProvider,
        paymentInstrumentServiceProvider,
        remoteConfigServiceProvider,
        uaInfoGeneratorProvider);
  }

  @Override
  public void injectMembers(SendMoneyQrCodeFragment instance) {
    // This explicit check makes a null fragment fail with a descriptive message instead of at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The get() calls happen in this order; a provider that throws stops injection midway, leaving
    // earlier fields filled and later ones as they were.
    instance.locationServiceManager = locationServiceManagerProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.addressResolutionClient = addressResolutionClientProvider.get();
    instance.userPreferenceService = userPreferenceServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.superCardService = superCardServiceProvider.get();
    instance.superCardConfigService = superCardConfigServiceProvider.get();
    instance.appConfigService = appConfigServiceProvider.get();
    instance.recentTxnService = recentTxnServiceProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.remoteConfigService = remoteConfigServiceProvider.get();
    // The fragment field is named uaInfoGenerator while the provider's type is UAInfoProvider;
    // this assignment is what pairs them.
    instance.uaInfoGenerator = uaInfoGeneratorProvider.get();
  }
}
