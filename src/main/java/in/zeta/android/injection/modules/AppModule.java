package in.zeta.android.injection.modules;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.common.util.concurrent.ListenableFuture;
import com.squareup.okhttp.OkHttpClient;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.userdata.apps.AppChangeFetcher;
import in.apollo.android.userdata.apps.AppChangeTracker;
import in.apollo.android.userdata.apps2.AppsSync;
import in.apollo.android.userdata.apps2.CallLogSync;
import in.apollo.android.userdata.apps2.ContactsSync;
import in.apollo.android.userdata.apps2.LocationSync;
import in.apollo.android.userdata.apps2.PackageReporter;
import in.apollo.android.userdata.apps2.UaInfoSync;
import in.apollo.android.userdata.calllog.CallLogReader;
import in.apollo.android.userdata.contacts.UserContactStore;
import in.apollo.android.userdata.database.DatabaseManager;
import in.apollo.android.userdata.device.DeviceInfo;
import in.apollo.android.userdata.location.RoamingTracker;
import in.zeta.android.AcsIntentResolver;
import in.zeta.android.AddMoneyStore;
import in.zeta.android.PwzIntentResolver;
import in.zeta.android.SuperCardEducation;
import in.zeta.android.R;
import in.zeta.android.about.PaymentDetailsProvider;
import in.zeta.android.acs.AcsClient;
import in.zeta.android.acs.AcsRequestHandler;
import in.zeta.android.acs.AcsUiConnector;
import in.zeta.android.businessdetails.ShopAddressResolver;
import in.zeta.android.client.PaymentBifrostClient;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.corpben.CorpbenServiceClient;
import in.zeta.android.corpben.UserConfigRepository;
import in.zeta.android.database.UserDatabaseManager;
import in.zeta.android.education.DefaultEducationItemProvider;
import in.zeta.android.education.BaseEducationTour;
import in.zeta.android.education.EducationItemProvider;
import in.zeta.android.education.EducationTourFactory;
import in.zeta.android.education.ModelBindingEducationClient;
import in.zeta.android.education.SuperCardEducationClient;
import in.zeta.android.education.model.EducationItem;
import in.zeta.android.education.storage.EducationItemStore;
import in.zeta.android.floaters.FloaterNotificationFactory;
import in.zeta.android.ledger.LedgerApiClient;
import in.zeta.android.ledger.LedgerTable;
import in.zeta.android.ledger.TransactionHistoryFetcher;
import in.zeta.android.offers.OffersManager;
import in.zeta.android.onboarding.model.PhoneNumber;
import in.zeta.android.plugin.AddFundsConnector;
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
import in.zeta.android.ui.ViewFinder;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.api.UserApi;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.user.model.UserProfile;
import in.zeta.android.wallet.IfiConfig;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zendesk.ZendeskServiceClient;
import in.zeta.android.zsa.ZsaService;
import in.zeta.android.PaymentService;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.communication.inbox.model.InboxLayoutParams;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.door.DoorConnectionParams;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.door.model.SslConfig;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.SignatoryClient;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.SignatoryImpl;
import in.zeta.apollo.signatory.UserServiceConnector;
import in.zeta.apollo.signatory.model.Certificate;
import in.zeta.apollo.signatory.store.SecureStore;
import in.zeta.apollo.upi.UpiAnalyticsTracker;
import in.zeta.apollo.upi.data.DataConnector;

