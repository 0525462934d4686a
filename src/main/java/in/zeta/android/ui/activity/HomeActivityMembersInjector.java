/*
 * Wires nineteen dependencies into a HomeActivity through Dagger's MembersInjector interface, the
 * largest set among these injectors. They span the gatekeeper, spotlight and inbox managers, a
 * BlurBitmapTask and SpotlightPresenter, and the IFI, wallet and CorpConfig managers. They also
 * include app rating, an AuthFlowHost and PinSecureStore, a UiConfigStore, payment instruments,
 * analytics, contacts, call log and location sync, a TokenCache and a ShadowCardManager. The
 * constructor captures one Provider per field. injectMembers reads each provider once per call, in
 * the same order, and assigns the results directly to the activity's fields.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.userdata.apps2.CallLogSync;
import in.apollo.android.userdata.apps2.ContactsSync;
import in.apollo.android.userdata.apps2.LocationSync;
import in.zeta.android.apprating.AppRatingManager;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.token.TokenCache;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.util.BlurBitmapTask;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.spotlight.SpotlightManager;
import in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenter;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * Holds no state beyond its provider fields, which never change after construction, so one
 * instance can inject any number of HomeActivity objects.
 */
public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<GatekeeperManager> gkServiceProvider;

  private final Provider<SpotlightManager> spotlightServiceProvider;

  private final Provider<InboxManager> inboxServiceProvider;

  private final Provider<BlurBitmapTask> blurrerProvider;

  /**
   * SpotlightPresenter comes from a provider named spotlightAdapterProvider and lands in the
   * activity field spotlightAdapter.
   */
  private final Provider<SpotlightPresenter> spotlightAdapterProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<CorpConfigManager> corpConfigServiceProvider;

  private final Provider<AppRatingManager> appRatingServiceProvider;

  /**
   * The AuthFlowHost value is stored under the name authenticationPreferenceManager, and the
   * PinSecureStore value below goes into encryptedStoreService. Field names do not follow type
   * names here.
   */
  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<UiConfigStore> uiConfigServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * The AnalyticsTracker value is stored in the activity field zetaAnalyticsManager.
   */
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  /**
   * The three sync types, ContactsSync, CallLogSync and LocationSync, feed fields named
   * contactsReportingService, callLogReporterService and locationReportingService.
   */
  private final Provider<ContactsSync> contactsReportingServiceProvider;

  private final Provider<CallLogSync> callLogReporterServiceProvider;

  private final Provider<LocationSync> locationReportingServiceProvider;

  /**
   * The TokenCache value is written to the activity field tokenService.
   */
  private final Provider<TokenCache> tokenServiceProvider;

  private final Provider<ShadowCardManager> shadowCardServiceProvider;

  /**
   * Parameter order is the field order. Because every parameter is a Provider of a distinct type,
   * passing two of them in swapped positions fails to compile instead of mis-wiring a field. The
   * asserts are checked only when assertions are enabled.
   */
  public HomeActivityMembersInjector(Provider<GatekeeperManager> gkServiceProvider, Provider<SpotlightManager> spotlightServiceProvider, Provider<InboxManager> inboxServiceProvider, Provider<BlurBitmapTask> blurrerProvider, Provider<SpotlightPresenter> spotlightAdapterProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<CorpConfigManager> corpConfigServiceProvider, Provider<AppRatingManager> appRatingServiceProvider, Provider<AuthFlowHost> authenticationPreferenceManagerProvider, Provider<PinSecureStore> encryptedStoreServiceProvider, Provider<UiConfigStore> uiConfigServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<ContactsSync> contactsReportingServiceProvider, Provider<CallLogSync> callLogReporterServiceProvider, Provider<LocationSync> locationReportingServiceProvider, Provider<TokenCache> tokenServiceProvider, Provider<ShadowCardManager> shadowCardServiceProvider) {  
      assert gkServiceProvider != null;
      this.gkServiceProvider = gkServiceProvider;
      assert spotlightServiceProvider != null;
      this.spotlightServiceProvider = spotlightServiceProvider;
      assert inboxServiceProvider != null;
      this.inboxServiceProvider = inboxServiceProvider;
      assert blurrerProvider != null;
      this.blurrerProvider = blurrerProvider;
      assert spotlightAdapterProvider != null;
      this.spotlightAdapterProvider = spotlightAdapterProvider;
      assert ifiServiceProvider != null;
      this.ifiServiceProvider = ifiServiceProvider;
      assert walletServiceProvider != null;
      this.walletServiceProvider = walletServiceProvider;
      assert corpConfigServiceProvider != null;
      this.corpConfigServiceProvider = corpConfigServiceProvider;
      assert appRatingServiceProvider != null;
      this.appRatingServiceProvider = appRatingServiceProvider;
      assert authenticationPreferenceManagerProvider != null;
      this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
      assert encryptedStoreServiceProvider != null;
      this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
      assert uiConfigServiceProvider != null;
      this.uiConfigServiceProvider = uiConfigServiceProvider;
      assert paymentInstrumentServiceProvider != null;
      this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
      assert zetaAnalyticsManagerProvider != null;
      this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
      assert contactsReportingServiceProvider != null;
      this.contactsReportingServiceProvider = contactsReportingServiceProvider;
      assert callLogReporterServiceProvider != null;
      this.callLogReporterServiceProvider = callLogReporterServiceProvider;
      assert locationReportingServiceProvider != null;
      this.locationReportingServiceProvider = locationReportingServiceProvider;
      assert tokenServiceProvider != null;
      this.tokenServiceProvider = tokenServiceProvider;
      assert shadowCardServiceProvider != null;
      this.shadowCardServiceProvider = shadowCardServiceProvider;
  }

  /**
   * Returns a new injector on every call, passing the nineteen providers straight through in the
   * same order.
   */
  public static MembersInjector<HomeActivity> create(Provider<GatekeeperManager> gkServiceProvider, Provider<SpotlightManager> spotlightServiceProvider, Provider<InboxManager> inboxServiceProvider, Provider<BlurBitmapTask> blurrerProvider, Provider<SpotlightPresenter> spotlightAdapterProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<CorpConfigManager> corpConfigServiceProvider, Provider<AppRatingManager> appRatingServiceProvider, Provider<AuthFlowHost> authenticationPreferenceManagerProvider, Provider<PinSecureStore> encryptedStoreServiceProvider, Provider<UiConfigStore> uiConfigServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<ContactsSync> contactsReportingServiceProvider, Provider<CallLogSync> callLogReporterServiceProvider, Provider<LocationSync> locationReportingServiceProvider, Provider<TokenCache> tokenServiceProvider, Provider<ShadowCardManager> shadowCardServiceProvider) {  
      return new HomeActivityMembersInjector(gkServiceProvider, spotlightServiceProvider, inboxServiceProvider, blurrerProvider, spotlightAdapterProvider, ifiServiceProvider, walletServiceProvider, corpConfigServiceProvider, appRatingServiceProvider, authenticationPreferenceManagerProvider, encryptedStoreServiceProvider, uiConfigServiceProvider, paymentInstrumentServiceProvider, zetaAnalyticsManagerProvider, contactsReportingServiceProvider, callLogReporterServiceProvider, locationReportingServiceProvider, tokenServiceProvider, shadowCardServiceProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {  
    // Checked first, so a null target triggers none of the nineteen get calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every get runs on the calling thread in this sequence. Any work a provider does to build its
    // value, including the blur task, presenter and sync objects, therefore happens during
    // injection, before the call returns.
    instance.gkService = gkServiceProvider.get();
    instance.spotlightService = spotlightServiceProvider.get();
    instance.inboxService = inboxServiceProvider.get();
    instance.blurrer = blurrerProvider.get();
    instance.spotlightAdapter = spotlightAdapterProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.corpConfigService = corpConfigServiceProvider.get();
    instance.appRatingService = appRatingServiceProvider.get();
    instance.authenticationPreferenceManager = authenticationPreferenceManagerProvider.get();
    instance.encryptedStoreService = encryptedStoreServiceProvider.get();
    instance.uiConfigService = uiConfigServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    // If one of these providers throws, the fields written above keep their new values, and this
    // field and the later ones keep their previous values.
    instance.contactsReportingService = contactsReportingServiceProvider.get();
    instance.callLogReporterService = callLogReporterServiceProvider.get();
    instance.locationReportingService = locationReportingServiceProvider.get();
    instance.tokenService = tokenServiceProvider.get();
    // Last write: once it completes, all nineteen fields hold the values the providers returned
    // during this call.
    instance.shadowCardService = shadowCardServiceProvider.get();
  }
}
