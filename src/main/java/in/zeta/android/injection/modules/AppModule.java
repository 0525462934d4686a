package in.zeta.android.injection.modules;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.AcsIntentResolver;
import in.zeta.android.PwzIntentResolver;
import in.zeta.android.about.PaymentDetailsProvider;
import in.zeta.android.acs.AcsClient;
import in.zeta.android.acs.AcsRequestHandler;
import in.zeta.android.acs.AcsUiConnector;
import in.zeta.android.businessdetails.ShopAddressResolver;
import in.zeta.android.client.PaymentBifrostClient;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.corpben.CorpbenServiceClient;
import in.zeta.android.corpben.UserConfigRepository;
import in.zeta.android.database.UserDatabaseManager;
import in.zeta.android.education.DefaultEducationItemProvider;
import in.zeta.android.education.EducationItemProvider;
import in.zeta.android.ledger.LedgerApiClient;
import in.zeta.android.ledger.LedgerTable;
import in.zeta.android.ledger.TransactionHistoryFetcher;
import in.zeta.android.offers.OffersManager;
import in.zeta.android.profiling.FirebaseTraceManager;
import in.zeta.android.pwz.PayWithZetaClient;
import in.zeta.android.pwz.PayWithZetaManager;
import in.zeta.android.pwz.PayWithZetaUiConnector;
import in.zeta.android.sendmoney.storage.BankAccountTable;
import in.zeta.android.sendmoney.storage.BankTable;
import in.zeta.android.sendmoney.storage.RecentTransactionTable;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.shortcuts.ZetaShortcutManager;
import in.zeta.android.supercard.RequestSuperCardClient;
import in.zeta.android.supercard.SuperCardClient;
import in.zeta.android.supercard.SuperCardConfigDao;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.token.TokenCache;
import in.zeta.android.ui.AboutUsConnector;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zendesk.ZendeskServiceClient;
import in.zeta.android.zsa.ZsaService;
import in.zeta.android.PaymentService;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.door.DoorConnectionParams;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.door.model.SslConfig;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.signatory.Signatory;

import java.util.Arrays;
import java.util.List;

import javax.inject.Named;

/**
 * The app's own bindings: its HTTP clients, stores and services, built from the application and
 * the door endpoint that ZetaApplication2 hands in. HTTP services live under one base URL, the
 * system property zeta.http.base when set (a run against the stand-in server), else the
 * production gateway.
 */
@Module
public class AppModule {
  private static final String DEFAULT_HTTP_BASE = "https://api-gateway.example/";
  private final Application application;
  private final DoorConnectionParams doorConnectionParams;
  private final SslConfig sslConfig;

  public AppModule(Application application, DoorConnectionParams doorConnectionParams,
      SslConfig sslConfig) {
    this.application = application;
    this.doorConnectionParams = doorConnectionParams;
    this.sslConfig = sslConfig;
  }

  private static String httpBase() {
    String base = System.getProperty("zeta.http.base", DEFAULT_HTTP_BASE);
    return base.endsWith("/") ? base : base + "/";
  }

  @Provides @Named("appEndpoint") String provideZetaBaseEndpoint() {
    return httpBase();
  }

  @Provides @Named("zetaSignupEndpoint") String provideAppSignupEndpoint() {
    return httpBase() + "signup/";
  }

  @Provides @Named("upiBaseUrl") String provideUpiBaseUrl() {
    return httpBase() + "upi/";
  }

  @Provides @Named("userActionsPrefix") String provideUserActionsPrefix() {
    return "user_actions.";
  }

  @Provides @Named("corp-config-collection-id") String provideCorpConfigCollectionId() {
    return "corpben.corp_config";
  }

  @Provides @Named("superCardConfigCollectionId") String provideSuperCardConfigCollectionId() {
    return "supercard.supercard_config";
  }

  @Provides @Named("ifiConfigCollectionId") String provideIfiConfigCollectionId() {
    return "IFI.IFIConfig";
  }

  @Provides @Named("offersCellId") String provideOffersCellId() {
    return "common";
  }

  @Provides @Named("hamburgerMenuTemplate") String provideHamburgerMenuTemplate() {
    return "hamburger";
  }

  @Provides @Named("homeBannerTemplate") String provideHomeBannerTemplate() {
    return "home_banner";
  }

  @Provides @Named("homeButtonsTemplate") String provideHomeButtonsTemplate() {
    return "home_buttons";
  }

