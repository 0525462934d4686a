/*
 * Fills the injectable fields of a SendMoneyEnterAmountActivity from twenty javax.inject Provider
 * objects. The constructor, or the static create factory that wraps it, captures the providers
 * once. Each later injectMembers call asks every provider for a value and writes that value
 * straight into the matching field of the given activity. Nothing is cached here, so whether two
 * activities share one service object depends only on what each Provider returns from get. The
 * activity fields are assigned directly, so they must stay accessible from this package and not be
 * private.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.PaymentPushService;
import in.zeta.android.PaymentService;
import in.zeta.android.RequestAuthorizer;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.sendmoney.storage.BankTable;
import in.zeta.android.sendmoney.storage.SendCounter;
import in.zeta.android.client.PaymentApi;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.contacts.ContactSearcher;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

/**
 * Holds one Provider per target field, in final fields, so a single injector can serve any number
 * of activities without changing between calls.
 */
public final class SendMoneyEnterAmountMembersInjector
    implements MembersInjector<SendMoneyEnterAmountActivity> {
  private final Provider<ContactSearcher> contactsServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<RequestAuthorizer> paymentAuthBuilderProvider;
  private final Provider<PaymentPushService> paymentPushBuilderProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<PaymentApi> paymentDoorClientProvider;
  private final Provider<RecentTxnService> recentTxnServiceProvider;
  private final Provider<SendCounter> storeProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<DoorService> doorProvider;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<BankTable> bankTableProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<CorpConfigManager> corpConfigServiceProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  private final Provider<AuthManager> doorAuthenticatorProvider;
  /**
   * Supplies a plain String, so an injected activity keeps the value returned at injection time;
   * later changes behind this provider do not reach an activity that has already been injected.
   */
  private final Provider<String> zetaEndpointProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;
  private final Provider<StringSupplier> countryCodeProvider;
  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  /**
   * Takes the providers in field order. Every parameter has a distinct Provider type, so passing
   * two of them in swapped positions here or from create fails to compile rather than wiring the
   * wrong service.
   */
  public SendMoneyEnterAmountMembersInjector(
      Provider<ContactSearcher> contactsServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<RequestAuthorizer> paymentAuthBuilderProvider,
      Provider<PaymentPushService> paymentPushBuilderProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PaymentApi> paymentDoorClientProvider,
      Provider<RecentTxnService> recentTxnServiceProvider,
      Provider<SendCounter> storeProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<DoorService> doorProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<BankTable> bankTableProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<String> zetaEndpointProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<StringSupplier> countryCodeProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider) {
    // These null checks run only when the JVM has assertions enabled. Without them a null provider
    // is stored and only shows up as a NullPointerException at the first injectMembers call.
    assert contactsServiceProvider != null;
    this.contactsServiceProvider = contactsServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert paymentAuthBuilderProvider != null;
    this.paymentAuthBuilderProvider = paymentAuthBuilderProvider;
    assert paymentPushBuilderProvider != null;
    this.paymentPushBuilderProvider = paymentPushBuilderProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert paymentDoorClientProvider != null;
    this.paymentDoorClientProvider = paymentDoorClientProvider;
    assert recentTxnServiceProvider != null;
    this.recentTxnServiceProvider = recentTxnServiceProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert doorProvider != null;
    this.doorProvider = doorProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert bankTableProvider != null;
    this.bankTableProvider = bankTableProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert corpConfigServiceProvider != null;
    this.corpConfigServiceProvider = corpConfigServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert zetaEndpointProvider != null;
    this.zetaEndpointProvider = zetaEndpointProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert countryCodeProvider != null;
    this.countryCodeProvider = countryCodeProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers. It adds no checks beyond those in the constructor.
   */
  public static MembersInjector<SendMoneyEnterAmountActivity> create(
      Provider<ContactSearcher> contactsServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<RequestAuthorizer> paymentAuthBuilderProvider,
      Provider<PaymentPushService> paymentPushBuilderProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PaymentApi> paymentDoorClientProvider,
      Provider<RecentTxnService> recentTxnServiceProvider,
      Provider<SendCounter> storeProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<DoorService> doorProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<BankTable> bankTableProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<String> zetaEndpointProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<StringSupplier> countryCodeProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider) {
    return new SendMoneyEnterAmountMembersInjector(
        contactsServiceProvider,
        walletServiceProvider,
        paymentAuthBuilderProvider,
        paymentPushBuilderProvider,
        threadPoolServiceProvider,
        paymentDoorClientProvider,
        recentTxnServiceProvider,
        storeProvider,
        gatekeeperServiceProvider,
        doorProvider,
        paymentServiceProvider,
        bankTableProvider,
        ifiServiceProvider,
        corpConfigServiceProvider,
        paymentInstrumentServiceProvider,
        doorAuthenticatorProvider,
        zetaEndpointProvider,
        currencyServiceProvider,
        countryCodeProvider,
        pushMessageHandlerProvider);
  }

  /**
   * Rejects a null activity before any provider is touched, so a call that cannot succeed never
   * triggers a get.
   */
  @Override
  public void injectMembers(SendMoneyEnterAmountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, with one get per provider per call. If a get throws,
    // the fields above it are already set and the rest keep their old values. Calling this again
    // on the same activity overwrites all twenty fields with fresh results.
    instance.contactsService = contactsServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.paymentAuthBuilder = paymentAuthBuilderProvider.get();
    instance.paymentPushBuilder = paymentPushBuilderProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.paymentDoorClient = paymentDoorClientProvider.get();
    instance.recentTxnService = recentTxnServiceProvider.get();
    instance.store = storeProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.door = doorProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.bankTable = bankTableProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.corpConfigService = corpConfigServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.doorAuthenticator = doorAuthenticatorProvider.get();
    instance.zetaEndpoint = zetaEndpointProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    // The activity field shares the injector field's name but receives the StringSupplier returned
    // by get, not the Provider itself.
    instance.countryCodeProvider = countryCodeProvider.get();
    instance.pushMessageHandler = pushMessageHandlerProvider.get();
  }
}
