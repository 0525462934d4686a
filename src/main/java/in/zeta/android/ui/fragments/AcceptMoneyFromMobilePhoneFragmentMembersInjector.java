/*
 * Fills the five injected fields of an AcceptMoneyFromMobilePhoneFragment from Dagger providers. A
 * component builds the injector through create, which keeps each provider. It then calls
 * injectMembers on a fragment that already exists. Each call asks every provider for a value and
 * writes it straight into the matching fragment field, so those fields cannot be private.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

public final class AcceptMoneyFromMobilePhoneFragmentMembersInjector implements MembersInjector<AcceptMoneyFromMobilePhoneFragment> {
  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<LocationServiceManager> locationServiceManagerProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<PermissionScenarioManager> permissionManagerProvider;

  public AcceptMoneyFromMobilePhoneFragmentMembersInjector(Provider<UserProfileManager> userProfileServiceProvider, Provider<LocationServiceManager> locationServiceManagerProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<PermissionScenarioManager> permissionManagerProvider) {  
      // These null checks run only when the JVM has assertions enabled. With assertions off, a
      // null provider is stored and fails only later, with a NullPointerException, when
      // injectMembers calls get on it.
      assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
      assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
      assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
      assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
      assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Static factory that only forwards to the constructor, so callers depend on the MembersInjector
   * interface rather than this class.
   */
  public static MembersInjector<AcceptMoneyFromMobilePhoneFragment> create(Provider<UserProfileManager> userProfileServiceProvider, Provider<LocationServiceManager> locationServiceManagerProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<PermissionScenarioManager> permissionManagerProvider) {  
      return new AcceptMoneyFromMobilePhoneFragmentMembersInjector(userProfileServiceProvider, locationServiceManagerProvider, gatekeeperServiceProvider, threadPoolServiceProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(AcceptMoneyFromMobilePhoneFragment instance) {  
    // Rejecting null happens before any provider is asked for a value, so a null fragment triggers
    // no provider work at all.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether two fragments share a manager depends on how
    // each binding is scoped, not on this class.
    instance.userProfileService = userProfileServiceProvider.get();
    instance.locationServiceManager = locationServiceManagerProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
  }
}