  @Provides List<String> provideOfflineCollectionIds(String superCardCollectionId,
      String corpConfigCollectionId) {
    return Arrays.asList(superCardCollectionId, corpConfigCollectionId);
  }

  @Provides @Named("appVersionName") String provideAppVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  @Provides Intent provideSignUpWebviewIntent(Context context) {
    return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
  }

  @Provides Boolean provideShowManageAddOnCards(GatekeeperManager gatekeeperService) {
    return gatekeeperService.getGkValue("android_show_manage_add_on_cards", true);
  }

  @Provides AcsUiConnector provideAcsCallbacks() {
    return new AcsIntentResolver();
  }

  @Provides PayWithZetaUiConnector providePayWithZetaCallbacks() {
    return new PwzIntentResolver();
  }

  @Provides AcsClient provideAcsClient(OkHttpClient okHttpClient, ThreadPoolService threadPoolService) {
    return new AcsClient(httpBase() + "acs/mastercard/", httpBase() + "acs/rupay/", okHttpClient,
        threadPoolService);
  }

  @Provides AcsRequestHandler provideAcsManager(Context context, AcsClient acsClient,
      Signatory signingAuthority, UserAuthManager userAuthManager, AcsUiConnector acsUiConnector,
      PushMessageHandler pushMessageHandler, NotificationDisplayer notificationService,
      GatekeeperManager gatekeeperService, AnalyticsTracker zetaAnalyticsManager) {
    return new AcsRequestHandler(context, acsClient, signingAuthority, userAuthManager,
        acsUiConnector, pushMessageHandler, notificationService, gatekeeperService,
        zetaAnalyticsManager);
  }

  @Provides PayWithZetaClient providePayWithZetaClient(OkHttpClient okHttpClient,
      ThreadPoolService threadPoolService) {
    return new PayWithZetaClient(httpBase() + "pwz/", okHttpClient, threadPoolService);
  }

  @Provides PayWithZetaManager providePayWithZetaManager(Context context,
      PayWithZetaClient payWithZetaClient, Signatory signingAuthority,
      UserAuthManager userAuthManager, PayWithZetaUiConnector payWithZetaUiConnector,
      PushMessageHandler pushMessageHandler, NotificationDisplayer notificationService,
      GatekeeperManager gatekeeperService) {
    return new PayWithZetaManager(context, payWithZetaClient, signingAuthority, userAuthManager,
        payWithZetaUiConnector, pushMessageHandler, notificationService, gatekeeperService);
  }

  @Provides BankTable provideAdLoader(UserDatabaseManager databaseManager,
      ThreadPoolService threadPoolService) {
    return new BankTable(databaseManager.getUserDatabase(), threadPoolService);
  }

  @Provides BankAccountTable provideAdCache(UserDatabaseManager databaseManager,
      ThreadPoolService threadPoolService) {
    return new BankAccountTable(databaseManager.getUserDatabase(), threadPoolService);
  }

  @Provides RecentTransactionTable provideAdStore(UserDatabaseManager databaseManager,
      ThreadPoolService threadPoolService) {
    return new RecentTransactionTable(databaseManager.getUserDatabase(), threadPoolService);
  }

  @Provides SuperCardConfigDao provideSuperCardCache(UserDatabaseManager databaseManager,
      ThreadPoolService threadPoolService) {
    return new SuperCardConfigDao(databaseManager.getUserDatabase(), threadPoolService);
  }

  @Provides TransactionHistoryFetcher provideTransactionHistoryFetcher(LedgerApiClient ledgerClient,
      UserDatabaseManager databaseManager) {
    return new TransactionHistoryFetcher(ledgerClient,
        new LedgerTable(databaseManager.getUserDatabase()));
  }

  @Provides CorpbenServiceClient provideUpiAnalytics(HandyDoor handyDoor) {
    return new CorpbenServiceClient(handyDoor);
  }

  @Provides UserConfigRepository provideAccountStore(CorpbenServiceClient corpbenServiceClient) {
    return new UserConfigRepository(corpbenServiceClient);
  }

  @Provides ShopAddressResolver provideCardConfigStore(HandyDoor handyDoor) {
    return new ShopAddressResolver(handyDoor);
  }

  @Provides AboutUsConnector provideAppUiDelegate(PaymentDetailsProvider paymentDetailsProvider) {
    return paymentDetailsProvider;
  }