import java.util.ArrayList;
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
  private static final String FLOATER_CHANNEL_ID = "floaters";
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

  public static String httpBase() {
    String base = System.getProperty("zeta.http.base", DEFAULT_HTTP_BASE);
    return base.endsWith("/") ? base : base + "/";
  }

  @Provides @Named("appEndpoint") String provideZetaBaseEndpoint() {
    return httpBase();
  }

  @Provides @Named("zetaSignupEndpoint") String provideAppSignupEndpoint() {
    return httpBase() + "sso/signup";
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
    return new Intent(context, in.zeta.android.ui.activity.AppSignUpWebViewActivity.class);
  }

  @Provides Boolean provideShowManageAddOnCards(GatekeeperManager gatekeeperService) {
    return gatekeeperService.getGkValue("android_show_manage_add_on_cards", true);
  }

  @Provides AddMoneyStore provideAddMoneyStore(Context context) {
    return new AddMoneyStore(context);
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
    return FirebaseTraceManager.getInstance();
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

  @Provides SignatoryClient provideAppUiDelegate(UserApi userApi) {
    return userApi;
  }

  @Provides EducationItemStore provideEducationCache(UserDatabaseManager databaseManager,
      ThreadPoolService threadPoolService) {
    return new EducationItemStore(databaseManager.getUserEducationDatabase(), threadPoolService);
  }

  /** The inbox list: 1 px separators, no side margins, a back button and no hamburger. */
  @Provides InboxLayoutParams provideInboxConfig() {
    return new InboxLayoutParams(1, 0, 0, false, true);
  }

  /** The ongoing notification of the floater service, on a low-importance channel of its own. */
  @Provides FloaterNotificationFactory provideFloaterNotifier() {
    return new FloaterNotificationFactory() {
      @Override public NotificationCompat.Builder createNotification(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
          context.getSystemService(NotificationManager.class).createNotificationChannel(
              new NotificationChannel(FLOATER_CHANNEL_ID, context.getString(R.string.app_name),
                  NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, FLOATER_CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(context.getString(R.string.app_name))
            .setOngoing(true);
      }
    };
  }

  /**
   * Adding funds from a zapp: the cash-instrument picker, prefilled with the amount in major
   * units, hands its result to the plugin's listener.
   */
  @Provides AddFundsConnector providePluginConnector(final CurrencyManager currencyService) {
    return new AddFundsConnector() {
      @Override public void addFunds(FragmentManager fragmentManager, long amountInPaisa,
          String sourceType, ArrayList<String> allowedCardInstrumentTypes,
          ResultListener resultListener, String creditAddress) {
        SelectCashInstrumentDialogV3.show(fragmentManager,
            currencyService.getCurrentCurrencyUtil().formatMajorUnits(amountInPaisa), sourceType,
            allowedCardInstrumentTypes, CashInstrumentResultListener.create(resultListener),
            creditAddress, false, true);
      }
    };
  }

  @Provides UpiAnalyticsTracker provideUpiAnalytics(final AnalyticsTracker analyticsTracker) {
    return new UpiAnalyticsTracker() {
      @Override public void trackEvent(String eventName) {
        analyticsTracker.logEvent(eventName);
      }

      @Override public void trackEventWithParams(String eventName, Bundle bundle) {
        analyticsTracker.logEvent(eventName, bundle);
      }
    };
  }

  /**
   * What UPI registration reads about the user: the stored profile's verified numbers, id, name
   * and email, and the name of the IFI of the current payment instrument. No readiness check.
   */
  @Provides DataConnector provideUpiVerification(Context context,
      final UserProfileManager userProfileService, final IfiConfigManager ifiService) {
    return new DataConnector() {
      private UserProfile profile() {
        UserProfile profile = userProfileService.getStoredProfile();
        return profile == null ? new UserProfile() : profile;
      }

      @Override public boolean needsReadinessCheck() {
        return false;
      }

      @Override public UpiReadinessChecker getReadinessChecker() {
        return null;
      }

      @Override public List<String> getPhoneNumbers() {
        List<String> numbers = new ArrayList<>();
        List<PhoneNumber> phoneNumbers = profile().getPhoneNumbers();
        if (phoneNumbers != null) {
          for (PhoneNumber phoneNumber : phoneNumbers) {
            if (phoneNumber.isVerified) {
              numbers.add(phoneNumber.phoneNumber);
            }
          }
        }
        return numbers;
      }

      @Override public String getIfiName() {
        IfiConfig ifiConfig = ifiService.getCurrentIfiConfig();
        return ifiConfig == null ? null : ifiConfig.getIfiName();
      }

      @Override public String getCustomerId() {
        return profile().getUserId();
      }

      @Override public String getFirstName() {
        return profile().getFirstName();
      }

      @Override public String getLastName() {
        return profile().getLastName();
      }

      @Override public String getEmail() {
        return profile().getEmail();
      }
    };
  }

  // The device-data reporting (user data) stores and syncs.

  @Provides DeviceInfo provideUserDataDb(Context context) {
    return new DeviceInfo(context);
  }

  @Provides RoamingTracker provideLocationProvider(Context context) {
    return new RoamingTracker(context);
  }

  @Provides AppChangeTracker provideUserDataStore(Context context) {
    return new AppChangeTracker(context);
  }

  @Provides AppChangeFetcher provideUserDataManager(Context context,
      AppChangeTracker appChangeTracker) {
    return new AppChangeFetcher(context, appChangeTracker);
  }

  @Provides CallLogReader provideUserDataLocation(RoamingTracker roamingTracker, Context context,
      StringSupplier countryCode) {
    return new CallLogReader(roamingTracker, context, countryCode);
  }

  @Provides DatabaseManager provideUserDataSettings(Context context) {
    return new DatabaseManager(context);
  }

  @Provides UserContactStore provideUserDataCache(DatabaseManager databaseManager,
      ThreadPoolService threadPoolService) {
    return new UserContactStore(databaseManager.getDatabase(), threadPoolService);
  }

  @Provides AppsSync provideUserDataFetcher(Context context, UserAuthManager userAuthManager,
      CollectionManager collectionsService, GatekeeperManager gatekeeperService,
      ThreadPoolService threadPoolService) {
    return new AppsSync(context, userAuthManager, collectionsService, gatekeeperService,
        threadPoolService);
  }

  @Provides CallLogSync provideUserDataSync(Context context, CallLogReader callLogReader,
      CollectionManager collectionsService, UserAuthManager userAuthManager,
      GatekeeperManager gatekeeperService, ThreadPoolService threadPoolService) {
    return new CallLogSync(context, callLogReader, collectionsService, userAuthManager,
        gatekeeperService, threadPoolService);
  }

  @Provides ContactsSync provideUserDataUploader(Context context,
      CollectionManager collectionsService, UserAuthManager userAuthManager,
      GatekeeperManager gatekeeperService, ThreadPoolService threadPoolService,
      ServerTimeStore serverStateManager, UserContactStore userContactStore,
      StringSupplier countryCode) {
    return new ContactsSync(context, collectionsService, userAuthManager, gatekeeperService,
        threadPoolService, serverStateManager, userContactStore, countryCode);
  }

  @Provides LocationSync provideUserDataRefresher(Context context,
      CollectionManager collectionsService, UserAuthManager userAuthManager,
      GatekeeperManager gatekeeperService, ThreadPoolService threadPoolService,
      LocationServiceManager locationServiceManager) {
    return new LocationSync(context, collectionsService, userAuthManager, gatekeeperService,
        threadPoolService, locationServiceManager);
  }

  @Provides PackageReporter provideUserDataPoller(AppChangeFetcher appChangeFetcher,
      CollectionManager collectionsService, Context context, UserAuthManager userAuthManager,
      GatekeeperManager gatekeeperService, ThreadPoolService threadPoolService) {
    return new PackageReporter(appChangeFetcher, collectionsService, context, userAuthManager,
        gatekeeperService, threadPoolService);
  }

  @Provides UaInfoSync provideUserDataSender(DeviceInfo deviceInfo,
      CollectionManager collectionsService, UserAuthManager userAuthManager,
      UAInfoProvider uaInfoGenerator, Gson gson, String versionName, String appId) {
    return new UaInfoSync(deviceInfo, collectionsService, userAuthManager, versionName, appId,
        uaInfoGenerator, gson);
  }

  /**
   * The education tours: a super card's contextual tour over the home screen (the meal-only card
   * flagged), a tour that binds its model, and a plain tour.
   */
  @Provides EducationTourFactory provideEducationFactory(final IfiConfigManager ifiService,
      final UserProfileManager userProfileService) {
    return new EducationTourFactory() {
      @Override public BaseEducationTour createTourWithArgs(String educationId,
          EducationItem educationItem, FragmentActivity fragmentActivity, JsonObject taggedArgs) {
        return new ModelBindingEducationClient(educationId, educationItem, fragmentActivity,
            taggedArgs);
      }

      @Override public BaseEducationTour createTour(String educationId,
          EducationItem educationItem, FragmentActivity fragmentActivity) {
        return new SuperCardEducationClient(educationId, educationItem, fragmentActivity,
            ifiService);
      }

      @Override public BaseEducationTour createContextualTour(String educationId,
          EducationItem educationItem, ViewFinder viewFinder, int startStepIndex,
          FragmentActivity fragmentActivity, String educationContext, boolean isTaggedEducation) {
        return new SuperCardEducation(educationId, educationItem, viewFinder, startStepIndex,
            fragmentActivity, userProfileService, educationContext, isTaggedEducation, ifiService);
      }
    };
  }

  /**
   * The app's signing key pair, kept in the secure store and protected by the PIN store; a new
   * public key is registered through the user auth manager, which is only built then.
   */
  @Provides Signatory provideSigningAuthority(SecureStore secureStore,
      PinSecureStore encryptedStoreService, final Lazy<UserAuthManager> userAuthManager) {
    return new SignatoryImpl("zeta", secureStore, encryptedStoreService,
        new UserServiceConnector() {
          @Override public ListenableFuture<Certificate> registerPublicKey(String publicKey) {
            return userAuthManager.get().fetchSignedCert(publicKey, true);
          }
        }, "zetaPrivateKey");
  }
}
