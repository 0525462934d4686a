/*
 * Fills the injectable fields of a SendMoneyFragmentPayPageV4 from seventeen Provider objects held
 * in final fields. The providers are captured once, through the constructor or the create factory.
 * Each injectMembers call pulls one value from every provider and assigns it to the target's field
 * of the same name. The constructor, create and injectMembers all walk the same field order, and
 * that order is unrelated to the import order. Whether several pages share a service depends only
 * on what each provider's get returns.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.PaymentService;
import in.zeta.android.address.ShortAddressManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.apptour.AppTourStore;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.util.BlurBitmapTask;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.LocationServiceManager;

import javax.inject.Provider;

/**
 * Immutable after construction, so one instance can be reused to inject any number of pages.
 */
public final class SendMoneyFragmentPayPageV4MembersInjector
    implements MembersInjector<SendMoneyFragmentPayPageV4> {
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<AppTourStore> appTourServiceProvider;
  private final Provider<BlockingScreenManager> blockingSpotlightServiceProvider;
  /**
   * BlurBitmapTask is supplied per injection like every other value. Whether each page gets its
   * own object or a shared one is decided by the provider, not here.
   */
  private final Provider<BlurBitmapTask> blurrerProvider;
  private final Provider<DoorService> doorProvider;
  private final Provider<PushMessageHandler> pushMessageHandlerProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<LocationServiceManager> locationServiceManagerProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  /**
   * Field names follow the target's field names rather than the supplied types:
   * codeProviderService receives a GeoOtpManager, serverStateManager a ServerTimeStore, and
   * addressAllocationService a ShortAddressManager. Trace a binding by the target field.
   */
  private final Provider<GeoOtpManager> codeProviderServiceProvider;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<ShortAddressManager> addressAllocationServiceProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<PermissionScenarioManager> permissionManagerProvider;
  private final Provider<ServerTimeStore> serverStateManagerProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * All seventeen parameter types are distinct, so a swapped argument in create is a compile error
   * rather than a miswired field.
   */
  public SendMoneyFragmentPayPageV4MembersInjector(
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<AppTourStore> appTourServiceProvider,
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider,
      Provider<BlurBitmapTask> blurrerProvider,
      Provider<DoorService> doorProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<GeoOtpManager> codeProviderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ShortAddressManager> addressAllocationServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    // Enforced only with assertions enabled. Otherwise a null provider is accepted and fails
    // later, inside injectMembers, with a NullPointerException.
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert appTourServiceProvider != null;
    this.appTourServiceProvider = appTourServiceProvider;
    assert blockingSpotlightServiceProvider != null;
    this.blockingSpotlightServiceProvider = blockingSpotlightServiceProvider;
    assert blurrerProvider != null;
    this.blurrerProvider = blurrerProvider;
    assert doorProvider != null;
    this.doorProvider = doorProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert codeProviderServiceProvider != null;
    this.codeProviderServiceProvider = codeProviderServiceProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert addressAllocationServiceProvider != null;
    this.addressAllocationServiceProvider = addressAllocationServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It forwards every provider
   * unchanged.
   */
  public static MembersInjector<SendMoneyFragmentPayPageV4> create(
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<AppTourStore> appTourServiceProvider,
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider,
      Provider<BlurBitmapTask> blurrerProvider,
      Provider<DoorService> doorProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<GeoOtpManager> codeProviderServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<ShortAddressManager> addressAllocationServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    return new SendMoneyFragmentPayPageV4MembersInjector(
        userProfileServiceProvider,
        appTourServiceProvider,
        blockingSpotlightServiceProvider,
        blurrerProvider,
        doorProvider,
        pushMessageHandlerProvider,
        ifiServiceProvider,
        locationServiceManagerProvider,
        gatekeeperServiceProvider,
        codeProviderServiceProvider,
        paymentServiceProvider,
        addressAllocationServiceProvider,
        threadPoolServiceProvider,
        permissionManagerProvider,
        serverStateManagerProvider,
        currencyServiceProvider,
        paymentInstrumentServiceProvider);
  }

  /**
   * Rejects a null target up front, so no provider's get runs for a call that cannot complete.
   */
  @Override
  public void injectMembers(SendMoneyFragmentPayPageV4 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom with one get each. An exception from any get leaves the
    // earlier fields set and the later ones unchanged. A repeated call replaces every field with
    // fresh results.
    instance.userProfileService = userProfileServiceProvider.get();
    instance.appTourService = appTourServiceProvider.get();
    instance.blockingSpotlightService = blockingSpotlightServiceProvider.get();
    instance.blurrer = blurrerProvider.get();
    instance.door = doorProvider.get();
    instance.pushMessageHandler = pushMessageHandlerProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.locationServiceManager = locationServiceManagerProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.codeProviderService = codeProviderServiceProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.addressAllocationService = addressAllocationServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }
}
