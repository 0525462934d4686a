/*
 * Fills the eight injectable fields of a SendMoneySearchContactsActivity from Provider objects
 * captured once at construction. Each injectMembers call asks every provider for a value and
 * assigns it directly to the activity field of the same name, in declaration order, so those
 * fields must be accessible from this package.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.userdata.calllog.CallLogReader;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.education.EducationManager;
import in.zeta.android.contacts.ContactSearcher;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class SendMoneySearchContactsMembersInjector
    implements MembersInjector<SendMoneySearchContactsActivity> {
  private final Provider<ContactSearcher> contactsServiceProvider;
  private final Provider<RecentTxnService> recentTxnServiceProvider;
  private final Provider<CallLogReader> callLogsClientProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<EducationManager> educationServiceProvider;
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<StringSupplier> countryCodeProvider;

  /**
   * Parameter types are all distinct, so the compiler catches a reordered argument. The null
   * checks below only run when assertions are enabled.
   */
  public SendMoneySearchContactsMembersInjector(
      Provider<ContactSearcher> contactsServiceProvider,
      Provider<RecentTxnService> recentTxnServiceProvider,
      Provider<CallLogReader> callLogsClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<EducationManager> educationServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<StringSupplier> countryCodeProvider) {
    assert contactsServiceProvider != null;
    this.contactsServiceProvider = contactsServiceProvider;
    assert recentTxnServiceProvider != null;
    this.recentTxnServiceProvider = recentTxnServiceProvider;
    assert callLogsClientProvider != null;
    this.callLogsClientProvider = callLogsClientProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert educationServiceProvider != null;
    this.educationServiceProvider = educationServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert countryCodeProvider != null;
    this.countryCodeProvider = countryCodeProvider;
  }

  public static MembersInjector<SendMoneySearchContactsActivity> create(
      Provider<ContactSearcher> contactsServiceProvider,
      Provider<RecentTxnService> recentTxnServiceProvider,
      Provider<CallLogReader> callLogsClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<EducationManager> educationServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<StringSupplier> countryCodeProvider) {
    return new SendMoneySearchContactsMembersInjector(
        contactsServiceProvider,
        recentTxnServiceProvider,
        callLogsClientProvider,
        threadPoolServiceProvider,
        gatekeeperServiceProvider,
        educationServiceProvider,
        userProfileServiceProvider,
        countryCodeProvider);
  }

  /**
   * Throws before touching any provider if the activity is null.
   */
  @Override
  public void injectMembers(SendMoneySearchContactsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get per provider per call. If a get throws, the fields already assigned stay set and the
    // remaining ones keep their previous values.
    instance.contactsService = contactsServiceProvider.get();
    instance.recentTxnService = recentTxnServiceProvider.get();
    instance.callLogsClient = callLogsClientProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.educationService = educationServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    // Despite the shared name, the activity's countryCodeProvider field receives the
    // StringSupplier itself, not the Provider.
    instance.countryCodeProvider = countryCodeProvider.get();
  }
}