  @Provides EducationItemProvider provideEducationService(WalletManager walletService,
      GatekeeperManager gatekeeperService, IfiConfigManager ifiService,
      CorpConfigManager corpConfigService, PaymentInstrumentService paymentInstrumentService,
      String zetaEndpoint) {
    return new DefaultEducationItemProvider(walletService, gatekeeperService, ifiService,
        corpConfigService, paymentInstrumentService, zetaEndpoint);
  }

  @Provides FirebaseTraceManager provideProfiler() {
    return new FirebaseTraceManager();
  }

  @Provides PaymentBifrostClient providePaymentBifrostClient(OkHttpClient okHttpClient,
      ThreadPoolService bgThreadPoolService, ThreadPoolService httpThreadPoolService) {
    return new PaymentBifrostClient(okHttpClient, httpBase() + "bifrost/",
        System.getProperty("zeta.bifrost.apiKey", ""), bgThreadPoolService,
        httpThreadPoolService);
  }

  @Provides RequestSuperCardClient provideRequestSuperCardClient(UserAuthManager userAuthManager,
      OkHttpClient okHttpClient) {
    return new RequestSuperCardClient(httpBase() + "supercard/", userAuthManager, okHttpClient);
  }

  @Provides SuperCardClient provideSuperCardClient(OkHttpClient okHttpClient,
      ThreadPoolService threadPoolService) {
    return new SuperCardClient(httpBase() + "supercard/", okHttpClient, threadPoolService);
  }

  @Provides SuperCardService provideSuperCardManager(Context context,
      SuperCardClient superCardClient, UserAuthManager userAuthManager,
      ServerTimeStore serverStateManager, Signatory signingAuthority, WalletManager walletService,
      ThreadPoolService threadPoolService, PinSecureStore encryptedStoreService) {
    return new SuperCardService(context, superCardClient, userAuthManager, serverStateManager,
        signingAuthority, walletService, threadPoolService, encryptedStoreService);
  }

  @Provides ShadowCardManager provideShadowCard(Context context,
      PinSecureStore encryptedStoreService, WalletManager walletService,
      AuthManager doorAuthenticator, OkHttpClient okHttpClient,
      ThreadPoolService threadPoolService, GatekeeperManager gatekeeperService) {
    return new ShadowCardManager(context, httpBase() + "shadowcard/", encryptedStoreService,
        walletService, doorAuthenticator, okHttpClient, threadPoolService, gatekeeperService);
  }

  @Provides TokenCache provideTokenClient(Context context, PinSecureStore encryptedStoreService,
      OkHttpClient okHttpClient, ThreadPoolService threadPoolService) {
    return new TokenCache(context, httpBase() + "tokens/", encryptedStoreService, okHttpClient,
        threadPoolService);
  }

  @Provides ZetaShortcutManager provideShortcutManager(ThreadPoolService threadPoolService,
      AnalyticsTracker zetaAnalyticsManager) {
    return new ZetaShortcutManager(application, threadPoolService, zetaAnalyticsManager);
  }

  @Provides ZendeskServiceClient provideZendeskClient(UserAuthManager userAuthManager,
      OkHttpClient okHttpClient, UserProfileManager userProfileService) {
    return new ZendeskServiceClient(httpBase() + "zendesk/", userAuthManager, okHttpClient,
        userProfileService);
  }

  @Provides ZsaService provideZsaService(PaymentService paymentService,
      UserAuthManager userAuthManager, OkHttpClient okHttpClient,
      ThreadPoolService threadPoolService, CurrencyManager currencyService) {
    return new ZsaService(httpBase() + "zsa/", paymentService, userAuthManager, okHttpClient,
        threadPoolService, currencyService);
  }

  @Provides OffersManager provideOffersManager(Context context,
      CollectionManager collectionsService, ServerTimeStore serverStateManager,
      TemplateService templateService, UserDatabaseManager databaseManager,
      LocationServiceManager locationServiceManager, UserProfileManager userProfileService,
      PaymentInstrumentService paymentInstrumentService, GatekeeperManager gatekeeperService,
      String offersCellId) {
    return new OffersManager(context, collectionsService, serverStateManager,
        databaseManager.getCommonDatabase(context), templateService, locationServiceManager,
        userProfileService, paymentInstrumentService, gatekeeperService, offersCellId);
  }
}
