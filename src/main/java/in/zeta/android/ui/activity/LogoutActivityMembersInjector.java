/*
 * Hands a LogoutActivity its single LogoutManager, reading the stored provider once per injection
 * call after rejecting a null target.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.logout.LogoutManager;

import javax.inject.Provider;

public final class LogoutActivityMembersInjector implements MembersInjector<LogoutActivity> {
  private final Provider<LogoutManager> logoutServiceProvider;

  public LogoutActivityMembersInjector(Provider<LogoutManager> logoutServiceProvider) {
      assert logoutServiceProvider != null;
      this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public void injectMembers(LogoutActivity instance) {
    injectFields(instance);
  }
  
  public static MembersInjector<LogoutActivity> create(Provider<LogoutManager> logoutServiceProvider) {
    return new LogoutActivityMembersInjector(logoutServiceProvider);
  }

  public void injectFields(LogoutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again. Whether a new manager results depends on the provider's
    // binding.
    instance.logoutService = logoutServiceProvider.get();
  }
}
